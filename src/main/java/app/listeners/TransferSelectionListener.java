/*
 * Reacts to picks made in the internal transfer screen's selection lists. Type 0 sets or clears
 * the source account and looks up its currency. Any other type applies a picked currency directly.
 */
package app.listeners;

import app.model.Currency;
import app.model.WalletAccount;
import app.rules.AppUtils;
import app.events.PaymentListener;

import com.garsazo.amamobileapp.activity.InternalTransferActivity;

import ralriro.com.walletkit.model.obj.Listable;

public final class TransferSelectionListener implements PaymentListener {
    public final InternalTransferActivity activity;
    public final int type;

    public TransferSelectionListener(InternalTransferActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(Listable item, Integer param1) {
        InternalTransferActivity mainActivity = activity;
        int i = this.type;
        switch (i) {
            case 0:
                WalletAccount account = (WalletAccount) item;
                // A null pick clears the source account id and name, and leaves the currency
                // selection as it was.
                if (account != null) {
                    int i2 = InternalTransferActivity.NO_VALUE;
                    mainActivity.fromAccountId = account.getId();
                    mainActivity.binding.fromNameField.setText(AppUtils.formatDisplayName(mainActivity, account));
                    // The account's currency code is looked up in the activity's accounts list; if
                    // nothing matches, only the id and name are updated.
                    Currency country = AppUtils.findCountryByCode(account.getCurrency(), mainActivity.accounts);
                    if (country != null) {
                        // Selecting from an account passes false as the first flag. A direct
                        // currency pick passes true.
                        mainActivity.selectAccount(country, false, true);
                        return;
                    }
                    return;
                }
                mainActivity.fromAccountId = null;
                mainActivity.binding.fromNameField.setText((CharSequence) null);
                return;
            default:
                Currency currency = (Currency) item;
                int i3 = InternalTransferActivity.NO_VALUE;
                mainActivity.selectAccount(currency, true, true);
                return;
        }
    }
}
