/*
 * Rewrites one AAR with Jetifier's default configuration, loading that configuration, building a
 * processor from it and transforming the archive named by the first argument into the second.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/** Jetifies one AAR: java Jetify.java IN.aar OUT.aar (class path: scripts/jetifier/pom.xml). */
public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
        // Both arguments are required; with fewer than two, the array index throws before any
        // transform runs.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
