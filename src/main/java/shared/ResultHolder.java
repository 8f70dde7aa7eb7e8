package shared;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holds the completion source a finished task completes.
 */
public final class ResultHolder {
    public final TaskCompletionSource completion = new TaskCompletionSource();
}
