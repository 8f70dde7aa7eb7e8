/*
 * Describes a currency by its numeric and alphabetic ISO codes and its exponent; in lists it is
 * shown by its alphabetic code.
 */
package app.model;

import java.io.Serializable;

import ralriro.com.walletkit.model.obj.Listable;

public class Currency implements Serializable, Listable {
    private String isoNum;
    private String isoAlph;
    /**
     * Boxed, so it is null when the data leaves it out.
     */
    private Integer exponent;

    @Override
    public final String getValue() {
        return isoAlph;
    }

    public final Integer getExponent() {
        return exponent;
    }

    public final String getIsoAlph() {
        return isoAlph;
    }

    public final String getIsoNum() {
        return isoNum;
    }
}
