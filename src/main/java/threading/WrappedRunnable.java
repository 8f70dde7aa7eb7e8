package threading;

import android.os.Process;

/**
 * Runs the wrapped task at background thread priority. Kind 3 is the task of a
 * "glide-active-resources" thread (app.util.PoolThreadFactory).
 */
public final class WrappedRunnable implements Runnable {
    public final Runnable task;
    public final int kind;

    public WrappedRunnable(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        task.run();
    }
}
