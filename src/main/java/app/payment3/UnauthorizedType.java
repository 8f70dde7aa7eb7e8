/*
 * Holds the single ADJUSTMENT type with an intent, a display name and an inquirable flag, and
 * resolves an identifier string to it.
 */
package app.payment3;

import android.text.TextUtils;

import java.util.Locale;

public enum UnauthorizedType {
    ADJUSTMENT("adjustment", "Adjustment", true);

    private final static String TAG = "WPaymentUnauthorizedType";

    private final String intent;
    private final String serviceName;
    private final boolean defaultInquirable;

    UnauthorizedType(String intent, String serviceName, boolean inquirable){
        this.intent = intent;
        this.serviceName = serviceName;
        this.defaultInquirable = inquirable;
    }



    /**
     * Trims and upper-cases with Locale.ROOT, so "adjustment" or " Adjustment " returns
     * ADJUSTMENT. Null, empty or unmatched input returns null.
     */
    public static UnauthorizedType parse(String iden) {
        try {
            if (TextUtils.isEmpty(iden))
                return null;

            return UnauthorizedType.valueOf(iden.trim().toUpperCase(Locale.ROOT));
        }catch (Exception e){
            return null;
        }
    }
}
