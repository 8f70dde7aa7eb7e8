/*
 * Holds a BiometricCryptoObject and an OrganizationSelectDialog as a pair; both are set once in
 * the constructor and exposed as final fields.
 */
package app.listeners;

import app.biometric.BiometricCryptoObject;
import app.dialogs.OrganizationSelectDialog;

public final class SessionPair extends android.support.v4.media.session.a_2 {
    public final BiometricCryptoObject primary;
    public final OrganizationSelectDialog secondary;

    public SessionPair(BiometricCryptoObject biometricCryptoObject, OrganizationSelectDialog organizationSelectDialog) {
        this.primary = biometricCryptoObject;
        this.secondary = organizationSelectDialog;
    }
}
