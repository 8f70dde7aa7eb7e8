package app.request;

import java.io.Serializable;

/**
 * Base of the objects sent to the wallet server (and of those it sends back): each carries the
 * device id under the JSON key deviceId, as the map-built requests do.
 */
public class RequestBase implements Serializable {
    private String deviceId;

    public RequestBase() {
    }

    public RequestBase(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    /**
     * Callers pass AppUtils.getLastLoginName, the value that the map-built requests also send
     * under "deviceId".
     */
    public final void setLoginName(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The name the user last signed in with, sent as setLoginName sends it. */
    public final void setLastLoginName(String loginName) {
        setLoginName(loginName);
    }
}
