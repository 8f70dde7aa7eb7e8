/*
 * Handles the transaction password entered in the billing PIN dialog. It stores the password on
 * the payment request, turns on the dialog's progress, and then does one of two things: it hands
 * off to the activity's inquiry submission, or it sends the payment itself through TaskHandler. On
 * the direct path it may first build a pending favorite from the activity's current biller, label
 * and inquiry data.
 */
package app.listeners;

import app.api.ApiException;
import app.bill.model.BillPaymentRequest;
import app.dialogs.TransactionPasswordDialog;
import app.dispatch2.DispatchHolder;
import app.dispatch2.TaskHandler;
import app.model.BillingFavorite;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import app.rules.AppUtils;

public final class BillingPinCallback extends com.bumptech.glide.c_2 {

    public final BillingServiceActivity activity;
    public final BillPaymentRequest callback;
    public final TransactionPasswordDialog dialog;
    public final boolean flag;

    public BillingPinCallback(BillingServiceActivity activity, BillPaymentRequest callback, TransactionPasswordDialog dialog, boolean flag) {
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
        this.flag = flag;
    }

    @Override
    public final void r(char[] password) {
        BillPaymentRequest requestObj = callback;
        if (requestObj != null) {
            requestObj.setPassword(password);
        }
        TransactionPasswordDialog dialog = this.dialog;
        dialog.showProgress(true);
        BillingServiceActivity activity = this.activity;
        // Services that need an inquiry go through submitBillRequest with this dialog and flag.
        // The favorite building and direct send below are then skipped.
        if (activity.selectedService.isNeedInquiry()) {
            activity.submitBillRequest(dialog, flag);
            return;
        }
        // A favorite is built only when the favorite box is checked and the activity has no
        // favorite set yet.
        if (activity.isFavoriteChecked && activity.favorite == null) {
            activity.pendingFavorite = new BillingFavorite(null, activity.selectedBiller.getBillerRef(), activity.favoriteLabel, activity.inquiryData);
            activity.pendingFavorite.setLoginName(AppUtils.getLastLoginName(activity));
        }
        try {
            String url = SharedPreferencesUtil.getPref(activity, "BASE_URL");
            // The reply goes to a DispatchHolder with code 11, bound to the activity and this
            // dialog.
            TaskHandler.getInstance(url).sendComplaint(requestObj, new DispatchHolder(activity, 11, dialog));
        } catch (ApiException e) {
            // If the request cannot be sent, the progress is hidden, the dialog is closed and the
            // user is logged out.
            dialog.showProgress(false);
            dialog.dismiss();
            AppUtils.logoutUser(activity, true);
        }
    }
}
