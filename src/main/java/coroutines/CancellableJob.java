package coroutines;

import java.util.concurrent.CancellationException;

/**
 * A job running in the background that can be cancelled (a library piece); work checks cancelled
 * before it goes on.
 */
public class CancellableJob {
    public volatile boolean cancelled;

    public void cancel(CancellationException cause) {
        cancelled = true;
    }
}
