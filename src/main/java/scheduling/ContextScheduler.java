package scheduling;

import transport.EventContext;

/**
 * Schedules the upload of a context's events (a library piece).
 */
public interface ContextScheduler {
    void schedule(EventContext context, int attempt, boolean force);
}
