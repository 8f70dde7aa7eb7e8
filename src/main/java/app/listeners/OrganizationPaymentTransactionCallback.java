/*
 * Receives the answer to a balance lookup for one account on the organization payment screen. A
 * result copies the new balance and currency into the given AccountBalance and clears its
 * force-refresh flag. All four callbacks, success and error alike, then call applyAccountResult
 * with the same counter, dialog and picker, so the screen advances even when the lookup fails.
 * With action 0 the loading dialog stays open; any other code also dismisses it directly.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.wrappers.PendingCounter;
import app.billing.model.AccountBalance;
import app.dialogs.LoadingDialog;
import app.callbacks.UpdateListener;
import app.response.ErrorResponseObj;
import app.wallet.model.BalanceResponse;

public final class OrganizationPaymentTransactionCallback implements UpdateListener {
    public final int action;
    public final OrganizationPaymentActivity activity;
    /**
     * Updated in place on success, so any list holding this object sees the new balance without a
     * copy.
     */
    public final AccountBalance result;
    /**
     * Passed unchanged to applyAccountResult on every outcome.
     */
    public final PendingCounter account;
    /**
     * Closed here only when the action code is not 0.
     */
    public final LoadingDialog progressDialog;
    /**
     * The picker that applyAccountResult refreshes once the lookup has an answer.
     */
    public final ClickToSelectEditText editText;

    public OrganizationPaymentTransactionCallback(OrganizationPaymentActivity organizationPaymentActivity, AccountBalance accountBalance, PendingCounter accountItem, LoadingDialog loadingDialog, ClickToSelectEditText clickToSelectEditText, int i) {
        this.action = i;
        this.activity = organizationPaymentActivity;
        this.result = accountBalance;
        this.account = accountItem;
        this.progressDialog = loadingDialog;
        this.editText = clickToSelectEditText;
    }

    @Override
    public final void onResult(BalanceResponse balanceResponse) {
        OrganizationPaymentActivity organizationPaymentActivity = this.activity;
        ClickToSelectEditText clickToSelectEditText = this.editText;
        LoadingDialog loadingDialog = this.progressDialog;
        PendingCounter accountItem = this.account;
        AccountBalance accountBalance = this.result;
        switch (this.action) {
            case 0:
                // The balance and currency come straight from the response.
                accountBalance.setBalance(balanceResponse.getBalance());
                accountBalance.setCurrency(balanceResponse.getCurrency());
                // Cleared so the same account is not fetched again until something sets the flag
                // once more.
                accountBalance.setForceRefresh(false);
                int i = OrganizationPaymentActivity.REQUEST_CODE;
                // Runs after the balance fields are set, so the picker shows the new values.
                organizationPaymentActivity.applyAccountResult(accountItem, loadingDialog, clickToSelectEditText);
                return;
            default:
                accountBalance.setBalance(balanceResponse.getBalance());
                accountBalance.setCurrency(balanceResponse.getCurrency());
                accountBalance.setForceRefresh(false);
                int i2 = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity.applyAccountResult(accountItem, loadingDialog, clickToSelectEditText);
                // Dismissed after applyAccountResult, so the dialog stays up while the screen
                // updates.
                loadingDialog.dismiss();
                return;
        }
    }

    @Override
    public final void showErrorMessage(ErrorResponseObj errorResponseObj) {
        ClickToSelectEditText clickToSelectEditText = this.editText;
        LoadingDialog loadingDialog = this.progressDialog;
        PendingCounter accountItem = this.account;
        OrganizationPaymentActivity organizationPaymentActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity.applyAccountResult(accountItem, loadingDialog, clickToSelectEditText);
                return;
            default:
                int i2 = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity.applyAccountResult(accountItem, loadingDialog, clickToSelectEditText);
                loadingDialog.dismiss();
                return;
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        ClickToSelectEditText clickToSelectEditText = this.editText;
        LoadingDialog loadingDialog = this.progressDialog;
        PendingCounter accountItem = this.account;
        OrganizationPaymentActivity organizationPaymentActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity.applyAccountResult(accountItem, loadingDialog, clickToSelectEditText);
                return;
            default:
                int i2 = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity.applyAccountResult(accountItem, loadingDialog, clickToSelectEditText);
                loadingDialog.dismiss();
                return;
        }
    }

    @Override
    public final void onError(ErrorResponseObj errorResponseObj) {
        ClickToSelectEditText clickToSelectEditText = this.editText;
        LoadingDialog loadingDialog = this.progressDialog;
        PendingCounter accountItem = this.account;
        OrganizationPaymentActivity organizationPaymentActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity.applyAccountResult(accountItem, loadingDialog, clickToSelectEditText);
                return;
            default:
                int i2 = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity.applyAccountResult(accountItem, loadingDialog, clickToSelectEditText);
                loadingDialog.dismiss();
                return;
        }
    }
}
