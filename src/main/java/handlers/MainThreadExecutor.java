package handlers;

import android.os.Handler;

import app.dispatch2.Coordinator;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread through the main-looper handler of a task executor (kind 0: a
 * Coordinator of kind 4, whose third slot holds the handler).
 */
public final class MainThreadExecutor implements Executor {
    public final int kind;
    public final Object target;

    public MainThreadExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        ((Handler) ((Coordinator) target).third).post(command);
    }
}
