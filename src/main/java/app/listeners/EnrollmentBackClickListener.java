/*
 * Handles a click on the enrollment activation screen by going back through onBackPressed. Every
 * mode, whether 0, 1 or another value, leads to that same call, so one class can serve several
 * back buttons on the screen.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.inquiry.EnrollmentInquiryResponse;
import com.garsazo.amamobileapp.activity.EnrollmentActivationActivity;

public final class EnrollmentBackClickListener implements View.OnClickListener {
    public final int mode;
    public final EnrollmentActivationActivity activity;

    public EnrollmentBackClickListener(EnrollmentActivationActivity enrollmentActivationActivity, int i) {
        this.mode = i;
        this.activity = enrollmentActivationActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is held as a ComponentActivity because onBackPressed is the only call each
        // branch makes.
        ComponentActivity componentActivity = this.activity;
        switch (this.mode) {
            case 0:
                EnrollmentInquiryResponse walletSession = EnrollmentActivationActivity.walletSession;
                componentActivity.onBackPressed();
                return;
            case 1:
                EnrollmentInquiryResponse walletSession2 = EnrollmentActivationActivity.walletSession;
                componentActivity.onBackPressed();
                return;
            default:
                EnrollmentInquiryResponse walletSession3 = EnrollmentActivationActivity.walletSession;
                componentActivity.onBackPressed();
                return;
        }
    }
}
