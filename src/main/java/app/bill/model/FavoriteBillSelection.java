/*
 * Bundles one biller selection: the chosen biller, service and query method, the full lists of
 * services and query methods, and the list position of each choice. The single constructor fixes
 * all eight values, and the class has no setters. Getters exist only for the biller, the service
 * and the three indexes. The selected query method and both lists appear only in the toString
 * text.
 */
package app.bill.model;

import java.io.Serializable;
import java.util.List;

import app.model.Biller;
import app.model.BillerService;
import app.model.ServiceQueryMethod;

public class FavoriteBillSelection implements Serializable {

    private Biller selectedBiller;
    private BillerService selectedService;
    private ServiceQueryMethod selectedQueryMethod;
    private List<BillerService> allServices;
    private List<ServiceQueryMethod> allQueryMethods;
    /**
     * The indexes are boxed Integers, so a selection may carry null for a position. Unboxing such
     * a value into an int throws NullPointerException.
     */
    private Integer selectedBillerIndex;
    private Integer selectedServiceIndex;
    private Integer selectedQueryMethodIndex;

    /**
     * The lists are stored as given, not copied, so later changes by the caller show through this
     * object. Nothing checks that an index matches the position of the chosen object in its list.
     */
    public FavoriteBillSelection(Biller selectedBiller, BillerService selectedService,
                                 ServiceQueryMethod selectedQueryMethod, List<BillerService> allServices,
                                 List<ServiceQueryMethod> allQueryMethods,
                                 Integer selectedBillerIndex, Integer selectedServiceIndex,
                                 Integer selectedQueryMethodIndex) {
        this.selectedBiller = selectedBiller;
        this.selectedService = selectedService;
        this.selectedQueryMethod = selectedQueryMethod;
        this.allServices = allServices;
        this.allQueryMethods = allQueryMethods;
        this.selectedBillerIndex = selectedBillerIndex;
        this.selectedServiceIndex = selectedServiceIndex;
        this.selectedQueryMethodIndex = selectedQueryMethodIndex;
    }

    public final Biller getSelectedBiller() {
        return selectedBiller;
    }

    public final Integer getSelectedBillerIndex() {
        return selectedBillerIndex;
    }

    public final Integer getSelectedQueryMethodIndex() {
        return selectedQueryMethodIndex;
    }

    public final BillerService getSelectedService() {
        return selectedService;
    }

    public final Integer getSelectedServiceIndex() {
        return selectedServiceIndex;
    }

    @Override
    public final String toString() {
        // Each list is rendered through its own toString, so the text grows with the number of
        // services and query methods it holds.
        return "BillCompleteObjFromFavorite{" +
            "selectedBillerIndex=" + selectedBillerIndex +
            ", selectedServiceIndex=" + selectedServiceIndex +
            ", selectedQueryMethodIndex=" + selectedQueryMethodIndex +
            ", selectedBiller=" + selectedBiller +
            ", selectedService=" + selectedService +
            ", selectedQueryMethod=" + selectedQueryMethod +
            ", allServices=" + allServices +
            ", allQueryMethods=" + allQueryMethods +
            '}';
    }
}
