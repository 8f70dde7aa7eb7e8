/*
 * Describes a bill issuer that a user can pick from a list, together with the services it offers.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

import ralriro.com.walletkit.model.obj.Listable;

public class Biller implements Serializable, Listable {
    private String billerRef;
    private String label;
    private String url;
    private List<BillerService> services;

    /**
     * Supplies the label as the text that Listable users display; getDescription returns the same
     * value.
     */
    @Override
    public final String getValue() {
        return label;
    }

    /** The biller's label, under the name the screens read. */
    public final String getDescription() {
        return label;
    }

    public final String getBillerRef() {
        return billerRef;
    }

    /**
     * Returns the stored list of BillerService entries as a raw List, without copying it.
     */
    public final List getServices() {
        return services;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final String toString() {
        return "BillerResponseObj{" +
                " billerRef='" + billerRef + '\'' +
                ", label='" + label + '\'' +
                ", url='" + url + '\'' +
                ", services=" + services + "}";
    }
}
