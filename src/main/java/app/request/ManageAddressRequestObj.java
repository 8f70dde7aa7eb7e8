/*
 * Carries an address and a free-text action string for an address request, on top of the common
 * RequestBase data.
 */
package app.request;

import app.model.AddressInfo;

/**
 * Request object for managing an address.
 */

public class ManageAddressRequestObj extends RequestBase
{
    private AddressInfo address;
    private String action;

    public final String getAction ()
    {
        return action;
    }

    public final AddressInfo getAddress ()
    {
        return address;
    }

    public final void setAction (final String action)
    {
        this.action = action;
    }

    public final void setAddress (final AddressInfo address)
    {
        this.address = address;
    }

    @Override
    public final String toString ()
    {
        // The address prints through AddressInfo's own toString; a null address prints as null.
        return "ManageAddressRequestObj{" +
                "address=" + address +
                ", action='" + action + '\'' +
                '}';
    }
}
