/*
 * Routes a click to one of three actions chosen by the mode given at construction. Mode 0 counts
 * taps until the divider's visibility changes, mode 1 asks for confirmation before the app's user
 * data is cleared, and any other mode goes back.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.rules.AppUtils;
import com.garsazo.amamobileapp.activity.AboutApplicationActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final int mode;
    public final AboutApplicationActivity activity;

    public AboutClickListener(AboutApplicationActivity aboutApplicationActivity, int i) {
        this.mode = i;
        this.activity = aboutApplicationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        AboutApplicationActivity aboutApplicationActivity = this.activity;
        switch (i) {
            case 0:
                // clickCount is a field on the activity, so the count carries over between clicks.
                // At 5 the click sets the divider's visibility and stops counting; below 5 it adds
                // one. Starting from 0, with nothing else changing the count in between, the sixth
                // tap is the one that changes the divider.
                int i2 = aboutApplicationActivity.clickCount;
                if (i2 == 5) {
                    aboutApplicationActivity.binding.dividerBinding.setVisibility(0);
                    return;
                }
                aboutApplicationActivity.clickCount = i2 + 1;
                // Each counted tap schedules app.beneficiary.ActionRunnable in mode 5 on the main
                // looper 2000 ms later; that class is not this package's ActionRunnable.
                new Handler(Looper.getMainLooper()).postDelayed(new app.beneficiary.ActionRunnable(5, aboutApplicationActivity), 2000L);
                return;
            case 1:
                int i3 = AboutApplicationActivity.DEFAULT_MODE;
                // The dialog is handed this package's ActionRunnable in mode 0, whose run clears
                // the application's user data.
                AppUtils.showDialog(aboutApplicationActivity, aboutApplicationActivity.getResources().getString(2131952790), new ActionRunnable(0, aboutApplicationActivity), true, aboutApplicationActivity.getResources().getString(2131951807));
                return;
            default:
                int i4 = AboutApplicationActivity.DEFAULT_MODE;
                aboutApplicationActivity.onBackPressed();
                return;
        }
    }
}
