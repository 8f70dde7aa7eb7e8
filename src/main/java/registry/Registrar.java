package registry;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

/**
 * Takes the phone number metadata entries read from a metadata file (a library piece).
 */
public interface Registrar {
    void registerEntry(PhoneMetadata entry);
}
