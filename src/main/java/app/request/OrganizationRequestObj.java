/*
 * Paged request with organization filters; the flags and the type list change only through the
 * mark and clear methods.
 */
package app.request;

import java.util.List;

public class OrganizationRequestObj extends PagedRequestObj {
    public OrganizationRequestObj() {
        super();
    }

    private List<String> orgTypes;
    private boolean isParent;
    private boolean isChildren;
    private String orgIden;

    public final void markAsChildren() {
        isChildren = true;
    }

    /**
     * The device id is held by RequestBase, the base of every request.
     */
    public final void setDeviceId(String deviceId) {

        // The value is stored through the inherited setLoginName, not in a separate device field.
        setLoginName(deviceId);
    }

    public final void clearOrgTypes() {
        orgTypes=null;
    }

    public final void markNotParent() {
        isParent = false;
    }
}
