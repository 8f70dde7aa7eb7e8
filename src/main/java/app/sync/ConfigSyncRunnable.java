package app.sync;

/**
 * A task run on another thread or later on a handler; kind selects what it does for its target.
 */
public final class ConfigSyncRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ConfigSyncRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
