package app.measurement;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which measurement features are switched on, per app id (a library piece); null asks for the
 * default app.
 */
public final class MeasurementConfig {
    public final Set<MeasurementFlags> enabled = EnumSet.noneOf(MeasurementFlags.class);

    public boolean isFlagEnabled(String appId, MeasurementFlags flag) {
        return enabled.contains(flag);
    }
}
