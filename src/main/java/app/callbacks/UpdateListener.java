/*
 * Delivers a BalanceResponse and shows error messages beside BaseListener's callbacks; the
 * defaults forward onHistoryLoaded to onResult and onLoadFailed to showErrorMessage.
 */
package app.callbacks;

import app.response.ErrorResponseObj;
import app.wallet.model.BalanceResponse;

public interface UpdateListener extends BaseListener {
    void showErrorMessage(ErrorResponseObj e);

    void onResult(BalanceResponse response);

    /** The wallet history, as MultiHandler hands it on. */
    default void onHistoryLoaded(BalanceResponse response) {
        onResult(response);
    }

    default void onLoadFailed(ErrorResponseObj e) {
        showErrorMessage(e);
    }
}
