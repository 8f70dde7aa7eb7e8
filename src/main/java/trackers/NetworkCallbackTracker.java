package trackers;

import android.content.Context;

/**
 * Tracks the network state through a network callback, from API 24 (a library piece).
 */
public final class NetworkCallbackTracker extends StateTracker {
    public NetworkCallbackTracker(Context context, Object listener) {
        super(context, listener);
    }
}
