/*
 * Runs one of four deferred actions chosen by the mode, with target holding the object that mode
 * expects. The actions are clearing the application's user data and restarting at SplashActivity,
 * opening a bill list, opening bill details, or opening the system settings page for this app. The
 * target is cast according to the mode, so pairing a mode with the wrong kind of object fails with
 * a ClassCastException inside run.
 */
package app.listeners;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import app.bill.model.BillPaymentRequest;
import app.callback.ResultRouter;
import app.callback.ResponseDispatcher;
import compat.ContextHelper;
import app.dispatch2.ViewFinder;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.activity.AboutApplicationActivity;
import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.SplashActivity;

public final class ActionRunnable extends ViewFinder {
    public final int mode;
    public final Object target;

    public ActionRunnable(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // app.dispatch2.ViewFinder
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                int i2 = AboutApplicationActivity.DEFAULT_MODE;
                Context context = (AboutApplicationActivity) obj;
                // ContextHelper may return no manager; that path counts as a failed clear and
                // shows the failure toast.
                ActivityManager activityManager = (ActivityManager) ContextHelper.getSystemService(context, ActivityManager.class);
                boolean cleared;
                if (activityManager != null) {
                    cleared = activityManager.clearApplicationUserData();
                } else {
                    cleared = false;
                }
                // On success a toast is shown and SplashActivity is started through
                // startActivityClearTop; on failure only a different toast is shown.
                if (cleared) {
                    Toast.makeText(context, context.getString(2131952405), 0).show();
                    AppUtils.startActivityClearTop(context, SplashActivity.class);
                    return;
                } else {
                    Toast.makeText(context, context.getString(2131952016), 0).show();
                    return;
                }
            case 1:
                // In this mode the target is a ResultRouter whose own target is a
                // BillingClickListener2; its owner and extra fields supply the activity and the
                // request for the bill list.
                BillingClickListener2 billingClickListener2 = (BillingClickListener2) ((ResultRouter) obj).target;
                BillingActivity.openBillList((BillingActivity) billingClickListener2.owner, (BillPaymentRequest) billingClickListener2.extra);
                return;
            case 2:
                // Mode 2 reaches through a ResponseDispatcher to a BillingSubmitClickListener and
                // passes on its activity and callback.
                BillingSubmitClickListener billingSubmitClickListener = (BillingSubmitClickListener) ((ResponseDispatcher) obj).target;
                BillingServiceActivity.openBillDetails(billingSubmitClickListener.activity, billingSubmitClickListener.callback);
                return;
            default:
                FragmentActivity anchorHostContext = (FragmentActivity) obj;
                // Builds an intent for the system app-details settings screen, addressed by a
                // package URI built from this app's own package name. It is started for result
                // with request code 7000, so the host activity can tell this return apart from
                // other results.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", anchorHostContext.getPackageName(), null));
                intent.addFlags(268435456);
                intent.setFlags(67108864);
                anchorHostContext.startActivityForResult(intent, 7000);
                return;
        }
    }
}
