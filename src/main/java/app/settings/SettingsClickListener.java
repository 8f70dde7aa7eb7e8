/*
 * Click handler for SettingsActivity whose mode picks the action. Mode 0 goes back. The other
 * modes send the same ProfileRequestObj through activity.apiService.sendBillingRequest, with
 * different response handlers: mode 1 uses DispatchHolder kind 16, and any other mode uses f1_2
 * with 15 and false. Each request first shows a LoadingDialog and passes it to its handler.
 */
package app.settings;

import android.view.View;

import app.dialogs.LoadingDialog;
import app.dispatch2.DispatchHolder;
import app.request.ProfileRequestObj;
import app.rules.AppUtils;
import app.api.ApiException;
import startup.AppInitializer;

import com.garsazo.amamobileapp.activity.settings.SettingsActivity;
import com.google.android.gms.internal.measurement.f1_2;

public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = SettingsActivity.DEFAULT_MODE;
                this.activity.onBackPressed();
                return;
            case 1: {
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                // The dialog is shown before the call and handed to the handler; here it is
                // dismissed only when sending throws.
                LoadingDialog dialog = LoadingDialog.show(activity, "", activity.getString(2131952187));

                ProfileRequestObj paymentHistoryRequestObj = new ProfileRequestObj();

                // The request carries the last login name and the language code of the saved
                // locale, such as "en".
                paymentHistoryRequestObj.setLoginName(AppUtils.getLastLoginName(this.activity));
                paymentHistoryRequestObj.setLang(AppInitializer.getSavedLocale(this.activity).getLanguage());

                try {
                    this.activity.apiService.sendBillingRequest(paymentHistoryRequestObj, new DispatchHolder(this.activity, 16, dialog));
                } catch (ApiException _e) {
                    _e.toString();
                    dialog.dismiss();
                    AppUtils.logoutUser(this.activity, true);
                }
            }
            return;
            default: {
                int j = SettingsActivity.DEFAULT_MODE;

                LoadingDialog dialog = LoadingDialog.show(activity, "", activity.getString(2131952187));

                ProfileRequestObj paymentHistoryRequestObj = new ProfileRequestObj();

                paymentHistoryRequestObj.setLoginName(AppUtils.getLastLoginName(this.activity));
                paymentHistoryRequestObj.setLang(AppInitializer.getSavedLocale(this.activity).getLanguage());

                try {
                    // Same request as mode 1; only the response handler differs.
                    this.activity.apiService.sendBillingRequest(paymentHistoryRequestObj, new f1_2(this.activity, dialog, 15, false));
                } catch (ApiException _e) {
                    _e.toString();
                    dialog.dismiss();
                    AppUtils.logoutUser(this.activity, true);
                }
            }
        }
    }
}
