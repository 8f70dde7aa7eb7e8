package dynamite;

import android.content.Context;

/**
 * Chooses between the local and the remote version of a dynamically loaded module (a library
 * piece).
 */
public interface VersionPolicy {
    ModuleSelection t(Context context, String moduleId, VersionSource source);
}
