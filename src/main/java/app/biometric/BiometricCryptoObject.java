package app.biometric;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.billing.model.AccountBalance;
import app.callbacks.BaseListener;
import app.callbacks.ResponseListener;
import app.callbacks.UpdateListener;
import app.dialogs.LoadingDialog;
import app.otp.OtpProcessingType;
import app.progress.ProgressHandler;
import app.response.ErrorResponseObj;
import app.response.OtpResponseObj;
import app.rules.AppUtils;
import app.wallet.model.BalanceResponse;

/**
 * The listener of a request made from a screen that shows a dialog meanwhile. Kind 6 looks up the
 * organizations of a payment (alias is the hint of the selection dialog, password the payment
 * session callback); kind 7 logs in with the transaction password (alias is the user name). The
 * answer itself is read by the request's dispatcher; this listener ends the dialog on an error.
 * <p>
 * Kind 5 follows a password login on a device with no id yet (LoginActivity.performLogin): the
 * session is open and the password was sent as the PUK (ResponseListener). dialog holds the
 * device's details (a ProgressHandler); the login screen's own progressDialog is shown meanwhile.
 * Kind 8 loads one account's balance for the currency exchange screen (UpdateListener): alias
 * holds the AccountBalance, password the account picker.
 */
public final class BiometricCryptoObject implements BaseListener, ResponseListener, UpdateListener {
    public final Object activity;
    public final Object dialog;
    public final Object alias;
    public final Object password;
    /** Kind 6's payment session callback, kept in password. */
    public final Object callback;
    public final int kind;

    public BiometricCryptoObject(Object activity, Object dialog, Object alias, Object password, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.alias = alias;
        this.password = password;
        this.callback = password;
        this.kind = kind;
    }

    public BiometricCryptoObject(Object activity, Object item, Object dialog, Object selector) {
        this(activity, dialog, item, selector, 8);
    }

    /** Kind 6 hears of an expired session and logs out; kind 7 shows why the login was refused. */
    @Override
    public void onError(ErrorResponseObj e) {
        if (kind == 8) {
            onBalanceDone();
            return;
        }
        Context context = (Context) activity;
        ((Dialog) dialog).dismiss();
        if (kind == 6) {
            AppUtils.logoutUser(context, true);
        } else {
            AppUtils.showLinkifiedDialog(context, context.getString(2131952004), e.getErrorDescription());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (kind == 8) {
            onBalanceDone();
            return;
        }
        if (kind == 5) {
            ((LoginActivity) activity).progressDialog.dismiss();
            AppUtils.showError((Context) activity, t);
            return;
        }
        ((Dialog) dialog).dismiss();
        AppUtils.showError((Context) activity, t);
    }

    /** The login was refused (kind 7's answer): told as onError. */
    public void onAuthFailed(ErrorResponseObj e) {
        onError(e);
    }

    /** Kind 5: the password is also the PUK, so the device is registered at once (LoginActivity.updatePassword). */
    @Override
    public void onComplete() {
        LoginActivity.updatePassword((LoginActivity) activity, (ProgressHandler) dialog, (String) alias, (char[]) password, (char[]) password);
    }

    /** Kind 5: the PUK is asked for, and the device is registered with it (LoginDialogClickListener). */
    @Override
    public void onRequestError(ErrorResponseObj e) {
        LoginActivity loginActivity = (LoginActivity) activity;
        loginActivity.progressDialog.dismiss();
        LoginActivity.showCredentialsDialog(loginActivity, (String) alias, (char[]) password, false);
    }

    /** Kind 5: any other refusal is shown. */
    @Override
    public void onErrorResponse(ErrorResponseObj e) {
        LoginActivity loginActivity = (LoginActivity) activity;
        loginActivity.progressDialog.dismiss();
        AppUtils.showLinkifiedDialog(loginActivity, loginActivity.getString(R.string.error),
                TextUtils.isEmpty(e.getErrorDescription()) ? loginActivity.getString(R.string.Password_wrong) : e.getErrorDescription());
    }

    /** Kind 5: the server wants an OTP first, as for a device change. */
    @Override
    public void onOtpResponse(OtpResponseObj otp) {
        LoginActivity loginActivity = (LoginActivity) activity;
        loginActivity.progressDialog.dismiss();
        Intent intent = new Intent(loginActivity, OtpActivity.class);
        intent.putExtra("OTP_PROCESSING_TYPE", OtpProcessingType.DEVICE_CHANGE.name());
        intent.putExtra("CURRENT_OTP", otp);
        intent.putExtra("USERNAME", (String) alias);
        intent.putExtra("PUK", (char[]) password);
        intent.putExtra("OLD_PASSWORD", (char[]) password);
        loginActivity.pickerLauncher.launch(intent);
    }

    /** Kind 8: the account's balance is current again. */
    @Override
    public void onResult(BalanceResponse response) {
        AccountBalance item = (AccountBalance) alias;
        item.setBalance(response.getBalance());
        item.setCurrency(response.getCurrency());
        item.setForceRefresh(false);
        onBalanceDone();
    }

    /** Kind 8: the balance stays as it was. */
    @Override
    public void showErrorMessage(ErrorResponseObj e) {
        onBalanceDone();
    }

    /** Kind 8: one request less is pending, whatever its outcome. */
    private void onBalanceDone() {
        ((ExchangeCurrencyTransferActivity) activity).onRequestDone((LoadingDialog) dialog, (ClickToSelectEditText) password);
    }
}
