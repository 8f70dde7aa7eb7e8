package com.garsazo.amamobileapp.utils.preference;

/**
 * The name the login, biometric and profile files give SharedPreferencesSecuredUtil: the same
 * encrypted preferences access, inherited.
 */
public final class EncryptedPreferencesUtil extends SharedPreferencesSecuredUtil {
}
