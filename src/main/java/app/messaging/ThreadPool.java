package app.messaging;

import com.google.android.gms.tasks.Continuation;

/**
 * The continuation the messaging RPC ends with (a library piece): it passes the resent message's
 * answer on.
 */
public final class ThreadPool {
    public static final Continuation DEFAULT = task -> task.getResult();

    private ThreadPool() {
    }
}
