/*
 * Pairs an Mno with one of its services, each with an int index, so the choice can be shown as a
 * list entry. getValue shows the service label.
 */
package app.billing.model;

import java.io.Serializable;

import app.model.Mno;
import app.model.MnoService;
import ralriro.com.walletkit.model.obj.Listable;

public class MnoServiceObj implements Serializable, Listable {
    private Mno mno;
    private int mnoIndex;
    private MnoService service;
    private int serviceIndex;

    /**
     * Indexes are stored as given with no range check, and nothing here ties them to mno or
     * service.
     */
    public MnoServiceObj(Mno mno, int mnoIndex, MnoService service, int serviceIndex) {
        this.mno = mno;
        this.mnoIndex = mnoIndex;
        this.service = service;
        this.serviceIndex = serviceIndex;
    }

    public final Mno getMno() {
        return mno;
    }

    public final int getMnoIndex() {
        return mnoIndex;
    }

    public final MnoService getService() {
        return service;
    }

    public final int getServiceIndex() {
        return serviceIndex;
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
        // Lists all four fields; a null mno or service prints as null through string
        // concatenation.
        return "MnoServiceObj{" +
                "mno=" + mno +
                ", mnoIndex=" + mnoIndex +
                ", service=" + service +
                ", serviceIndex=" + serviceIndex +
                '}';
    }
}
