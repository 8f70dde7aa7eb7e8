package app.callbacks;

import app.response.ErrorResponseObj;
import java.util.List;

/**
 * onResult takes a raw List, so the compiler never checks its element type.
 */
public interface ListListener {
    void onErrorResponse(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj response);

    void onFailure(Throwable t);

    void onResult(List response);
}
