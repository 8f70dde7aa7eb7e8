/*
 * Wraps an Organization for a list, showing it as its code and name.
 */
package app.billing.model;

import contacts.Organization;

public class OrganizationItem {

    private Organization organizationResponseObj;

    public OrganizationItem(Organization organizationResponseObj) {
        this.organizationResponseObj = organizationResponseObj;
    }

    public final Organization getOrganizationResponseObj() {
        return organizationResponseObj;
    }

    @Override
    public final String toString() {

        // For example, code "01" and name "Main" give "01 - Main"; a null organization throws
        // NullPointerException.
        return organizationResponseObj.getCode() + " - " + organizationResponseObj.getName();
    }
}
