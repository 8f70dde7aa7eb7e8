/*
 * Delivers an untyped Object result and an error response on top of BaseListener.
 */
package app.callbacks;

import app.response.ErrorResponseObj;

public interface ResultListener extends BaseListener {
    void onErrorResponse(ErrorResponseObj e);

    void onResult(Object response);
}
