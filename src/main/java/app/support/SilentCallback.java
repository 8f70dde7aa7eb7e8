package app.support;

import app.http.ApiResponse;
import app.http.ResponseCallback;

/** For a call whose outcome nobody waits for, such as a logout: it ignores both. */
public final class SilentCallback implements ResponseCallback {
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
}
