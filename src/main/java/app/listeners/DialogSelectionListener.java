/*
 * Handles a click on a list dialog row by writing the chosen label into a form field and recording
 * the matching identifier on the host activity. The dialog's row index i is used directly on the
 * collections in payload and extra, so they must share the dialog's item order and size. Mode 0
 * fills the account field of DynamicQrCodeGenerator. Mode 1 and all other modes fill the provider
 * field of PaymentActivity2, either from model lists or from string arrays.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.model.RemittanceMember;
import app.model.WalletHolder;

public final class DialogSelectionListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final Object extra;
    public final Serializable payload;
    public final int mode;

    /**
     * The field types depend on mode. Mode 0 needs a WalletHolder payload and a List of labels.
     * Mode 1 needs a List of RemittanceMember in extra and an ArrayList of labels in payload.
     * Other modes need a String[] of ids in payload and a String[] of labels in extra.
     */
    public DialogSelectionListener(BaseActivity baseActivity, Serializable serializable, Object obj, int i) {
        this.mode = i;
        this.activity = baseActivity;
        this.payload = serializable;
        this.extra = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                // The stored code comes from the single WalletHolder in payload; only the text
                // shown depends on i. For example, tapping row 2 shows extra.get(2).
                String iden = ((WalletHolder) this.payload).getIden();
                ((DynamicQrCodeGenerator) this.activity).selectedAccountCode = iden;
                ((EditTextWithClickableDrawable) ((DynamicQrCodeGenerator) this.activity).binding.accountInput).setError(null);
                ((EditTextWithClickableDrawable) ((DynamicQrCodeGenerator) this.activity).binding.accountInput).setText((CharSequence) ((List) this.extra).get(i));
                return;
            case 1:
                PaymentActivity2 paymentActivity2 = (PaymentActivity2) this.activity;
                // The id is taken from extra and the label from payload at the same index, so row
                // 1 gives the id of member 1 and the label at position 1.
                paymentActivity2.accountTypeId = ((RemittanceMember) ((List) this.extra).get(i)).getIden();
                ((PaymentActivity2) this.activity).providerField.setError(null);
                ((PaymentActivity2) this.activity).providerField.setText((CharSequence) ((ArrayList) this.payload).get(i));
                return;
            default:
                PaymentActivity2 paymentActivity2Var = (PaymentActivity2) this.activity;
                // The id is read from payload and the label from extra, which reverses the roles
                // the two fields have in mode 1.
                paymentActivity2Var.accountTypeId = ((String[]) this.payload)[i];
                paymentActivity2Var.providerField.setError(null);
                ((PaymentActivity2) this.activity).providerField.setText(((String[]) this.extra)[i]);
                return;
        }
    }

    /**
     * Shortcut constructor for mode 1. The list supplies RemittanceMember entries whose ids become
     * accountTypeId, and arrayList supplies the labels shown in providerField at the same index.
     */
    public DialogSelectionListener(PaymentActivity2 paymentActivity2, List list, ArrayList arrayList) {
        this.mode = 1;
        this.activity = paymentActivity2;
        this.extra = list;
        this.payload = arrayList;
    }
}
