/*
 * Handles buttons on the currency exchange screen by mode. Mode 0 goes back. Mode 1 and every
 * other mode both call submitTransfers with the activity's wallets, and differ only in whether the
 * source or the target input is passed.
 */
package app.listeners;

import android.view.View;

import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;

public final class ExchangeClickListener implements View.OnClickListener {
    public final int mode;
    public final ExchangeCurrencyTransferActivity activity;

    public ExchangeClickListener(ExchangeCurrencyTransferActivity exchangeCurrencyTransferActivity, int i) {
        this.mode = i;
        this.activity = exchangeCurrencyTransferActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        ExchangeCurrencyTransferActivity exchangeCurrencyTransferActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ExchangeCurrencyTransferActivity.DEFAULT_MODE;
                exchangeCurrencyTransferActivity.onBackPressed();
                return;
            case 1:
                // Both submit paths pass the same wallets list and differ only in the input view.
                // A new mode that needs another input must add its own case before default, or it
                // falls into the target-input path.
                exchangeCurrencyTransferActivity.submitTransfers(exchangeCurrencyTransferActivity.wallets, exchangeCurrencyTransferActivity.viewBinding.sourceAccountInput);
                return;
            default:
                exchangeCurrencyTransferActivity.submitTransfers(exchangeCurrencyTransferActivity.wallets, exchangeCurrencyTransferActivity.viewBinding.targetAccountInput);
                return;
        }
    }
}
