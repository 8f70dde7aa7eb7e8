package wallet.payment;

import java.io.Serializable;

/**
 * The customer's details sent with a destination account for verification.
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
}
