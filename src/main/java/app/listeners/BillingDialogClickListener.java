/*
 * Handles clicks in the billing activity's favourite and input dialogs, with type choosing which
 * dialog and which action. Type 0 closes the favourite dialog and marks the section as expanded.
 * Type 1 and the default clear the input and close the input dialog. Type 2 validates the input
 * and may start the payment.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.rules.AppUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingActivity;

public final class BillingDialogClickListener implements View.OnClickListener {
    public final BillingActivity activity;
    public final int type;

    public BillingDialogClickListener(BillingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        BillingActivity billingActivity = this.activity;
        switch (i) {
            case 0:
                ((ImageView) billingActivity.viewBinding.icon).setImageResource(R.drawable.ic_up);
                billingActivity.isExpanded = true;
                billingActivity.favoriteDialog.dismiss();
                return;
            case 1:
                billingActivity.inputEditText.setText((CharSequence) null);
                billingActivity.inputDialog.dismiss();
                return;
            case 2:
                // Invisible characters are stripped before the check, so input made only of such
                // characters counts as empty.
                if (TextUtils.isEmpty(AppUtils.stripInvisibleChars(billingActivity.inputEditText.getText().toString()))) {
                    billingActivity.inputEditText.setError(billingActivity.getString(R.string.invalid_text));
                    billingActivity.inputEditText.requestFocus();
                    return;
                }
                // Loading is turned on before the inquiry check, so it is set whether or not
                // submitPayment is called here.
                billingActivity.setLoading(true);
                if (billingActivity.selectedService.isNeedInquiry()) {
                    billingActivity.submitPayment();
                    return;
                }
                return;
            default:
                billingActivity.inputEditText.setText((CharSequence) null);
                billingActivity.inputDialog.dismiss();
                return;
        }
    }
}
