/*
 * Names the profile fields that can be edited or displayed, and turns a field name string into its
 * constant.
 */
package app.model;

import android.text.TextUtils;

import java.util.Locale;

public enum ProfileField {
    FIRSTNAME,
    MIDDLENAME,
    SURNAME,
    LASTNAME,
    CORPORATENAME,
    MOBILEPHONE,
    MAIL,
    BIRTHDATE,
    ADDRESS,
    CITY,
    REGION,
    COUNTRY,
    LANG,
    PICTURE,
    ATTACHMENTS;

    /**
     * A null or empty value gives null. Otherwise the name is uppercased with Locale.ROOT, so
     * "firstName" maps to FIRSTNAME under any device locale. An unknown name throws from valueOf,
     * is caught, and gives null.
     */
    public static ProfileField fromName(final String value) {
        if (TextUtils.isEmpty(value)) return null;

        try {
            return valueOf(value.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return null;
        }
    }
}
