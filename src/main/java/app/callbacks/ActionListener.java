/*
 * Receives an action's completion or error response, plus BaseListener's error callbacks.
 */
package app.callbacks;

import app.response.ErrorResponseObj;

public interface ActionListener extends BaseListener {
    void onComplete();

    void onErrorResponse(ErrorResponseObj e);
}
