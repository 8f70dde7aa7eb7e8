package callbacks;

import app.callbacks.FailureListener;
import app.response.ErrorResponseObj;

import lists.ListResponse;

/**
 * Told how a request for a list to pick from ended: the list, an empty answer, an error to show;
 * onFailure when no answer came.
 */
public interface RequestCallback extends FailureListener {
    void showItemChooser(ListResponse response);

    void showLoadingError();

    void onError(ErrorResponseObj error);
}
