/*
 * Pairs a wallet account with its balance and currency for display in a list. getValue returns the
 * account's description as the list text, while balance, currency and a refresh flag are filled in
 * later through setters.
 */
package app.billing.model;

import java.io.Serializable;

import app.model.WalletAccount;
import ralriro.com.walletkit.model.obj.Listable;

public class AccountBalance implements Serializable, Listable {
    private final WalletAccount account;

    /**
     * Boxed, so it stays null until setBalance is called.
     */
    private Double balance;
    private String currency;
    /**
     * Starts true, so a new balance reports isForceRefresh true until setForceRefresh(false) is
     * called.
     */
    private boolean forceRefresh = true ;

    /**
     * account must be non-null; getAccountId, getValue and serialization rely on it.
     */
    public AccountBalance(WalletAccount account) {
        this.account = account;
    }

    public final Double getBalance() {
        return balance;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setBalance(Double balance) {
        this.balance = balance;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * The account's id; getValue gives its description.
     */
    public final String getAccountId() {
        return account.getId();
    }

    @Override
    public final String getValue() {
        return account.getDescription();
    }

    public final WalletAccount getAccount() {
        return account;
    }

    public final boolean isForceRefresh() {
        return forceRefresh;
    }

    public final void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
