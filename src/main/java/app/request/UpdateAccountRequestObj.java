/*
 * Request that names a single account by its id.
 */
package app.request;

public class UpdateAccountRequestObj extends RequestBase
{
    private String accountId;

    public final String getAccountId ()
    {
        return accountId;
    }

    public final void setAccountId (final String accountId)
    {
        this.accountId = accountId;
    }

    @Override
    public final String toString ()
    {
        // Prints only the account id, not the inherited RequestBase data.
        return "UpdateAccountRequestObj {'accountId'='" + accountId + "'}";
    }
}
