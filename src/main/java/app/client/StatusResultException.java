package app.client;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ApiException;

/**
 * Carries a Play services Status as the shared ApiException type.
 */
public final class StatusResultException extends ApiException {
    public StatusResultException(Status status) {
        super(status);
    }
}
