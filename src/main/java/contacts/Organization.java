package contacts;

import java.io.Serializable;
import java.util.List;

import app.model.WalletAccount;
import ralriro.com.walletkit.model.obj.Listable;

/**
 * An organization (biller, company or partner) as the wallet server lists it.
 */
public class Organization implements Serializable, Listable {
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

    /** The sign-up screen's organization picker lists organizations by name. */
    @Override
    public final String getValue() {
        return name;
    }

    public final List<WalletAccount> getAccounts() {
        return accounts;
    }
}
