package com.google.android.gms.internal.measurement;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.callbacks.ChangeListener;
import app.callbacks.ErrorCallback;
import app.callbacks.ErrorListener;
import app.callbacks.SelectionListener;
import app.callbacks.StateListener;
import app.callbacks.StatusListener;
import app.callbacks.UpdateListener;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.TransactionPasswordDialog;
import app.form.LookupField;
import app.fragments.AccountFragment;
import app.location.LocationResponse;
import app.model.BillingFavorite;
import app.api.ApiException;
import app.dispatch2.MultiCallback;
import app.model.Profile;
import app.notification.NotificationMsgFilter;
import app.payment.FavoriteResponse;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import app.wallet.model.BalanceResponse;
import app.wallet.model.TransactionHistoryItem;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.activity.settings.SettingsActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import startup.AppInitializer;

/**
 * Holds a screen (s) and a second object (r) for the callback the kind selects. Kind 10 keeps a
 * billing screen and its favourite dialog for the dialog's buttons; kind 14 names the tabs of the
 * Wecash Pass remittance pager from the title list in r. The other kinds answer a request, r
 * holding the dialog the screen shows meanwhile: 9 the favourite saved after a bill payment (r is
 * the billing screen, whose progress dialog is shown), 11 the password changed from the login
 * screen, 12 the reload favourite deleted, 13 the transaction resubmitted from its details, 15
 * the addresses asked from the settings screen before its notification settings, 16 the options
 * of a lookup field (r is the parent value they are kept under; nothing is shown when they can't
 * be had), 19 the balance of an account page (r is its resources).
 */
public final class f1_2 implements TabLayoutMediator.TabConfigurationStrategy, ErrorCallback, StateListener,
        ChangeListener, SelectionListener, StatusListener, ErrorListener, UpdateListener {
    public final Object s;
    public final Object r;
    public final int kind;

    /** s is the screen and r the second object; the flag only selects this form. */
    public f1_2(Object s, Object r, int kind, boolean flag) {
        this.s = s;
        this.r = r;
        this.kind = kind;
    }

    public f1_2(Object s, int kind, Object r) {
        this.s = s;
        this.r = r;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) ((List) r).get(position));
    }

    /** The screen the answer is shown on. */
    private Context screen() {
        return s instanceof Fragment ? ((Fragment) s).getContext() : (Context) s;
    }

    /** Ends the wait: the dialog shown meanwhile closes. */
    private void close() {
        if (kind == 9) {
            AppUtils.dismissSafely(((BillingActivity) s).progressDialog);
        } else if (kind == 19) {
            ((AccountFragment) s).setLoading(false);
        } else if (r instanceof Dialog) {
            ((Dialog) r).dismiss();
        }
    }

    /** The server refused the request: its message is shown. */
    private void showError(ErrorResponseObj e) {
        if (kind == 16) {
            return;
        }
        close();
        Context context = screen();
        AppUtils.showLinkifiedDialog(context, context.getString(R.string.error), AppUtils.getErrorMessage(context, e));
    }

    /** The session is over (an invalid token): the user is logged out. */
    private void endSession() {
        close();
        AppUtils.logoutUser(screen(), true);
    }

    @Override
    public void onFailure(Throwable t) {
        if (kind == 16) {
            return;
        }
        close();
        AppUtils.showError(screen(), t);
    }

    @Override
    public void onRequestFailure(Throwable t) {
        onFailure(t);
    }

    @Override
    public void onError(ErrorResponseObj e) {
        endSession();
    }

    @Override
    public void onUnauthorized(ErrorResponseObj e) {
        if (kind == 11) {
            onServiceError(e);
        } else {
            endSession();
        }
    }

    @Override
    public void onErrorResponse(ErrorResponseObj e) {
        showError(e);
    }

    @Override
    public void onRequestError(ErrorResponseObj e) {
        showError(e);
    }

    @Override
    public void onLoginError(ErrorResponseObj e) {
        showError(e);
    }

    @Override
    public void showErrorMessage(ErrorResponseObj e) {
        showError(e);
    }

    /** Kind 11: the current password is wrong. */
    @Override
    public void onServiceError(ErrorResponseObj e) {
        if (kind != 11) {
            showError(e);
            return;
        }
        PasswordChangeDialog dialog = (PasswordChangeDialog) r;
        dialog.setLoading(false);
        dialog.showOldPasswordError(dialog.getContext().getString(2131952013));
    }

    /** Kind 11: the new password breaks the rules. */
    @Override
    public void onValidationError(ErrorResponseObj e) {
        if (kind != 11) {
            showError(e);
            return;
        }
        PasswordChangeDialog dialog = (PasswordChangeDialog) r;
        dialog.setLoading(false);
        dialog.showPasswordError(dialog.getContext().getString(2131952422));
    }

    /** Kind 9: the session is over; 13: a wrong password; 16: no options found. */
    @Override
    public void onComplete() {
        if (kind == 13) {
            ((TransactionPasswordDialog) r).showPasswordError();
        } else if (kind != 16) {
            endSession();
        }
    }

    /** Kind 11: the password was changed. */
    @Override
    public void onSuccess(ErrorResponseObj response) {
        close();
        AppUtils.showToast(1, screen(), response != null ? response.getErrorDescription() : "");
    }

    /** Kind 16: the options are kept under the parent value and the default one is shown. */
    @Override
    public void onResult(LocationResponse response) {
        LookupField field = (LookupField) s;
        String parentValue = (String) r;
        field.optionsCache.put(parentValue, LookupField.findOptions(field, parentValue, response.getData().getItems()));
        field.displayOption(parentValue, field.descriptor.getDefaultValue());
    }

    /**
     * Kind 15: the settings screen keeps the user's addresses the server answered (the
     * subscribers screen offers them), then asks for the notification settings, which open in
     * their own screen (MultiCallback kind 16) while the dialog still shows.
     */
    @Override
    public void onResult(Profile profile) {
        SettingsActivity activity = (SettingsActivity) s;
        if (activity.userSettings != null) {
            activity.userSettings.setAddresses(profile.getAddresses());
            SharedPreferencesUtil.setProfile(activity, activity.userSettings);
        }
        NotificationMsgFilter filter = new NotificationMsgFilter();
        filter.setLoginName(AppUtils.getLastLoginName(activity));
        filter.setLang(AppInitializer.getSavedLocale(activity).getLanguage());
        try {
            activity.apiService.sendTransferDetails(filter, new MultiCallback(activity, 16, r));
        } catch (ApiException e) {
            close();
            AppUtils.logoutUser(activity, true);
        }
    }

    /** Kind 12: the deleted favourite leaves the saved profile and the screen. */
    @Override
    public void onResult(FavoriteResponse response) {
        close();
        MobileReloadActivity activity = (MobileReloadActivity) s;
        Profile profile = activity.profile;
        if (profile != null && profile.getParams() != null && profile.getParams().getFavorites() != null) {
            AppUtils.showToast(1, activity, activity.getString(R.string.favorite_deleted));
            profile.getParams().getFavorites().remove(activity.findFavoriteByRef(response.getIden()));
            SharedPreferencesUtil.setProfile(activity, profile);
            activity.pendingRequest = null;
            activity.favoriteLabel = "";
            activity.setFavoriteState(false);
        } else {
            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.error), activity.getString(R.string.error_occurred));
        }
    }

    /** Kind 13: the resubmitted transaction is shown as the server answered it. */
    @Override
    public void onResult(TransactionHistoryItem item) {
        close();
        TransactionDetailsActivity activity = (TransactionDetailsActivity) s;
        activity.transactionItem = item;
        activity.populateDetails();
    }

    /** Kind 9: the favourite is added to the saved profile. */
    @Override
    public void onResult(BillingFavorite favorite) {
        close();
        BillingActivity activity = (BillingActivity) s;
        AppUtils.showToast(1, activity, activity.getString(R.string.favorite_add_success));
        Profile profile = SharedPreferencesUtil.getProfile(activity);
        if (profile != null && profile.getParams() != null && profile.getParams().getBillFavorites() != null) {
            profile.getParams().getBillFavorites().add(favorite);
            SharedPreferencesUtil.setProfile(activity, profile);
        }
    }

    /** Kind 19: the account page shows the balance, as its own balance load does. */
    @Override
    public void onResult(BalanceResponse response) {
        AccountFragment fragment = (AccountFragment) s;
        new app.form.MultiHandler(8, fragment).onPaymentResult(response, fragment.walletSession);
    }
}
