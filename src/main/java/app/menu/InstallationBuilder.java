/*
 * Collects an installation's fields one at a time and passes them to InstallationEntry in build.
 * Only the registration status is checked: setRegistrationStatus rejects null, and build rejects a
 * status that was never set.
 */
package app.menu;

import app.installation.model.InstallationEntry;

import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;

/**
 * Builds a persisted Firebase installation entry (a library piece); the status must be set.
 */
public final class InstallationBuilder {
    public String firebaseInstallationId;
    public String authToken;
    public String refreshToken;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String fisError;
    private RegistrationStatus registrationStatus;

    public void setRegistrationStatus(RegistrationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        registrationStatus = status;
    }

    public InstallationEntry build() {
        if (registrationStatus == null) {
            throw new IllegalStateException("Missing required properties: registrationStatus");
        }
        // The constructor's order differs from the fields': status comes second, and the creation
        // time comes before the expiry.
        return new InstallationEntry(firebaseInstallationId, registrationStatus, authToken, refreshToken, tokenCreationEpochInSecs, expiresInSecs, fisError);
    }
}
