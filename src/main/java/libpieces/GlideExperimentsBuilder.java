package libpieces;

import java.util.HashMap;
import java.util.Map;

/**
 * The experiments chosen for a Glide instance, by class (a library piece: Glide keeps its
 * experiments builder and map private).
 */
public final class GlideExperimentsBuilder {
    public final Map a = new HashMap();
}
