package app.wallet.payment;

/** Cancels a payment request of an account, with the reason given. */
public class CancelRequestObj {
    private String id;
    private String accountId;
    private String reason;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }
}
