/*
 * Runnable for the dynamic sign-up screen. caseIndex 0 opens the next screen, 1 goes back, and any
 * other value submits the form. Submitting needs the terms box checked and
 * GenericComponent.collectInvalidFields() to return false. It then shows a loading dialog and
 * sends the product id, data fields and language by one of two routes, chosen by obj.isConnected.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.Toast;

import app.api.ApiException;
import app.callback.ResponseDispatcher;
import app.callback.ResultRouter;
import app.config.AppConfig;
import app.dialogs.LoadingDialog;
import app.dispatch2.TaskHandler;
import app.form.GenericComponent;
import startup.AppInitializer;
import app.net.ApiService;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.SignUpDynamicActivity;
import enrollment.EnrollmentRequestObj;

import java.util.List;

public final class SignUpDynamicSubmitTask implements Runnable {
    public final int caseIndex;
    public final SignUpDynamicActivity activity;

    public SignUpDynamicSubmitTask(SignUpDynamicActivity a, int caseIndex) {
        this.caseIndex = caseIndex;
        activity = a;
    }

    @Override
    public final void run() {
        final SignUpDynamicActivity obj = activity;
        switch (caseIndex) {
            case 0: {
                int i = SignUpDynamicActivity.DEFAULT_INDEX;
                obj.openNextScreen();
                break;
            }
            case 1: {
                obj.onBackPressed();
                break;
            }
            default: {
                // The terms checkbox is reached through the binding field fieldPrice and cast to
                // CheckBox.
                final CheckBox termsCheck =
                        (CheckBox) obj.binding.fieldPrice;
                if (!termsCheck.isChecked()) {
                    final String title = obj.getString(R.string.error_title);
                    final String message = obj.getString(R.string.terms_required);
                    // After the error dialog, focus moves back to the unchecked box.
                    AppUtils.showLinkifiedDialog(obj, title, message);
                    ((CheckBox) obj.binding.fieldPrice).requestFocus();
                } else {
                    // Continues only when collectInvalidFields returns false.
                    if (!GenericComponent.collectInvalidFields()) {
                        obj.dialogHelper = LoadingDialog.show(obj, "",
                                obj.getString(R.string.signing_up));
                        // Connected: calls sendDebit with the last login name, and ResultRouter in
                        // mode 18 handles the result. Not connected: builds an
                        // EnrollmentRequestObj and enqueues sendEnrollment.
                        if (obj.isConnected) {
                            try {
                                obj.apiService.sendDebit(obj.product.getProductIden(),
                                        obj.product.getDataFields(), AppUtils.getLastLoginName(obj),
                                        AppInitializer.getSavedLocale(obj).getLanguage(),
                                        new ResultRouter(18, obj));
                            } catch (ApiException irrelevant) {
                                // Only a synchronous ApiException lands here; it closes the
                                // loading dialog and shows a generic toast.
                                obj.dialogHelper.dismiss();
                                Toast.makeText(obj, obj.getString(R.string.unexpected_error),
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            String productAccountId = obj.product.getProductIden();
                            List items = obj.product.getDataFields();
                            String lang = AppInitializer.getSavedLocale(obj).getLanguage();
                            ResponseDispatcher dispatcher = new ResponseDispatcher(27,
                                    obj);
                            final TaskHandler temp = obj.apiService;
                            // customerData is left null, so only the product id, data fields and
                            // language are sent. The enqueued call's callback is a
                            // ResponseDispatcher in mode 2 that wraps the mode-27 dispatcher built
                            // above.
                            EnrollmentRequestObj request = new EnrollmentRequestObj();
                            request.setProductIden(productAccountId);
                            request.setDataFields(items);
                            request.setCustomerData(null);
                            request.setLang(lang);
                            ((ApiService) temp.data).sendEnrollment(AppConfig.clientHeader(), request).enqueue(
                                    new ResponseDispatcher(2, dispatcher));
                        }
                    }
                }
                break;
            }
        }
    }
}
