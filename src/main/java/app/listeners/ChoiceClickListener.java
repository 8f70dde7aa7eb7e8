/*
 * Routes a tap on a list dialog item to the screen that opened the dialog, with the mode set at
 * construction choosing the handling. Modes 0 to 3 use the tapped index to pick an entry from a
 * list of members or wallet holders. They store that entry's identifier in a field of the target
 * activity, clear any error on a form field and show the entry's description there. Mode 4, set
 * only by the string-array constructor, passes the tapped array entry to a string callback
 * instead.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.garsazo.amamobileapp.activity.VerificationActivity;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import java.util.ArrayList;
import java.util.List;

import app.model.RemittanceMember;
import app.model.WalletHolder;
import app.permission.StringCallback;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object items;

    /**
     * The mode decides which activity type target is cast to in onClick, so mode and target must
     * agree: 0 for the voucher screen, 1 for the QR generator, 2 for the payment screen and 3 for
     * verification.
     */
    public ChoiceClickListener(BaseActivity target, List items, int mode) {
        this.mode = mode;
        this.target = target;
        this.items = items;
    }

    /**
     * Stores the string array in target and the callback in items, which is the layout the default
     * case of onClick reads back.
     */
    public ChoiceClickListener(StringCallback stringCallback, String[] strArr) {
        this.mode = 4;
        this.items = stringCallback;
        this.target = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        Object obj2 = this.items;
        switch (this.mode) {
            case 0:
                // Here items must be an ArrayList, not just any List, or the cast fails; the
                // tapped position i indexes it directly.
                RemittanceMember remittanceMember = (RemittanceMember) ((ArrayList) obj2).get(i);
                int i2 = ConsumeVoucherActivity.pendingRequestCode;
                ConsumeVoucherActivity consumeVoucherActivity = (ConsumeVoucherActivity) obj;
                consumeVoucherActivity.recipientId = remittanceMember.getIden();
                consumeVoucherActivity.binding.recipientField.setError(null);
                consumeVoucherActivity.binding.recipientField.setText(remittanceMember.getDescription());
                return;
            case 1:
                List list2 = (List) obj2;
                String c = ((WalletHolder) list2.get(i)).getIden();
                DynamicQrCodeGenerator dynamicQrCodeGenerator = (DynamicQrCodeGenerator) obj;
                dynamicQrCodeGenerator.selectedAccountCode = c;
                ((EditTextWithClickableDrawable) dynamicQrCodeGenerator.binding.accountField).setError(null);
                ((EditTextWithClickableDrawable) dynamicQrCodeGenerator.binding.accountField).setText(((WalletHolder) list2.get(i)).getDescription());
                return;
            case 2:
                ArrayList arrayList = (ArrayList) obj2;
                String c3 = ((WalletHolder) arrayList.get(i)).getIden();
                PaymentActivity2 paymentActivity2 = (PaymentActivity2) obj;
                paymentActivity2.accountTypeId = c3;
                paymentActivity2.providerField.setError(null);
                paymentActivity2.providerField.setText(((WalletHolder) arrayList.get(i)).getDescription());
                return;
            case 3:
                List list3 = (List) obj2;
                String c2 = ((WalletHolder) list3.get(i)).getIden();
                VerificationActivity verificationActivity = (VerificationActivity) obj;
                verificationActivity.walletId = c2;
                verificationActivity.views.eleventhInput.setError(null);
                verificationActivity.views.eleventhInput.setText(((WalletHolder) list3.get(i)).getDescription());
                return;
            default:
                String str = ((String[]) obj)[i];
                ((StringCallback) obj2).onStringResult(str);
                return;
        }
    }
}
