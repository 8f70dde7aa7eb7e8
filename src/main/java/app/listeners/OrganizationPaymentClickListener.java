/*
 * Routes clicks on the organization payment screen by the action code given at construction. Code
 * 0 leaves the screen. Codes 1 and 2 both refresh the balances of the activity's accounts into the
 * second picker. Any other code loads the biller's account details into the fourth picker, but
 * only once an organization has been chosen.
 */
package app.listeners;

import android.view.View;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

public final class OrganizationPaymentClickListener implements View.OnClickListener {
    // Selects which of the screen's click handlers this instance serves
    public final int action;
    public final OrganizationPaymentActivity activity;

    public OrganizationPaymentClickListener(OrganizationPaymentActivity organizationPaymentActivity, int i) {
        this.action = i;
        this.activity = organizationPaymentActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        OrganizationPaymentActivity organizationPaymentActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = OrganizationPaymentActivity.REQUEST_CODE;
                organizationPaymentActivity.onBackPressed();
                return;
            case 1:
                // Codes 1 and 2 run the same refresh, always from the current accounts list.
                organizationPaymentActivity.refreshBalances(organizationPaymentActivity.accounts, (ClickToSelectEditText) organizationPaymentActivity.binding.secondPicker);
                return;
            case 2:
                organizationPaymentActivity.refreshBalances(organizationPaymentActivity.accounts, (ClickToSelectEditText) organizationPaymentActivity.binding.secondPicker);
                return;
            default:
                // With no biller chosen, the fourth picker shows an error instead, and no account
                // details are requested.
                if (organizationPaymentActivity.organization == null) {
                    ((ClickToSelectEditText) organizationPaymentActivity.binding.fourthPicker).setError(organizationPaymentActivity.getString(R.string.error_select_biller_first));
                    return;
                } else {
                    organizationPaymentActivity.refreshAccountDetails(organizationPaymentActivity.extraList, (ClickToSelectEditText) organizationPaymentActivity.binding.fourthPicker);
                    return;
                }
        }
    }
}
