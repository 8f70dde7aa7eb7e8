/*
 * Handles a choice in a list dialog of payment methods on the payment screen, where which is the
 * index of the tapped row in options. The constructor overload picks the behaviour. The overload
 * taking the list first sets kind 0: it clears accountTypeId when the chosen text matches the
 * no-method label, and otherwise stores the wallet holder's identifier. The overload taking the
 * wallet holder first sets kind 1, which always stores the identifier. Both clear any error on the
 * provider field and show the chosen text.
 */
package app.listeners;

import android.content.DialogInterface;

import app.model.WalletHolder;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.PaymentActivity2;

import java.util.List;

public final class PaymentMethodSelectListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PaymentActivity2 activity;
    public final List<String> options;
    public final WalletHolder method;

    public PaymentMethodSelectListener(PaymentActivity2 activity, List<String> list, WalletHolder walletHolder) {
        kind = 0;
        this.activity = activity;
        this.options = list;
        this.method = walletHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                List<String> list = this.options;
                // which must be a valid index into options, or get throws
                // IndexOutOfBoundsException.
                String selectedOption = list.get(which);
                final PaymentActivity2 activity = this.activity;
                if (selectedOption.equals(activity.getString(R.string.label_no_method))) {
                    activity.accountTypeId = null;
                } else {
                    activity.accountTypeId = method.getIden();
                }
                activity.providerField.setError(null);
                activity.providerField.setText(list.get(which));
                break;
            }
            default: {
                final PaymentActivity2 activity = this.activity;
                activity.accountTypeId = method.getIden();
                activity.providerField.setError(null);
                activity.providerField.setText(options.get(which));
                break;
            }
        }
    }

    public PaymentMethodSelectListener(PaymentActivity2 activity, WalletHolder walletHolder, List<String> list) {
        kind = 1;
        this.activity = activity;
        this.method = walletHolder;
        this.options = list;
    }
}
