/*
 * Handles the follow-up request screen's buttons. Action 0 goes back, and any other action checks
 * the request identifier and sends it to the server. The call is queued with enqueue, so onClick
 * returns while the loading dialog stored in activity.helper is still showing. The nested
 * ResponseDispatchers, built with codes 4 and 23 and the activity, receive the reply.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.FollowUpRequestActivity;

import app.callback.ResponseDispatcher;
import app.config.AppConfig;
import app.dialogs.LoadingDialog;
import app.net.ApiService;
import enrollment.FollowUpResponseObj;

public final class FollowUpClickListener implements View.OnClickListener {
    public final FollowUpRequestActivity activity;
    public final int action;

    public FollowUpClickListener(FollowUpRequestActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FollowUpRequestActivity activity = this.activity;
        switch (action) {
            default:
                // An empty identifier stops here with a field error, and no loading dialog is
                // shown.
                if (TextUtils.isEmpty(activity.binding.requestInput.getText())) {
                    activity.binding.requestInput.setError(activity.getString(R.string.error_field_required));
                    activity.binding.requestInput.requestFocus();
                } else {
                    activity.helper = LoadingDialog.show(activity, "", activity.getString(R.string.please_wait));

                    FollowUpResponseObj object = new FollowUpResponseObj();

                    // The typed text, untrimmed, becomes the request identifier in the body.
                    object.setRequestIden(activity.binding.requestInput.getText().toString());

                    ((ApiService) activity.apiService.data).followUpEnrollment(AppConfig.clientHeader(), object)
                            .enqueue(new ResponseDispatcher(4, new ResponseDispatcher(23, activity)));
                }
                break;
            case 0: activity.onBackPressed();
                break;
        }
    }
}
