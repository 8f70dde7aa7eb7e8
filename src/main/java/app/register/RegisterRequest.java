/*
 * Holds the details of one registration, set one at a time through setters. Civility, bank id and
 * id number can only be set to the shared default value, and any field left unset stays null.
 */
package app.register;

/**
 * A registration: the person's details, with civility, bank and id number left at their
 * defaults.
 */
public class RegisterRequest {
    /**
     * Used by setDefaultCivility, setDefaultBankId and setDefaultIdNumber, which are the only
     * setters of those three fields.
     */
    private static final String DEFAULT_VALUE = "xx";

    private String civility;
    private String firstname;
    private String secondname;
    private Long birthdate;
    private String address;
    private String mail;
    private String gsm;
    private String nationality;
    private String country;
    private String profession;
    private String bankiden;
    private String idnumber;
    private String idtype;

    public final void setDefaultCivility() {
        this.civility = DEFAULT_VALUE;
    }

    public final void setFirstName(String firstname) {
        this.firstname = firstname;
    }

    /**
     * The last name is stored in the field named secondname.
     */
    public final void setLastName(String secondname) {
        this.secondname = secondname;
    }

    /**
     * Stored as given; null is accepted because the field is a boxed Long.
     */
    public final void setBirthDate(Long birthdate) {
        this.birthdate = birthdate;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setEmail(String mail) {
        this.mail = mail;
    }

    public final void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setProfession(String profession) {
        this.profession = profession;
    }

    public final void setDefaultBankId() {
        this.bankiden = DEFAULT_VALUE;
    }

    public final void setDefaultIdNumber() {
        this.idnumber = DEFAULT_VALUE;
    }

    public final void setIdType(String idtype) {
        this.idtype = idtype;
    }
}
