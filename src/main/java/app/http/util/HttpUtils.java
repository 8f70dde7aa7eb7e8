/*
 * Builds the TLS trust manager, limited to the configured certificates when any are given.
 */
package app.http.util;

import app.config.AppConfig;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.Util;

public final class HttpUtils {
    private HttpUtils() {
    }

    /**
     * Trusts the server certificates of AppConfig.certificates, or the platform's trusted
     * authorities when there are none.
     */
    public static X509TrustManager platformTrustManager() {
        List<Certificate> certificates = AppConfig.certificates;
        // A null or empty list falls back to the platform's trusted authorities.
        if (certificates == null || certificates.isEmpty()) {
            return Util.platformTrustManager();
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null makes an empty store, so only the configured certificates are
            // trusted.
            keyStore.load(null, null);
            for (int i = 0; i < certificates.size(); i++) {
                // Aliases only need to be unique, so the index suffices.
                keyStore.setCertificateEntry("certificate" + i, certificates.get(i));
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException | java.io.IOException e) {
            // Setup failures become an unchecked AssertionError, so callers handle no checked
            // exception.
            throw new AssertionError("No System TLS", e);
        }
    }
}
