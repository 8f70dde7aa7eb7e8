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

    @Override
    public final String getValue() {
        return description;
    }

    public final String getDescription() {
        return description;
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
