/*
 * Thread factory whose kind picks the thread type: kind 0 builds a PriorityThread, and any other
 * kind builds a named plain Thread running the task inside WrappedRunnable(r, 3).
 */
package app.util;

import java.util.concurrent.ThreadFactory;

import threading.WrappedRunnable;

public final class PoolThreadFactory implements ThreadFactory {
    public final int kind;

    public PoolThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch(this.kind) {
            case 0:
                return new PriorityThread(r);
            default:return new Thread(new WrappedRunnable(r, 3), "glide-active-resources");
        }
    }
}
