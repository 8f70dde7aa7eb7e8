package app.callback;

import B6.f_2;

import api.ApiException;
import app.callbacks.UpdateListener;
import app.response.ErrorResponseObj;
import app.wallet.model.BalanceResponse;
import codes.CharArrays;
import network.CallResult;

import okhttp3.Response;

/**
 * Maps a wallet-history response to UpdateListener calls: 200 passes on the BalanceResponse, and
 * 400 and 401 are parsed as error bodies.
 */
public final class WalletHistoryCallback implements f_2 {

    // Variant selector; every variant handles the response the same way.
    public final int kind;
    public final UpdateListener delegate;

    public WalletHistoryCallback(UpdateListener callback, int kind) {
        this.kind = kind;
        delegate = callback;
    }

    @Override
    public void K(CallResult result) {
        Response res = result.response;
        UpdateListener update = delegate;
        int code = res.code();
        // Only 400 and 401 bodies are parsed. Any other non-200 status, such as 500, becomes an
        // ApiException carrying that code.
        if (code != 401 && code != 400) {
            if (code == 200) {
                update.onSuccess((BalanceResponse) result.data);
            } else {
                update.onFailure(new ApiException("load wallet history, unknown response status: " + res.code()));
            }
        } else {
            ErrorResponseObj resp = CharArrays.parseErrorBody(result.body);
            // The constant comes first, so a null error field does not throw and goes to
            // onErrorResponse.
            if ("invalid_token".equals(resp.getError())) {
                update.onInvalidToken(resp);
            } else {
                update.onErrorResponse(resp);
            }
        }
    }

    @Override
    public void b(Throwable error) {
        delegate.onFailure(error);
    }
}
