package callbacks;

import app.callbacks.FailureListener;
import app.response.ErrorResponseObj;
import app.wallet.model.BalanceResponse;

/**
 * Told how the main screen's balance request ended: the balance, an error to show, a refused
 * session; onFailure when no answer came.
 */
public interface MainCallback extends FailureListener {
    void onResultReceived(BalanceResponse data);

    void onMainError(ErrorResponseObj error);

    void onAuthError(ErrorResponseObj error);
}
