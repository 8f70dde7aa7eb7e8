/*
 * Routes the response of a wallet history request to an UpdateListener. A 200 delivers the body as
 * a BalanceResponse, 400 and 401 parse the error body and choose a method by error code, and any
 * other status is reported as a failure naming that status.
 */
package app.callback;

import app.api.ApiException;
import app.callbacks.UpdateListener;
import app.response.ErrorResponseObj;
import app.wallet.model.BalanceResponse;
import app.http.ApiResponse;
import app.http.ResponseCallback;
import app.util.errors.ErrorParser;

import okhttp3.Response;

public final class WalletHistoryCallback implements ResponseCallback {

    // Variant selector; every variant handles the response the same way.
    public final int kind;
    public final UpdateListener delegate;

    public WalletHistoryCallback(UpdateListener callback, int kind) {
        this.kind = kind;
        delegate = callback;
    }

    @Override
    public void onResponse(ApiResponse result) {
        Response res = result.raw;
        UpdateListener update = delegate;
        int code = res.code();
        // A 500, for instance, skips error-body parsing and yields an ApiException whose message
        // ends in "unknown response status: 500".
        if (code != 401 && code != 400) {
            if (code == 200) {
                update.onResult((BalanceResponse) result.body);
            } else {
                update.onFailure(new ApiException("load wallet history, unknown response status: " + res.code()));
            }
        } else {
            ErrorResponseObj resp = ErrorParser.parse(result.errorBody);
            // The comparison is case-sensitive, so only the exact code invalid_token reaches
            // onError; any other code, or a null one, goes to showErrorMessage.
            if ("invalid_token".equals(resp.getError())) {
                update.onError(resp);
            } else {
                update.showErrorMessage(resp);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        delegate.onFailure(error);
    }
}
