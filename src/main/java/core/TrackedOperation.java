package core;

import androidx.work.Operation;

/**
 * A background work operation whose state is tracked (a library piece): it starts IN_PROGRESS.
 */
public interface TrackedOperation {
    Operation.State.IN_PROGRESS IN_PROGRESS = Operation.IN_PROGRESS;
}
