/*
 * Holds one address of a user as a serializable value. City, region, country, postal code and zip
 * code have no accessors here and are read only by toString. Equality and hashing rest on
 * externalId alone, so two instances with the same externalId count as the same address in sets
 * and maps, whatever their other fields hold.
 */
package app.model;

import java.util.Objects;

import java.io.Serializable;

import location.City;
import ralriro.com.walletkit.model.obj.Country;
import location.FormDataHolder;

public class AddressInfo implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = -1318914576178410477L;

    private City city;
    private FormDataHolder region;
    private Country country;
    private String email;
    private String phoneNumber;
    private String externalId;
    private String postalCode;
    private String zipCode;
    /**
     * Gson reads and writes this field under the JSON key defaultAddress instead of the Java field
     * name.
     */
    @com.google.gson.annotations.SerializedName("defaultAddress")
    private boolean isDefaultAddress;

    public final String getEmail() {
        return email;
    }

    public final String getExternalId() {
        return externalId;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final boolean isDefaultAddress() {
        return isDefaultAddress;
    }

    public final void setEmail(final String email) {
        this.email = email;
    }

    public final void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public final void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Compares by externalId only; two addresses that both have a null externalId are equal. The
     * instanceof test lets a subclass instance compare equal to a plain one.
     */
    @Override public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof AddressInfo)) {
            return false;
        }

        AddressInfo that = (AddressInfo) o;

        return Objects.equals(externalId, that.externalId);
    }

    /**
     * Hashes the same single field that equals compares, so equal addresses always share a hash
     * code.
     */
    @Override public final int hashCode() {
        return Objects.hash(externalId);
    }

    /**
     * Prints all nine fields, including the ones that have no getter.
     */
    @Override public final String toString() {
        return "AddressBo {" +
                "'city'='" + city + '\'' +
                ",'region'='" + region + '\'' +
                ",'country'='" + country + '\'' +
                ",'email'='" + email + '\'' +
                ",'phoneNumber'='" + phoneNumber + '\'' +
                ",'externalId'='" + externalId + '\'' +
                ",'postalCode'='" + postalCode + '\'' +
                ",'zipCode'='" + zipCode + '\'' +
                ",'isDefaultAddress'='" + isDefaultAddress + '\'' +
                '}';
    }
}
