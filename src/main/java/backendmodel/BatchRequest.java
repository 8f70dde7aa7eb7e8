package backendmodel;

import java.util.List;

/**
 * A batch of log requests sent to the event upload backend (a library piece).
 */
public final class BatchRequest {
    public final List logRequests;

    public BatchRequest(List logRequests) {
        this.logRequests = logRequests;
    }
}
