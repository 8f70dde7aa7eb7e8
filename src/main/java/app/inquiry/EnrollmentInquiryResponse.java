package app.inquiry;

import java.util.List;

import app.model.DynamicFieldParam;
import contacts.Product;

/**
 * The server's answer to an enrollment inquiry: the request, the product it was made for with the
 * values entered then, and the products the enrollment can be activated with.
 */
public class EnrollmentInquiryResponse {
    private String requestIden;
    private Product selectedProduct;
    private List<Product> products;
    private List<DynamicFieldParam> dataFields;

    public final String getRequestIden() {
        return requestIden;
    }

    public final Product getSelectedProduct() {
        return selectedProduct;
    }

    public final List<Product> getProducts() {
        return products;
    }

    public final List<DynamicFieldParam> getFields() {
        return dataFields;
    }
}
