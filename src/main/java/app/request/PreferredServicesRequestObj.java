/*
 * Request that carries a list of service names.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;

public class PreferredServicesRequestObj extends RequestBase
{
    private List<String> preferedServices;

    public final void setPreferedServices (final ArrayList preferedServices)
    {
        // The raw ArrayList is stored as given, so later changes the caller makes to it show up in
        // this request.
        this.preferedServices = preferedServices;
    }

    @Override
    public final String toString ()
    {
        return "PreferredServicesRequestObj{" +
                "preferedServices=" + preferedServices +
                ", deviceId='" + getDeviceId() + '\'' +
                '}';
    }
}
