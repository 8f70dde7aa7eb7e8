/*
 * Delivers a raw List result, two kinds of error response, or a thrown failure.
 */
package app.callbacks;

import app.response.ErrorResponseObj;
import java.util.List;

public interface ListListener {
    void onErrorResponse(ErrorResponseObj e);

    void onError(ErrorResponseObj response);

    void onRequestFailure(Throwable t);

    void onResult(List response);
}
