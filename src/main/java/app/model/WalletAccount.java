/*
 * Describes one wallet account: its identifier, currency, description and type. It also carries a
 * flag for whether payment is authorized, whether internal reload is allowed and whether it is the
 * default account. In lists it is shown by its description. The copy constructor lets callers
 * change setDefaultAccount on a copy without touching the original.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ralriro.com.walletkit.model.obj.Listable;

public class WalletAccount implements Serializable, Listable {
    private String id;
    private String currency;
    private String description;
    private String accountType;
    /**
     * Boxed, so getPayAuthorized can return null when the data omits it.
     */
    private Boolean ispayauthorized;
    /**
     * Gson maps the JSON key isallowinternreload to this field.
     */
    @SerializedName("isallowinternreload")
    private boolean isAllowInternReload;
    /**
     * Gson maps the JSON key isdefaultaccount to this field.
     */
    @SerializedName("isdefaultaccount")
    private boolean isDefaultAccount;

    public WalletAccount() {}

    /**
     * Copies all seven fields one by one. The String and Boolean fields can't be changed in place,
     * and the rest are primitives, so later setDefaultAccount calls on either object leave the
     * other one unchanged.
     */
    public WalletAccount(final WalletAccount other) {
        this.id = other.id;
        this.currency = other.currency;
        this.description = other.description;
        this.accountType = other.accountType;
        this.ispayauthorized = other.ispayauthorized;
        this.isAllowInternReload = other.isAllowInternReload;
        this.isDefaultAccount = other.isDefaultAccount;
    }

    @Override
    public final String getValue() {
        return description;
    }

    public final String getAccountType() {
        return accountType;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getDescription() {
        return description;
    }

    public final String getId() {
        return id;
    }

    public final Boolean getPayAuthorized() {
        return ispayauthorized;
    }

    public final boolean isAllowInternReload() {
        return isAllowInternReload;
    }

    public final boolean isDefaultAccount() {
        return isDefaultAccount;
    }

    /**
     * The only mutator in the class. It flips the default flag on this instance alone.
     */
    public final void setDefaultAccount(boolean defaultAccount) {
        isDefaultAccount = defaultAccount;
    }

    /**
     * Prints every field except currency.
     */
    @Override public final String toString() {
        return "WalletResponseObj{" +
                "id='" + id + '\'' +
                ", description='" + description + '\'' +
                ", accountType='" + accountType + '\'' +
                ", ispayauthorized=" + ispayauthorized + '\'' +
                ", isAllowInternReload=" + isAllowInternReload + '\'' +
                ", isDefaultAccount=" + isDefaultAccount + '}';
    }
}
