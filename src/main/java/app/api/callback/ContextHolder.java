package app.api.callback;

import android.content.Context;

/**
 * Holds the context a response handler reports to.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
