package workmanager;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import app.dispatch2.Coordinator;

import java.util.concurrent.Executors;

/**
 * The parts of the app's WorkManager that constraint tracking uses (a library piece): its work
 * database, a task executor (a Coordinator of kind 4, whose second is the task dispatcher) and the
 * device state trackers fed from it (a Coordinator of kind 3). One per process.
 */
public final class WorkManagerHolder {
    private static WorkManagerHolder instance;

    public final WorkDatabase database;
    public final Coordinator workTaskExecutor;
    public final Coordinator trackers;

    private WorkManagerHolder(Context context) {
        this.database = WorkManagerImpl.getInstance(context).getWorkDatabase();
        this.workTaskExecutor = new Coordinator(Executors.newSingleThreadExecutor());
        this.trackers = new Coordinator(context, workTaskExecutor);
    }

    public static synchronized WorkManagerHolder getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerHolder(context.getApplicationContext());
        }
        return instance;
    }
}
