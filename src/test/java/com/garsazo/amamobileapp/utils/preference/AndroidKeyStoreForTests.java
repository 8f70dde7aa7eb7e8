/*
 * Registers a JCA provider named "AndroidKeyStore" that offers a KeyStore type and an AES
 * KeyGenerator, both backed by the static KEYS map. Generator makes a real AES key through SunJCE,
 * sizes it from the KeyGenParameterSpec and files it under the spec's alias; Store then answers
 * lookups, deletions, counts and alias lists from that same map. install has to run before any
 * code asks for these services, as a test's @Before does. Nothing clears KEYS, so keys last as
 * long as the class in its sandbox.
 */
package com.garsazo.amamobileapp.utils.preference;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Robolectric has no "AndroidKeyStore": this provider stands in for it in tests, keeping the AES keys
 * that MasterKeys creates in memory (by alias) so that Tink can use them as on a device.
 */
public final class AndroidKeyStoreForTests extends Provider {
    /**
     * Static so that a key made by one Generator instance is found by any later Store instance;
     * the JCA creates a fresh SPI object for each getInstance call.
     */
    static final Map<String, SecretKey> KEYS = new HashMap<>();

    private AndroidKeyStoreForTests() {
        // The name must be exactly "AndroidKeyStore", because callers ask for the services by that
        // provider name.
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
        // The JCA builds these SPI classes reflectively through their public no-argument
        // constructors, which is why Generator and Store are public static classes.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Installs it once per Robolectric sandbox (each sandbox has its own Android classes). */
    public static void install() {
        Provider installed = Security.getProvider("AndroidKeyStore");
        // Security keeps providers JVM-wide, so an entry of the same name whose class differs,
        // such as this class loaded by another sandbox, is removed first.
        if (installed != null && installed.getClass() != AndroidKeyStoreForTests.class) {
            Security.removeProvider("AndroidKeyStore");
        }
        // Adding only when the name is absent lets install run before every test without stacking
        // providers.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreForTests());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(SecureRandom random) {
            // Only the spec form is accepted, since the key's alias comes from the spec.
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type fails here with a ClassCastException.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // Naming SunJCE makes the key come from the JDK's own AES generator, never from
                // this provider's "KeyGenerator.AES" entry.
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                // A spec that names no size gets the keystore's default for AES, 128 bits.
                aes.init(spec.getKeySize() > 0 ? spec.getKeySize() : 128);
                SecretKey key = aes.generateKey();
                // A second key under the same alias replaces the first.
                KEYS.put(spec.getKeystoreAlias(), key);
                return key;
            } catch (Exception e) {
                // engineGenerateKey declares no checked exceptions, so failures from getInstance
                // or init are wrapped.
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        /**
         * Only secret keys are kept, so every certificate query answers null or false.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Only SecretKey entries are accepted; any other Key fails the cast.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Neither store nor load does anything: keys are never written anywhere, though callers
         * still have to call load before KeyStore will answer.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
