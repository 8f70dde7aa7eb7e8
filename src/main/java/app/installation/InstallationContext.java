package app.installation;

import android.content.Context;

/**
 * The Firebase app an installation belongs to (a library piece): its application context and
 * the app id that names its persisted installation file.
 */
public final class InstallationContext {
    public final Context context;
    private final String appId;

    public InstallationContext(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** Checks the app is still in use (a library piece; it is never deleted here). */
    public void ensureActive() {
    }

    public String getAppId() {
        return appId;
    }
}
