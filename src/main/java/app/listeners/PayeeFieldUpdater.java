/*
 * When a currency is suggested, makes sure the paying account in BillingActivity (mode 0) or
 * BillingServiceActivity (any other mode) can pay in it. The current account is kept if it exists,
 * is not marked as unable to pay and uses the same currency code. Otherwise an account matching
 * the currency is looked up in the activity's account list, and its id and display name replace
 * the selection.
 */
package app.listeners;

import android.text.TextUtils;

import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.model.Currency;
import app.model.WalletAccount;
import app.rules.AppUtils;

public final class PayeeFieldUpdater {
    public final int mode;
    /**
     * Cast to BillingActivity or BillingServiceActivity depending on mode.
     */
    public final PendingResultActivity owner;

    public PayeeFieldUpdater(PendingResultActivity pendingResultActivity, int mode) {
        this.mode = mode;
        this.owner = pendingResultActivity;
    }

    public final void onSuggestionSelected(Currency currency) {
        int mode = this.mode;
        WalletAccount selectedAccount;
        switch (mode) {
            case 0:
                // A null currency leaves the selection as it is.
                if (currency != null) {
                    BillingActivity billingActivity = (BillingActivity) this.owner;
                    if (!TextUtils.isEmpty(billingActivity.selectedItemCode)) {
                         selectedAccount = AppUtils.findItemById(billingActivity.selectedItemCode, billingActivity.billerConfig);
                    } else {
                         selectedAccount = null;
                    }
                    // Switch to a matching account when none is selected, it may not pay, or its currency differs
                    if (selectedAccount == null || (selectedAccount.getPayAuthorized() != null && !selectedAccount.getPayAuthorized()) || !selectedAccount.getCurrency().equals(currency.getIsoNum())) {
                        WalletAccount walletAccount = AppUtils.findMatchingCountryItem(currency, billingActivity.accountList);
                        // If no account matches, the old id and field text stay, even when the old
                        // account failed the test.
                        if (walletAccount != null) {
                            billingActivity.selectedItemCode = walletAccount.getId();
                            ((ClickToSelectEditText) billingActivity.viewBinding.accountInput).setText(AppUtils.formatDisplayName(billingActivity, walletAccount));

                        }
                    }
                }
                return;
            default:
                // Same rule as mode 0, using selectedAccountId, userSession, and
                // mainBinding.progressView as the field that shows the account.
                if (currency != null) {
                    BillingServiceActivity billingServiceActivity = (BillingServiceActivity) this.owner;
                    WalletAccount selectedAccounts;
                    if (!TextUtils.isEmpty(billingServiceActivity.selectedAccountId)) {
                        selectedAccounts = AppUtils.findItemById(billingServiceActivity.selectedAccountId, billingServiceActivity.userSession);
                    } else {
                        selectedAccounts = null;
                    }
                    if (selectedAccounts == null || (selectedAccounts.getPayAuthorized() != null && !selectedAccounts.getPayAuthorized()) || !selectedAccounts.getCurrency().equals(currency.getIsoNum())) {
                        WalletAccount walletAccount2 = AppUtils.findMatchingCountryItem(currency, billingServiceActivity.accountList);
                        if (walletAccount2 != null) {
                            billingServiceActivity.selectedAccountId = walletAccount2.getId();
                            ((ClickToSelectEditText) billingServiceActivity.mainBinding.progressView).setText(AppUtils.formatDisplayName(billingServiceActivity, walletAccount2));

                        }
                    }
                }
                return;
        }
    }
}
