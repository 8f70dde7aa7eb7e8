/*
 * Serializable record of one remittance party, holding names in four parts, an identity document,
 * address, contact data, a birth date and a single combined name. PaymentRequest holds one of
 * these for the sender and one for the receiver. The copy constructor copies all thirteen fields,
 * each a String or a Long, so a copy shares nothing mutable with its source. CustomerFieldFlags is
 * a separate bit set with one bit per field except name.
 */
package wallet.payment;

import app.beneficiary.StringFormatter;

import java.io.Serializable;

public class RemittanceCustomer implements Serializable {
	private String firstname;
	private String middlename;
	private String surname;
	private String secondname;
	private String idtype;
	private String idnumber;
	private String address;
	private String city;
	private String country;
	private String phone;
	/**
	 * Held as a Long; toString prints the raw number, in quotes.
	 */
	private Long birthdate;
	private String email;
	/** The recipient's name as the server gives it in one piece; shown when no name part is given. */
	private String name;

	public final String getName() {
		return name;
	}

	public final String getAddress() {
		return this.address;
	}

	public final String getCountry() {
		return this.country;
	}

	public final String getFirstname() {
		return this.firstname;
	}

	public final String getIdnumber() {
		return this.idnumber;
	}

	public final String getIdtype() {
		return this.idtype;
	}

	public final String getMiddlename() {
		return this.middlename;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final String getSecondname() {
		return this.secondname;
	}

	public final String getSurname() {
		return this.surname;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public final void setIdnumber(String idnumber) {
		this.idnumber = idnumber;
	}

	public final void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public final void setMiddlename(String middlename) {
		this.middlename = middlename;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setSecondname(String secondname) {
		this.secondname = secondname;
	}

	public final void setSurname(String surname) {
		this.surname = surname;
	}

	public final String toString() {
		// Every field except name is printed and quoted, so unset ones show as 'null';
		// StringFormatter.buildString finishes the text after the email label.
		StringBuilder builder = (new StringBuilder()).append("RemittanceCustomer ").append("{").append("'firstname'").append('=').append('\'').append(this.firstname).append('\'').append(',').append("'middlename'").append('=').append('\'').append(this.middlename).append('\'').append(',').append("'surname'").append('=').append('\'').append(this.surname).append('\'').append(',').append("'secondname'").append('=').append('\'').append(this.secondname).append('\'').append(',').append("'idtype'").append('=').append('\'').append(this.idtype).append('\'').append(',').append("'idnumber'").append('=').append('\'').append(this.idnumber).append('\'').append(',').append("'address'").append('=').append('\'').append(this.address).append('\'').append(',').append("'city'").append('=').append('\'').append(this.city).append('\'').append(',').append("'country'").append('=').append('\'').append(this.country).append('\'').append(',').append("'phone'").append('=').append('\'').append(this.phone).append('\'').append(',').append("'birthdate'").append('=').append('\'').append(this.birthdate).append('\'').append(",").append("'email'").append('=').append('\'');
		return StringFormatter.buildString(builder, this.email, "'}");
	}

	/**
	 * A null src throws NullPointerException at the first field read.
	 */
	public RemittanceCustomer(RemittanceCustomer src) {
		this.firstname = src.firstname;
		this.middlename = src.middlename;
		this.surname = src.surname;
		this.secondname = src.secondname;
		this.idtype = src.idtype;
		this.idnumber = src.idnumber;
		this.birthdate = src.birthdate;
		this.address = src.address;
		this.city = src.city;
		this.country = src.country;
		this.phone = src.phone;
		this.email = src.email;
		this.name = src.name;
	}

	/**
	 * Leaves all fields null.
	 */
	public RemittanceCustomer() {
	}

	/**
	 * Each constant is its own power of two from 1 to 2048, so the constants combine with |; for
	 * example, FIRSTNAME_FLAG | SURNAME_FLAG is 5.
	 */
	public static class CustomerFieldFlags {
		public static final int NONE_FLAG = 0;
		public static final int FIRSTNAME_FLAG = 1;
		public static final int MIDDLENAME_FLAG = 2;
		public static final int SURNAME_FLAG = 4;
		public static final int SECONDNAME_FLAG = 8;
		public static final int ID_TYPE_FLAG = 16;
		public static final int ID_NUMBER_FLAG = 32;
		public static final int BIRTHDATE_FLAG = 64;
		public static final int ADDRESS_FLAG = 128;
		public static final int CITY_FLAG = 256;
		public static final int COUNTRY_FLAG = 512;
		public static final int PHONE_FLAG = 1024;
		public static final int EMAIL_FLAG = 2048;
		/**
		 * The combined bits given at construction; nothing in this class changes them afterwards.
		 */
		private int flagCombinaisons;

		/**
		 * True when any bit of flagValue is in the combination. With 5, hasFlag(4) is true,
		 * hasFlag(2) is false, and hasFlag(6) is true because 4 matches; hasFlag(NONE_FLAG) is
		 * always false, since 0 has no bits.
		 */
		public final boolean hasFlag(int flagValue) {
			return (flagValue & this.flagCombinaisons) != 0;
		}

		public CustomerFieldFlags(int flagCombinaisons) {
			this.flagCombinaisons = flagCombinaisons;
		}
	}
}
