/*
 * Reacts to picks made in the billing activity's selection lists. Type 0 applies a chosen wallet
 * account to the account field. Any other type passes the picked index to selectService.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.model.WalletAccount;
import app.events.PaymentListener;

import ralriro.com.walletkit.model.obj.Listable;

public final class BillingSelectionListener2 implements PaymentListener {
    public final BillingActivity activity;
    public final int type;

    public BillingSelectionListener2(BillingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(Listable listable, Integer index) {
        int i = this.type;
        BillingActivity billingActivity = this.activity;
        switch (i) {
            case 0:
                // A null pick clears both the stored account id and the field text, and any
                // earlier error on the field is cleared in either case.
                billingActivity.selectedItemCode = listable != null ? ((WalletAccount) listable).getId() : null;
                ((ClickToSelectEditText) billingActivity.viewBinding.accountField).setText(listable != null ? ((WalletAccount) listable).getDescription() : null);
                ((ClickToSelectEditText) billingActivity.viewBinding.accountField).setError(null);
                return;
            default:
                int i2 = BillingActivity.DEFAULT_INDEX;
                // Only the index is used here; the listable item itself is ignored.
                billingActivity.selectService(index);
                return;
        }
    }
}
