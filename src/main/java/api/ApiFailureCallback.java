package api;

import java.lang.reflect.Type;

/**
 * Adapts a REST call to the type a service method returns (a library piece): getType gives the
 * response type, createContinuation wraps the call.
 */
public interface ApiFailureCallback {
    Type getType();

    Object createContinuation(ContinuationCallback callback);
}
