package dynamite;

import android.content.Context;

/**
 * Reports a module's local version (b) and remote version (o).
 */
public interface VersionSource {
    int b(Context context, String moduleId);

    int o(Context context, String moduleId, boolean forceStaging);
}
