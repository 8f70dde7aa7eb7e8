package app.messaging;

import java.util.concurrent.Executor;

/**
 * The executor the messaging RPC continues on (a library piece): it runs each task at once, on
 * the calling thread.
 */
public final class Scheduler {
    public static final Executor MAIN = Runnable::run;

    private Scheduler() {
    }
}
