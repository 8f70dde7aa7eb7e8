/*
 * Pairs a biller with one of its services so the pair can be shown as a list entry. getValue shows
 * the service label, and toString renders both parts through their own toString.
 */
package app.billing.model;

import java.io.Serializable;

import app.model.Biller;
import app.model.BillerService;
import ralriro.com.walletkit.model.obj.Listable;

public class BillerServiceObj implements Serializable, Listable {
    private Biller biller;
    private BillerService service;

    /**
     * Either argument may be null at construction; only getValue depends on service being set.
     */
    public BillerServiceObj(Biller biller, BillerService service) {
        this.biller = biller;
        this.service = service;
    }

    public final Biller getBiller() {
        return biller;
    }

    public final BillerService getService() {
        return service;
    }

    /**
     * Display text is the service label; a null service throws NullPointerException.
     */
    @Override
    public final String getValue() {
        return service.getValue();
    }

    @Override
    public final String toString() {
        return "BillerServiceObj{" +
                "biller=" + biller +
                ", service=" + service +
                '}';
    }
}
