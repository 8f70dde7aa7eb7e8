/*
 * Handles the two buttons of OrganizationSelectDialog. One dismisses it. The other finds the
 * organization that matches the typed text and pushes it into the waiting
 * OrganizationPaymentActivity. The choice flows through the dialog's SessionPair callback: its
 * secondary is dismissed, and its primary's callback leads to the activity. The activity's
 * organization field, organization picker text and account picker are then rebuilt from the chosen
 * organization.
 */
package app.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import app.items.MappingFunction;
import app.listeners.FilterPredicate;
import app.listeners.OrganizationPaymentSelectionListener;
import app.listeners.OrganizationPaymentSessionCallback;
import app.listeners.SessionPair;
import app.rules.AppUtils;
import app.ui.list.DetailAdapter;

import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import contacts.Organization;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * 0 for the header view (cancel) and 1 for button1 (confirm), as wired in
     * OrganizationSelectDialog.show.
     */
    public final int mode;
    public final OrganizationSelectDialog dialog;

    public ButtonClickListener(OrganizationSelectDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final OrganizationSelectDialog dialog = this.dialog;
        // mode 0 cancels the dialog, any other mode confirms the typed organization
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                String str = ((AutoCompleteTextView) dialog.binding.button2).getText().toString();
                // An empty field and text that matches no organization both show the same error on
                // the field and keep the dialog open.
                if (TextUtils.isEmpty(str)) {
                    ((AutoCompleteTextView) dialog.binding.button2).setError(dialog.activity.getString(2131952008));
                } else {
                    // Takes the first organization that FilterPredicate accepts for the typed
                    // text; when several match, only the earliest in list order is used.
                    Organization org = (Organization) dialog.organizations.stream().filter(new FilterPredicate(4, str)).findFirst().orElse(null);
                    if (org == null) {
                        ((AutoCompleteTextView) dialog.binding.button2).setError(dialog.activity.getString(2131952008));
                    } else {
                        SessionPair listener = dialog.callback;
                        // With no callback set, a valid choice changes nothing and no dialog is
                        // dismissed.
                        if (listener != null) {
                            AppUtils.dismissSafely(listener.secondary);
                            OrganizationPaymentSessionCallback callback = (OrganizationPaymentSessionCallback) listener.primary.callback;
                            OrganizationPaymentActivity activity = callback.activity;

                            activity.organization = org;
                            ((ClickToSelectEditText) activity.binding.fifthPicker).setError(null);
                            ((ClickToSelectEditText) activity.binding.fifthPicker).setText(AppUtils.formatAddress(org));
                            // The target-account selection is reset with null before the account
                            // list for the new organization is built.
                            activity.selectTargetAccount(null);
                            // A null account list becomes an empty list, so the picker always
                            // receives a non-null list.
                            if (org.getAccounts() == null) {
                                activity.extraList = new ArrayList<>();
                            } else {
                                activity.extraList = (List) org.getAccounts().stream().map(new MappingFunction(1)).collect(Collectors.toList());
                            }
                            ((ClickToSelectEditText) activity.binding.fourthPicker).setItemsWithAdapter(activity.extraList, new DetailAdapter(activity, activity.extraList, activity.useCompactLayout));
                            ((ClickToSelectEditText) activity.binding.fourthPicker).setOnPreProcessListener(new OrganizationPaymentSelectionListener(callback.activity, 2));
                        }
                    }
                }
                break;
        }
    }
}
