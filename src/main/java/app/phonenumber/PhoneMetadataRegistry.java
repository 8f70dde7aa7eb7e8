/*
 * Holds a phone-number cache, a short-number cache and a key built from the phone-number metadata
 * resource path. A single instance is created eagerly and shared through the static field.
 */
package app.phonenumber;

import app.dispatch2.DispatchHolder;

import app.path.AppCallbacks;

import app.pool.ArrayPool;

import java.util.concurrent.ConcurrentHashMap;

import app.metadata.PhoneNumberCache;

import app.metadata.ShortNumberCache;

import app.util2.PrefixedKey;

public final class PhoneMetadataRegistry {
    /**
     * Built when the class initializes; the public constructor still allows more instances, each
     * with its own caches.
     */
    public static final PhoneMetadataRegistry instance = new PhoneMetadataRegistry();

    public final PhoneNumberCache phoneNumberCache;
    public final ShortNumberCache shortNumberCache;
    public final PrefixedKey phoneMetadataResource;

    public PhoneMetadataRegistry() {
        this.phoneNumberCache = new PhoneNumberCache();
        this.shortNumberCache = new ShortNumberCache();
        // Only this key, of the keys built in this constructor, is kept in a field.
        this.phoneMetadataResource = new PrefixedKey("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");
        // the following objects are created but not kept
        new DispatchHolder(new AppCallbacks(27));
        new DispatchHolder(new ArrayPool(27));
        new ConcurrentHashMap<>();
        new PrefixedKey("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new PrefixedKey("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
