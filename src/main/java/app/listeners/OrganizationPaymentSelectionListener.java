/*
 * Passes a chosen account on the organization payment screen to the activity's static
 * selectSourceAccount. The item is cast to AccountBalance, and both action codes take the same
 * path.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;

import app.billing.model.AccountBalance;
import app.events.ItemSelectListener;
import app.events.PaymentListener;
import ralriro.com.walletkit.model.obj.Listable;

public final class OrganizationPaymentSelectionListener implements PaymentListener, ItemSelectListener {
    public final int action;
    public final OrganizationPaymentActivity activity;

    public OrganizationPaymentSelectionListener(OrganizationPaymentActivity organizationPaymentActivity, int i) {
        this.action = i;
        this.activity = organizationPaymentActivity;
    }

    @Override
    public void onItemSelected(Listable listable, Integer num) {
        switch (this.action) {
            case 0:
                // The cast needs AccountBalance items. A null item is passed on unchanged, so
                // selectSourceAccount must handle a null selection.
                AccountBalance accountBalance = (AccountBalance) listable;
                OrganizationPaymentActivity.selectSourceAccount(this.activity, accountBalance);
                return;
            default:
                AccountBalance accountBalance2 = (AccountBalance) listable;
                OrganizationPaymentActivity.selectSourceAccount(this.activity, accountBalance2);
                return;
        }
    }
}
