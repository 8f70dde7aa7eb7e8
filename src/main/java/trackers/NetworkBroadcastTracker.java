package trackers;

import android.content.Context;

/**
 * Tracks the network state through the connectivity broadcast, before API 24 (a library piece).
 */
public final class NetworkBroadcastTracker extends StateTracker {
    public NetworkBroadcastTracker(Context context, Object listener) {
        super(context, listener);
    }
}
