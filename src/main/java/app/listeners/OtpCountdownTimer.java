/*
 * Counts down the OTP screen's timer, writing the time left into detailView once a second. When
 * time runs out it clears and hides that text and enables resending. If resendSeconds is not -1,
 * it also shows a dialog whose callback is OtpDialogCallback mode 0.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import startup.AppInitializer;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.activity.OtpActivity;

public final class OtpCountdownTimer extends CountDownTimer {
    public final OtpActivity activity;

    public OtpCountdownTimer(OtpActivity otpActivity, long j) {
        // j is the total duration in milliseconds, and onTick fires every 1000 ms.
        super(j, 1000L);
        this.activity = otpActivity;
    }

    @Override
    public final void onFinish() {
        OtpActivity otpActivity = this.activity;
        ((TextView) otpActivity.binding.detailView).setText("");
        ((TextView) otpActivity.binding.detailView).setVisibility(8);
        otpActivity.setResendEnabled(true);
        // The expiry dialog is skipped only when resendSeconds is exactly -1; resending is enabled
        // in both cases.
        if (otpActivity.resendSeconds != -1) {
            AppUtils.showDialog(otpActivity, otpActivity.getString(2131952004), new OtpDialogCallback(otpActivity, 0), true, otpActivity.getString(2131952412));
        }
    }

    @Override
    public final void onTick(long j) {
        // Integer division drops the part-second, so 59999 ms left shows as 59s.
        long j2 = j / 1000;
        OtpActivity otpActivity = this.activity;
        ((TextView) otpActivity.binding.detailView).setVisibility(0);
        TextView textView = (TextView) otpActivity.binding.detailView;
        String format = String.format(AppInitializer.getLocale(), "%02d", Long.valueOf(j2 % 60));
        // Worked examples: 45 s shows "45s"; 125 s gives j3=2 and shows "02min 05s"; 3725 s gives
        // j3=62, j5=1 and shows "1h 02min 05s". Hours are not zero-padded.
        if (j2 < 60) {
            format = format + "s";
        } else {
            long j3 = j2 / 60;
            long j4 = j3 % 60;
            String format2 = String.format(AppInitializer.getLocale(), "%02d", Long.valueOf(j4));
            if (j3 < 60) {
                format2 = format2 + "min ";
            } else {
                long j5 = j3 / 60;
                format2 = (String.format(AppInitializer.getLocale(), "%d", Long.valueOf(j5)) + "h ") + format2 + "min ";
            }
            format = format2 + format + "s";
        }
        textView.setText(format);
    }
}
