/*
 * Serializable enrollment request built on RequestBase that carries a product id, dynamic data
 * fields, a wallet request id, a language and optional customer details, all set through setters.
 */
package enrollment;

import app.request.RequestBase;

import java.io.Serializable;
import java.util.List;

import app.model.DynamicFieldParam;
import wallet.payment.RemittanceCustomer;

public class EnrollmentRequestObj extends RequestBase implements Serializable{

	/**
	 * The fixed UID keeps objects serialized by one build readable by another as long as this
	 * value stays unchanged.
	 */
	private static final long serialVersionUID = -3110049609485127059L;
	private String productIden;
	private List<DynamicFieldParam> dataFields;
	private String walletRequestIden;
	
	private String lang;
	/** The customer's details, when the product asks for them apart from the data fields. */
	private RemittanceCustomer customerData;
	
	public final void setDataFields(List<DynamicFieldParam> dataFields) {
		this.dataFields = dataFields;
	}
	public final void setCustomerData(RemittanceCustomer customerData) {
		this.customerData = customerData;
	}
	public final void setLang(String lang) {
		this.lang = lang;
	}
	public final void setProductIden(String productIden) {
		this.productIden = productIden;
	}
	public final void setWalletRequestIden(String walletRequestIden) {
		this.walletRequestIden = walletRequestIden;
	}
	
	
	@Override
	public final String toString() {
		// The text includes only the product id, the data fields and the language; the wallet
		// request id and the customer data are left out.
		return "EnrollmentRequestObj { 'productIden'='" + productIden + "' , 'dataFields'='"
				+ dataFields + "' 'lang'='" + lang + "' }";
	}
	
	
}
