/*
 * Describes one payable service of a biller, as a selectable Listable entry. It carries the ways
 * the bill can be looked up, an icon and a category identifier.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

import ralriro.com.walletkit.model.obj.Listable;

public class BillerService implements Serializable, Listable {
    private String serviceRef;
    private String label;
    /**
     * Lowercase flags; they are exposed through isNeedInquiry and isExclusive.
     */
    private boolean needinquiry;
    private boolean isexclusive;
    private List<ServiceQueryMethod> queryMethods;
    private String iconUrl;
    private String serviceCategoryIden;

    @Override public final String getValue() {
        return label;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    /**
     * Raw List holding the ServiceQueryMethod entries, returned as stored.
     */
    public final List getQueryMethods() {
        return queryMethods;
    }

    public final String getServiceCategoryIden() {
        return serviceCategoryIden;
    }

    public final String getServiceRef() {
        return serviceRef;
    }

    public final boolean isExclusive() {
        return isexclusive;
    }

    public final boolean isNeedInquiry() {
        return needinquiry;
    }

    /**
     * Leaves out the needinquiry and isexclusive flags.
     */
    @Override public final String toString() {
        return "BillerServiceResponseObj{" +
                "serviceRef='" + serviceRef + '\'' +
                ", label='" + label + '\'' +
                ", queryMethods=" + queryMethods + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", serviceCategoryIden='" + serviceCategoryIden + '\'' +
                '}';
    }
}
