package workmanager;

import androidx.work.WorkerParameters;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * The parameters a worker reads (a library piece): the work's id (a), its input (b) and the
 * executor its callbacks run on (c), taken from WorkManager's own parameters.
 */
public final class WorkParams {
    public final UUID a;
    public final InputData b;
    public final Executor c;

    public WorkParams(WorkerParameters parameters) {
        this.a = parameters.getId();
        this.b = new InputData(parameters.getInputData().getKeyValueMap());
        this.c = parameters.getBackgroundExecutor();
    }
}
