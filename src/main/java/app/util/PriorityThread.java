package app.util;

import android.os.Process;

/**
 * The worker thread of TypefaceLoader's font requests: named "fonts-androidx", it lowers itself to
 * background priority before it runs its task.
 */
public final class PriorityThread extends Thread {
    public PriorityThread(Runnable target) {
        super(target, "fonts-androidx");
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
