/*
 * Routes clicks from an InputDialog's buttons to a BillingServiceActivity reached through the
 * dialog's host object. owner.host and owner.callback are read at click time and cast to f1_2 and
 * BillingFavorite. The host's s field is cast to the activity and its r field to a second
 * InputDialog. Deletion calls the activity's billingApi with a TaskDispatcher built from the host,
 * the number 10 and the favorite.
 */
package app.dialogs;

import android.text.TextUtils;
import android.view.View;

import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.google.android.gms.internal.measurement.f1_2;

import app.model.BillingFavorite;
import app.rules.AppUtils;
import app.dispatch2.TaskDispatcher;
import app.api.ApiException;

/**
 * index selects the action: 0 and 1 act alike, 2 validates input, 3 stores a label, and any other
 * value deletes the favorite.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    public final InputDialog owner;

    public DialogClickListener(InputDialog dialog, int i) {
        index = i;
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            // Dismisses the owner first, then marks the favorite as checked on the activity and
            // dismisses the host's dialog. With no host, only the owner closes.
            case 0: {
                owner.dismiss();
                f1_2 listener = (f1_2) owner.host;
                if (listener != null) {
                    ((BillingServiceActivity) listener.s).setFavoriteChecked(true);
                    ((InputDialog) listener.r).dismiss();
                }
                return;
            }
            case 1: {
                owner.dismiss();
                f1_2 listener = (f1_2) owner.host;
                if (listener != null) {
                    ((BillingServiceActivity) listener.s).setFavoriteChecked(true);
                    ((InputDialog) listener.r).dismiss();
                }
                return;
            }
            case 2:
                // An empty field1 keeps the dialog open and puts the error string on that field.
                // Any text at all, even spaces alone, closes the dialog.
                if (TextUtils.isEmpty(owner.binding.field1.getText())) {
                    owner.binding.field1.setError(owner.getContext().getString(2131952008));
                } else {
                    owner.dismiss();
                }
                return;
            case 3: {
                // The label is written only when the callback is non-null, and before the activity
                // is flagged. This branch dismisses only the host's dialog, not the owner.
                BillingFavorite billingfavorite = (BillingFavorite) owner.callback;
                if (billingfavorite != null) {
                    billingfavorite.setLabel(owner.binding.field1.getText().toString());
                }
                f1_2 listener = (f1_2) owner.host;
                if (listener != null) {
                    ((BillingServiceActivity) listener.s).useFavorite = true;
                    ((InputDialog) listener.r).dismiss();
                }
                return;
            }
            // Any index above 3 deletes the favorite through the API. On ApiException the dialog is
            // closed and AppUtils.logoutUser is called.
            default: {
                // With no host, the click does nothing and the owner stays open.
                f1_2 listener = (f1_2) owner.host;
                if (listener != null) {
                    BillingFavorite favorite = (BillingFavorite) owner.callback;
                    BillingServiceActivity activity = (BillingServiceActivity) listener.s;
                    try {
                        activity.billingApi.sendNotification(favorite, new TaskDispatcher(listener, 10, favorite));
                    } catch (ApiException e) {
                        AppUtils.dismissSafely((InputDialog) listener.r);
                        // The second argument true is passed together with the activity being used
                        // for the deletion.
                        AppUtils.logoutUser(activity, true);
                    }
                }
                return;
            }
        }
    }
}
