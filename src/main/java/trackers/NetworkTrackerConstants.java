package trackers;

/**
 * The network trackers' shared setting (a library piece).
 */
public final class NetworkTrackerConstants {
    public static final int VALUE = 0;

    private NetworkTrackerConstants() {
    }
}
