/*
 * Bundles many unrelated behaviours into one class: the int kind picks the behaviour, and the two
 * Object slots, primary and secondary, hold the state that behaviour needs. Every constructor sets
 * kind, and most fill the slots. The methods cast the slots back to the types their kind stored,
 * so calling a method on an instance of another kind can fail with ClassCastException. The screen
 * kinds take answers from login, billing, OTP, profile, settings and region requests. The
 * interface callbacks near the end route them by kind to handler methods that dismiss a dialog,
 * then show an error, navigate or save state. Other kinds wrap a lock file, the WorkManager
 * Preference table, RecyclerView layout records, a type registry, a luminance binarizer, an
 * emoji-aware EditText and a hex keyset kept in SharedPreferences.
 */
package app.dispatch2;

import imaging.AnimatedResult;

import decoding.HeaderListener;

import com.bumptech.glide.load.Options;

import codes.CharArrays;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;
import core.TrackedOperation;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiCallbackHandler;
import app.listeners.PaymentLoginAction;
import app.listeners.ProfileBiometricTask;
import app.listeners.ProfileKeyCallback;

import callbacks.BillingCallback;
import callbacks.LoginCallback;
import callbacks.MainCallback;
import callbacks.ProfileCallback;
import callbacks.RequestCallback;
import callbacks.SessionCallback;
import app.callbacks.UpdateListener;
import app.callbacks.CombinedListener;
import app.callbacks.ChangeListener;
import app.callbacks.ErrorCallback;
import app.callbacks.ResponseListener;
import app.callbacks.StateListener;
import app.listener.PaymentRequestListener;
import app.location.LocationResponse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.BillingRecapActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;
import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;
import com.garsazo.amamobileapp.activity.settings.SettingsActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.CustomSwitchView;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.u_2;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import async.AsyncCallback;
import app.http.ApiResponse;
import async.CallbackExecutor;
import async.DeliveryTask;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import javax.inject.Provider;

import app.util2.Transformer;
import registry.Registrar;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

import app.dialogs.ProfileChoiceClickListener;
import app.dialogs.PersonalDetailsDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;

import app.recycler.update.ItemHolder;
import recycler.LayoutRecord;


import app.response.ErrorResponseObj;
import app.response.OtpResponseObj;

import app.model.Profile;

import lists.ListData;
import lists.ListResponse;
import location.FormDataHolder;

import app.payment2.PaymentRequest;

import app.wallet.model.BalanceResponse;

import biometric.BiometricCryptoObject;


import app.actionmode.ActionMode2;
import app.actionmode.ActionModeWrapper;

import androidx.appcompat.view.menu.MenuWrapperICS;
import menu.Menu2;

import delegate.CompatDelegate;
import delegate.FadeOutListener;

import androidx.collection.SimpleArrayMap;
import collections.LongKeyedArray;
import collections.SparseMarkers;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.BitArray;
import barcode.LocalBinarizer;

import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;

import com.google.crypto.tink.subtle.Hex;

import app.beneficiary.StringFormatter;

import otp.OtpHandler;

import app.fragments.BillFragmentBase;
import app.fragments.ActionCallbacks;

import creation.CreationConfig;
import creation.CreationContext;


import typemap.TypeMapping;

import androidx.core.graphics.Insets;

import emoji.EmojiWatcher;
import emoji.SpanEditableFactory;

import app.billing.model.DialogTextType;
import app.billing.model.AccountBalance;

import androidx.room.RoomSQLiteQuery;

/**
 * Implements every listener interface that the screen kinds need, so one object can be handed to a
 * request as whichever callback type that request expects. Which interface methods make sense
 * depends on kind: for example, the billing methods expect a TransactionPasswordDialog in primary,
 * and the login methods expect a LoginActivity in secondary.
 */
public final class DispatchHolder implements AsyncCallback, TrackedOperation, UpdateListener, LoginCallback, BillingCallback, SessionCallback, TabLayoutMediator.TabConfigurationStrategy, MainCallback, u_2, RequestCallback, Provider, ProfileCallback, Registrar,
        StateListener, ErrorCallback, ChangeListener, ResponseListener, PaymentRequestListener, CombinedListener {
    public static DispatchHolder instance;
    // Selects which of the behaviours this instance carries out
    public final int kind;
    /**
     * First state slot. Its type depends on kind: a dialog for most screen kinds, a map for kinds
     * 5, 22, 27 and 28, a LocalBinarizer for kind 29, a FileChannel for kind 17, a
     * WorkDatabase_Impl for kind 0 and SharedPreferences for kind 2.
     */
    public Object primary;
    /**
     * Second state slot. For the screen kinds it usually holds the activity, fragment or handler
     * that the result is shown on. For kind 29 it caches the computed BitMatrix and stays null
     * until computeBinaryMatrix runs.
     */
    public Object secondary;

    /**
     * Stores the first argument in secondary and the third in primary, which is the reverse of the
     * four-argument constructor. Callers must pass the screen or handler first and the dialog or
     * payload last.
     */
    public DispatchHolder(Object o, int i, Object o1) {
        this.kind = i;
        this.secondary = o;
        this.primary = o1;
    }

    /**
     * Kind 5 gets an ordered name list plus a name-to-list map for getOrCreateList and
     * collectCompatibleTypes. Kind 22 gets two TreeMaps, iterated in key order by applyConfigs.
     * Kind 27 gets the holder-to-record map and the long-keyed holder array. Any other kind
     * becomes an operation tracker built on LiveData plus a future.
     */
    public DispatchHolder(int i) {
        this.kind = i;
        switch (i) {
            case 5:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                break;
            case 22:
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                break;
            case 27:
                this.primary = new SimpleArrayMap(0);
                this.secondary = new LongKeyedArray();
                break;
            default:
                this.primary = new MutableLiveData();
                this.secondary = SettableFuture.create();
                // Must run after both slots are assigned, because setState casts them. IN_PROGRESS
                // is neither SUCCESS nor FAILURE, so it only posts to the LiveData and leaves the
                // future pending.
                setState(TrackedOperation.IN_PROGRESS);
                break;
        }
    }

    /**
     * Kind 28: the keyExtractor turns each registered entry into its map key in registerEntry. The
     * map is concurrent, so entries can be registered from several threads.
     */
    public DispatchHolder(Transformer keyExtractor) {
        this.kind = 28;
        this.primary = new ConcurrentHashMap();
        this.secondary = keyExtractor;
    }

    /**
     * Kind 29 leaves secondary null, and computeBinaryMatrix treats that null as "no matrix cached
     * yet".
     */
    public DispatchHolder(LocalBinarizer binarizer) {
        this.kind = 29;
        this.primary = binarizer;
    }

    /**
     * Kind 0: secondary is a TextFieldComponent bound to the same database, and saveWorkItem uses
     * it to insert rows inside a transaction on that database.
     */
    public DispatchHolder(WorkDatabase_Impl database) {
        this.kind = 0;
        this.primary = database;
        this.secondary = new TextFieldComponent(database, 1);
    }

    /**
     * Kind 2: secondary keeps the preference key that readHexKeyset reads. primary is the
     * SharedPreferences file named str2, opened with mode 0 from the application context, so the
     * holder does not keep the caller's context alive.
     */
    public DispatchHolder(Context context, String str, String str2) {
        this.kind = 2;
        this.secondary = str;
        this.primary = context.getApplicationContext().getSharedPreferences(str2, 0);
    }

    /**
     * Kind 20: the EmojiWatcher is attached to the field and kept in secondary. The factory is
     * installed after the watcher, so later Editable instances the field creates come from the
     * shared SpanEditableFactory.
     */
    public DispatchHolder(EditText editText) {
        this.kind = 20;
        this.primary = editText;
        EmojiWatcher watcher = new EmojiWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation of one shared factory: the outer check avoids taking the lock
        // once the factory exists, and the inner check stops two threads that both saw null from
        // each creating a factory.
        if (SpanEditableFactory.instance == null) {
            synchronized (SpanEditableFactory.LOCK) {
                if (SpanEditableFactory.instance == null) {
                    SpanEditableFactory factory = new SpanEditableFactory();
                    // If the class lookup throws, the Throwable is swallowed, watcherClass stays
                    // as it was, and the factory is still published.
                    try {
                        SpanEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SpanEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    SpanEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(SpanEditableFactory.instance);
    }

    /**
     * Stores obj in primary and obj2 in secondary, in argument order. acquireFidLock uses this
     * form, with the channel first and the lock second, so closeLock can cast them back.
     */
    public DispatchHolder(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Leaves both slots null; only methods that do not read the slots are usable on such an
     * instance.
     */
    public DispatchHolder(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Opens, or creates, a lock file in the app's files directory. channel.lock() blocks until
     * this process holds an exclusive lock on the whole file. On success it returns a kind 17
     * holder, and the caller must later call closeLock on it. On an IOException, any Error or an
     * OverlappingFileLockException, it releases whatever was acquired and returns null, so callers
     * must check for null.
     */
    public static DispatchHolder acquireFidLock(Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = channel.lock();
            return new DispatchHolder(channel, fileLock, 17, false);
        } catch (IOException | Error | OverlappingFileLockException unused) {
            // Only a lock that was actually obtained is released; close failures are ignored so
            // that the method still returns null.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * The HeaderListener gets the requested width, height and options before decoding starts. Only
     * an AnimatedImageDrawable is accepted; any other drawable type ends in an IOException whose
     * message includes the drawable.
     */
    public static AnimatedResult decodeAnimatedImage(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new HeaderListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedResult(2, (AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    /**
     * Runs the handlers in primary in ascending key order, each with the event wrapped once and
     * shared across calls. A snapshot of event.b is taken before each pre-handler. When the
     * handler's result is not an h_2, or g1_2.g maps its value to 2, event.b is reset to that
     * snapshot, so the handler's changes to it are dropped. Then the handlers in secondary run in
     * key order; their results are passed to g1_2.g but do not change the event.
     */
    public void applyConfigs(BiometricCryptoObject frame, com.google.android.gms.internal.measurement.c_2 event) {
        Z1_2 eventWrapper = new Z1_2(event);
        TreeMap preHandlers = (TreeMap) this.primary;
        for (Integer key : (Set<Integer>) preHandlers.keySet()) {
            // The snapshot must be taken before the handler runs, because the handler receives the
            // event and may change event.b.
            com.google.android.gms.internal.measurement.b_2 snapshot = event.b.clone();
            com.google.android.gms.internal.measurement.o_2 result = ((com.google.android.gms.internal.measurement.n_2) preHandlers.get(key))
                    .d(frame, Collections.singletonList(eventWrapper));
            int code;
            if (result instanceof com.google.android.gms.internal.measurement.h_2) {
                code = g1_2.g(((com.google.android.gms.internal.measurement.h_2) result).value);
            } else {
                // -1 stands for a result that is not an h_2; it is restored the same way as code
                // 2.
                code = -1;
            }
            if (code == 2 || code == -1) {
                event.b = snapshot;
            }
        }
        TreeMap postHandlers = (TreeMap) this.secondary;
        for (Integer key : (Set<Integer>) postHandlers.keySet()) {
            com.google.android.gms.internal.measurement.o_2 result = ((com.google.android.gms.internal.measurement.n_2) postHandlers.get(key))
                    .d(frame, Collections.singletonList(eventWrapper));
            if (result instanceof com.google.android.gms.internal.measurement.h_2) {
                g1_2.g(((com.google.android.gms.internal.measurement.h_2) result).value);
            }
        }
    }

    /**
     * Kind 10, kind 11 and any other kind all show the password error on the
     * TransactionPasswordDialog in primary, leaving the dialog open for another attempt.
     */
    @Override
    public void cancelPending() {
        switch (this.kind) {
            case 10:
                ((TransactionPasswordDialog) this.primary).showPasswordError();
                return;
            case 11:
                ((TransactionPasswordDialog) this.primary).showPasswordError();
                return;
            default:
                ((TransactionPasswordDialog) this.primary).showPasswordError();
                return;
        }
    }

    /**
     * Kind 17 only: the lock is released before its channel is closed. Both calls sit in one try
     * block, so an IOException from release skips the close, and any IOException is swallowed.
     */
    public void closeLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Kind 24: secondary is an OtpHandler whose activity is an OtpActivity. The login screen is
     * started with clear-top, which ends the OTP flow.
     */
    @Override
    public void navigateToLogin() {
        app.rules.AppUtils.startActivityClearTop((OtpActivity) ((OtpHandler) this.secondary).activity, LoginActivity.class);
    }

    /**
     * Tears down a support action mode. The destroy is first passed to the wrapped framework
     * callback with the same wrapper instance onActionModePrepared used. A pending popup show is
     * cancelled, and the context bar fades to alpha 0. The delegate's actionMode is cleared before
     * insets are re-requested and the back callback is updated, so that both see that no mode is
     * active.
     */
    public void onActionModeDestroyed(ActionMode2 mode) {
        Coordinator adapter = (Coordinator) this.primary;
        ActionModeWrapper wrapper = adapter.getOrCreateActionModeWrapper(mode);
        ((ActionMode.Callback) adapter.first).onDestroyActionMode(wrapper);
        CompatDelegate compatDelegate = (CompatDelegate) this.secondary;
        if (compatDelegate.modePopup != null) {
            compatDelegate.window.getDecorView().removeCallbacks(compatDelegate.showPopupRunnable);
        }
        if (compatDelegate.contextView != null) {
            // A fade still running from an earlier mode is cancelled first, so two animators do
            // not drive the same view.
            ViewPropertyAnimatorCompat runningAnimator = compatDelegate.fadeAnimator;
            if (runningAnimator != null) {
                runningAnimator.cancel();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(compatDelegate.contextView);
            fadeOut.alpha(0.0F);
            // Stored on the delegate so that a later mode can cancel this fade; the
            // FadeOutListener receives this holder.
            compatDelegate.fadeAnimator = fadeOut;
            fadeOut.setListener(new FadeOutListener(2, this));
        }
        compatDelegate.actionMode = null;
        ViewGroup subDecor = compatDelegate.subDecor;
        ViewCompat.requestApplyInsets(subDecor);
        compatDelegate.updateBackCallback();
    }

    /**
     * Insets are requested before the callback runs. adapter.fourth caches one MenuWrapperICS per
     * support menu, so repeated prepare calls for the same menu pass the same framework Menu to
     * onPrepareActionMode instead of a new wrapper each time.
     */
    public boolean onActionModePrepared(ActionMode2 mode, Menu2 menuModel) {
        ViewGroup subDecor = ((CompatDelegate) this.secondary).subDecor;
        ViewCompat.requestApplyInsets(subDecor);
        Coordinator adapter = (Coordinator) this.primary;
        ActionModeWrapper wrapper = adapter.getOrCreateActionModeWrapper(mode);
        SimpleArrayMap menus = (SimpleArrayMap) adapter.fourth;
        Menu menu = (Menu) menus.get(menuModel);
        if (menu == null) {
            menu = new MenuWrapperICS((Context) adapter.second, menuModel);
            menus.put(menuModel, menu);
        }
        return ((ActionMode.Callback) adapter.first).onPrepareActionMode(wrapper, menu);
    }

    /**
     * Kind 16 success path: the loading dialog in primary is dismissed first. The returned
     * addresses replace those of the cached settings profile, and that profile is saved to
     * preferences. ManageAddressActivity is started even when userSettings is null, in which case
     * nothing is saved.
     */
    public void onAddressUpdated(Object obj) {
        Profile updatedProfile = (Profile) obj;
        ((LoadingDialog) this.primary).dismiss();
        SettingsActivity settingsActivity = (SettingsActivity) this.secondary;
        Profile currentProfile = settingsActivity.userSettings;
        if (currentProfile != null) {
            currentProfile.setAddresses(updatedProfile.getAddresses());
            SharedPreferencesUtil.setProfile(settingsActivity, settingsActivity.userSettings);
        }
        settingsActivity.startActivity(new Intent(settingsActivity, ManageAddressActivity.class));
    }

    /**
     * Ends the session with logoutUser(…, true) for each kind. Kind 8 works on the MainActivity in
     * secondary. Kind 12 first dismisses the login progress dialog, and kind 13 first dismisses
     * the profile helper. Any other kind dismisses the LoadingDialog in primary and expects a
     * SettingsActivity in secondary.
     */
    @Override
    public void onAuthError(ErrorResponseObj error) {
        switch (this.kind) {
            case 8: {
                MainActivity mainActivity = (MainActivity) this.secondary;
                app.rules.AppUtils.getErrorMessage(mainActivity, error);
                app.rules.AppUtils.logoutUser(mainActivity, true);
                return;
            }
            case 12: {
                LoginActivity loginActivity = (LoginActivity) this.secondary;
                loginActivity.progressDialog.dismiss();
                loginActivity.getString(2131952688);
                app.rules.AppUtils.logoutUser(loginActivity, true);
                return;
            }
            case 13: {
                ProfileKeyCallback profileKeyCallback = (ProfileKeyCallback) this.secondary;
                profileKeyCallback.activity.profileHelper.dismiss();
                app.rules.AppUtils.logoutUser(profileKeyCallback.activity, true);
                return;
            }
            default:
                ((LoadingDialog) this.primary).dismiss();
                app.rules.AppUtils.logoutUser((SettingsActivity) this.secondary, true);
                return;
        }
    }

    /**
     * Kind 10 is the recap screen, kind 11 the service screen, and any other kind a
     * BillFragmentBase. Kind 11 and the fragment kind clear the dialog's loading state before
     * dismissing it; kind 10 only dismisses it.
     */
    @Override
    public void onBillingException(Throwable th) {
        // Kind 10 only dismisses, which leaves showProgress untouched.
        switch (this.kind) {
            case 10:
                ((TransactionPasswordDialog) this.primary).dismiss();
                app.rules.AppUtils.showError((BillingRecapActivity) this.secondary, th);
                return;
            case 11: {
                TransactionPasswordDialog transactionPasswordDialog = (TransactionPasswordDialog) this.primary;
                transactionPasswordDialog.showProgress(false);
                transactionPasswordDialog.dismiss();
                app.rules.AppUtils.showError((BillingServiceActivity) this.secondary, th);
                return;
            }
            default: {
                TransactionPasswordDialog transactionPasswordDialog = (TransactionPasswordDialog) this.primary;
                transactionPasswordDialog.showProgress(false);
                transactionPasswordDialog.dismiss();
                androidx.fragment.app.Fragment fragment = (BillFragmentBase) this.secondary;
                // A fragment that is detached, or has no activity, gets no error message, but its
                // dialog is still closed.
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    app.rules.AppUtils.showError(fragment.getActivity(), th);
                }
                return;
            }
        }
    }

    /**
     * A billing failure ends the session from whichever screen started the payment. Kind 11 and
     * the fragment kind clear the dialog's progress before dismissing it.
     */
    @Override
    public void onBillingFailure(ErrorResponseObj error) {
        switch (this.kind) {
            case 10:
                ((TransactionPasswordDialog) this.primary).dismiss();
                app.rules.AppUtils.logoutUser((BillingRecapActivity) this.secondary, true);
                return;
            case 11: {
                TransactionPasswordDialog transactionPasswordDialog = (TransactionPasswordDialog) this.primary;
                transactionPasswordDialog.showProgress(false);
                transactionPasswordDialog.dismiss();
                app.rules.AppUtils.logoutUser((BillingServiceActivity) this.secondary, true);
                return;
            }
            default: {
                TransactionPasswordDialog transactionPasswordDialog = (TransactionPasswordDialog) this.primary;
                transactionPasswordDialog.showProgress(false);
                transactionPasswordDialog.dismiss();
                app.rules.AppUtils.logoutUser(((BillFragmentBase) this.secondary).getActivity(), true);
                return;
            }
        }
    }

    /**
     * Shows the server's error description as a toast with length code 1 and keeps the user on the
     * current screen; only the password dialog closes.
     */
    @Override
    public void onBillingRetry(ErrorResponseObj error) {
        switch (this.kind) {
            case 10: {
                ((TransactionPasswordDialog) this.primary).dismiss();
                String message = error.getErrorDescription();
                app.rules.AppUtils.showToast(1, (BillingRecapActivity) this.secondary, message);
                return;
            }
            case 11: {
                TransactionPasswordDialog transactionPasswordDialog = (TransactionPasswordDialog) this.primary;
                transactionPasswordDialog.showProgress(false);
                transactionPasswordDialog.dismiss();
                String message = error.getErrorDescription();
                app.rules.AppUtils.showToast(1, (BillingServiceActivity) this.secondary, message);
                return;
            }
            default: {
                TransactionPasswordDialog transactionPasswordDialog = (TransactionPasswordDialog) this.primary;
                transactionPasswordDialog.showProgress(false);
                transactionPasswordDialog.dismiss();
                app.rules.AppUtils.showToast(1, ((BillFragmentBase) this.secondary).getActivity(), error.getErrorDescription());
                return;
            }
        }
    }

    /**
     * After a payment each kind closes the password dialog, shows the same success string and
     * passes the payment's source account from getFromaccount to the application's markRead. Kinds
     * 10 and 11 restart BillingServiceActivity with fixed flags. The fragment kind calls its
     * listener's onPrimaryAction instead.
     */
    @Override
    public void onBillingSuccess(PaymentRequest result) {
        switch (this.kind) {
            case 10: {
                ((TransactionPasswordDialog) this.primary).dismiss();
                BillingRecapActivity billingRecapActivity = (BillingRecapActivity) this.secondary;
                app.rules.AppUtils.showToast(1, billingRecapActivity, billingRecapActivity.getString(2131951740));
                Intent intent = new Intent(billingRecapActivity, BillingServiceActivity.class);
                intent.addFlags(335544320);
                billingRecapActivity.startActivity(intent);
                AmaMobileApplication application = (AmaMobileApplication) billingRecapActivity.getApplicationContext();
                String reference = result.getFromaccount();
                application.markRead(reference);
                return;
            }
            case 11: {
                TransactionPasswordDialog transactionPasswordDialog = (TransactionPasswordDialog) this.primary;
                transactionPasswordDialog.showProgress(false);
                transactionPasswordDialog.dismiss();
                BillingServiceActivity billingServiceActivity = (BillingServiceActivity) this.secondary;
                // && binds tighter than ||, so the inquiry runs when the favourite box is checked
                // and no favourite exists yet, or whenever useFavorite is set. For example,
                // checked with a favourite present and useFavorite false skips it; useFavorite
                // true runs it regardless of the other two.
                if (billingServiceActivity.isFavoriteChecked && billingServiceActivity.favorite == null || billingServiceActivity.useFavorite) {
                    billingServiceActivity.requestBillInquiry(billingServiceActivity);
                }
                app.rules.AppUtils.showToast(1, billingServiceActivity, billingServiceActivity.getString(2131951740));
                Intent intent = new Intent(billingServiceActivity, BillingServiceActivity.class);
                intent.addFlags(335544320);
                billingServiceActivity.startActivity(intent);
                AmaMobileApplication application = (AmaMobileApplication) billingServiceActivity.getApplicationContext();
                String reference = result.getFromaccount();
                application.markRead(reference);
                return;
            }
            default: {
                TransactionPasswordDialog transactionPasswordDialog = (TransactionPasswordDialog) this.primary;
                transactionPasswordDialog.showProgress(false);
                transactionPasswordDialog.dismiss();
                BillFragmentBase fragment = (BillFragmentBase) this.secondary;
                // The listener call and markRead only happen while the fragment is added and has a
                // context. The toast additionally needs an activity.
                if (fragment.isAdded() && fragment.getContext() != null) {
                    if (fragment.getActivity() != null) {
                        app.rules.AppUtils.showToast(1, fragment.getActivity(), fragment.getString(2131951740));
                    }
                    ActionCallbacks paymentListener = fragment.interactionListener;
                    paymentListener.onPrimaryAction();
                    AmaMobileApplication application = fragment.app;
                    String reference = result.getFromaccount();
                    application.markRead(reference);
                }
                return;
            }
        }
    }

    @Override
    public void onError(ErrorResponseObj error) {
        // A 401 (StateListener, ChangeListener) ends the session for the login, password and
        // address kinds; kind 26 shows the error.
        if (this.kind != 26) {
            onAuthError(error);
            return;
        }
        ((ProgressDialog) this.primary).dismiss();
        Dialog dialog = (PersonalDetailsDialog) this.secondary;
        String message = TextUtils.isEmpty(error.getErrorDescription()) ? dialog.getContext().getString(2131952016) : error.getErrorDescription();
        app.rules.AppUtils.showLinkifiedDialog(dialog.getContext(), dialog.getContext().getString(2131952004), message);
    }

    /**
     * Transport failure from a request. Kind 8 turns the Throwable into a message for the
     * MultiCallbackHandler in primary. Kinds 12, 13, 16 and 24 close their progress UI and show
     * the error on their screen. Any other kind expects a ProgressDialog in primary and a
     * PersonalDetailsDialog in secondary, and shows the error in the dialog's context.
     */
    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 8: {
                String errorMessage = app.rules.AppUtils.getErrorMessage((MainActivity) this.secondary, th);
                ((MultiCallbackHandler) this.primary).onError(errorMessage);
                return;
            }
            case 12: {
                LoginActivity loginActivity = (LoginActivity) this.secondary;
                loginActivity.progressDialog.dismiss();
                app.rules.AppUtils.showError(loginActivity, th);
                return;
            }
            case 13: {
                ProfileKeyCallback profileKeyCallback = (ProfileKeyCallback) this.secondary;
                profileKeyCallback.activity.profileHelper.dismiss();
                app.rules.AppUtils.showError(profileKeyCallback.activity, th);
                return;
            }
            case 16:
                Objects.toString(th);
                ((LoadingDialog) this.primary).dismiss();
                app.rules.AppUtils.showError((SettingsActivity) this.secondary, th);
                return;
            case 24:
                ((LoadingDialog) this.primary).dismiss();
                app.rules.AppUtils.showError((OtpActivity) ((OtpHandler) this.secondary).activity, th);
                return;
            default:
                ((ProgressDialog) this.primary).dismiss();
                app.rules.AppUtils.showError(((PersonalDetailsDialog) this.secondary).getContext(), th);
                return;
        }
    }

    /**
     * The profile goes to CharArrays.storeProfile and SharedPreferencesUtil.setProfile before any
     * branching. fetchUserData always runs last, whatever the remember-me and QR branches did.
     */
    @Override
    public void onLoginSuccess(Profile profile) {
        LoginActivity loginActivity = (LoginActivity) this.secondary;
        CharArrays.storeProfile(loginActivity, profile);
        SharedPreferencesUtil.setProfile(loginActivity, profile);
        if (((CheckBox) loginActivity.binding.rememberMe).isChecked()) {
            // The refresh-token check only runs on API 23 and above. A failure to open the secured
            // preferences counts as no token, and BIOMETRIC_LOGGED is set to "Y" only when a
            // non-empty REFRESH_TOKEN was read.
            if (Build.VERSION.SDK_INT >= 23) {
                String refreshToken = null;
                try {
                    refreshToken = SharedPreferencesSecuredUtil.getSecuredInstance(loginActivity).securedPrefs.getString("REFRESH_TOKEN", null);
                } catch (GeneralSecurityException | IOException ignored) {
                }
                if (!TextUtils.isEmpty(refreshToken)) {
                    SharedPreferencesUtil.putPref(loginActivity, "BIOMETRIC_LOGGED", "Y");
                }
            }
        } else {
            // Unticking remember-me clears any stored biometric login for this user.
            LoginActivity.clearBiometricLogin(loginActivity);
        }
        // Only the first QR entry is used. A code image is generated only when the profile is
        // marked static and that entry's text is non-empty; a null or empty QR list skips this.
        if (profile.getParams().getQrCodes() != null && !profile.getParams().getQrCodes().isEmpty()) {
            String qrValue = ((ralriro.com.walletkit.model.obj.QrCode) profile.getParams().getQrCodes().get(0)).getQrcodetext();
            if (profile.isStaticqrcode() && !TextUtils.isEmpty(qrValue)) {
                app.rules.AppUtils.generateQrCode(loginActivity, qrValue);
            }
        }
        LoginActivity.fetchUserData(loginActivity);
    }

    /**
     * Kind 13: the profile helper closes, and the error description is toasted, with a null error
     * giving an empty toast. On API 23 and above, if biometric login is on for LAST_LOGIN, it is
     * switched off, the stored wallet is removed with failures ignored, the switch is unticked,
     * and a dialog offers to turn biometric login on again.
     */
    @Override
    public void onBiometricLoginError(ErrorResponseObj error) {
        ProfileKeyCallback profileKeyCallback = (ProfileKeyCallback) this.secondary;
        profileKeyCallback.activity.profileHelper.dismiss();
        ProfileActivity profileActivity = profileKeyCallback.activity;
        app.rules.AppUtils.showToast(1, profileActivity, error != null ? error.getErrorDescription() : "");
        if (Build.VERSION.SDK_INT >= 23) {
            String lastLogin = SharedPreferencesUtil.getPref(profileActivity, "LAST_LOGIN");
            if (app.rules.AppUtils.isBiometricEnabledFor(profileActivity, lastLogin)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    SharedPreferencesSecuredUtil.setBiometricState(profileActivity, lastLogin, false);
                    try {
                        SharedPreferencesSecuredUtil.removeWallet(profileActivity, lastLogin);
                    } catch (GeneralSecurityException | IOException ignored) {
                    }
                }
                ((CustomSwitchView) profileActivity.binding.secondPicker).setChangeListenerLocked(true);
                ((CustomSwitchView) profileActivity.binding.secondPicker).setChecked(false);
                ((CustomSwitchView) profileActivity.binding.secondPicker).setChangeListenerLocked(false);
                HashMap hashMap = new HashMap();
                hashMap.put(DialogTextType.DIALOG_OK_TEXT, profileActivity.getString(2131952813));
                hashMap.put(DialogTextType.DIALOG_NOK_TEXT, profileActivity.getString(2131952379));
                String string = profileActivity.getString(2131951663);
                // The ProfileBiometricTask gets the char[] kept in primary together with
                // LAST_LOGIN; the true flag and the OK and cancel texts in the map go to
                // showMessageDialog.
                app.rules.AppUtils.showMessageDialog(profileActivity, profileActivity.getString(2131952393), Collections.singletonList(string), new ProfileBiometricTask(profileActivity, lastLogin, (char[]) this.primary), true, hashMap);
            }
        }
    }

    /**
     * Titles the tab from primary at index i. primary must hold a title for every tab index.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        tab.setText((CharSequence) ((ArrayList) this.primary).get(i));
    }

    /**
     * Closes the progress dialog and shows the description rendered from HTML in a dialog whose
     * action is PaymentLoginAction variant 0. The stored biometric login is cleared, so the next
     * attempt has to use the password.
     */
    @Override
    public void onLoginFailure(ErrorResponseObj error) {
        LoginActivity loginActivity = (LoginActivity) this.secondary;
        loginActivity.progressDialog.dismiss();
        app.rules.AppUtils.showDialog(loginActivity, loginActivity.getString(2131952393), new PaymentLoginAction(this, 0), false, app.rules.AppUtils.fromHtml(error.getErrorDescription()));
        LoginActivity.clearBiometricLogin(loginActivity);
    }

    /**
     * Besides clearing the biometric login, removes the device id stored for the LAST_LOGIN user.
     */
    @Override
    public void onLogoutError(ErrorResponseObj error) {
        LoginActivity loginActivity = (LoginActivity) this.secondary;
        loginActivity.progressDialog.dismiss();
        app.rules.AppUtils.showLinkifiedDialog(loginActivity, loginActivity.getString(2131952004), error.getErrorDescription());
        LoginActivity.clearBiometricLogin(loginActivity);
        app.rules.AppUtils.removeDeviceId(loginActivity, SharedPreferencesUtil.getPref(loginActivity, "LAST_LOGIN"));
    }

    /** UpdateListener's balance answer: the main screen's onResultReceived. */
    @Override
    public void onResult(BalanceResponse data) {
        onResultReceived(data);
    }

    /** UpdateListener's shown error: the main screen's onMainError. */
    @Override
    public void showErrorMessage(ErrorResponseObj error) {
        onMainError(error);
    }

    /**
     * Kind 8: the text is resolved from the error against MainActivity and passed to the handler's
     * onError, the same sink onFailure uses for Throwables.
     */
    @Override
    public void onMainError(ErrorResponseObj error) {
        String displayName = app.rules.AppUtils.getErrorMessage((MainActivity) this.secondary, error);
        ((MultiCallbackHandler) this.primary).onError(displayName);
    }

    /**
     * Kind 24: an empty description falls back to a generic string resource. The toast uses length
     * code 1, and the login screen is then started with clear-top.
     */
    @Override
    public void onOtpError(ErrorResponseObj error) {
        boolean empty = TextUtils.isEmpty(error.getErrorDescription());
        OtpHandler callback = (OtpHandler) this.secondary;
        String message = empty ? ((OtpActivity) callback.activity).getString(2131952016) : error.getErrorDescription();
        Toast.makeText((OtpActivity) callback.activity, message, 1).show();
        app.rules.AppUtils.startActivityClearTop((OtpActivity) callback.activity, LoginActivity.class);
    }

    /**
     * The OTP screen takes the new state from the response before its resend timer starts.
     */
    @Override
    public void onOtpSuccess(OtpResponseObj response) {
        ((LoadingDialog) this.primary).dismiss();
        OtpHandler callback = (OtpHandler) this.secondary;
        ((OtpActivity) callback.activity).applyOtpState(response);
        ((OtpActivity) callback.activity).startResendTimer();
    }

    /**
     * Same steps as onLoginFailure, but the dialog's action is PaymentLoginAction variant 1.
     */
    @Override
    public void onRegistrationError(ErrorResponseObj error) {
        LoginActivity loginActivity = (LoginActivity) this.secondary;
        loginActivity.progressDialog.dismiss();
        app.rules.AppUtils.showDialog(loginActivity, loginActivity.getString(2131952393), new PaymentLoginAction(this, 1), false, app.rules.AppUtils.fromHtml(error.getErrorDescription()));
        LoginActivity.clearBiometricLogin(loginActivity);
    }

    /**
     * Kind 16 shows the resolved message in a dialog on the settings screen. Any other kind, in
     * practice kind 24, falls back to a generic string on an empty description and shows the
     * message inline on the OTP screen instead of in a dialog.
     */
    @Override
    public void onRequestFailure(ErrorResponseObj error) {
        switch (this.kind) {
            case 16: {
                String[] messages = new String[1];
                Context settingsActivity = (SettingsActivity) this.secondary;
                messages[0] = app.rules.AppUtils.getErrorMessage(settingsActivity, error);
                ((LoadingDialog) this.primary).dismiss();
                app.rules.AppUtils.showLinkifiedDialog(settingsActivity, settingsActivity.getString(2131952004), messages);
                return;
            }
            default: {
                ((LoadingDialog) this.primary).dismiss();
                boolean empty = TextUtils.isEmpty(error.getErrorDescription());
                OtpHandler callback = (OtpHandler) this.secondary;
                String message = empty ? ((OtpActivity) callback.activity).getString(2131952016) : error.getErrorDescription();
                ((OtpActivity) callback.activity).showErrorMessage(message);
                return;
            }
        }
    }

    /**
     * Pairs the balance answer with MainActivity's current appConfig, so the handler gets both in
     * one call.
     */
    @Override
    public void onResultReceived(BalanceResponse data) {
        AccountBalance screenState = ((MainActivity) this.secondary).appConfig;
        ((MultiCallbackHandler) this.primary).onPaymentResult(data, screenState);
    }

    /**
     * Kind 12: the progress dialog closes; unlike the login failure paths, the biometric login is
     * kept.
     */
    @Override
    public void onTransferFailure(ErrorResponseObj error) {
        LoginActivity loginActivity = (LoginActivity) this.secondary;
        loginActivity.progressDialog.dismiss();
        app.rules.AppUtils.showLinkifiedDialog(loginActivity, loginActivity.getString(2131952004), error.getErrorDescription());
    }

    /**
     * Kind 13: stops the helper's loading state but keeps it open, showing a fixed string as the
     * password error so the user can retry.
     */
    @Override
    public void onProfileLoadFailed(ErrorResponseObj error) {
        ProfileKeyCallback profileKeyCallback = (ProfileKeyCallback) this.secondary;
        profileKeyCallback.activity.profileHelper.setLoading(false);
        ProfileActivity profileActivity = profileKeyCallback.activity;
        profileActivity.profileHelper.showPasswordError(profileActivity.getString(2131952422));
    }

    /**
     * Kind 13: unlike onProfileLoadFailed and onProfileWarning, this closes the helper before
     * showing a dialog, using the generic string on an empty description.
     */
    @Override
    public void onProfileUpdateError(ErrorResponseObj error) {
        ProfileKeyCallback profileKeyCallback = (ProfileKeyCallback) this.secondary;
        profileKeyCallback.activity.profileHelper.dismiss();
        boolean empty = TextUtils.isEmpty(error.getErrorDescription());
        Context profileActivity = profileKeyCallback.activity;
        String message = empty ? profileActivity.getString(2131952016) : error.getErrorDescription();
        app.rules.AppUtils.showLinkifiedDialog(profileActivity, profileActivity.getString(2131952004), message);
    }

    /**
     * Kind 13: the helper stays open with a fixed message on the old-password field.
     */
    @Override
    public void onProfileWarning(ErrorResponseObj error) {
        ProfileKeyCallback profileKeyCallback = (ProfileKeyCallback) this.secondary;
        profileKeyCallback.activity.profileHelper.setLoading(false);
        ProfileActivity profileActivity = profileKeyCallback.activity;
        profileActivity.profileHelper.showOldPasswordError(profileActivity.getString(2131952013));
    }

    /**
     * Error results are not handled on the calling thread. A DeliveryTask in mode 1 carrying this
     * holder and the Throwable is queued on the executor held in secondary.
     */
    @Override
    public void postError(Throwable th) {
        ((CallbackExecutor) this.secondary).executor.execute(new DeliveryTask(this, 1, th));
    }

    /**
     * Success path of the same hand-off: mode 0 carries the ApiResponse to the executor in
     * secondary.
     */
    @Override
    public void postOnExecutor(ApiResponse result) {
        ((CallbackExecutor) this.secondary).executor.execute(new DeliveryTask(this, 0, result));
    }

    /**
     * Kind 28: the key comes from the transformer. A second entry with the same key replaces the
     * first, and ConcurrentHashMap throws NullPointerException on a null key or entry.
     */
    public void registerEntry(PhoneMetadata entry) {
        ((ConcurrentHashMap) this.primary).put(((Transformer) this.secondary).transform(entry), entry);
    }

    /**
     * postValue hands the state to the main thread, so observers may see only the latest of
     * several quick posts. SUCCESS completes the future normally and FAILURE completes it with the
     * state's Throwable. Other states only reach the LiveData, and once the future is complete
     * later set calls do not change its result.
     */
    public void setState(Operation.State state) {
        ((MutableLiveData) this.primary).postValue(state);
        boolean succeeded = state instanceof Operation.State.SUCCESS;
        SettableFuture future = (SettableFuture) this.secondary;
        if (succeeded) {
            future.set((Operation.State.SUCCESS) state);
        } else if (state instanceof Operation.State.FAILURE) {
            future.setException(((Operation.State.FAILURE) state).getThrowable());
        }
    }

    /**
     * Builds a child of the frame in primary, defines the name kept in secondary in that child
     * with the given value, and records the name as declared in the child's map. The parent frame
     * itself is not changed.
     */
    @Override
    public BiometricCryptoObject J(com.google.android.gms.internal.measurement.o_2 value) {
        BiometricCryptoObject frame = ((BiometricCryptoObject) this.primary).createChild();
        String name = (String) this.secondary;
        frame.define(name, value);
        ((HashMap) frame.declared).put(name, Boolean.TRUE);
        return frame;
    }

    @Override
    public Object get() {
        // Each call reads both providers again and returns a new CreationContext, so callers do
        // not share an instance.
        Context context = (Context) ((Provider) this.primary).get();
        Object config = ((Provider) this.secondary).get();
        return new CreationContext(context, (CreationConfig) config);
    }

    /**
     * Null data only dismisses the progress dialog. Null or empty items show a no-items dialog.
     * Otherwise the list is stored on the picker and each item's a() value becomes a row. The
     * progress dialog is dismissed on every path.
     */
    // The listener callbacks the API answers come through, handed to each kind's own callback:
    // kinds 12 (login profile) and 16 (addresses) are StateListeners, 13 (password change) a
    // ChangeListener, 24 (new OTP code) a ResponseListener, 26 (regions) an ErrorCallback, and
    // 10, 11 and 19 (bill payment) PaymentRequestListeners.

    @Override
    public void onResult(Profile profile) {
        // Kind 12 treats the profile as a login result; other kinds, such as 16, treat it as the
        // profile with updated addresses.
        if (this.kind == 12) {
            onLoginSuccess(profile);
        } else {
            onAddressUpdated(profile);
        }
    }

    /** Kind 12: blocked or expired credentials; kind 13: not sent as such; 24: a wrong PUK. */
    @Override
    public void onRequestError(ErrorResponseObj error) {
        switch (this.kind) {
            case 12:
                onLoginFailure(error);
                return;
            case 24:
                onOtpError(error);
                return;
            default:
                onProfileUpdateError(error);
                return;
        }
    }

    /** Kind 12: the PUK must be given; kind 13: the current password is wrong. */
    @Override
    public void onServiceError(ErrorResponseObj error) {
        if (this.kind == 12) {
            onRegistrationError(error);
        } else {
            onProfileWarning(error);
        }
    }

    /** Kind 12: this device is not the user's; kind 13: the new password breaks the rules. */
    @Override
    public void onValidationError(ErrorResponseObj error) {
        if (this.kind == 12) {
            onLogoutError(error);
        } else {
            onProfileLoadFailed(error);
        }
    }

    /**
     * Kind 12 ends in onTransferFailure. Other kinds go through onRequestFailure, which shows a
     * dialog for kind 16 and an inline message on the OTP screen otherwise.
     */
    @Override
    public void onLoginError(ErrorResponseObj error) {
        if (this.kind == 12) {
            onTransferFailure(error);
        } else {
            onRequestFailure(error);
        }
    }

    /** The error to show: kind 13 in a dialog, 24 on the OTP screen, 26 in a dialog. */
    @Override
    public void onErrorResponse(ErrorResponseObj error) {
        switch (this.kind) {
            case 13:
                onProfileUpdateError(error);
                return;
            case 24:
                onRequestFailure(error);
                return;
            default:
                onError(error);
                return;
        }
    }

    /** Kind 24: no new code is needed, the user logs in again; kind 26: no regions found. */
    @Override
    public void onComplete() {
        if (this.kind == 24) {
            navigateToLogin();
        } else {
            showLoadingError();
        }
    }

    /**
     * Kind 24 for an address change: the address went through without a new code, which ends the
     * code screen as a confirmed code does (TaskDispatcher kind 17's answer).
     */
    @Override
    public void onResult(Object response) {
        // Answers through a new TaskDispatcher of kind 17, built with secondary passed first and
        // primary third.
        new TaskDispatcher(this.secondary, 17, this.primary).onResult(response);
    }

    /**
     * A LocationResponse is a ListResponse, so region answers use the same chooser as other list
     * answers.
     */
    @Override
    public void onResult(LocationResponse response) {
        showItemChooser(response);
    }

    @Override
    public void onOtpResponse(OtpResponseObj response) {
        onOtpSuccess(response);
    }

    /** The password was changed: kind 13's biometric login is offered again with it. */
    @Override
    public void onSuccess(ErrorResponseObj response) {
        onBiometricLoginError(response);
    }

    @Override
    public void onPaymentRequest(PaymentRequest request) {
        onBillingSuccess(request);
    }

    /** A wrong transaction password. */
    @Override
    public void onUnauthorized() {
        cancelPending();
    }

    /** The session is over: kind 13 through onError, the payment kinds through onBillingFailure. */
    @Override
    public void onInvalidToken(ErrorResponseObj error) {
        if (this.kind == 13) {
            onError(error);
        } else {
            onBillingFailure(error);
        }
    }

    @Override
    public void onRequestFailed(ErrorResponseObj error) {
        onBillingRetry(error);
    }

    /**
     * This overload takes a Throwable and always goes to the billing exception path, whereas
     * onError(ErrorResponseObj) branches on kind 26.
     */
    @Override
    public void onError(Throwable th) {
        onBillingException(th);
    }

    /**
     * Kind 26: primary is the ProgressDialog and secondary the PersonalDetailsDialog that receives
     * the choice.
     */
    @Override
    public void showItemChooser(ListResponse response) {
        ListData data = response.getData();
        Dialog progressDialog = (ProgressDialog) this.primary;
        if (data == null) {
            progressDialog.dismiss();
            return;
        }
        List items = response.getData().getItems();
        PersonalDetailsDialog pickerDialog = (PersonalDetailsDialog) this.secondary;
        if (items != null && !items.isEmpty()) {
            // The full item list is stored on the dialog before the chooser opens, so the position
            // a click listener gets can index the same list the names came from.
            pickerDialog.requiredFields = items;
            ArrayList arrayList = new ArrayList();
            for (FormDataHolder item : (List<FormDataHolder>) items) {
                arrayList.add(item.getName());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(pickerDialog.getContext());
            // Tapping a row goes to ProfileChoiceClickListener variant 0, and the negative button
            // to variant 1. The positive button has no listener, so it only closes the chooser.
            builder.setItems((CharSequence[]) arrayList.toArray(new String[0]), new ProfileChoiceClickListener(pickerDialog, 0));
            builder.setPositiveButton(2131951977, null);
            builder.setNegativeButton(2131951976, new ProfileChoiceClickListener(pickerDialog, 1));
            builder.create().show();
        } else {
            app.rules.AppUtils.showLinkifiedDialog(pickerDialog.getContext(), pickerDialog.getContext().getString(2131952004), pickerDialog.getContext().getString(2131952555));
        }
        progressDialog.dismiss();
    }

    /**
     * Kind 5: walks the names in registration order, and within each name its mappings in
     * insertion order. A mapping matches when its model class is the given model class or a
     * supertype of it, and its result class is resultClass or a subtype of it. For example, a
     * mapping from Object to String matches a query for Integer and CharSequence. Each result
     * class is listed once, at its first match.
     */
    public synchronized ArrayList collectCompatibleTypes(Class modelClass, Class resultClass) {
        ArrayList arrayList = new ArrayList();
        for (String str : (ArrayList<String>) this.primary) {
            List list = (List) ((HashMap) this.secondary).get(str);
            if (list != null) {
                for (TypeMapping mapping : (List<TypeMapping>) list) {
                    if ((mapping.modelClass.isAssignableFrom(modelClass) && resultClass.isAssignableFrom(mapping.resultClass)) && !arrayList.contains(mapping.resultClass)) {
                        arrayList.add(mapping.resultClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Kind 27: flag 4 returns the pre-layout info and 8 the post-layout info, and clears that bit.
     * For example, flags 12 consumed with 4 leaves 8 and keeps the record; consuming 8 afterwards
     * leaves 0, so the record is removed and returned to the pool. A missing holder, or a bit that
     * is not set, returns null and leaves the record alone.
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo consumeFlags(ItemHolder holder, int flag) {
        SimpleArrayMap records = (SimpleArrayMap) this.primary;
        int index = records.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        LayoutRecord record = (LayoutRecord) records.valueAt(index);
        if (record != null) {
            int flags = record.flags;
            if ((flags & flag) != 0) {
                int remaining = record.flags = flags & ~flag;
                RecyclerView.ItemAnimator.ItemHolderInfo info;
                if (flag == 4) {
                    info = record.preInfo;
                } else {
                    if (flag != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    info = record.postInfo;
                }
                // Mask 12 covers the pre and post bits. Once neither is left the record is
                // recycled, with its fields reset first so the pool does not keep stale holder
                // info.
                if ((remaining & 12) == 0) {
                    records.removeAt(index);
                    record.flags = 0;
                    record.preInfo = null;
                    record.postInfo = null;
                    LayoutRecord.POOL.release(record);
                }
                return info;
            }
        }
        return null;
    }

    /**
     * -2 is ~1, so only the lowest flag bit is cleared; for example 13 becomes 12. A holder
     * without a record is ignored.
     */
    public void clearFlag(ItemHolder holder) {
        LayoutRecord record = (LayoutRecord) ((SimpleArrayMap) this.primary).get(holder);
        if (record == null) {
            return;
        }
        record.flags &= -2;
    }

    /**
     * Scans the long-keyed holders from the end and only marks the first match it finds. The slot
     * is set to the DELETED marker and hasGarbage is raised instead of shifting the arrays, so
     * compaction is deferred. The holder's layout record is then removed and recycled.
     */
    public void removeFromMap(ItemHolder holder) {
        LongKeyedArray oldHolders = (LongKeyedArray) this.secondary;
        for (int index = oldHolders.size() - 1; index >= 0; index--) {
            if (holder == oldHolders.valueAt(index)) {
                Object[] values = oldHolders.values;
                Object current = values[index];
                Object deleted = SparseMarkers.DELETED;
                if (current != deleted) {
                    values[index] = deleted;
                    oldHolders.hasGarbage = true;
                }
                break;
            }
        }
        LayoutRecord record = (LayoutRecord) ((SimpleArrayMap) this.primary).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            LayoutRecord.POOL.release(record);
        }
    }

    /**
     * Kind 5: the name is appended to the order list only once, so the order in which names were
     * first seen sets the order collectCompatibleTypes searches. The list is created on first use
     * and returned as the stored object, so callers add mappings to the registry by changing it.
     */
    public synchronized List getOrCreateList(String str) {
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        List list = (List) ((HashMap) this.secondary).get(str);
        if (list == null) {
            ArrayList arrayList = new ArrayList();
            ((HashMap) this.secondary).put(str, arrayList);
            return arrayList;
        }
        return list;
    }

    /**
     * Kind 29: reuses the caller's row when it has room and clears its words, otherwise allocates
     * one of image width. The luminance buffer grows to the width if needed. The row is bucketed
     * into 32 bins by the top five bits of each value, and estimateBlackPoint picks the threshold
     * from the histogram.
     */
    public BitArray getBlackRow(BitArray row, int y) throws NotFoundException {
        LocalBinarizer binarizer = (LocalBinarizer) this.primary;
        LuminanceSource source = binarizer.source;
        int width = source.getWidth();
        int x = 0;
        if (row.getSize() < width) {
            row = new BitArray(width);
        } else {
            int length = row.getBitArray().length;
            for (int i = 0; i < length; i++) {
                row.getBitArray()[i] = 0;
            }
        }
        if (binarizer.luminances.length < width) {
            binarizer.luminances = new byte[width];
        }
        int[] buckets = binarizer.buckets;
        for (int i = 0; i < 32; i++) {
            buckets[i] = 0;
        }
        byte[] luminances = source.getRow(y, binarizer.luminances);
        for (int i = 0; i < width; i++) {
            buckets[(luminances[i] & 255) >> 3]++;
        }
        int blackPoint = LocalBinarizer.estimateBlackPoint(buckets);
        // Rows narrower than three pixels cannot use the three-tap filter, so each pixel is
        // compared to the black point directly.
        if (width < 3) {
            for (; x < width; x++) {
                if ((luminances[x] & 255) < blackPoint) {
                    row.set(x);
                }
            }
        } else {
            int left = luminances[0] & 255;
            int center = luminances[1] & 255;
            // The first and last pixels are never marked in this path. For example, left 100,
            // centre 60 and right 100 give (240 - 200) / 2 = 20, which is black for any black
            // point above 20.
            for (int i = 1; i < width - 1; i++) {
                int right = luminances[i + 1] & 255;
                // Simple sharpening filter before thresholding
                if (((center << 2) - left - right) / 2 < blackPoint) {
                    row.set(i);
                }
                left = center;
                center = right;
            }
        }
        return row;
    }

    /**
     * Kind 29: the matrix is computed once and cached both in the binarizer and in secondary.
     * Later calls, including toString, return the cached matrix.
     */
    public BitMatrix computeBinaryMatrix() throws NotFoundException {
        if (((BitMatrix) this.secondary) == null) {
            LocalBinarizer binarizer = (LocalBinarizer) this.primary;
            BitMatrix matrix = binarizer.matrix;
            if (matrix == null) {
                LuminanceSource source = binarizer.source;
                int width = source.getWidth();
                int height = source.getHeight();
                if (width < 40 || height < 40) {
                    // Small images: one global threshold from a histogram of sampled rows
                    BitMatrix grid = new BitMatrix(width, height);
                    if (binarizer.luminances.length < width) {
                        binarizer.luminances = new byte[width];
                    }
                    int[] buckets = binarizer.buckets;
                    for (int i = 0; i < 32; i++) {
                        buckets[i] = 0;
                    }
                    // Samples rows at one to four fifths of the height, and only the middle three
                    // fifths of each row. For example, width 30 samples columns 6 to 23.
                    for (int sample = 1; sample < 5; sample++) {
                        byte[] luminances = source.getRow(height * sample / 5, binarizer.luminances);
                        int right = (width << 2) / 5;
                        for (int x = width / 5; x < right; x++) {
                            buckets[(luminances[x] & 255) >> 3]++;
                        }
                    }
                    int blackPoint = LocalBinarizer.estimateBlackPoint(buckets);
                    byte[] pixels = source.getMatrix();
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // The small-image path marks pixels strictly below the black point,
                            // while the block path below marks pixels at or below the threshold.
                            if ((pixels[offset + x] & 255) < blackPoint) {
                                grid.set(x, y);
                            }
                        }
                    }
                    binarizer.matrix = grid;
                } else {
                    // Larger images: a threshold per 8x8 block, smoothed over the surrounding 5x5 blocks
                    byte[] pixels = source.getMatrix();
                    // Block counts round up, so a partial last block still gets a block. For
                    // example, width 50 gives 7 blocks, and the last one starts at 48, clamped to
                    // 42 so it overlaps its neighbour instead of reading past the edge.
                    int subWidth = width >> 3;
                    if ((width & 7) != 0) {
                        subWidth++;
                    }
                    int subHeight = height >> 3;
                    if ((height & 7) != 0) {
                        subHeight++;
                    }
                    int maxYOffset = height - 8;
                    int maxXOffset = width - 8;
                    int[] dimensions = new int[2];
                    dimensions[1] = subWidth;
                    dimensions[0] = subHeight;
                    int[][] blackPoints = (int[][]) Array.newInstance(int.class, dimensions);
                    for (int blockY = 0; blockY < subHeight; blockY++) {
                        int yOffset = blockY << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        for (int blockX = 0; blockX < subWidth; blockX++) {
                            int xOffset = blockX << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int offset = yOffset * width + xOffset;
                            int yy = 0;
                            int sum = 0;
                            int max = 0;
                            int min = 255;
                            while (yy < 8) {
                                for (int xx = 0; xx < 8; xx++) {
                                    int pixel = pixels[offset + xx] & 255;
                                    sum += pixel;
                                    if (pixel < min) {
                                        min = pixel;
                                    }
                                    if (pixel > max) {
                                        max = pixel;
                                    }
                                }
                                // Once any row pushes the range past 24, the rest of the block is
                                // only summed. The inner loop leaves yy at 8, the outer increment
                                // makes it 9, and the outer loop ends.
                                if (max - min > 24) {
                                    // Enough contrast found: just sum up the remaining rows
                                    while (true) {
                                        yy++;
                                        offset += width;
                                        if (yy >= 8) {
                                            break;
                                        }
                                        for (int xx = 0; xx < 8; xx++) {
                                            sum += pixels[offset + xx] & 255;
                                        }
                                    }
                                }
                                yy++;
                                offset += width;
                            }
                            // Shifting by 6 divides by the 64 pixels in a block.
                            int average = sum >> 6;
                            // A flat block is guessed as dark, at half its minimum. When a block
                            // above and a block to the left exist, the weighted neighbour value (2
                            // × left + above + above-left) / 4 is used instead if the minimum is
                            // below it. For example, with neighbours 90, 80 and 70 the value is
                            // 82: a minimum of 60 takes 82, while a minimum of 100 keeps 50.
                            if (max - min <= 24) {
                                average = min / 2;
                                if (blockY > 0 && blockX > 0) {
                                    int[] aboveRow = blackPoints[blockY - 1];
                                    int above = aboveRow[blockX];
                                    int[] currentRow = blackPoints[blockY];
                                    int leftX = blockX - 1;
                                    int neighbourAverage = (currentRow[leftX] * 2 + above + aboveRow[leftX]) / 4;
                                    if (min < neighbourAverage) {
                                        average = neighbourAverage;
                                    }
                                }
                            }
                            blackPoints[blockY][blockX] = average;
                        }
                    }
                    BitMatrix grid = new BitMatrix(width, height);
                    for (int blockY = 0; blockY < subHeight; blockY++) {
                        int yOffset = blockY << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        // Centres the 5×5 window between 2 and count - 3, so it stays inside the
                        // grid. For example, with 7 blocks, indexes 0 and 1 use 2, indexes 2 to 4
                        // use themselves, and 5 and 6 use 4. Images of at least 40 pixels give at
                        // least 5 blocks, which this needs.
                        int top = subHeight - 3;
                        if (blockY < 2) {
                            top = 2;
                        } else if (blockY <= top) {
                            top = blockY;
                        }
                        for (int blockX = 0; blockX < subWidth; blockX++) {
                            int xOffset = blockX << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int left = subWidth - 3;
                            if (blockX < 2) {
                                left = 2;
                            } else if (blockX <= left) {
                                left = blockX;
                            }
                            int sum = 0;
                            for (int z = -2; z <= 2; z++) {
                                int[] blackRow = blackPoints[top + z];
                                sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum;
                            }
                            // Averages the 25 block black points around the block, so each block's
                            // threshold also reflects its neighbours.
                            int threshold = sum / 25;
                            int offset = yOffset * width + xOffset;
                            int yy = 0;
                            while (yy < 8) {
                                for (int xx = 0; xx < 8; xx++) {
                                    if ((pixels[offset + xx] & 255) <= threshold) {
                                        grid.set(xOffset + xx, yOffset + yy);
                                    }
                                }
                                yy++;
                                offset += width;
                            }
                        }
                    }
                    binarizer.matrix = grid;
                }
                matrix = binarizer.matrix;
            }
            this.secondary = matrix;
        }
        return (BitMatrix) this.secondary;
    }

    /**
     * Kind 2: a missing preference raises FileNotFoundException naming the key. A stored value
     * that is not a String (ClassCastException) or is not valid hex (IllegalArgumentException)
     * becomes a CharConversionException.
     */
    public byte[] readHexKeyset() throws CharConversionException, FileNotFoundException {
        String prefName = (String) this.secondary;
        try {
            String string = ((SharedPreferences) this.primary).getString(prefName, null);
            if (string == null) {
                throw new FileNotFoundException("can't read keyset; the pref value " + prefName + " does not exist");
            }
            return Hex.decode(string);
        } catch (ClassCastException | IllegalArgumentException e) {
            throw new CharConversionException(StringFormatter.concat("can't read keyset; the pref value ", prefName, " is not a valid hex string"));
        }
    }

    /**
     * Kind 0: returns null both when no row matches the key and when long_value is NULL. Running
     * it on the main thread throws from assertNotMainThread. The finally block closes the cursor
     * and releases the pooled query on every path.
     */
    public Long queryLongPreference(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(1, str);
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            Long value = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    value = Long.valueOf(cursor.getLong(0));
                }
            }
            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Kind 0: the insert runs inside a transaction. If it throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the change back.
     */
    public void saveWorkItem(Preference entry) {
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((TextFieldComponent) this.secondary).insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Kind 27: obtains a pooled record the first time a holder is seen, then stores the
     * post-layout info and sets bit 8. consumeFlags(holder, 8) later reads and clears that bit.
     */
    public void setCallbacks(ItemHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        SimpleArrayMap records = (SimpleArrayMap) this.primary;
        LayoutRecord record = (LayoutRecord) records.get(holder);
        if (record == null) {
            record = LayoutRecord.obtain();
            records.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Kind 26: the empty-result counterpart of showItemChooser, showing the same no-items string
     * after the progress dialog is closed.
     */
    @Override
    public void showLoadingError() {
        ((ProgressDialog) this.primary).dismiss();
        String[] messages = new String[1];
        Dialog dialog = (PersonalDetailsDialog) this.secondary;
        Context context = dialog.getContext();
        String title = dialog.getContext().getString(2131952004);
        messages[0] = dialog.getContext().getString(2131952555);
        app.rules.AppUtils.showLinkifiedDialog(context, title, messages);
    }

    /**
     * Kind 7 prints both insets values. Kind 29 builds and caches the binary matrix as a side
     * effect, and prints "" if that throws NotFoundException.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                // Kind 7 shows both insets values, printed through Insets.toString.
                return "Bounds{lower=" + ((Insets) this.primary) + " upper=" + ((Insets) this.secondary) + "}";
            case 29: {
                String matrixText = "";
                try {
                    matrixText = computeBinaryMatrix().toString();
                } catch (NotFoundException ignored) {
                }
                return matrixText;
            }
            default:
                return super.toString();
        }
    }
}
