/*
 * Applies choices from the exchange screen's pickers. Mode 0 takes a picked account balance as the
 * source and, when it can, preselects the matching currency. Any other mode applies a picked
 * Currency directly through setSelectedAccount.
 */
package app.listeners;

import app.billing.model.AccountBalance;
import app.model.Currency;
import app.rules.AppUtils;
import app.events.PaymentListener;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import ralriro.com.walletkit.model.obj.Listable;

public final class ExchangeCurrencyCallback implements PaymentListener {
    public final int mode;
    public final ExchangeCurrencyTransferActivity activity;

    public ExchangeCurrencyCallback(ExchangeCurrencyTransferActivity exchangeCurrencyTransferActivity, int i) {
        this.mode = i;
        this.activity = exchangeCurrencyTransferActivity;
    }

    @Override // app.callbacks.SelectionListener
    public final void onItemSelected(Listable listable, Integer num) {
        int i = this.mode;
        ExchangeCurrencyTransferActivity exchangeCurrencyTransferActivity = this.activity;
        switch (i) {
            case 0:
                AccountBalance accountBalance = (AccountBalance) listable;
                // A null selection clears the stored id and the source text, but leaves any error
                // already shown on either input.
                if (accountBalance != null) {
                    int i2 = ExchangeCurrencyTransferActivity.DEFAULT_MODE;
                    // currencyCode receives the account's id, not its currency; the account's
                    // currency is used only to search destinationList.
                    exchangeCurrencyTransferActivity.currencyCode = accountBalance.getAccount().getId();
                    exchangeCurrencyTransferActivity.viewBinding.sourceAccountInput.setText(AppUtils.formatDisplayName(exchangeCurrencyTransferActivity, accountBalance.getAccount()));
                    Currency findCountryByCode = AppUtils.findCountryByCode(accountBalance.getAccount().getCurrency(), exchangeCurrencyTransferActivity.destinationList);
                    // findCountryByCode can come back null when destinationList has no entry for
                    // the account's currency; in that case the current selection is left
                    // unchanged.
                    if (findCountryByCode != null) {
                        exchangeCurrencyTransferActivity.setSelectedAccount(findCountryByCode);
                    }
                    exchangeCurrencyTransferActivity.viewBinding.sourceAccountInput.setError(null);
                    exchangeCurrencyTransferActivity.viewBinding.targetAccountInput.setError(null);
                    return;
                }
                exchangeCurrencyTransferActivity.currencyCode = null;
                exchangeCurrencyTransferActivity.viewBinding.sourceAccountInput.setText((CharSequence) null);
                return;
            default:
                // There is no null check here: whatever the picker passes, including null, goes
                // straight to setSelectedAccount.
                Currency currency = (Currency) listable;
                int i3 = ExchangeCurrencyTransferActivity.DEFAULT_MODE;
                exchangeCurrencyTransferActivity.setSelectedAccount(currency);
                return;
        }
    }
}
