/*
 * Turns one HTTP response from a wallet request into a single call on its DataCallback. A 200
 * passes the body, cast to Payment, to onResult. Every other status parses the error body with
 * ErrorParser and picks an error method from the status and the error text. Transport failures
 * skip parsing and go straight to the delegate's onFailure.
 */
package app.callback;

import app.api.ApiException;
import app.callbacks.DataCallback;
import app.response.ErrorResponseObj;
import app.http.ApiResponse;
import app.http.ResponseCallback;
import app.util.errors.ErrorParser;
import payment2.Payment;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class WalletCallback implements ResponseCallback {
    // Variant selector; every variant handles the response the same way.
    public final int kind;
    public final DataCallback delegate;

    public WalletCallback(DataCallback callback, int kind) {
        this.kind = kind;
        delegate = callback;
    }

    @Override
    public void onResponse(ApiResponse result) {
        Response res = result.raw;
        DataCallback update = delegate;
        // Only 200 counts as success; another 2xx status such as 201 falls to the last branch and
        // is handled as an error with a parsed body.
        int code = res.code();
        if (code == 200) {
            update.onResult((Payment) result.body);
        } else {
            ResponseBody body = result.errorBody;
            if (code == 401) {
                ErrorResponseObj resp = ErrorParser.parse(body);
                // The incorrect-password text is matched case-insensitively in several languages.
                // Matching is exact otherwise, including the French text's trailing space. Any
                // other 401 description goes to onServiceError.
                if (resp.getErrorDescription().equalsIgnoreCase("Incorrect password")
                        || resp.getErrorDescription().equalsIgnoreCase("Le mot de passe est incorrecte ")
                        || resp.getErrorDescription().equalsIgnoreCase("La contrasena es incorrecta")
                        || resp.getErrorDescription().equalsIgnoreCase("\u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629")) {
                    update.onErrorResponse(resp);
                } else {
                    update.onServiceError(resp);
                }
            } else if (code == 400) {
                // The constant is on the left of each comparison, so a null error code matches
                // neither and ends in onFailure.
                ErrorResponseObj resp = ErrorParser.parse(body);
                // On 400, invalid_grant is also treated as an incorrect password, so both 400 and
                // 401 can reach onErrorResponse.
                if ("invalid_grant".equalsIgnoreCase(resp.getError())) {
                    update.onErrorResponse(resp);
                } else if ("MandatoryFieldEx".equalsIgnoreCase(resp.getError())) {
                    update.onRequestError(resp);
                } else {
                    update.onFailure(new ApiException(resp.getErrorDescription()));
                }
            } else {
                // Statuses other than 200, 400 and 401, for example 500, all become an
                // ApiException carrying the server's error description.
                ErrorResponseObj resp = ErrorParser.parse(body);
                update.onFailure(new ApiException(resp.getErrorDescription()));
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Failures arrive here without any response and are forwarded unchanged.
        delegate.onFailure(error);
    }
}
