/*
 * Handles the buttons of dialogs on the OTP screen. The primary action goes back in every mode.
 * The secondary action requests a new code only when mode is not 0.
 */
package app.listeners;

import app.dispatch2.ViewFinder;
import com.garsazo.amamobileapp.activity.OtpActivity;

public final class OtpDialogCallback extends ViewFinder {
    public final int mode;
    public final OtpActivity activity;

    public OtpDialogCallback(OtpActivity otpActivity, int i) {
        this.mode = i;
        this.activity = otpActivity;
    }

    private final void noOp() {}

    @Override
    public final void onPrimaryAction() {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }

    @Override
    public final void onSecondaryAction() {
        // OtpCountdownTimer uses mode 0 for its expiry dialog, so there the secondary button has
        // no effect.
        switch (this.mode) {
            case 0:
                return;
            default:
                this.activity.handler.resendOtp();
                return;
        }
    }
}
