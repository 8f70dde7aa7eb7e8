/*
 * Acts as a ViewFinder task whose execute reads its code and performs no action.
 */
package app.listeners;

import app.dispatch2.ViewFinder;

public final class EmptyTask extends ViewFinder {
    /**
     * Stored when the task is created and read again in execute, but it changes nothing.
     */
    public final int code;

    public EmptyTask(int i) {
        this.code = i;
    }

    private final void doNothing() {
    }

    private final void skip() {
    }

    private final void ignore() {
    }

    @Override
    public final void execute() {
        int code = this.code;
    }
}
