/*
 * Describes one service of a mobile network operator as a selectable entry. It carries the offers
 * available for the service, a flag for the loan check, an icon and a category identifier.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

import ralriro.com.walletkit.model.obj.Listable;

public class MnoService implements Serializable, Listable {
    private String serviceRef;
    private String label;
    /**
     * Exposed through isHaveCheckLoan.
     */
    private boolean haveCheckLoan;
    private List<QueryOffer> listOffers;
    private String iconUrl;
    private String serviceCategoryIden;

    @Override
    public final String getValue() {
        return label;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the QueryOffer entries as a raw List, exactly as stored.
     */
    public final List getListOffers() {
        return listOffers;
    }

    public final String getServiceCategoryIden() {
        return serviceCategoryIden;
    }

    public final String getServiceRef() {
        return serviceRef;
    }

    public final boolean isHaveCheckLoan() {
        return haveCheckLoan;
    }

    /**
     * Prints every field of the service, including the flag and the list of offers.
     */
    @Override public final String toString() {
        return "MnoServiceResponseObj{" +
                "serviceRef='" + serviceRef + '\'' +
                ", label='" + label + '\'' +
                ", haveCheckLoan='" + haveCheckLoan + '\'' +
                ", listOffers=" + listOffers + '\'' +
                ", iconUrl='" + iconUrl + ", serviceCategoryIden='" + serviceCategoryIden + '\'' +
                '}';
    }
}
