/*
 * Click handler for the preferred-services screen. Kind 0 and any kind above 1 go back. Kind 1
 * shows a loading dialog and sends the preferred service ids, with the last login name, through
 * TaskHandler. The reply goes to a ResultRouter with code 21 bound to the activity. The dialog is
 * kept in activity.dialog, which the update result callbacks dismiss.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import app.api.ApiException;
import app.callback.ResultRouter;
import app.dispatch2.TaskHandler;
import app.model.ServiceItem;
import app.request.PreferredServicesRequestObj;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.UpdatePreferredServiceActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import app.rules.AppUtils;

import java.util.ArrayList;

public final class UpdateServiceClickListener implements View.OnClickListener {

    public final int kind;
    public final UpdatePreferredServiceActivity activity;

    public UpdateServiceClickListener(UpdatePreferredServiceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                goBack(view);
                break;
            case 1:
                savePreferredServices(view);
                break;
            default:
                close(view);
                break;
        }
    }

    private void goBack(View view) {
        int i = UpdatePreferredServiceActivity.DEFAULT_INDEX;
        activity.onBackPressed();
    }

    private void savePreferredServices(View view) {
        UpdatePreferredServiceActivity activity = this.activity;
        int i = UpdatePreferredServiceActivity.DEFAULT_INDEX;
        // Loading dialog layout; a lighter variant is used on low-RAM devices
        int layoutRes = 2131558637;
        if (AppUtils.isLowRamDevice(activity.getApplicationContext())) {
            layoutRes = 2131558638;
        }
        activity.dialog = new Dialog(activity, 2132018316);
        activity.dialog.setContentView(layoutRes);
        // animatePrompt is made visible in both layouts. Its animation starts only when it is an
        // ImageView and the device is not low-RAM.
        View animatePrompt = (View) activity.dialog.findViewById(R.id.animatePrompt);
        animatePrompt.setVisibility(View.VISIBLE);
        if (animatePrompt instanceof ImageView) {
            if (!AppUtils.isLowRamDevice(activity.getApplicationContext())) {
                // Expects the ImageView's drawable to be an AnimationDrawable; any other drawable
                // throws ClassCastException.
                AnimationDrawable rocketAnimation = (AnimationDrawable) ((ImageView) animatePrompt).getDrawable();
                rocketAnimation.start();
            }
        }
        activity.dialog.show();
        ArrayList<String> reqServices = new ArrayList<>();
        // Only services flagged as preferred are sent, by id. An empty list is still sent when
        // none are flagged.
        for (ServiceItem item : (ArrayList<ServiceItem>) activity.serviceList) {
            if (item.isPreferred()) {
                reqServices.add(item.getIden());
            }
        }

        PreferredServicesRequestObj requestObj = new PreferredServicesRequestObj();
        requestObj.setPreferedServices(reqServices);
        requestObj.setLoginName(AppUtils.getLastLoginName(activity));

        try {
            TaskHandler.getInstance(SharedPreferencesUtil.getPref(activity, "BASE_URL")).sendDocumentRequest(requestObj, new ResultRouter(21, activity));
        } catch (ApiException e) {
            // If the request cannot be sent, the loading dialog is closed and the user is logged
            // out.
            AppUtils.dismissSafely(activity.dialog);
            AppUtils.logoutUser(activity, true);
        }
    }

    private void close(View view) {
        int i = UpdatePreferredServiceActivity.DEFAULT_INDEX;
        activity.onBackPressed();
    }
}
