/*
 * Defines a single-method mapping from libphonenumber PhoneMetadata to an arbitrary result object.
 */
package app.util2;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface Transformer {

    Object transform(PhoneMetadata request);
}
