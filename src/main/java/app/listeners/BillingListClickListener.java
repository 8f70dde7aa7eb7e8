/*
 * Handles the buttons on the bill-list screen. caseIndex 0 moves on to BillingRecapActivity with
 * the chosen bills, and any other value closes the screen through closeScreen. The continue path
 * reads the activity's biller, service, billList, selectedBills and inquiryData, so these must
 * already be set when the button is tapped.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.rules.AppUtils;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingListActivity;
import com.garsazo.amamobileapp.activity.BillingRecapActivity;

public final class BillingListClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final BillingListActivity activity;

    public BillingListClickListener(BillingListActivity a, int caseIndex) {
        this.caseIndex = caseIndex;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        final BillingListActivity obj = activity;
        switch (caseIndex) {
            case 0: {
                // Stops with a toast when nothing is selected, so the recap screen never opens
                // with an empty selection.
                if (obj.selectedBills.isEmpty()) {
                    AppUtils.showToast(1, obj, obj.getString(R.string.must_select_bill));
                    return;
                }
                final Intent intent = new Intent(obj, BillingRecapActivity.class);
                // These key strings must match the names the receiving screen reads from the
                // intent.
                intent.putExtra("BILLER", obj.biller);
                intent.putExtra("SERVICE", obj.service);
                intent.putExtra("W_BILL_LIST", obj.billList);
                intent.putExtra("UNPAID_BILLS", obj.selectedBills);
                final Intent i2 = intent;
                i2.putExtra("INQUIRY_DATA", obj.inquiryData);
                i2.addFlags(67108864);
                obj.startActivity(i2);
                break;
            }
            case 1: {
                final int defaultMode = BillingListActivity.defaultMode;
                obj.closeScreen();
                break;
            }
            default: {
                final int defaultMode = BillingListActivity.defaultMode;
                obj.closeScreen();
                break;
            }
        }
    }
}
