/*
 * Runs the step that follows once a password has been entered in a TransactionPasswordDialog, with
 * kind choosing the flow. Kind 0 signs in with the profile's username and hands the result to a
 * BiometricCryptoObject. Kind 1 sends a bill request through a TaskHandler for the stored base
 * URL. Any other kind requests an SMS code for a remittance. Every failure to submit logs the user
 * out.
 */
package app.listeners;

import java.io.Serializable;

import androidx.fragment.app.Fragment;

import app.api.ApiException;
import app.bill.model.BillPaymentRequest;
import app.dialogs.TransactionPasswordDialog;
import app.dispatch2.DispatchHolder;
import app.dispatch2.TaskHandler;
import app.fragments.BillFragmentBase;
import app.fragments.RemitFormFragment;
import app.request.RequestBase;
import app.rules.AppUtils;
import app.biometric.BiometricCryptoObject;
import wallet.payment.PaymentRequest;

import com.garsazo.amamobileapp.activity.ProfileActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public final class ProfileAuthTask extends com.bumptech.glide.c_2 {
    /**
     * A ProfileActivity for kind 0, set by the second constructor, or a BillFragmentBase or
     * RemitFormFragment for the other kinds.
     */
    public final Object context;
    /**
     * The username String for kind 0, a BillPaymentRequest for kind 1, or a PaymentRequest for
     * other kinds.
     */
    public final Serializable data;
    public final TransactionPasswordDialog dialog;
    public final int kind;

    public ProfileAuthTask(Fragment fragment, RequestBase requestBase, TransactionPasswordDialog transactionPasswordDialog, int i) {
        this.kind = i;
        this.context = fragment;
        this.data = requestBase;
        this.dialog = transactionPasswordDialog;
    }

    @Override
    public final void r(char[] password) {
        TransactionPasswordDialog dialog = this.dialog;
        Object target = this.context;
        Serializable data = this.data;
        int i = this.kind;
        switch (i) {
            case 0:
                String username = (String) data;
                int i2 = ProfileActivity.NO_FLAG;
                ProfileActivity activity = (ProfileActivity) target;
                try {
                    // The dispatcher gets the same dialog, username and password, so it can work
                    // with them after the login response arrives.
                    BiometricCryptoObject dispatcher = new BiometricCryptoObject(activity, dialog, username, password, 7);
                    activity.apiService.loginWithPassword(username, password, dispatcher);
                    return;
                } catch (ApiException e) {
                    AppUtils.getErrorMessage(activity, e);
                    AppUtils.logoutUser(activity, true);
                    return;
                }
            case 1:
                BillPaymentRequest payload = (BillPaymentRequest) data;
                payload.setPassword(password);
                BillFragmentBase fragment = (BillFragmentBase) target;
                // Progress is shown before the request so the dialog stays busy until
                // DispatchHolder handles the response; on failure it is hidden again before
                // closing.
                dialog.showProgress(true);
                try {
                    // The base URL comes from shared preferences each time, so the TaskHandler
                    // obtained follows the stored value.
                    TaskHandler.getInstance(SharedPreferencesUtil.getPref(fragment.getContext(), "BASE_URL"))
                            .sendComplaint(payload, new DispatchHolder(fragment, 19, dialog));
                    return;
                } catch (ApiException e2) {
                    dialog.showProgress(false);
                    dialog.dismiss();
                    AppUtils.logoutUser(fragment.getActivity(), true);
                    return;
                }
            default:
                PaymentRequest payload2 = (PaymentRequest) data;
                payload2.setPassword(password);
                RemitFormFragment fragment2 = (RemitFormFragment) target;
                // prepareTransaction runs before the request is sent, and it runs even if sending
                // fails.
                fragment2.prepareTransaction();
                try {
                    RequestCallback callback = new RequestCallback(fragment2, dialog, payload2, 20);
                    fragment2.remitService.sendSmsCode(payload2, callback);
                    return;
                } catch (ApiException e3) {
                    dialog.dismiss();
                    AppUtils.logoutUser(fragment2.getActivity(), true);
                    return;
                }
        }
    }

    /**
     * Fixes kind to 0 and keeps the username, matching the casts that case 0 makes.
     */
    public ProfileAuthTask(ProfileActivity profileActivity, TransactionPasswordDialog transactionPasswordDialog, String username) {
        this.kind = 0;
        this.context = profileActivity;
        this.dialog = transactionPasswordDialog;
        this.data = username;
    }
}
