package callbacks;

import app.response.ErrorResponseObj;

import lists.ListResponse;

/**
 * Told how a request for a list to pick from ended: the list, an empty answer, an error to show,
 * or no answer at all.
 */
public interface RequestCallback {
    void showItemChooser(ListResponse response);

    void showLoadingError();

    void onError(ErrorResponseObj error);

    void onErrorOccurred(Throwable th);
}
