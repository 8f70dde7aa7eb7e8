package app.response;

import java.io.Serializable;
import java.util.List;

import contacts.Product;

/**
 * The products a user can sign up for, as the app load answers them.
 */
public class SerializableProducts implements Serializable {
    private List<Product> products;

    public final List<Product> getProducts() {
        return products;
    }

    public final void setProducts(List<Product> products) {
        this.products = products;
    }
}
