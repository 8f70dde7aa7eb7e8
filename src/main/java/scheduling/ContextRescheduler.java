package scheduling;

import eventstore.EventStore;

/**
 * Schedules again the uploads of every context with waiting events (a library piece).
 */
public final class ContextRescheduler {
    public final EventStore store;
    public final ContextScheduler scheduler;

    public ContextRescheduler(EventStore store, ContextScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
