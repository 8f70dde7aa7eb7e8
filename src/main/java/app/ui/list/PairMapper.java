/*
 * Builds a new service item from a service object, carrying over the partner service category
 * response of the source item the mapper was created with. Kind 0 reads the input as a
 * BillerServiceObj and the source as a BillerServiceItem, and every other kind uses the MNO types
 * instead. andThen and compose defer to the default Function behaviour, so chaining works as for
 * any Function.
 */
package app.ui.list;

import app.billing.model.BillerServiceItem;
import app.billing.model.BillerServiceObj;
import app.billing.model.MnoServiceItem;
import app.billing.model.MnoServiceObj;

import java.util.function.Function;

public final class PairMapper implements Function {

    public final int kind;

    public final Object source;

    /**
     * kind must match the real type of source, because apply casts source by kind and a mismatch
     * throws ClassCastException.
     */
    public PairMapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Function andThen(Function function) {

        int kind = this.kind;

        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object value) {

        switch (this.kind) {
            case 0:
                BillerServiceObj billerServiceObj = (BillerServiceObj) value;
                BillerServiceItem source = (BillerServiceItem) this.source;
                return new BillerServiceItem(billerServiceObj, source.getPartnerServiceCategoryResponse());
            default:
                MnoServiceObj mnoServiceObj = (MnoServiceObj) value;
                MnoServiceItem source2 = (MnoServiceItem) this.source;
                return new MnoServiceItem(mnoServiceObj, source2.getPartnerServiceCategoryResponse());
        }
    }

    public final Function compose(Function function) {

        int kind = this.kind;

        return Function.super.compose(function);
    }
}
