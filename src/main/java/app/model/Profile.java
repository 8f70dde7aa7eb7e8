/*
 * Holds the signed-in user's profile: identity and name fields, contact data, location, addresses,
 * wallet holder, parameters and feature flags. updateFrom copies the editable fields from a
 * profile update request. Most fields have getters only, so values come from deserialization or
 * from updateFrom.
 */
package app.model;

import app.request.WProfileUpdateRequestObj;

import java.io.Serializable;
import java.util.List;

import location.City;
import location.FormDataHolder;

public class Profile implements Serializable {
    private String regID;
    private String ident;
    private String status;
    private String title;
    private String firstName;
    private String middlename;
    private String surname;
    private String secondName;
    private String address;
    private String creationDate;
    private String passwordExpiryDate;

    // PARAMS from Profile
    private ProfileParamResponse params;

    private String phone;
    private String email;
    private String passwordPattern;
    /**
     * Boxed, so it is null when no birthdate is known.
     */
    private Long birthdate;
    private String lang;
    private City cityObj;
    private FormDataHolder region;
    /**
     * A plain string here, while AddressInfo keeps its country as a Country object.
     */
    private String country;
    /**
     * Replaced as a whole through setAddresses, never merged.
     */
    private List<AddressInfo> addresses;

    private WalletHolder walletholder;
    private boolean dynamicqrcode;
    private boolean staticqrcode;

    /**
     * Gson maps the JSON key canenrolluser to this field.
     */
    @com.google.gson.annotations.SerializedName("canenrolluser")
    private boolean canEnrollUser;

    /**
     * Gson maps the JSON key canrequesttopay to this field.
     */
    @com.google.gson.annotations.SerializedName("canrequesttopay")
    private boolean requestToPayEnabled;

    public final String getAddress() {
        return address;
    }

    /**
     * Raw List of AddressInfo entries, returned as stored.
     */
    public final List getAddresses() {
        return addresses;
    }

    public final Long getBirthdate() {
        return birthdate;
    }

    public final City getCityObj() {
        return cityObj;
    }

    public final String getCountry() {
        return country;
    }

    public final String getEmail() {
        return email;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getIdent() {
        return ident;
    }

    public final String getMiddlename() {
        return middlename;
    }

    public final ProfileParamResponse getParams() {
        return params;
    }

    public final String getPasswordPattern() {
        return passwordPattern;
    }

    public final String getPhone() {
        return phone;
    }

    public final FormDataHolder getRegion() {
        return region;
    }

    public final String getSecondName() {
        return secondName;
    }

    public final String getSurname() {
        return surname;
    }

    public final String getTitle() {
        return title;
    }

    public final WalletHolder getWalletholder() {
        return walletholder;
    }

    public final boolean isCanEnrollUser() {
        return canEnrollUser;
    }

    public final boolean isRequestToPayEnabled() {
        return requestToPayEnabled;
    }

    public final boolean isDynamicqrcode() {
        return dynamicqrcode;
    }

    public final boolean isStaticqrcode() {
        return staticqrcode;
    }

    /**
     * Leaves out birthdate, addresses and requestToPayEnabled.
     */
    @Override
    public final String toString() {
        return "ProfileResponseObj{" +
                "regID='" + regID + '\'' +
                ", ident='" + ident + '\'' +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", firstName='" + firstName + '\'' +
                ", middlename='" + middlename + '\'' +
                ", surname='" + surname + '\'' +
                ", secondName='" + secondName + '\'' +
                ", address='" + address + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", passwordExpiryDate='" + passwordExpiryDate + '\'' +
                ", params=" + params +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", passwordPattern='" + passwordPattern + '\'' +
                ", lang='" + lang + '\'' +
                ", cityObj='" + cityObj + '\'' +
                ", region='" + region + '\'' +
                ", country='" + country + '\'' +
                ", staticqrcode=" + staticqrcode +
                ", dynamicqrcode=" + dynamicqrcode +
                ", canEnrollUser=" + canEnrollUser +
                ", walletholder=" + walletholder +
                '}';
    }

    public final void setAddresses(List<AddressInfo> addresses) {
        this.addresses = addresses;
    }

    /**
     * Overwrites name, phone, mail, birthdate, language, country and address with the request's
     * values, even when those values are null. City and region are the exceptions: they keep their
     * old values when the request has none. The request's last name goes into secondName, not
     * surname. Identity, status, parameters, addresses, wallet holder and flags are left
     * untouched.
     */
    public final void updateFrom(final WProfileUpdateRequestObj schema) {
        firstName = schema.getFirstname();
        middlename = schema.getMiddlename();
        surname = schema.getSurname();
        secondName = schema.getLastname();
        phone = schema.getMobilePhone();
        email = schema.getMail();
        birthdate = schema.getBirthdate();
        lang = schema.getLang();
        cityObj = schema.getCityObject() != null ? schema.getCityObject() : cityObj;
        region = schema.getRegionObject() != null ? schema.getRegionObject() : region;
        country = schema.getCountry();
        address = schema.getAddress();
    }
}
