package app.biometric;

import android.app.Dialog;
import android.content.Context;

import app.callbacks.BaseListener;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;

/**
 * The listener of a request made from a screen that shows a dialog meanwhile. Kind 6 looks up the
 * organizations of a payment (alias is the hint of the selection dialog, password the payment
 * session callback); kind 7 logs in with the transaction password (alias is the user name). The
 * answer itself is read by the request's dispatcher; this listener ends the dialog on an error.
 */
public final class BiometricCryptoObject implements BaseListener {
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

    /** Kind 6 hears of an expired session and logs out; kind 7 shows why the login was refused. */
    @Override
    public void onError(ErrorResponseObj e) {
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
        ((Dialog) dialog).dismiss();
        AppUtils.showError((Context) activity, t);
    }

    /** The login was refused (kind 7's answer): told as onError. */
    public void onAuthFailed(ErrorResponseObj e) {
        onError(e);
    }
}
