package trackers;

import android.content.Context;

/**
 * A state tracker fed by a broadcast: kind 0 battery charging, 1 battery not low, 2 storage not
 * low (a library piece).
 */
public final class BroadcastStateTracker extends StateTracker {
    public final int kind;

    public BroadcastStateTracker(Context context, Object listener, int kind) {
        super(context, listener);
        this.kind = kind;
    }
}
