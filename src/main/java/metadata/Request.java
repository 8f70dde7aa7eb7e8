package metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

/**
 * One region's phone number metadata as a metadata file lists it (a library piece):
 * libphonenumber's PhoneMetadata.
 */
public class Request extends PhoneMetadata {
}
