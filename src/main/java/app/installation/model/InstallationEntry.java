package app.installation.model;

import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;

/**
 * One persisted Firebase installation (a library piece): its id, registration status, tokens
 * and their times, and the last registration error.
 */
public final class InstallationEntry {
    public final String fid;
    public final RegistrationStatus status;
    public final String authToken;
    public final String refreshToken;
    public final long creationEpochSecs;
    public final long expiresInSecs;
    public final String fisError;

    public InstallationEntry(String fid, RegistrationStatus status, String authToken, String refreshToken, long creationEpochSecs, long expiresInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.creationEpochSecs = creationEpochSecs;
        this.expiresInSecs = expiresInSecs;
        this.fisError = fisError;
    }
}
