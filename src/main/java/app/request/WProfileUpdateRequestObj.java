/*
 * Builds a profile update request in a single constructor call and exposes the values through
 * getters only. City and region are kept twice: as the City and FormDataHolder objects passed in,
 * and as plain strings taken from them. Since every field is private and has no setter, the
 * strings always match the objects given at construction.
 */
package app.request;

import location.City;
import location.FormDataHolder;

import java.io.Serializable;
import java.util.List;

/**
 * The object to send (Request object) for updating the wallet user profile.
 */
public class WProfileUpdateRequestObj extends RequestBase implements Serializable {
    private String firstname;
    private String middlename;
    private String surname;
    private String lastname;
    private String corporatename;
    private String address;
    private String mail;
    private String mobilePhone;
    private Long birthdate;
    private String lang;
    private String city;
    private String region;
    private String country;

    public final String getAddress() {
        return address;
    }

    public final Long getBirthdate() {
        return birthdate;
    }

    /**
     * Returns the object passed to the constructor; no getter exposes the plain city name.
     */
    public final City getCityObject() {
        return cityObject;
    }

    public final String getCountry() {
        return country;
    }

    public final String getFirstname() {
        return firstname;
    }

    public final String getLang() {
        return lang;
    }

    public final String getLastname() {
        return lastname;
    }

    public final String getMail() {
        return mail;
    }

    public final String getMiddlename() {
        return middlename;
    }

    public final String getMobilePhone() {
        return mobilePhone;
    }

    public final FormDataHolder getRegionObject() {
        return regionObject;
    }

    public final String getSurname() {
        return surname;
    }

    private FormDataHolder regionObject;
    private City cityObject;

    /**
     * The constructor leaves this null, and toString prints it as null.
     */
    private List<String> preferedServices;


    @Override
    public final String toString() {
        // Prints the derived city and region strings, not the objects. The birthdate appears as
        // its Long value in quotes, so 1000 prints as birthdate='1000'.
        return "WProfileUpdateRequestObj{" +
                "firstname='" + firstname + '\'' +
                ", middlename='" + middlename + '\'' +
                ", surname='" + surname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", corporatename='" + corporatename + '\'' +
                ", address='" + address + '\'' +
                ", mail='" + mail + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", lang='" + lang + '\'' +
                ", city='" + city + '\'' +
                ", region='" + region + '\'' +
                ", country='" + country + '\'' +
                ", preferedServices=" + preferedServices +
                '}';
    }

    public WProfileUpdateRequestObj(String ID, String firstnameP, String middlenameP, String surnameP, String lastnameP, String CorporatenameP,
                                    String addressP, String mailP, String mobilePhoneP,
                                    Long birthdate, String langP,
                                    City cityObjectP, FormDataHolder regionObjectP, String countryP) {
        // The id is passed to the RequestBase constructor before any field in this class is set.
        super(ID);
        firstname = firstnameP;
        middlename = middlenameP;
        surname = surnameP;
        lastname = lastnameP;
        corporatename = CorporatenameP;
        address = addressP;
        mail = mailP;
        mobilePhone = mobilePhoneP;
        this.birthdate = birthdate;
        lang = langP;
        cityObject = cityObjectP;
        // A null cityObject gives a null city name instead of an exception.
        city = cityObject == null ? null : cityObject.getName();
        regionObject = regionObjectP;
        // The region string is the holder's getValue result, so a holder returning North gives
        // region North; a null holder gives a null region.
        region = regionObject == null ? null : regionObject.getValue();
        country = countryP;
    }

}
