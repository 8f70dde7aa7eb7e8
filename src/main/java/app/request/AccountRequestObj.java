package app.request;

public class AccountRequestObj {
    private String accountId;

    public final String getAccountId() {
        return accountId;
    }
}
