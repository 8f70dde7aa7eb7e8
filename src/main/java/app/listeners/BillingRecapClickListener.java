/*
 * Sends a click on the recap screen to the activity's back-press handling; both caseIndex branches
 * do the same thing, so the index does not change the outcome.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.garsazo.amamobileapp.activity.BillingRecapActivity;

public final class BillingRecapClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final BillingRecapActivity activity;

    public BillingRecapClickListener(BillingRecapActivity a, int caseIndex) {
        this.caseIndex = caseIndex;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        // Held as ComponentActivity, but virtual dispatch still runs any onBackPressed override in
        // the recap activity.
        final ComponentActivity dispatcher = activity;
        switch (caseIndex) {
            case 0: {
                final int defaultMode = BillingRecapActivity.defaultMode;
                dispatcher.onBackPressed();
                break;
            }
            default: {
                final int defaultMode = BillingRecapActivity.defaultMode;
                dispatcher.onBackPressed();
                break;
            }
        }
    }
}
