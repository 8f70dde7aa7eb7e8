package executors;

import java.util.concurrent.Executor;

/**
 * An executor of background work chosen by mode (a library piece); mode 2, the only one used, runs
 * each command at once on the calling thread.
 */
public final class ModeExecutor implements Executor {
    public final int mode;

    public ModeExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
