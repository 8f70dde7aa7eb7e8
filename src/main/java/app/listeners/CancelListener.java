/*
 * Dialog cancel listener whose target type depends on kind: kind 0 expects a LoginCallbacks and
 * finishes its activity, and any other kind expects a MobileReloadActivity and routes the cancel
 * through its onBackPressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.activity.MobileReloadActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Object obj = target;
        // The target is cast per kind, so a mismatched pair throws ClassCastException when the
        // dialog is cancelled.
        switch (kind) {
            case 0: {
                LoginCallbacks callbacks = (LoginCallbacks) obj;
                callbacks.activity.finish();
                break;
            }
            default: {
                int flag = MobileReloadActivity.pendingRequestCode;
                MobileReloadActivity activity = (MobileReloadActivity) obj;
                activity.onBackPressed();
                break;
            }
        }
    }
}
