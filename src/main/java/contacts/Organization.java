package contacts;

import java.io.Serializable;
import java.util.List;

import app.model.WalletAccount;

/**
 * An organization (biller, company or partner) as the wallet server lists it.
 */
public class Organization implements Serializable {
    private String code;
    private String name;
    /** The organization's accounts a payment can go to. */
    private List<WalletAccount> accounts;

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final List<WalletAccount> getAccounts() {
        return accounts;
    }
}
