/*
 * Describes a mobile network operator shown in a selectable list, with its reference, logo URL and
 * offered services.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

import ralriro.com.walletkit.model.obj.Listable;

public class Mno implements Serializable, Listable {
    private String reference;
    private String description;
    private String url;
    private List<MnoService> services;

    /**
     * Supplies the description as the Listable display text; getDescription returns the same
     * value.
     */
    @Override
    public final String getValue() {
        return description;
    }

    public final String getDescription() {
        return description;
    }

    public final String getReference() {
        return reference;
    }

    /**
     * Raw List of MnoService entries, returned without copying.
     */
    public final List getServices() {
        return services;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final String toString() {
        return "MnoResponseObj{" +
                "reference='" + reference + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", services='" + services + '\'' +
                '}';
    }
}
