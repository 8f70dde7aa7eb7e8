/*
 * Click handler for MobileReloadActivity's buttons, one mode per button. Mode 0 goes back. Mode 1
 * validates the form and submits a new payment. Mode 2 checks three required fields and then sends
 * a loan-check request while a verifying dialog is shown. Any other mode opens the favourite
 * dialog: a result view for a saved favourite, or a label prompt for a new request.
 */
package app.listeners;

import android.view.View;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import app.dialogs.InputDialog;
import app.dialogs.LoadingDialog;
import app.payment.FavoriteResponse;

public final class MobileReloadClickListener implements View.OnClickListener {

    public final MobileReloadActivity activity;
    public final int mode;

    public MobileReloadClickListener(final MobileReloadActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        MobileReloadActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i2 = MobileReloadActivity.pendingRequestCode;
                activity.onBackPressed();
                break;
            case 1:
                int i3 = MobileReloadActivity.pendingRequestCode;
                activity.clearErrors();
                // Form values are read before validation, so validateInputs and prepareRequest
                // work on the current input.
                activity.readFormValues();
                // prepareRequest runs only when validation passes, and newRequest is read after
                // it.
                if (activity.validateInputs()) {
                    activity.prepareRequest();
                    activity.submitPayment(activity.newRequest);
                }
                break;
            case 2:
                int i4 = MobileReloadActivity.pendingRequestCode;
                activity.clearErrors();
                activity.readFormValues();
                // The non-short-circuit | runs requireField on all three fields, so every missing
                // one is marked at once. The request is sent only when all three calls return
                // false.
                if (!(activity.requireField(activity.operatorName, (ClickToSelectEditText) activity.binding.label5) | activity.requireField(activity.serviceRef, (ClickToSelectEditText) activity.binding.label7) | activity.requireField(activity.mobileNumber, (EditTextWithClickableDrawable) activity.binding.divider5))) {
                    activity.sendChainedRequest(activity.buildLoanCheckRequest(), null, false, LoadingDialog.show(activity, "", activity.getString(R.string.msg_verifying)));
                }
                break;
            default:
                // A favourite with a pendingRequest opens the result view with host mode 1. A
                // favourite without one just resets the favourite state and label. A non-favourite
                // opens a label prompt for newRequest with host mode 0.
                if (activity.isFavorite) {
                    FavoriteResponse favoriteResponse = activity.pendingRequest;
                    if (favoriteResponse != null) {
                        InputDialog inputDialog = new InputDialog(activity);
                        inputDialog.showResultView();
                        inputDialog.callback = favoriteResponse;
                        // Only the result view can be closed by touching outside it. The label
                        // prompt below keeps the default.
                        inputDialog.setCanceledOnTouchOutside(true);
                        inputDialog.show();
                        inputDialog.host = new MobileReloadCallback2(activity, inputDialog, 1);
                    } else {
                        activity.setFavoriteState(false);
                        activity.favoriteLabel = "";
                    }
                } else {
                    InputDialog inputDialog = new InputDialog(activity);
                    inputDialog.callback = activity.newRequest;
                    inputDialog.show();
                    inputDialog.host = new MobileReloadCallback2(activity, inputDialog, 0);
                }
                break;
        }
    }
}
