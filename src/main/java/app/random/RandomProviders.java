/*
 * Fixes the shared provider and a default RandomRegistry once, at class load.
 */
package app.random;

import q5.SdkVersion;
import w5.PlatformRandom;

public abstract class RandomProviders {

    public static final RandomRegistry defaultFactory;
    public static final RandomProvider provider;

    static {
        RandomRegistry randomRegistry = new RandomRegistry();
        defaultFactory = randomRegistry;
        Integer num = SdkVersion.version;
        // Example: version 33 gets the pooled provider, while 34 or an unknown (null) version gets
        // PlatformRandom.
        provider = num == null || num.intValue() >= 34 ? new PlatformRandom() : new PooledRandomProvider();
    }
}
