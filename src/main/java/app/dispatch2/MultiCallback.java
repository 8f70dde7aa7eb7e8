/*
 * Routes callbacks from many unrelated screens and helpers through one object: each constructor
 * records a kind and fills two untyped slots, primary and secondary, and each method casts those
 * slots to whatever its caller stored there. Network results and errors for login, favorites,
 * billing, password recovery, settings and remittance screens close a dialog, update the stored
 * profile, show an error or log the user out, and kind picks the screen. Other methods serve
 * window insets, view searching over a SearchNode array, fragment lifecycle forwarding, backend
 * discovery, font result posting, a Room dependency query and an operator-name registry. The
 * constructor that built an instance therefore decides which methods can run on it; a method
 * reached on an instance built for another kind fails at a cast or on a null slot.
 */
package app.dispatch2;

import app.util.errors.ErrorParser;
import app.http.ResponseCallback;
import api.ApiFailureCallback;
import app.http.ApiResponse;
import api.ContinuationCallback;
import api.ContinuationHolder;
import api.ContinuationWrapper;
import api.ResponseTask;

import app.bottomsheet.BottomSheetHolder;
import app.callbacks.ActionListener;
import app.callbacks.DataCallback;
import app.callbacks.ErrorCallback;
import app.callbacks.ErrorListener;
import app.callbacks.FailureListener;
import app.callbacks.ResultListener;
import app.callbacks.SelectionListener;
import app.callbacks.StateListener;
import app.callbacks.ValueListener;
import biometric.BiometricCryptoObject;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.form.DialogSelectField;
import app.fragments.RemitFormFragment;
import androidx.core.graphics.Insets;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import app.language.LanguageCallback;
import app.layout.BoundsHolder;
import androidx.appcompat.widget.PopupMenu;
import com.google.android.gms.cloudmessaging.Rpc;
import app.messaging.Scheduler;
import app.messaging.ThreadPool;
import app.model.BillingFavorite;
import app.model.Profile;
import okhttp3.ResponseBody;
import otp.RecoverPasswordHandler;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.recycler.update.LayoutHelper;
import app.response.ErrorResponseObj;
import app.location.LocationResponse;
import app.rules.AppUtils;
import app.search.Cost;
import app.search.Heuristic;
import app.search.SearchConfig;
import app.search.SearchNode;
import startup.AppInitializer;
import com.google.android.material.internal.ViewUtils.RelativePadding;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayout;
import app.task.StatusRunnable;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import app.wallet.AppLanguage;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import buffer.BufferState;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import codes.CharArrays;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import com.google.android.material.internal.ViewUtils;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import app.notification.NotificationCfg;
import app.response.SerializableProducts;
import androidx.room.RoomSQLiteQuery;
import app.util.TypefaceResult;
import pager.FragmentViewCallback;
import payment2.Payment;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.B_2;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase_Impl;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingListActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.CustomerInfoActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.activity.SignUpConfigActivity;
import com.garsazo.amamobileapp.activity.VerificationActivity;
import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgSettingsActivity;
import com.garsazo.amamobileapp.activity.settings.SettingsActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.measurement.Y0_2;
import com.google.android.gms.internal.measurement.Z0;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.g1_2;
import app.bottomsheet.BottomSheetInsets;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Shared callback; {@code kind} selects which behaviour each method runs. */
public class MultiCallback implements ResponseCallback, Downsampler.DecodeCallbacks, OnApplyWindowInsetsListener, ApiFailureCallback, ValueListener, ErrorListener, FailureListener, SelectionListener, DataCallback, TabLayoutMediator.TabConfigurationStrategy, ResultListener, ErrorCallback, PopupMenu.OnMenuItemClickListener, ActionListener, Continuation {
    /**
     * Chooses the branch in methods that switch on it. Constructors set it, for instance 3 for a
     * ViewPager, 7 for a SearchConfig, 19 for a FragmentManager and 21 for the operator registry,
     * and it never changes afterwards.
     */
    public final int kind;
    /**
     * Untyped slot whose type depends on the constructor and kind, such as a LoadingDialog, a
     * StateListener, a LayoutHelper or a Context; every method casts it without checking.
     */
    public Object primary;
    /**
     * Second untyped slot, usually the screen or owner that receives the result.
     * resolveBackendFactory replaces it lazily with a parsed map, so it is not fixed after
     * construction.
     */
    public Object secondary;

    /**
     * The argument order differs from the four-argument constructor: the first argument goes to
     * secondary and the third to primary, so callers pass the owner first and the dialog or
     * listener last.
     */
    public MultiCallback(Object obj, int i, Object obj2) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    private final void ignoreError(Throwable error) {
    }

    /**
     * Marks the buffer as full by setting length to the capacity of data under the buffer's own
     * monitor, so any code synchronizing on the same BufferState sees length and data agree.
     */
    @Override
    public void onObtainBounds() {
        BufferState bufferState = (BufferState) this.primary;
        synchronized (bufferState) {
            bufferState.length = bufferState.data.length;
        }
    }

    /**
     * Sorts the fetched items in place, caches them under the key held in primary, then has the
     * field show the label for its current value. Because sorting comes first, the cached list is
     * already ordered; an element type that is not Comparable makes the sort throw before anything
     * is cached.
     */
    @Override
    public void onResult(LocationResponse result) {
        Collections.sort(result.getData().getItems());
        DialogSelectField dialogSelectField = (DialogSelectField) this.secondary;
        HashMap cache = dialogSelectField.cache;
        List items = result.getData().getItems();
        String key = (String) this.primary;
        // A later result for the same key replaces the earlier list, since HashMap.put overwrites.
        cache.put(key, items);
        dialogSelectField.showLabelFor(key, dialogSelectField.descriptor.getValue());
    }

    // Forwards to the parent fragment manager's dispatcher, then visits the registered callbacks.
    public void dispatchStart(boolean fromAdd) {
        // Climbs one level per call: each parent's manager gets a fresh dispatcher that is called
        // with true, so the climb stops at the first manager whose FragmentAccess.parent is null.
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchStart(true);
        }
        // The list is a CopyOnWriteArrayList, so the iterator walks a snapshot and registrations
        // added or removed during the walk do not disturb it.
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Maps an HTTP response to one StateListener callback. Status 400 or 401 is checked before
     * isSuccessful and routed by the parsed error string; a success caches the profile and reports
     * it; any other failure goes to onLoginError.
     */
    @Override
    public void onResponse(ApiResponse result) {
        Profile profile = (Profile) result.body;
        Response response = result.raw;
        StateListener stateListener = (StateListener) this.primary;
        int code = response.code();
        ResponseBody responseBody = result.errorBody;
        // Example: a 401 whose parsed error is "CredentialsPukException" reaches onServiceError,
        // while a 400 with an unrecognised string falls to onLoginError. The literal comes first
        // in each equals, so a null error string never throws and lands in the last branch.
        if (code == 401 || code == 400) {
            ErrorResponseObj error = ErrorParser.parse(responseBody);
            if ("invalid_token".equals(error.getError())) {
                stateListener.onError(error);
            } else if ("unauthorized".equals(error.getError())) {
                stateListener.onRequestError(error);
            } else if ("CredentialsExpiredException".equals(error.getError())) {
                stateListener.onRequestError(error);
            } else if ("CredentialsPukException".equals(error.getError())) {
                stateListener.onServiceError(error);
            } else if ("InvalidDeviceIdException".equals(error.getError())) {
                stateListener.onValidationError(error);
            } else {
                stateListener.onLoginError(error);
            }
        } else if (response.isSuccessful()) {
            ((TaskHandler) this.secondary).extra = profile;
            stateListener.onResult(profile);
        } else {
            stateListener.onLoginError(ErrorParser.parse(responseBody));
        }
    }

    /**
     * Handles a saved favorite. Kind 13 serves the mobile reload screen and handles both add and
     * edit; every other kind serves the remittance form and treats the response as a new favorite.
     * Both paths close the loading dialog first and end by restarting MainActivity with the
     * activities above it cleared.
     */
    @Override
    public void onResult(FavoriteResponse response) {
        switch (this.kind) {
            case 13:
                ((LoadingDialog) this.primary).dismiss();
                boolean equals = FavoriteAction.ADD.name().equals(response.getAction());
                MobileReloadActivity mobileReloadActivity = (MobileReloadActivity) this.secondary;
                if (equals) {
                    AppUtils.showToast(Toast.LENGTH_LONG, mobileReloadActivity, mobileReloadActivity.getString(R.string.favorite_add_success));
                } else if (FavoriteAction.EDIT.name().equals(response.getAction())) {
                    AppUtils.showToast(Toast.LENGTH_LONG, mobileReloadActivity, mobileReloadActivity.getString(R.string.favorite_edit_success));
                }
                // The profile is reloaded from preferences rather than reused, so the change
                // applies to the latest stored copy. When the profile, its params or its favorites
                // list is null, nothing is saved and only the navigation below runs.
                mobileReloadActivity.profile = SharedPreferencesUtil.getProfile(mobileReloadActivity);
                Profile profile = mobileReloadActivity.profile;
                mobileReloadActivity.getClass();
                if (profile != null && profile.getParams() != null && profile.getParams().getFavorites() != null) {
                    // For an edit, the entry found by the response's reference is removed before
                    // the response is added, so the list keeps one entry for that favorite instead
                    // of an old copy beside the new one.
                    if (FavoriteAction.EDIT.name().equals(response.getAction())) {
                        FavoriteResponse findFavoriteByRef = mobileReloadActivity.findFavoriteByRef(response.getIden());
                        profile.getParams().getFavorites().remove(findFavoriteByRef);
                    }
                    profile.getParams().getFavorites().add(response);
                    SharedPreferencesUtil.setProfile(mobileReloadActivity, profile);
                }
                // newRequest is cleared and the response stored as pendingRequest before the
                // restart, so both values are set by the time navigation starts.
                mobileReloadActivity.newRequest = null;
                mobileReloadActivity.pendingRequest = response;
                AppUtils.startActivityClearTop(mobileReloadActivity, MainActivity.class);
                return;
            default:
                ((LoadingDialog) this.primary).dismiss();
                RemitFormFragment remitFormFragment = (RemitFormFragment) this.secondary;
                AppUtils.showToast(Toast.LENGTH_LONG, remitFormFragment.getActivity(), remitFormFragment.getString(R.string.favorite_add_success));
                // The remit path reads the profile through the fragment's activity and adds and
                // persists the favorite only when profile, params and favorites are all non-null.
                Profile profile2 = SharedPreferencesUtil.getProfile(remitFormFragment.getActivity());
                remitFormFragment.remitConfig = profile2;
                if (profile2 != null && profile2.getParams() != null && remitFormFragment.remitConfig.getParams().getFavorites() != null) {
                    remitFormFragment.remitConfig.getParams().getFavorites().add(response);
                    SharedPreferencesUtil.setProfile(remitFormFragment.getActivity(), remitFormFragment.remitConfig);
                }
                // favCreate is cleared before hostListener.refresh() runs, while favEdit is set
                // only afterwards, so the refresh sees the cleared creation state but not yet the
                // new favEdit.
                remitFormFragment.favCreate = null;
                remitFormFragment.hostListener.refresh();
                remitFormFragment.favEdit = response;
                AppUtils.startActivityClearTop(remitFormFragment.getActivity(), MainActivity.class);
                return;
        }
    }

    /**
     * Resume counterpart of dispatchStart: the parent chain is walked first with true, then this
     * manager's registrations are read from a snapshot.
     */
    public void dispatchResume(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchResume(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Pause counterpart; parents are reached before this manager's own list is walked.
     */
    public void dispatchPause(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchPause(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Opens the product screen only when the response carries a non-null, non-empty product list;
     * a missing or empty list opens an error dialog instead. The loading dialog is dismissed in
     * both cases.
     */
    @Override
    public void onResult(SerializableProducts products) {
        ((LoadingDialog) this.primary).dismiss();
        List productList = products.getProducts();
        MainActivity mainActivity = (MainActivity) this.secondary;
        if (productList != null && !products.getProducts().isEmpty()) {
            // The whole products object goes into the intent under REMOTE_PRODUCTS, so it must be
            // serializable; IS_CONNECTED is always true on this path.
            Intent intent = new Intent(mainActivity, (Class<?>) SignUpConfigActivity.class);
            intent.addFlags(67108864);
            intent.putExtra("REMOTE_PRODUCTS", products);
            intent.putExtra("IS_CONNECTED", true);
            mainActivity.startActivity(intent);
            return;
        }
        AppUtils.showLinkifiedDialog(mainActivity, mainActivity.getString(R.string.error), mainActivity.getString(R.string.product_list_empty));
    }

    /**
     * Stop counterpart; it also reads the host activity through FragmentAccess before climbing,
     * but only the parent drives the recursion.
     */
    public void dispatchStop(boolean fromAdd) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        FragmentActivity hostContext = FragmentAccess.activity(fragmentManager);
        Fragment parent = FragmentAccess.parent(fragmentManager);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchStop(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Destroy-view counterpart. Every level above this one is called with true, so only the
     * manager this call started on sees the caller's flag.
     */
    public void dispatchDestroyView(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchDestroyView(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Destroy counterpart, with the same parent-first order.
     */
    public void dispatchDestroy(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchDestroy(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Detach counterpart, with the same parent-first order.
     */
    public void dispatchDetach(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchDetach(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorResponseObj error) {
        // Kinds 9, 10, 11, 13, 16 and 20 show the error, kind 14 resets the password dialog (an
        // incorrect password) and kind 17 ignores it; every other kind expects a
        // RecoverPasswordHandler in secondary. Kind 11 dismisses no dialog.
        int i = this.kind;
        if (i == 9) {
            ((LoadingDialog) this.primary).dismiss();
            Context context = (MainActivity) this.secondary;
            AppUtils.showLinkifiedDialog(context, context.getString(R.string.error), error.getErrorDescription());
        } else if (i == 14) {
            ((TransactionPasswordDialog) this.primary).reset();
        } else if (i == 17) {
            return;
        } else if (i == 10) {
            // Kind 10 clears the favorite flag before closing its dialog, so a failed add always
            // leaves isFavoriteAdded false.
            Boolean bool = Boolean.FALSE;
            BillingListActivity billingListActivity = (BillingListActivity) this.secondary;
            billingListActivity.isFavoriteAdded = bool;
            AppUtils.dismissSafely(billingListActivity.dialog);
            AppUtils.showLinkifiedDialog(billingListActivity, billingListActivity.getString(R.string.error), error.getErrorDescription());
        } else if (i == 11) {
            Context context = (BillingServiceActivity) this.secondary;
            AppUtils.showLinkifiedDialog(context, context.getString(R.string.error), error.getErrorDescription());
        } else if (i == 13) {
            ((LoadingDialog) this.primary).dismiss();
            Context context = (MobileReloadActivity) this.secondary;
            AppUtils.showLinkifiedDialog(context, context.getString(R.string.error), error.getErrorDescription());
        } else if (i == 20) {
            ((LoadingDialog) this.primary).dismiss();
            Fragment remitFormFragment = (RemitFormFragment) this.secondary;
            AppUtils.showLinkifiedDialog(remitFormFragment.getActivity(), remitFormFragment.getString(R.string.error), error.getErrorDescription());
        } else if (i == 16) {
            // Kind 16 builds its message with getErrorMessage instead of the raw description and
            // wraps it in a one-element array for showLinkifiedDialog.
            AppUtils.dismissSafely((LoadingDialog) this.primary);
            String[] strArr = new String[1];
            Context context2 = (SettingsActivity) this.secondary;
            strArr[0] = AppUtils.getErrorMessage(context2, error);
            AppUtils.showLinkifiedDialog(context2, context2.getString(R.string.error), strArr);
        } else {
            ((LoadingDialog) this.primary).dismiss();
            ((OtpActivity) ((RecoverPasswordHandler) this.secondary).activity).showErrorMessage(error.getErrorDescription());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Kind 8 only forwards the failure to the StateListener in primary, and kind 17 ignores
        // the error. Any kind not listed falls to default, which expects a
        // RecoverPasswordHandler in secondary.
        switch (this.kind) {
            case 8:
                ((StateListener) this.primary).onFailure(error);
                return;
            case 9:
                ((LoadingDialog) this.primary).dismiss();
                AppUtils.showError((MainActivity) this.secondary, error);
                return;
            case 10:
                Boolean bool = Boolean.FALSE;
                BillingListActivity billingListActivity = (BillingListActivity) this.secondary;
                billingListActivity.isFavoriteAdded = bool;
                AppUtils.dismissSafely(billingListActivity.dialog);
                AppUtils.showError(billingListActivity, error);
                return;
            case 11:
                AppUtils.showError((BillingServiceActivity) this.secondary, error);
                return;
            case 12:
                // Kind 12 closes the login screen's own progress dialog instead of one stored in
                // primary, so its instances need no primary value.
                LoginActivity loginActivity = (LoginActivity) this.secondary;
                loginActivity.progressDialog.dismiss();
                AppUtils.showError(loginActivity, error);
                return;
            case 13:
                ((LoadingDialog) this.primary).dismiss();
                AppUtils.showError((MobileReloadActivity) this.secondary, error);
                return;
            case 14:
                ((TransactionPasswordDialog) this.primary).dismiss();
                AppUtils.showError((VerificationActivity) this.secondary, error);
                return;
            case 16:
                String.valueOf(error);
                AppUtils.dismissSafely((LoadingDialog) this.primary);
                AppUtils.showError((SettingsActivity) this.secondary, error);
                return;
            case 17:
                return;
            case 20:
                ((LoadingDialog) this.primary).dismiss();
                AppUtils.showError(((RemitFormFragment) this.secondary).getActivity(), error);
                return;
            default:
                ((LoadingDialog) this.primary).dismiss();
                RecoverPasswordHandler otpSession = (RecoverPasswordHandler) this.secondary;
                AppUtils.showError((OtpActivity) otpSession.activity, error);
                return;
        }
    }

    /** A request that got no answer, as SelectionListener names it (ResponseCallback's default too): onFailure. */
    @Override
    public void onRequestFailure(Throwable error) {
        onFailure(error);
    }

    /** ValueListener's session end (kind 9): as onError. */
    @Override
    public void onSessionExpired(ErrorResponseObj error) {
        onError(error);
    }

    /**
     * Closes the loading dialog, then logs the user out with true. Kind 9 expects MainActivity in
     * secondary; every other kind expects SettingsActivity and uses dismissSafely instead of a
     * plain dismiss.
     */
    @Override
    public void onError(ErrorResponseObj error) {
        switch (this.kind) {
            case 9:
                ((LoadingDialog) this.primary).dismiss();
                AppUtils.logoutUser((MainActivity) this.secondary, true);
                return;
            default:
                AppUtils.dismissSafely((LoadingDialog) this.primary);
                AppUtils.logoutUser((SettingsActivity) this.secondary, true);
                return;
        }
    }

    /**
     * Kind 14 shows the error (a missing field). The other kinds close their progress dialog and
     * then end the session through logoutUser with true.
     */
    @Override
    public void onRequestError(ErrorResponseObj error) {
        switch (this.kind) {
            case 13:
                ((LoadingDialog) this.primary).dismiss();
                FragmentActivity mobileReloadActivity = (MobileReloadActivity) this.secondary;
                mobileReloadActivity.getResources().getString(R.string.session_expired);
                AppUtils.logoutUser(mobileReloadActivity, true);
                return;
            // Kind 14 closes the password dialog instead of a loading dialog and leaves the
            // session open.
            case 14: {
                ((TransactionPasswordDialog) this.primary).dismiss();
                FragmentActivity anchorHostContext = (VerificationActivity) this.secondary;
                AppUtils.showLinkifiedDialog(anchorHostContext, anchorHostContext.getResources().getString(R.string.error), error.getErrorDescription());
                return;
            }
            default:
                ((LoadingDialog) this.primary).dismiss();
                Fragment remitFormFragment = (RemitFormFragment) this.secondary;
                FragmentActivity hostActivity = remitFormFragment.getActivity();
                remitFormFragment.getResources().getString(R.string.session_expired);
                AppUtils.logoutUser(hostActivity, true);
                return;
        }
    }

    /**
     * Create counterpart, with the same parent-first order.
     */
    public void dispatchCreate(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchCreate(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Returns primary as the reflective Type, so instances used for this must have been built with
     * a Type in primary.
     */
    @Override
    public Type getType() {
        return (Type) this.primary;
    }

    /**
     * Activity-created counterpart, with the same parent-first order.
     */
    public void dispatchActivityCreated(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchActivityCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Unregisters the view callback whose fragment is the given one, then puts the view into that
     * callback's container. Parents are handled first with true, and nothing is removed at those
     * levels; only a call made with false removes anything.
     */
    public void unregisterFragmentCallback(Fragment fragment, View v, boolean recursive) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).unregisterFragmentCallback(fragment, v, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (recursive) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
                FragmentManager fragmentManager = (FragmentManager) this.secondary;
                // The comparison is by identity, so a different fragment instance never matches,
                // even one holding the same state.
                if (fragment == (Fragment) callback.fragment) {
                    MultiCallback dispatcher = new MultiCallback(fragmentManager);
                    // Remove this callback from the manager's registered callbacks.
                    synchronized (((CopyOnWriteArrayList) dispatcher.primary)) {
                        // Only the first holder whose callback matches is removed. The loop breaks
                        // at once, so indices never shift while the size read above is still the
                        // loop bound.
                        int size = ((CopyOnWriteArrayList) dispatcher.primary).size();
                        for (int i = 0; i < size; i++) {
                            if (((B_2) ((CopyOnWriteArrayList) dispatcher.primary).get(i)).a == callback) {
                                ((CopyOnWriteArrayList) dispatcher.primary).remove(i);
                                break;
                            }
                        }
                    }
                    // After the removal, the adapter adds the view to the callback's FrameLayout.
                    androidx.viewpager2.adapter.FragmentStateAdapter adapter = (androidx.viewpager2.adapter.FragmentStateAdapter) callback.adapter;
                    FrameLayout container = (FrameLayout) callback.container;
                    adapter.getClass();
                    androidx.viewpager2.adapter.FragmentStateAdapterAccess.addViewToContainer(adapter, v, container);
                }
            }
        }
    }

    /**
     * Treats the result as a NotificationCfg, so any other type fails the cast. It closes the
     * loading dialog and opens the notification settings screen with the configuration under
     * NOTIFICATION_CFG.
     */
    @Override
    public void onResult(Object model) {
        NotificationCfg notificationCfg = (NotificationCfg) model;
        AppUtils.dismissSafely((LoadingDialog) this.primary);
        int mode = SettingsActivity.DEFAULT_MODE;
        SettingsActivity settingsActivity = (SettingsActivity) this.secondary;
        Intent intent = new Intent(settingsActivity, NotificationCfgSettingsActivity.class);
        intent.putExtra("NOTIFICATION_CFG", notificationCfg);
        settingsActivity.startActivity(intent);
    }

    public void dispatchPreDestroy(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchPreDestroy(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Closes the transaction password dialog and logs out; the error's content is not read.
     */
    @Override
    public void onServiceError(ErrorResponseObj error) {
        ((TransactionPasswordDialog) this.primary).dismiss();
        AppUtils.logoutUser((VerificationActivity) this.secondary, true);
    }

    /**
     * Walks children from index from toward to, excluding to, and tests each against the layout's
     * start and end bounds; a zero cost skips that test. The first child that passes with
     * preferredCost is returned at once; otherwise the last child that passed with acceptableCost
     * is returned, or null if none did.
     */
    public View findTargetView(int from, int to, int preferredCost, int acceptableCost) {
        LayoutHelper layoutHelper = (LayoutHelper) this.primary;
        int startBound = layoutHelper.getStartBound();
        int endBound = layoutHelper.getEndBound();
        // Example: from 4 and to 1 give step -1 and visit 4, 3 and 2. When from equals to, the
        // loop never runs and null is returned.
        int step = to > from ? 1 : -1;
        View view = null;
        while (from != to) {
            View childAt = layoutHelper.getChildAt(from);
            int decoratedStart = layoutHelper.getDecoratedStart(childAt);
            int decoratedEnd = layoutHelper.getDecoratedEnd(childAt);
            // The same SearchNode is reused for every child, so each pass overwrites its fields
            // and they hold the last child's values afterwards.
            SearchNode searchNode = (SearchNode) this.secondary;
            searchNode.startBound = startBound;
            searchNode.endBound = endBound;
            searchNode.nodeStart = decoratedStart;
            searchNode.nodeEnd = decoratedEnd;
            if (preferredCost != 0) {
                searchNode.cost = preferredCost;
                if (searchNode.isInRange()) {
                    return childAt;
                }
            }
            // An acceptable match does not stop the walk, so a later acceptable child replaces an
            // earlier one.
            if (acceptableCost != 0) {
                searchNode.cost = acceptableCost;
                if (searchNode.isInRange()) {
                    view = childAt;
                }
            }
            from += step;
        }
        return view;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 3:
                // The pager applies the insets to itself first. If it consumed them, they are
                // returned as they are and no child is dispatched to here.
                WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, insets);
                if (!applied.isConsumed()) {
                    // The Rect in primary is reused across calls, so each call seeds it afresh
                    // from the pager's result before taking minimums.
                    Rect rect = (Rect) this.primary;
                    rect.left = applied.getSystemWindowInsetLeft();
                    rect.top = applied.getSystemWindowInsetTop();
                    rect.right = applied.getSystemWindowInsetRight();
                    rect.bottom = applied.getSystemWindowInsetBottom();
                    ViewPager viewPager = (ViewPager) this.secondary;
                    int childCount = viewPager.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        // Every child receives the insets the pager returned, not what an earlier
                        // child returned, and each side keeps the smallest value seen. Example: a
                        // pager top of 48 with children returning 0 and 48 reports a top of 0.
                        WindowInsetsCompat childWindowInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(index), applied);
                        rect.left = Math.min(childWindowInsets.getSystemWindowInsetLeft(), rect.left);
                        rect.top = Math.min(childWindowInsets.getSystemWindowInsetTop(), rect.top);
                        rect.right = Math.min(childWindowInsets.getSystemWindowInsetRight(), rect.right);
                        rect.bottom = Math.min(childWindowInsets.getSystemWindowInsetBottom(), rect.bottom);
                    }
                    return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
                }
                return applied;
            // The bottom-sheet path makes the view's padding and margins follow the system insets,
            // with layout direction deciding which relative padding feeds which side. The received
            // insets are returned unconsumed.
            default:
                RelativePadding bottomSheetPadding = (RelativePadding) this.secondary;
                int startPadding = bottomSheetPadding.start;
                BottomSheetHolder bottomSheetHolder = (BottomSheetHolder) this.primary;
                WindowInsetsCompat platformInsets = insets;
                Insets systemInsets = platformInsets.getInsets(7);
                Insets imeInsets = platformInsets.getInsets(32);
                BottomSheetInsets bottomSheetBehavior = bottomSheetHolder.behavior;
                // The top inset is written to the behaviour on every call, whatever the flags
                // checked below.
                bottomSheetBehavior.w = systemInsets.top;
                boolean isLayoutRtl = ViewUtils.isLayoutRtl(v);
                int paddingBottom = v.getPaddingBottom();
                int paddingLeft = v.getPaddingLeft();
                int paddingRight = v.getPaddingRight();
                boolean updateBottom = bottomSheetBehavior.o;
                if (updateBottom) {
                    int bottom = insets.getSystemWindowInsetBottom();
                    bottomSheetBehavior.v = bottom;
                    // Bottom padding becomes the system-window bottom inset plus the saved
                    // relative bottom padding; an inset of 48 with a bottom padding of 8 gives 56.
                    paddingBottom = bottom + bottomSheetPadding.bottom;
                }
                int endPadding = bottomSheetPadding.end;
                if (bottomSheetBehavior.p) {
                    // In RTL the left side uses the end padding and the right side the start
                    // padding. Example: in LTR, a start padding of 16 and a left inset of 24 give
                    // a left padding of 40.
                    paddingLeft = (isLayoutRtl ? endPadding : startPadding) + systemInsets.left;
                }
                if (bottomSheetBehavior.q) {
                    paddingRight = (!isLayoutRtl ? endPadding : startPadding) + systemInsets.right;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                boolean marginsChanged;
                // marginsChanged is set only when a margin actually differs, so setLayoutParams,
                // which requests a new layout, runs only when something changed.
                if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != systemInsets.left) {
                    marginLayoutParams.leftMargin = systemInsets.left;
                    marginsChanged = true;
                } else {
                    marginsChanged = false;
                }
                if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != systemInsets.right) {
                    marginLayoutParams.rightMargin = systemInsets.right;
                    marginsChanged = true;
                }
                if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemInsets.top) {
                    marginLayoutParams.topMargin = systemInsets.top;
                    marginsChanged = true;
                }
                if (marginsChanged) {
                    v.setLayoutParams(marginLayoutParams);
                }
                // Top padding stays at the view's current value; only left, right and bottom are
                // recomputed.
                v.setPadding(paddingLeft, v.getPaddingTop(), paddingRight, paddingBottom);
                boolean updateIme = bottomSheetHolder.updateIme;
                if (updateIme) {
                    bottomSheetBehavior.m = imeInsets.bottom;
                }
                // The behaviour's I() runs only when the bottom or the IME value was refreshed on
                // this call.
                if (updateBottom || updateIme) {
                    bottomSheetBehavior.I();
                }
                return insets;
        }
    }

    /**
     * Maps a backend name to a new instance of the factory class that the discovery service's
     * meta-data declares for it. The map is built on the first call and kept in secondary, so
     * later calls only look it up.
     */
    public CctBackendFactory resolveBackendFactory(String name) {
        if (((Map) this.secondary) == null) {
            Context context = (Context) this.primary;
            Bundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // A missing package manager, service info or meta-data, or a
                    // NameNotFoundException, leaves bundle null. That caches an empty map, so the
                    // lookup is never retried.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (bundle == null) {
                this.secondary = Collections.emptyMap();
            } else {
                Map backends = new HashMap();
                for (String key : bundle.keySet()) {
                    Object obj = bundle.get(key);
                    // Only string values under keys starting with "backend:" count. The text after
                    // that eight-character prefix is the class name, and each comma-separated
                    // entry in the value is a backend name. Example: key "backend:pkg.Factory"
                    // with value "cct, ,alt" maps cct and alt to pkg.Factory and skips the blank
                    // entry.
                    if ((obj instanceof String) && key.startsWith("backend:")) {
                        for (String entry : ((String) obj).split(",", -1)) {
                            String trimmed = entry.trim();
                            if (!trimmed.isEmpty()) {
                                // If two keys list the same name, the key iterated later wins.
                                backends.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                this.secondary = backends;
            }
        }
        // An unknown name returns null, and so does any failure to load or construct the class;
        // the messages built in the catch blocks are discarded.
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            // The class must be a CctBackendFactory subtype with an accessible no-argument
            // constructor. asSubclass throws ClassCastException for any other class, and none of
            // the catches below handle it.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            new StringBuilder("Class ").append(className).append(" is not found.");
            return null;
        } catch (IllegalAccessException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
            return null;
        } catch (InstantiationException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
            return null;
        } catch (NoSuchMethodException e) {
            "Could not instantiate ".concat(className);
            return null;
        } catch (InvocationTargetException e) {
            "Could not instantiate ".concat(className);
            return null;
        }
    }

    /**
     * Closes the password dialog and opens the customer info screen with the payment under
     * CUSTOMER_INFO.
     */
    @Override
    public void onResult(Payment response) {
        ((TransactionPasswordDialog) this.primary).dismiss();
        int mode = VerificationActivity.DEFAULT_MODE;
        VerificationActivity verificationActivity = (VerificationActivity) this.secondary;
        verificationActivity.getClass();
        Intent intent = new Intent(verificationActivity, (Class<?>) CustomerInfoActivity.class);
        intent.putExtra("CUSTOMER_INFO", response);
        verificationActivity.startActivity(intent);
    }

    /**
     * Returns the node stored for index i. If that slot is empty, it returns the closest filled
     * slot up to four positions away, checking the earlier side before the later one at each
     * distance, or null if none is found.
     */
    public SearchNode findNearestItem(int i) {
        // i must map inside the array: only the neighbour reads are bounds-checked, so a local
        // index below zero or past the end throws at the first read.
        int localIndex = toLocalIndex(i);
        SearchNode[] searchNodeArr = (SearchNode[]) this.secondary;
        SearchNode searchNode = searchNodeArr[localIndex];
        if (searchNode != null) {
            return searchNode;
        }
        // Example: with slots [null, A, null, null, B] and local index 2, slot 2 is empty and
        // distance 1 checks slot 1 first, so A is returned even though distance 2 would also reach
        // B.
        for (int distance = 1; distance < 5; distance++) {
            int before = toLocalIndex(i) - distance;
            if (before >= 0) {
                SearchNode searchNode2 = searchNodeArr[before];
                if (searchNode2 != null) {
                    return searchNode2;
                }
            }
            int after = toLocalIndex(i) + distance;
            if (after < searchNodeArr.length) {
                SearchNode searchNode3 = searchNodeArr[after];
                if (searchNode3 != null) {
                    return searchNode3;
                }
            }
        }
        return null;
    }

    /**
     * If the stream recorded an IOException during decoding, the bitmap, when present, goes back
     * to the pool before the exception is rethrown, so it is not lost. With no recorded exception,
     * nothing happens.
     */
    @Override
    public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionPassthroughInputStream) this.secondary).getException();
            if (exception != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable error) {
            // Rethrows the decode failure without declaring it.
            throw sneakyThrow(error);
        }
    }

    /**
     * Returns the work_spec_id of each row whose prerequisite_id equals id, in cursor order. A
     * null id binds SQL NULL, which matches no row under "=", so the list is empty.
     */
    public ArrayList getDependencyIds(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        ((WorkDatabase_Impl) this.primary).assertNotMainThread();
        Cursor cursor = ((WorkDatabase_Impl) this.primary).query(query);
        try {
            ArrayList ids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Null column values are kept as null entries rather than skipped, so the list
                // size equals the row count.
                ids.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return ids;
        } finally {
            // The cursor is closed and the query released even when reading throws, which hands
            // the query object back to Room's pool.
            cursor.close();
            query.release();
        }
    }

    /**
     * Converts a global index to an array slot by subtracting the configured minimum; with
     * minIndex 3, index 5 maps to slot 2.
     */
    public int toLocalIndex(int index) {
        return index - ((SearchConfig) this.primary).minIndex;
    }

    @Override
    public void onComplete() {
        // Kind 10 resets the favorite flag and dismisses its dialog first, and kind 11 expects a
        // BillingServiceActivity; both end the session. Kind 17 does nothing, and every other
        // kind returns the PUK and user name to the OTP screen.
        int i = this.kind;
        if (i == 10) {
            Boolean bool = Boolean.FALSE;
            BillingListActivity billingListActivity = (BillingListActivity) this.secondary;
            billingListActivity.isFavoriteAdded = bool;
            AppUtils.dismissSafely(billingListActivity.dialog);
            billingListActivity.getResources().getString(R.string.session_expired);
            AppUtils.logoutUser(billingListActivity, true);
        } else if (i == 11) {
            FragmentActivity billingServiceActivity = (BillingServiceActivity) this.secondary;
            billingServiceActivity.getResources().getString(R.string.session_expired);
            AppUtils.logoutUser(billingServiceActivity, true);
        } else if (i != 17) {
            ((LoadingDialog) this.primary).dismiss();
            Intent intent = new Intent();
            RecoverPasswordHandler otpSession = (RecoverPasswordHandler) this.secondary;
            // The PUK and user name come from the recovery handler. The result is set before
            // finish, so the calling screen receives it with this intent.
            intent.putExtra("PUK", otpSession.puk);
            intent.putExtra("USERNAME", otpSession.username);
            ((OtpActivity) otpSession.activity).setResult(-1, intent);
            ((OtpActivity) otpSession.activity).finish();
        }
    }

    /**
     * Tests whether v's decorated start and end fit within the layout's bounds under the fixed
     * cost set here. It uses the shared SearchNode the same way findTargetView does, and the node
     * keeps these values afterwards.
     */
    public boolean canScrollToView(View v) {
        LayoutHelper layoutHelper = (LayoutHelper) this.primary;
        int startBound = layoutHelper.getStartBound();
        int endBound = layoutHelper.getEndBound();
        int decoratedStart = layoutHelper.getDecoratedStart(v);
        int decoratedEnd = layoutHelper.getDecoratedEnd(v);
        SearchNode searchNode = (SearchNode) this.secondary;
        searchNode.startBound = startBound;
        searchNode.endBound = endBound;
        searchNode.nodeStart = decoratedStart;
        searchNode.nodeEnd = decoratedEnd;
        searchNode.cost = 24579;
        return searchNode.isInRange();
    }

    /**
     * Wraps the given callback with the holder's scope in a new ContinuationWrapper; each call
     * returns a fresh wrapper.
     */
    @Override
    public Object createContinuation(ContinuationCallback callback) {
        return new ContinuationWrapper(((ContinuationHolder) this.secondary).scope, callback);
    }

    /**
     * Closes the login progress dialog, then shows the error description, converted from HTML,
     * under the error title.
     */
    public void showLoginError(ErrorResponseObj error) {
        LoginActivity loginActivity = (LoginActivity) this.secondary;
        loginActivity.progressDialog.dismiss();
        String[] messages = new String[1];
        String description = error.getErrorDescription();
        String title = loginActivity.getString(R.string.error);
        messages[0] = AppUtils.fromHtml(description);
        AppUtils.showLinkifiedDialog(loginActivity, title, messages);
    }

    /**
     * When the task succeeded and its bundle has a "google.messenger" key, the request bundle in
     * secondary is sent again through the Rpc, and the continued task replaces the original. A
     * failed task, a null result or a bundle without the key is returned unchanged.
     */
    @Override
    public Object then(Task task) {
        Rpc messengerRouter = (Rpc) this.primary;
        messengerRouter.getClass();
        if (task.isSuccessful()) {
            BaseBundle bundle = (Bundle) task.getResult();
            if (bundle != null && bundle.containsKey("google.messenger")) {
                task = messengerRouter.send((Bundle) this.secondary).continueWith(Scheduler.MAIN, ThreadPool.DEFAULT);
            }
        }
        return task;
    }

    /**
     * Save-state counterpart, with the same parent-first order.
     */
    public void dispatchSaveInstanceState(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchSaveInstanceState(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * A result code of 0 posts a ResponseTask carrying the typeface; any other code posts a
     * StatusRunnable carrying that code. Either one runs later on the handler's thread, never
     * inline.
     */
    public void postToHandler(TypefaceResult result) {
        int status = result.resultCode;
        Handler handler = (Handler) this.secondary;
        FontRequestCallback callback = (FontRequestCallback) this.primary;
        if (status == 0) {
            handler.post(new ResponseTask(callback, result.typeface, 10, false));
        } else {
            handler.post(new StatusRunnable(callback, status, 1));
        }
    }

    /**
     * Five menu ids pick a fixed language. Any other id falls back to the language named by the
     * app_language resource, or to English when that code is not recognised. Each change passes
     * false and the same callback, and the click is always reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        Context context = (Context) this.primary;
        LanguageCallback languageCallback = (LanguageCallback) this.secondary;
        if (R.id.english == itemId) {
            AppInitializer.changeLanguage(context, AppLanguage.ENGLISH, false, languageCallback);
        } else if (R.id.arabic == itemId) {
            AppInitializer.changeLanguage(context, AppLanguage.ARABIC, false, languageCallback);
        } else if (R.id.spanish == itemId) {
            AppInitializer.changeLanguage(context, AppLanguage.SPANISH, false, languageCallback);
        } else if (R.id.french == itemId) {
            AppInitializer.changeLanguage(context, AppLanguage.FRENCH, false, languageCallback);
        } else if (R.id.malagasy == itemId) {
            AppInitializer.changeLanguage(context, AppLanguage.MALAGASY, false, languageCallback);
        } else {
            AppLanguage savedLanguage = AppLanguage.fromLanguageCode(context.getString(R.string.app_language));
            AppInitializer.changeLanguage(context, savedLanguage == null ? AppLanguage.ENGLISH : savedLanguage, false, languageCallback);
        }
        return true;
    }

    public void cacheResult(Class cls, Class cls2, Class cls3, List list) {
        // Writes are serialized on the ArrayMap itself, so readers must lock the same
        // object. The key is the three classes in order.
        synchronized (((ArrayMap) this.secondary)) {
            ((ArrayMap) this.secondary).put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }

    /**
     * Handles a saved bill favorite. Kind 10 serves the billing list and marks the favorite as
     * added; every other kind serves the billing service screen.
     */
    @Override
    public void onResult(BillingFavorite favorite) {
        switch (this.kind) {
            case 10:
                Boolean bool = Boolean.TRUE;
                BillingListActivity billingListActivity = (BillingListActivity) this.secondary;
                billingListActivity.isFavoriteAdded = bool;
                AppUtils.dismissSafely(billingListActivity.dialog);
                AppUtils.showToast(Toast.LENGTH_LONG, billingListActivity, billingListActivity.getString(R.string.favorite_add_success));
                billingListActivity.favorite = favorite;
                // Kind 10 reads the profile through primary as a BillingListActivity and adds the
                // favorite to it in memory; this branch calls no setProfile.
                Profile profile = SharedPreferencesUtil.getProfile((BillingListActivity) this.primary);
                billingListActivity.session = profile;
                if (profile != null && profile.getParams() != null && billingListActivity.session.getParams().getBillFavorites() != null) {
                    billingListActivity.session.getParams().getBillFavorites().add(favorite);
                }
                return;
            default:
                BillingServiceActivity billingServiceActivity = (BillingServiceActivity) this.secondary;
                AppUtils.showToast(Toast.LENGTH_LONG, billingServiceActivity, billingServiceActivity.getString(R.string.favorite_add_success));
                billingServiceActivity.userSession = SharedPreferencesUtil.getProfile((Context) this.primary);
                Profile profile2 = billingServiceActivity.userSession;
                // The default path writes the updated profile back to preferences, then clears
                // pendingFavorite whether or not the profile was updated.
                if (profile2 != null && profile2.getParams() != null && billingServiceActivity.userSession.getParams().getBillFavorites() != null) {
                    billingServiceActivity.userSession.getParams().getBillFavorites().add(favorite);
                    SharedPreferencesUtil.setProfile(billingServiceActivity, billingServiceActivity.userSession);
                }
                billingServiceActivity.pendingFavorite = null;
                billingServiceActivity.favorite = favorite;
                return;
        }
    }

    /**
     * Records the raw bounds, then applies them widened on each side by the padding rect; a left
     * of 10 with a left padding of 4 is applied as 14.
     */
    public void setInsetBounds(int left, int top, int right, int bottom) {
        BoundsHolder boundsHolder = (BoundsHolder) this.secondary;
        boundsHolder.bounds.set(left, top, right, bottom);
        Rect rect = boundsHolder.padding;
        BoundsHolder.applyBounds(boundsHolder, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }

    /**
     * Values of type p_2 are sent, by their name, to the group registered for that name in
     * primary, or to the fallback in secondary when none is registered. Any other value comes back
     * unchanged. g1_2.q runs on the scope first in both cases.
     */
    public com.google.android.gms.internal.measurement.o_2 evaluateValue(BiometricCryptoObject scope, com.google.android.gms.internal.measurement.o_2 value) {
        g1_2.q(scope);
        if (value instanceof com.google.android.gms.internal.measurement.p_2) {
            com.google.android.gms.internal.measurement.p_2 command = (com.google.android.gms.internal.measurement.p_2) value;
            ArrayList arguments = command.r;
            HashMap handlers = (HashMap) this.primary;
            String name = command.q;
            com.google.android.gms.internal.measurement.t_2 handler;
            // Only registerOperators fills the map. On a kind 21 instance every name in the seven
            // groups resolves, and all other names reach the fallback.
            if (handlers.containsKey(name)) {
                handler = (com.google.android.gms.internal.measurement.t_2) handlers.get(name);
            } else {
                handler = (com.google.android.gms.internal.measurement.t_2) this.secondary;
            }
            return handler.a(name, scope, arguments);
        }
        return value;
    }

    // Reads a flag through the cached content-provider lookup, querying the provider on a cache miss.
    public Object getStringFlag() {
        f1_2 flagSource = (f1_2) this.primary;
        String key = (String) this.secondary;
        ContentResolver contentResolver = ((Context) flagSource.r).getContentResolver();
        Uri uri = Z0.a;
        String value;
        Object version;
        // Everything touching the static cache happens under the class lock; the provider query
        // itself runs after the lock is released.
        synchronized (Z0.class) {
            HashMap cache = Z0.e;
            value = null;
            // The first use creates the map, resets the flag and the version and registers a
            // content observer. Later calls clear every map and start a new version object only
            // when getAndSet finds the flag set, clearing the flag in the same step.
            if (cache == null) {
                Z0.d.set(false);
                Z0.e = new HashMap<>();
                Z0.j = new Object();
                contentResolver.registerContentObserver(Z0.a, true, new Y0_2(null, 0));
            } else if (Z0.d.getAndSet(false)) {
                Z0.e.clear();
                Z0.f.clear();
                Z0.g.clear();
                Z0.h.clear();
                Z0.i.clear();
                Z0.j = new Object();
            }
            // The version object is captured under the lock and passed with the result to Z0.a
            // after the query.
            version = Z0.j;
            // A cached key returns at once, even when the cached value is null, so the provider is
            // not queried again for that key.
            if (Z0.e.containsKey(key)) {
                String cached = (String) Z0.e.get(key);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            int length = Z0.k.length;
        }
        // The key is passed as the selection arguments. A null cursor leaves value null and passes
        // nothing to Z0.a.
        Cursor cursor = contentResolver.query(Z0.a, null, null, new String[]{key}, null);
        if (cursor != null) {
            try {
                // With no row, null is passed to Z0.a for the key; otherwise column 1 of the first
                // row is the value.
                if (!cursor.moveToFirst()) {
                    Z0.a(version, key, null);
                } else {
                    String string = cursor.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    Z0.a(version, key, string);
                    if (string != null) {
                        value = string;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Attach counterpart; like dispatchStop, it reads the host activity before climbing.
     */
    public void dispatchAttach(boolean fromAdd) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        FragmentActivity hostContext = FragmentAccess.activity(fragmentManager);
        Fragment parent = FragmentAccess.parent(fragmentManager);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchAttach(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Maps the string form of each entry's b() to the whole group, so a lookup by any member's
     * name returns that group. A name that is already present is overwritten by the later group.
     */
    public void registerOperators(com.google.android.gms.internal.measurement.t_2 operators) {
        Iterator it = operators.a.iterator();
        while (it.hasNext()) {
            ((HashMap) this.primary).put(((com.google.android.gms.internal.measurement.v_2) it.next()).b().toString(), operators);
        }
    }

    /**
     * Only kind 7 instances render the node array; every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        if (this.kind != 7) {
            return super.toString();
        }
        Formatter formatter = new Formatter();
        try {
            SearchNode[] searchNodeArr = (SearchNode[]) this.secondary;
            int length = searchNodeArr.length;
            int row = 0;
            for (int index = 0; index < length; index++) {
                SearchNode searchNode = searchNodeArr[index];
                if (searchNode == null) {
                    // Example: an empty slot 1 prints "  1:    |   ", and slot 0 holding end 12
                    // and start 4 prints "  0:  12|  4". The row count rises for every slot, so
                    // row always equals the array index.
                    formatter.format("%3d:    |   %n", Integer.valueOf(row));
                    row++;
                } else {
                    formatter.format("%3d: %3d|%3d%n", Integer.valueOf(row), Integer.valueOf(searchNode.nodeEnd), Integer.valueOf(searchNode.nodeStart));
                    row++;
                }
            }
            String formatted = formatter.toString();
            formatter.close();
            return formatted;
        } catch (Throwable th) {
            try {
                formatter.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    /**
     * Pre-create counterpart, with the same parent-first order.
     */
    public void dispatchPreCreate(boolean fromAdd) {
        Fragment parent = FragmentAccess.parent((FragmentManager) this.secondary);
        if (parent != null) {
            new MultiCallback(parent.getParentFragmentManager()).dispatchPreCreate(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            B_2 holder = (B_2) it.next();
            if (fromAdd) {
                holder.getClass();
            } else {
                FragmentViewCallback callback = holder.a;
            }
        }
    }

    /**
     * Moves the pager to the tab's position with smooth scrolling, then labels the tab with entry
     * i of the title list in primary; an i past the end of the list throws.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tabItem, int i) {
        ((ViewPager2) ((WecashYemenExpressRemittanceActivity) this.secondary).b.pane2).setCurrentItem(tabItem.getPosition(), true);
        tabItem.setText((CharSequence) ((ArrayList) this.primary).get(i));
    }

    /**
     * Stores each argument in the slot of the same name; flag is not used.
     */
    public MultiCallback(Object primary, Object secondary, int kind, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiCallback(int i) {
        this.kind = i;
        // Kind 21 builds the operator registry: primary maps names to groups, and secondary is the
        // fallback for unregistered names. Any other kind gets an empty AtomicReference and a
        // ArrayMap.
        switch (i) {
            case 21:
                // The fallback group in secondary is never passed to registerOperators, so it
                // handles only names absent from the map.
                this.primary = new HashMap();
                this.secondary = new com.google.android.gms.internal.measurement.t_2(6);
                com.google.android.gms.internal.measurement.t_2 bitwiseOperators = new com.google.android.gms.internal.measurement.t_2(0);
                bitwiseOperators.a.add(com.google.android.gms.internal.measurement.v_2.BITWISE_AND);
                bitwiseOperators.a.add(com.google.android.gms.internal.measurement.v_2.BITWISE_LEFT_SHIFT);
                bitwiseOperators.a.add(com.google.android.gms.internal.measurement.v_2.BITWISE_NOT);
                bitwiseOperators.a.add(com.google.android.gms.internal.measurement.v_2.BITWISE_OR);
                bitwiseOperators.a.add(com.google.android.gms.internal.measurement.v_2.BITWISE_RIGHT_SHIFT);
                bitwiseOperators.a.add(com.google.android.gms.internal.measurement.v_2.BITWISE_UNSIGNED_RIGHT_SHIFT);
                bitwiseOperators.a.add(com.google.android.gms.internal.measurement.v_2.BITWISE_XOR);
                // Each registerOperators call adds its group's names at once, so a name repeated
                // in a later group would replace the earlier mapping.
                registerOperators(bitwiseOperators);
                com.google.android.gms.internal.measurement.t_2 comparisonOperators = new com.google.android.gms.internal.measurement.t_2(1);
                comparisonOperators.a.add(com.google.android.gms.internal.measurement.v_2.EQUALS);
                comparisonOperators.a.add(com.google.android.gms.internal.measurement.v_2.GREATER_THAN);
                comparisonOperators.a.add(com.google.android.gms.internal.measurement.v_2.GREATER_THAN_EQUALS);
                comparisonOperators.a.add(com.google.android.gms.internal.measurement.v_2.IDENTITY_EQUALS);
                comparisonOperators.a.add(com.google.android.gms.internal.measurement.v_2.IDENTITY_NOT_EQUALS);
                comparisonOperators.a.add(com.google.android.gms.internal.measurement.v_2.LESS_THAN);
                comparisonOperators.a.add(com.google.android.gms.internal.measurement.v_2.LESS_THAN_EQUALS);
                comparisonOperators.a.add(com.google.android.gms.internal.measurement.v_2.NOT_EQUALS);
                registerOperators(comparisonOperators);
                com.google.android.gms.internal.measurement.t_2 controlOperators = new com.google.android.gms.internal.measurement.t_2(2);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.APPLY);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.BLOCK);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.BREAK);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.CASE);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.DEFAULT);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.CONTINUE);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.DEFINE_FUNCTION);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.FN);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.IF);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.QUOTE);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.RETURN);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.SWITCH);
                controlOperators.a.add(com.google.android.gms.internal.measurement.v_2.TERNARY);
                registerOperators(controlOperators);
                com.google.android.gms.internal.measurement.t_2 logicalOperators = new com.google.android.gms.internal.measurement.t_2(3);
                logicalOperators.a.add(com.google.android.gms.internal.measurement.v_2.AND);
                logicalOperators.a.add(com.google.android.gms.internal.measurement.v_2.NOT);
                logicalOperators.a.add(com.google.android.gms.internal.measurement.v_2.OR);
                registerOperators(logicalOperators);
                com.google.android.gms.internal.measurement.t_2 loopOperators = new com.google.android.gms.internal.measurement.t_2(4);
                loopOperators.a.add(com.google.android.gms.internal.measurement.v_2.FOR_IN);
                loopOperators.a.add(com.google.android.gms.internal.measurement.v_2.FOR_IN_CONST);
                loopOperators.a.add(com.google.android.gms.internal.measurement.v_2.FOR_IN_LET);
                loopOperators.a.add(com.google.android.gms.internal.measurement.v_2.FOR_LET);
                loopOperators.a.add(com.google.android.gms.internal.measurement.v_2.FOR_OF);
                loopOperators.a.add(com.google.android.gms.internal.measurement.v_2.FOR_OF_CONST);
                loopOperators.a.add(com.google.android.gms.internal.measurement.v_2.FOR_OF_LET);
                loopOperators.a.add(com.google.android.gms.internal.measurement.v_2.WHILE);
                registerOperators(loopOperators);
                com.google.android.gms.internal.measurement.t_2 mathOperators = new com.google.android.gms.internal.measurement.t_2(5);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.ADD);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.DIVIDE);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.MODULUS);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.MULTIPLY);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.NEGATE);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.POST_DECREMENT);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.POST_INCREMENT);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.PRE_DECREMENT);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.PRE_INCREMENT);
                mathOperators.a.add(com.google.android.gms.internal.measurement.v_2.SUBTRACT);
                registerOperators(mathOperators);
                com.google.android.gms.internal.measurement.t_2 valueOperators = new com.google.android.gms.internal.measurement.t_2(7);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.ASSIGN);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.CONST);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.CREATE_ARRAY);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.CREATE_OBJECT);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.EXPRESSION_LIST);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.GET);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.GET_INDEX);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.GET_PROPERTY);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.NULL);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.SET_PROPERTY);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.TYPEOF);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.UNDEFINED);
                valueOperators.a.add(com.google.android.gms.internal.measurement.v_2.VAR);
                registerOperators(valueOperators);
                return;
            default:
                this.primary = new AtomicReference();
                this.secondary = new ArrayMap(0);
                return;
        }
    }

    /**
     * Kind 0: the database becomes primary for getDependencyIds, and secondary holds a
     * TextFieldComponent built from the same database.
     */
    public MultiCallback(WorkDatabase_Impl workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        this.secondary = new TextFieldComponent(workDatabase, 0);
    }

    /**
     * Copies the heuristic and four costs into a fresh config and calls build() on it, so
     * reassigning fields on the caller's config later does not reach this instance. The node array
     * has one slot for each index from minIndex to maxIndex inclusive; 3 to 7 gives 5 slots.
     */
    public MultiCallback(SearchConfig searchConfig) {
        this.kind = 7;
        SearchConfig copy = new SearchConfig();
        Heuristic heuristic = searchConfig.heuristic;
        Cost firstCost = searchConfig.firstCost;
        Cost secondCost = searchConfig.secondCost;
        Cost thirdCost = searchConfig.thirdCost;
        Cost fourthCost = searchConfig.fourthCost;
        copy.heuristic = heuristic;
        copy.firstCost = firstCost;
        copy.secondCost = secondCost;
        copy.thirdCost = thirdCost;
        copy.fourthCost = fourthCost;
        copy.build();
        this.primary = copy;
        this.secondary = new SearchNode[(searchConfig.maxIndex - searchConfig.minIndex) + 1];
    }

    /**
     * Kind 19 starts with an empty registration list; every lifecycle forwarder above builds one
     * of these for the parent's manager.
     */
    public MultiCallback(FragmentManager fragmentManager) {
        this.kind = 19;
        this.primary = new CopyOnWriteArrayList();
        this.secondary = fragmentManager;
    }

    /**
     * Kind 25 leaves secondary null, so resolveBackendFactory builds its map on first use.
     */
    public MultiCallback(Context context) {
        this.kind = 25;
        this.secondary = null;
        this.primary = context;
    }

    /**
     * Kind 27 shares one SearchNode, starting at cost 0, between findTargetView and
     * canScrollToView.
     */
    public MultiCallback(LayoutHelper layoutHelper) {
        this.kind = 27;
        this.primary = layoutHelper;
        SearchNode searchNode = new SearchNode();
        searchNode.cost = 0;
        this.secondary = searchNode;
    }

    /**
     * Kind 3 owns the Rect that onApplyWindowInsets reuses for the minimum child insets.
     */
    public MultiCallback(ViewPager viewPager) {
        this.kind = 3;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * Kind 28 sets only secondary and leaves primary null, so only methods that read just
     * secondary, such as setInsetBounds, work on it.
     */
    public MultiCallback(BoundsHolder boundsHolder) {
        this.kind = 28;
        this.secondary = boundsHolder;
    }

    /**
     * Declares a RuntimeException return only so callers can write throw. The generic cast is
     * unchecked and erased, so the original throwable, checked or not, propagates unchanged and
     * this method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
