package app.tasks;

/**
 * Common base of the task executors (app.concurrent.AppExecutors, MainThreadExecutor).
 */
public abstract class AppInitializer {
}
