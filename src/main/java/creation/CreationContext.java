package creation;

import android.content.Context;

/**
 * The registry of event upload backends of an application (a library piece): its context and
 * the settings the backends are created with.
 */
public final class CreationContext {
    public final Context context;
    public final CreationConfig config;

    public CreationContext(Context context, CreationConfig config) {
        this.context = context;
        this.config = config;
    }
}
