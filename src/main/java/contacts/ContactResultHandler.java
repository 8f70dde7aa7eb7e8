package contacts;

import android.widget.EditText;

import app.form.PhoneFieldComponent;
import app.permission.StringCallback;

import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.PaymentActivity2;

/**
 * Puts the phone number picked from a contact into the field whose contact icon asked for it; the
 * request code of the pick tells the field. Kind 9 is the voucher screen, 10 mobile reload, 11
 * the payment screen and 12 a phone field of a dynamic form.
 */
public final class ContactResultHandler implements StringCallback {
    public final Object activity;
    public final int requestCode;
    public final int kind;

    public ContactResultHandler(Object activity, int requestCode, int kind) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.kind = kind;
    }

    @Override
    public final void onStringResult(String value) {
        EditText field;
        switch (kind) {
            case 9: {
                ConsumeVoucherActivity screen = (ConsumeVoucherActivity) activity;
                field = requestCode == 7001 ? screen.binding.clearableInput2 : screen.binding.clearableInput3;
                break;
            }
            case 10:
                field = (EditText) ((MobileReloadActivity) activity).binding.divider5;
                break;
            case 12:
                field = ((PhoneFieldComponent) activity).binding.clickableField;
                break;
            default: {
                PaymentActivity2 screen = (PaymentActivity2) activity;
                if (requestCode == 7001) {
                    field = screen.mobileNumberField;
                } else if (requestCode == 7002) {
                    field = screen.receiverPhoneField;
                } else if (requestCode == 7003) {
                    field = screen.senderPhoneField;
                } else {
                    field = screen.walletNumberField;
                }
            }
        }
        field.setText(value);
    }
}
