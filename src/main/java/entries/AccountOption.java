package entries;

import app.model.WalletAccount;

/**
 * One account the user can choose as default: its id and the account.
 */
public class AccountOption {
    private String id;
    private WalletAccount account;

    public final String getId() {
        return id;
    }

    public final WalletAccount getAccount() {
        return account;
    }
}
