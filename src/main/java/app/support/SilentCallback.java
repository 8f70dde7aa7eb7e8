package app.support;

import app.http.ApiResponse;
import app.callbacks.StateListener;
import app.http.ResponseCallback;
import app.model.Profile;
import app.response.ErrorResponseObj;

/** For a call whose outcome nobody waits for, such as a logout or a device-info update: it ignores it. */
public final class SilentCallback implements ResponseCallback, StateListener {
    public final int kind;

    public SilentCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(ApiResponse response) {
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onResult(Profile response) {
    }

    @Override
    public void onValidationError(ErrorResponseObj response) {
    }

    @Override
    public void onRequestError(ErrorResponseObj e) {
    }

    @Override
    public void onServiceError(ErrorResponseObj e) {
    }

    @Override
    public void onLoginError(ErrorResponseObj e) {
    }

    @Override
    public void onError(ErrorResponseObj e) {
    }
}
