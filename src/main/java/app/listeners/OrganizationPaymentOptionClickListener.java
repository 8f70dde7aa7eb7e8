package app.listeners;

import android.view.View;

import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;

/**
 * Click handler for one account option. The account number is fixed when the listener is built,
 * and every action code selects it.
 */
public final class OrganizationPaymentOptionClickListener implements View.OnClickListener {
    public final int action;
    public final OrganizationPaymentActivity activity;
    public final String value;

    public OrganizationPaymentOptionClickListener(OrganizationPaymentActivity organizationPaymentActivity, String str, int i) {
        this.action = i;
        this.activity = organizationPaymentActivity;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        String str = this.value;
        OrganizationPaymentActivity organizationPaymentActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = OrganizationPaymentActivity.NO_FLAGS;
                organizationPaymentActivity.startValidation(str);
                return;
            default:
                int i3 = OrganizationPaymentActivity.NO_FLAGS;
                organizationPaymentActivity.startValidation(str);
                return;
        }
    }
}
