/*
 * Wraps a partner service category, optionally with a chosen biller and service, as one list
 * entry. Only getters read the values back, so they are fixed once built.
 */
package app.billing.model;

import app.model.PartnerServiceCategory;

public class BillerServiceItem {
    private BillerServiceObj billerServiceObj;
    private PartnerServiceCategory partnerServiceCategoryResponseObj;
    private boolean isCurrentlySelected = false;

    public BillerServiceItem(BillerServiceObj billerServiceObj, PartnerServiceCategory partnerServiceCategoryResponseObj) {
        this.billerServiceObj = billerServiceObj;
        this.partnerServiceCategoryResponseObj = partnerServiceCategoryResponseObj;
    }

    /**
     * Category-only form: getBillerServiceObj then returns null.
     */
    public BillerServiceItem(PartnerServiceCategory partnerServiceCategoryResponseObj) {
        this.partnerServiceCategoryResponseObj = partnerServiceCategoryResponseObj;
    }

    public final BillerServiceObj getBillerServiceObj() {
        return billerServiceObj;
    }

    public final PartnerServiceCategory getPartnerServiceCategoryResponse() {
        return partnerServiceCategoryResponseObj;
    }
}
