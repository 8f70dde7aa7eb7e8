package wallet.payment;

import java.io.Serializable;

/**
 * The customer's details sent with a destination account for verification. The server's answer
 * adds the customer's names, which the customer info screen shows with the rest. Each
 * getLabelNValue feeds the row of that label in the screen's SummaryBinding: the address, mobile
 * phone and four name rows are the ones whose ids the personal details dialog uses for the same
 * data; city, email, ID number, nationality and country take the remaining rows in the order of
 * their ids. The postal code has no row.
 */
public class CustomerDetails implements Serializable {
    private String email;
    private String address;
    private String city;
    private String phone;
    private String country;
    private String postalCode;
    private String nationality;
    private String idNumber;
    private String firstName;
    private String middlename;
    private String secondName;
    private String surname;

    public CustomerDetails() {
    }

    public CustomerDetails(CustomerDetails src) {
        this.email = src.email;
        this.address = src.address;
        this.city = src.city;
        this.phone = src.phone;
        this.country = src.country;
        this.postalCode = src.postalCode;
        this.nationality = src.nationality;
        this.idNumber = src.idNumber;
        this.firstName = src.firstName;
        this.middlename = src.middlename;
        this.secondName = src.secondName;
        this.surname = src.surname;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public final void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public final String getLabel1Value() {
        return address;
    }

    public final String getLabel3Value() {
        return city;
    }

    public final String getLabel5Value() {
        return email;
    }

    public final String getLabel6Value() {
        return firstName;
    }

    public final String getLabel7Value() {
        return idNumber;
    }

    public final String getLabel8Value() {
        return nationality;
    }

    public final String getLabel10Value() {
        return middlename;
    }

    public final String getLabel12Value() {
        return phone;
    }

    public final String getLabel13Value() {
        return secondName;
    }

    public final String getLabel14Value() {
        return country;
    }

    public final String getLabel15Value() {
        return surname;
    }
}
