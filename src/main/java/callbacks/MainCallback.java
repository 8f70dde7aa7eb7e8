package callbacks;

import app.response.ErrorResponseObj;
import app.wallet.model.BalanceResponse;

/**
 * Told how the main screen's balance request ended: the balance, an error to show, a refused
 * session, or no answer at all.
 */
public interface MainCallback {
    void onResultReceived(BalanceResponse data);

    void onMainError(ErrorResponseObj error);

    void onAuthError(ErrorResponseObj error);

    void onErrorOccurred(Throwable th);
}
