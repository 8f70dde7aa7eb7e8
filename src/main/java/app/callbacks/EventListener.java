package app.callbacks;

import app.response.ErrorResponseObj;

import app.device.DeviceIdResponse;

/**
 * Receives the device id the server gives (DeviceIdResponse) and adds two error callbacks to BaseListener's.
 */
public interface EventListener extends BaseListener {
    void onResult(DeviceIdResponse response);

    void onErrorResponse(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj e);
}
