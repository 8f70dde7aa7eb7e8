/*
 * Feeds currency picks and menu choices back into ConsumeVoucherActivity. A picked currency's
 * numeric ISO code is stored as selectedAccount and its alphabetic code is shown in the currency
 * field; both become null when the pick is null. A right-side menu choice stores request code 7002
 * and asks the activity for that permission.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;

import app.menu.MenuListener;
import app.menu.MenuSide;
import app.events.PaymentListener;
import app.model.Currency;
import ralriro.com.walletkit.model.obj.Listable;

public final  class ConsumeVoucherSelectionCallback implements PaymentListener, MenuListener {

    public final ConsumeVoucherActivity activity;

    public ConsumeVoucherSelectionCallback(final ConsumeVoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final Listable listable, final Integer num) {
        String isoNum = listable != null ? ((Currency) listable).getIsoNum() : null;
        ConsumeVoucherActivity activity = this.activity;
        activity.selectedAccount = isoNum;
        activity.binding.currencyInput.setText(listable != null ? ((Currency) listable).getIsoAlph() : null);
    }

    @Override
    public void onDialogChoice(final MenuSide menuSide) {
        // A left-side choice is ignored.
        if (menuSide == MenuSide.RIGHT) {
            ConsumeVoucherActivity.pendingRequestCode = 7002;
            this.activity.ensurePermission(7002);
        }
    }
}
