package app.callbacks;

import app.response.ErrorResponseObj;

import profile.ProfileState;

/**
 * Receives the ProfileState and adds two error callbacks to BaseListener's.
 */
public interface EventListener extends BaseListener {
    void onResult(ProfileState response);

    void onErrorResponse(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj e);
}
