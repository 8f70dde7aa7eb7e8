package app.client;

import com.google.android.gms.common.api.Status;

import e4.StatusException;

/**
 * Carries a Play services Status as the shared StatusException type.
 */
public final class StatusResultException extends StatusException {
    public StatusResultException(Status status) {
        super(status);
    }
}
