/*
 * Routes a picked list item to the billing activity. With kind 0 the item is taken as a wallet
 * account and fills the account field. Any other kind treats it as a biller service and passes it
 * to applySelection.
 */
package app.listeners;

import app.billing.model.BillerServiceObj;
import app.model.WalletAccount;
import app.events.PaymentListener;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import ralriro.com.walletkit.model.obj.Listable;
import app.rules.AppUtils;

public final class BillingSelectionListener implements PaymentListener {

    public final int kind;
    public final BillingServiceActivity activity;

    public BillingSelectionListener(BillingServiceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Listable listable, Integer index) {
        switch (kind) {
            case 0:
                selectAccount(listable);
                break;
            default:
                selectBillerService(listable);
                break;
        }
    }

    private void selectAccount(Listable listable) {
        BillingServiceActivity activity = this.activity;
        WalletAccount selected = (WalletAccount) listable;
        // A null selection clears the stored account id. The field text still comes from
        // formatDisplayName, and any error shown on the field is cleared.
        activity.selectedAccountId = selected != null ? selected.getId() : null;
        ((ClickToSelectEditText) activity.mainBinding.progressView).setText(AppUtils.formatDisplayName(activity, selected));
        ((ClickToSelectEditText) activity.mainBinding.progressView).setError(null);
    }

    private void selectBillerService(Listable listable) {
        BillingServiceActivity activity = this.activity;
        // The item must be a BillerServiceObj here; any other Listable type fails with
        // ClassCastException.
        BillerServiceObj selected = (BillerServiceObj) listable;
        int i = BillingServiceActivity.DEFAULT_INDEX;
        activity.applySelection(selected);
    }
}
