package app.model;

import ralriro.com.walletkit.model.obj.Listable;

import java.io.Serializable;

/**
 * The description doubles as the Listable value. url and countryCode have no getters and only
 * appear in toString.
 */
public class WalletHolder implements Serializable, Listable {

    private String iden;

    private String description;

    private String url;

    private String countryCode;

    /** Null when the server leaves it out; callers then decide how to treat the holder. */
    private Boolean active;

    /** The code of the currency the holder's wallets are kept in. */
    private String currency;

    @Override
    public final String getValue() {
        return description;
    }

    public final String getDescription() {
        return description;
    }

    public final Boolean isActive() {
        return active;
    }

    public final String getCurrencyCode() {
        return currency;
    }

    public final String getIden() {
        return iden;
    }

    @Override
    public final String toString() {

        return "WalletHolderResponseObj{" +
                "'iden'='" + iden + '\'' +
                ", 'description'='" + description + '\'' +
                ", 'url'='" + url + '\'' +
                ", 'countryCode'='" + countryCode + '\'' +
                '}';

    }
}
