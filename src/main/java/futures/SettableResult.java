package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The future result of a unit of background work (a library piece). value is null while pending,
 * then the result, or a CancelledMarker once cancelled; the first outcome stays. Listeners run on
 * their executors once it is done.
 */
public final class SettableResult {
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result);
    }

    public boolean cancel(boolean interrupt) {
        return complete(new CancelledMarker(interrupt));
    }

    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (listeners) {
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    private boolean complete(Object outcome) {
        List<Runnable> waiting;
        synchronized (listeners) {
            if (value != null) {
                return false;
            }
            value = outcome;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable task : waiting) {
            task.run();
        }
        return true;
    }
}
