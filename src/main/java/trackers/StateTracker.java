package trackers;

import android.content.Context;

/**
 * Tracks one device state (battery, storage, network) for work constraints and tells the
 * listener when it changes (a library piece).
 */
public abstract class StateTracker {
    public final Context context;
    public final Object listener;

    public Object state;

    public StateTracker(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The last state read, null before the first. */
    public Object readState() {
        return state;
    }
}
