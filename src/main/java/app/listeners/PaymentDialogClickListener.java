/*
 * Applies a choice from a list dialog to the payment screen. The tapped index reads an element of
 * items, and the mode decides which type those elements are and which activity fields receive
 * them. items must hold the same entries, in the same order, as the labels shown in the dialog;
 * otherwise a different element from the one the user saw is applied.
 */
package app.listeners;

import android.content.DialogInterface;

import app.model.AttachedCard;
import app.model.Mno;
import app.model.PurchaseMember;
import app.model.WalletHolder;
import com.garsazo.amamobileapp.activity.PaymentActivity2;

import java.util.List;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    public final List items;
    public final int mode;
    public final PaymentActivity2 activity;

    public PaymentDialogClickListener(PaymentActivity2 paymentActivity2, List list, int i) {
        this.mode = i;
        this.activity = paymentActivity2;
        this.items = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        List list = this.items;
        PaymentActivity2 paymentActivity2 = this.activity;
        switch (i2) {
            case 0:
                // For a card, accountNumber keeps the token while the field shows only the
                // description.
                paymentActivity2.accountNumber = ((AttachedCard) list.get(i)).getCardToken();
                paymentActivity2.accountNumberField.setText(((AttachedCard) list.get(i)).getCardDescription());
                return;
            case 1:
                // Picking the entry equal to resource string 2131952408 also clears accountTypeId;
                // any other string leaves accountTypeId as it was and changes only the field text.
                if (((String) list.get(i)).equals(paymentActivity2.getString(2131952408))) {
                    paymentActivity2.accountTypeId = null;
                }
                paymentActivity2.providerField.setError(null);
                paymentActivity2.providerField.setText((CharSequence) list.get(i));
                return;
            case 2:
                paymentActivity2.accountTypeId = ((PurchaseMember) list.get(i)).getIden();
                paymentActivity2.providerField.setError(null);
                paymentActivity2.providerField.setText(((PurchaseMember) list.get(i)).getDescription());
                return;
            case 3:
                paymentActivity2.accountTypeId = ((WalletHolder) list.get(i)).getIden();
                paymentActivity2.providerField.setError(null);
                paymentActivity2.providerField.setText(((WalletHolder) list.get(i)).getDescription());
                return;
            default:
                // Unlike modes 1 to 3, the Mno path stores the reference rather than an iden, and
                // it leaves any existing error on providerField.
                paymentActivity2.accountTypeId = ((Mno) list.get(i)).getReference();
                paymentActivity2.providerField.setText(((Mno) list.get(i)).getDescription());
                return;
        }
    }
}
