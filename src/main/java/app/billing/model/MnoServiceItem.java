/*
 * Wraps a partner service category, optionally with a chosen Mno service, as one list entry. Only
 * getters read the values back, so they stay fixed after construction.
 */
package app.billing.model;

import app.model.PartnerServiceCategory;

public class MnoServiceItem {
    private MnoServiceObj mnoServiceObj;
    private PartnerServiceCategory partnerServiceCategoryResponseObj;
    private boolean isCurrentlySelected = false;

    public MnoServiceItem(MnoServiceObj mnoServiceObj, PartnerServiceCategory partnerServiceCategoryResponseObj) {
        this.mnoServiceObj = mnoServiceObj;
        this.partnerServiceCategoryResponseObj = partnerServiceCategoryResponseObj;
    }

    /**
     * Category-only form: getMnoServiceObj then returns null.
     */
    public MnoServiceItem(PartnerServiceCategory partnerServiceCategoryResponseObj) {
        this.partnerServiceCategoryResponseObj = partnerServiceCategoryResponseObj;
    }

    public final MnoServiceObj getMnoServiceObj() {
        return mnoServiceObj;
    }

    public final PartnerServiceCategory getPartnerServiceCategoryResponse() {
        return partnerServiceCategoryResponseObj;
    }
}
