package otp;

import app.api.ApiException;
import app.dialogs.LoadingDialog;
import app.dispatch2.DispatchHolder;
import app.dispatch2.TaskHandler;
import app.response.OtpResponseObj;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

/**
 * The flow an OTP screen runs for: it sends the code typed in, asks for a new code, and hears that
 * the screen was left. otp holds the rules of the code sent last.
 */
public abstract class OtpHandler {
    public final OtpActivity activity;
    public OtpResponseObj otp;

    protected OtpHandler(OtpActivity activity, OtpResponseObj otp) {
        this.activity = activity;
        this.otp = otp;
    }

    public void updateOtp(OtpResponseObj otp) {
        this.otp = otp;
    }

    public abstract void verifyOtp(char[] code);

    public abstract void resendOtp();

    /** The screen was left without a verified code. */
    public void cancel() {
    }

    /** A request of this flow, sent with the dialog its answer closes. */
    protected interface Request {
        void send(TaskHandler api, LoadingDialog dialog) throws ApiException;
    }

    /** Sends a request under a loading dialog; one that cannot be sent closes it and shows why. */
    protected void send(Request request) {
        LoadingDialog dialog = LoadingDialog.show(activity, "", activity.getString(R.string.please_wait));
        try {
            request.send(TaskHandler.getInstance(SharedPreferencesUtil.getPref(activity, "BASE_URL")), dialog);
        } catch (ApiException e) {
            dialog.dismiss();
            AppUtils.showError(activity, e);
        }
    }

    /** Asks for a new code by checking the user's PUK again. */
    protected void checkPuk(String username, char[] puk) {
        send((api, dialog) -> api.requestPuk(username, puk, new DispatchHolder(this, 24, dialog)));
    }
}
