/*
 * Reacts to an account chosen from a balance list on the organization payment screen. Both action
 * codes do the same thing. The item is cast to AccountBalance and passed to selectTargetAccount.
 * When that balance carries an account, the currency matching the account's currency code is
 * selected and the currency field is locked. A null item still reaches selectTargetAccount, but it
 * skips the currency step.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;

import app.billing.model.AccountBalance;
import app.events.PaymentListener;
import ralriro.com.walletkit.model.obj.Listable;

public final class OrganizationPaymentLoadListener implements PaymentListener {
    public final int action;
    public final OrganizationPaymentActivity activity;

    public OrganizationPaymentLoadListener(OrganizationPaymentActivity organizationPaymentActivity, int i) {
        this.action = i;
        this.activity = organizationPaymentActivity;
    }

    @Override
    public final void onItemSelected(Listable listable, Integer num) {
        OrganizationPaymentActivity organizationPaymentActivity;
        AccountBalance accountBalance;
        switch (this.action) {
            case 0:
                // The cast needs the list to hold AccountBalance items. A null item casts without
                // error.
                AccountBalance accountBalance2 = (AccountBalance) listable;
                int i = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity = this.activity;
                organizationPaymentActivity.selectTargetAccount(accountBalance2);
                accountBalance = accountBalance2;
                break;
            default:
                AccountBalance accountBalance3 = (AccountBalance) listable;
                int i2 = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity = this.activity;
                organizationPaymentActivity.selectTargetAccount(accountBalance3);
                accountBalance = accountBalance3;
                break;
        }
        // The account's currency is chosen and locked only when the selection has an account attached.
        if (accountBalance != null && accountBalance.getAccount() != null) {
            // The currency is looked up by the account's currency code and selected with true as
            // the second argument. The field is then locked so the user cannot pick a different
            // currency.
            organizationPaymentActivity.selectCurrency(OrganizationPaymentActivity.findCurrencyByCode(organizationPaymentActivity, accountBalance.getAccount().getCurrency()), true);
            organizationPaymentActivity.setCurrencyFieldLocked(true);
        }
    }
}
