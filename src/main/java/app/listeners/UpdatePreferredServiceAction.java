/*
 * A confirm action for UpdatePreferredServiceActivity. In every mode it looks up the error message
 * for the stored response and then logs the user out. Both switch branches are identical, so mode
 * does not change the behaviour.
 */
package app.listeners;

import app.dispatch2.ViewFinder;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.activity.UpdatePreferredServiceActivity;

public final  class UpdatePreferredServiceAction extends ViewFinder {

    /**
     * Only its activity field is read, to reach UpdatePreferredServiceActivity.
     */
    public final UpdateServiceCallback callback;
    public final ErrorResponseObj response;
    public final int mode;

    public UpdatePreferredServiceAction(final UpdateServiceCallback callback,
                                 final ErrorResponseObj response, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void onConfirm() {
        switch (this.mode) {
            case 0:
                UpdatePreferredServiceActivity activity = this.callback.activity;
                AppUtils.getErrorMessage(activity, this.response);
                // Logout runs after the message lookup, with true passed as in the other
                // listeners' logout calls.
                AppUtils.logoutUser(activity, true);
                break;
            default:
                UpdatePreferredServiceActivity activity2 = this.callback.activity;
                AppUtils.getErrorMessage(activity2, this.response);
                AppUtils.logoutUser(activity2, true);
                break;
        }
    }
}
