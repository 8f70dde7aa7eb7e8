package contacts;

import app.model.DynamicFieldParam;

import java.io.Serializable;
import java.util.List;

import ralriro.com.walletkit.model.obj.Listable;

/**
 * A wallet product a user can sign up or enrol for: its id, its name, the organization (category)
 * that offers it and the data fields its form asks for.
 */
public class Product implements Serializable, Listable {
    private String iden;
    private String label;
    private List<DynamicFieldParam> dataFields;
    private Organization organization;

    public final String getProductIden() {
        return iden;
    }

    public final String getName() {
        return label;
    }

    @Override
    public final String getValue() {
        return label;
    }

    public final List<DynamicFieldParam> getDataFields() {
        return dataFields;
    }

    public final Organization getOrganization() {
        return organization;
    }

    public final void setOrganization(Organization organization) {
        this.organization = organization;
    }
}
