/*
 * Packs many unrelated roles into one class. The constructor picks the role, records it in kind,
 * and fills four untyped slots that each role's methods cast back to the types they need. A method
 * written for one role can fail with ClassCastException when called on another role's instance.
 * Kind 13 dispatches calls: enqueue queues a call in second, promoteReadyCalls moves calls into
 * the running deque in third and submits them to the pool from getExecutorService, and finished
 * removes a call and promotes again. Kinds 5 to 8 are API response callbacks: each dismisses its
 * progress dialog and then shows the outcome on the activity held in fourth.
 */
package app.dispatch2;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.util.Pools;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.work.impl.utils.SerialExecutor;

import app.listeners.MultiCallbackHandler;

import app.actionmode.ActionMode2;
import app.actionmode.ActionModeWrapper;
import app.api.callback.ApiResponseHandler;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.model.AddressInfo;
import app.request.ManageAction;
import app.request.ManageAddressRequestObj;
import app.response.ErrorResponseObj;
import app.response.OtpResponseObj;
import app.rules.AppUtils;
import app.util2.PoolHolder;
import app.util2.Transformer;
import app.version.MultiHandler;

import biometric.BiometricCryptoObject;

import app.callbacks.ActionListener;
import app.callbacks.CombinedListener;
import app.callbacks.DataCallback;
import app.callbacks.EventListener;

import app.device.DeviceIdResponse;
import app.metadata.PhoneNumberCache;
import app.metadata.ShortNumberCache;
import app.otp.OtpProcessingType;
import metadata.Request;
import app.security.PasswordUtils;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.TableAccess;
import dispatchers.ExecutorDispatcher;
import fragments.SecondaryFragment;
import handlers.MainThreadExecutor;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import lang.Checks;
import menu.DismissListenerAdapter;
import menu.Menu2;
import payment2.Payment;
import trackers.BroadcastStateTracker;
import trackers.NetworkBroadcastTracker;
import trackers.NetworkCallbackTracker;
import trackers.NetworkTrackerConstants;
import trackers.StateTracker;
import wallet.payment.PaymentRequest;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase_Impl;

import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.activity.ForgotPasswordActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;
import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.X0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.g1_2;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.y_2;
import okhttp3.z_2;

/**
 * Every constructor sets kind and fills the slots. Because second is final, a role that needs it
 * must set it at construction. First, third and fourth can change later, as getExecutorService
 * does when it stores its pool in first.
 */
public final class Coordinator implements ActionListener, EventListener, DataCallback, CombinedListener {
    // Selects which role this instance plays; the meaning of the four slots depends on it.
    public final int kind;
    public Object first;
    public final Object second;
    public Object third;
    public Object fourth;

    /**
     * Builds the response-callback roles, kinds 5 to 8. Fourth always holds the activity the
     * callbacks act on, and the other slots depend on kind. For example, kind 7 keeps the
     * LoadingDialog in first and the PaymentRequest in second, while kind 8 keeps the ManageAction
     * in first, the LoadingDialog in second and the pending ManageAddressRequestObj in third.
     */
    public Coordinator(BaseActivity activity, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.fourth = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 11 adapts a framework ActionMode.Callback. Third caches one ActionModeWrapper per
     * ActionMode2 and fourth caches one Menu wrapper per Menu2, so repeated dispatches reuse the
     * same wrapper objects.
     */
    public Coordinator(Context context, ActionMode.Callback callback) {
        this.kind = 11;
        this.second = context;
        this.first = callback;
        this.third = new ArrayList();
        this.fourth = new SimpleArrayMap(0);
    }

    /**
     * Kind 13 is the call dispatcher: ready calls wait in second, running calls sit in third, and
     * fourth is counted by getPendingCallCount. Kind 15 starts with empty maps. Any kind other
     * than 10, 13 and 15 gets a pool of 10, a map from each node to its dependency list (read by
     * collectInDependencyOrder), a list and a set.
     */
    public Coordinator(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                // Kind 10 puts one MultiCallback in first and passes the same object to the
                // BiometricCryptoObject kept in third. Second is a child created from that object
                // before the two names are defined on it.
                MultiCallback multiCallback = new MultiCallback(21);
                this.first = multiCallback;
                BiometricCryptoObject biometricCryptoObject = new BiometricCryptoObject(null, multiCallback);
                this.third = biometricCryptoObject;
                this.second = biometricCryptoObject.createChild();
                // The registry in fourth is the same object passed to M3_2 for "require", so the
                // "internal.platform" entry put into its map afterwards goes into that shared
                // object.
                B1_2 registry = new B1_2(4);
                this.fourth = registry;
                biometricCryptoObject.define("require", new M3_2(registry));
                c0_2 platform = c0_2.a;
                ((HashMap) registry.r).put("internal.platform", platform);
                biometricCryptoObject.define("runtime.counter", new com.google.android.gms.internal.measurement.h_2(0.0d));
                break;
            case 13:
                this.second = new ArrayDeque();
                this.third = new ArrayDeque();
                this.fourth = new ArrayDeque();
                break;
            case 15:
                this.first = new ArrayMap(0);
                this.second = new SparseArray();
                this.third = new LongSparseArray();
                this.fourth = new ArrayMap(0);
                break;
            default:
                this.first = new Pools.SimplePool(10);
                this.second = new SimpleArrayMap(0);
                this.third = new ArrayList();
                this.fourth = new HashSet();
                break;
        }
    }

    /**
     * Adds the running calls in third to the entries in fourth; ready calls still waiting in
     * second are not counted. It is synchronized so both sizes are read under the lock that
     * enqueue, finished and promoteReadyCalls take.
     */
    public synchronized int getPendingCallCount() {
        return ((ArrayDeque) this.third).size() + ((ArrayDeque) this.fourth).size();
    }

    /**
     * Kind 9 indexes the metadata list found at field 6 of the fragment's table. Second receives
     * two chars per entry and third receives each entry's range.
     */
    public Coordinator(Typeface typeface, SecondaryFragment secondaryFragment) {
        this.kind = 9;
        this.fourth = typeface;
        this.first = secondaryFragment;
        this.third = new androidx.emoji2.text.s_2(1024);
        // Reads the vector length. The offset of field 6 plus the table position locates a stored
        // relative offset, and adding that stored int gives the vector start, whose first int is
        // the length. An offset of 0 means the field is absent, so the length is 0.
        int listOffset = TableAccess.offset(secondaryFragment, 6);
        int length;
        if (listOffset != 0) {
            int start = listOffset + TableAccess.position(secondaryFragment);
            int vectorStart = secondaryFragment.getByteBuffer().getInt(start) + start;
            length = secondaryFragment.getByteBuffer().getInt(vectorStart);
        } else {
            length = 0;
        }
        // Two chars per entry let any code point fit at index i*2, including one that needs a
        // surrogate pair. For example, 3 entries give a 6-char array.
        this.second = new char[length * 2];
        // The length is read a second time in the same way from the same buffer, so count equals
        // length and every i*2 index stays inside the array.
        int listOffset2 = TableAccess.offset(secondaryFragment, 6);
        int count;
        if (listOffset2 != 0) {
            int start = listOffset2 + TableAccess.position(secondaryFragment);
            int vectorStart = secondaryFragment.getByteBuffer().getInt(start) + start;
            count = secondaryFragment.getByteBuffer().getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int i3 = 0; i3 < count; i3++) {
            androidx.emoji2.text.v_2 metadata = new androidx.emoji2.text.v_2(this, i3);
            MetadataItem entry = metadata.c();
            // When the id field is absent the code point is 0.
            int codepoint = entry.id();
            int charIndex = i3 * 2;
            Character.toChars(codepoint, (char[]) this.second, charIndex);
            // The value from b() must be positive or checkArgument throws IllegalArgumentException
            // with this message. b()-1 is then passed as the last index of the range added to
            // third.
            Preconditions.checkArgument(metadata.b() > 0, "invalid metadata codepoint length");
            int lastIndex = metadata.b() - 1;
            ((androidx.emoji2.text.s_2) this.third).a(metadata, 0, lastIndex);
        }
    }

    /**
     * Handles a transport failure for the callback roles: each branch dismisses that role's
     * progress dialog before showing the error. Kind 5 also passes the char array in third to
     * PasswordUtils.clearChars first. Kind 8, and any kind without its own case, takes the default
     * branch.
     */
    public void onError(Throwable throwable) {
        switch (this.kind) {
            case 5:
                PasswordUtils.clearChars((char[]) this.third);
                ((LoadingDialog) this.first).dismiss();
                AppUtils.showError((ForgotPasswordActivity) this.fourth, throwable);
                break;
            case 6:
                LoginActivity loginActivity = (LoginActivity) this.fourth;
                loginActivity.progressDialog.dismiss();
                AppUtils.showError(loginActivity, throwable);
                break;
            default:
                Objects.toString(throwable);
                ((LoadingDialog) this.second).dismiss();
                AppUtils.showError((ManageAddressActivity) this.fourth, throwable);
                break;
        }
    }

    /**
     * Kind 6 success: stores the returned device id under the LAST_LOGIN name in the DEVICE_IDS
     * preference, serialized with Gson as a JSON map, then submits the passcode held in first. A
     * missing map starts empty, and an earlier id for the same login is replaced by put.
     */
    public void onSuccess(DeviceIdResponse deviceInfo) {
        LoginActivity loginActivity = (LoginActivity) this.fourth;
        String lastLogin = SharedPreferencesUtil.getPref(loginActivity, "LAST_LOGIN");
        String deviceId = deviceInfo.getDeviceId();
        Map deviceIds = SharedPreferencesUtil.getDeviceIds(loginActivity);
        if (deviceIds == null) {
            deviceIds = new HashMap();
        }
        deviceIds.put(lastLogin, deviceId);
        SharedPreferencesUtil.putPref(loginActivity, "DEVICE_IDS", new Gson().toJson(deviceIds));
        LoginActivity.submitPasscode(loginActivity, (char[]) this.first);
    }

    /**
     * Kinds other than 7 reuse onError(Throwable). Kind 7 shows the confirmation dialog with a
     * null payment and false, together with the request kept in second.
     */
    @Override
    public void onFailure(Throwable throwable) {
        if (this.kind != 7) {
            onError(throwable);
            return;
        }
        ((LoadingDialog) this.first).dismiss();
        ((OrganizationPaymentActivity) this.fourth).showConfirmationDialog(null, false, (PaymentRequest) this.second);
    }

    /**
     * Depth-first walk over the dependency lists in second that appends each node only after every
     * node it lists. arrayList is the output and doubles as the finished set, while hashSet holds
     * the nodes on the current path, so meeting one of them again means a cycle. Example: with
     * A->[B] and B->[C], a call for A appends C, B, A; with A->[B] and B->[A], it throws when A
     * comes up the second time.
     */
    public void collectInDependencyOrder(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(obj)) {
            return;
        }
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        ArrayList arrayList2 = (ArrayList) ((SimpleArrayMap) this.second).get(obj);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                collectInDependencyOrder(arrayList2.get(i), arrayList, hashSet);
            }
        }
        hashSet.remove(obj);
        arrayList.add(obj);
    }

    // The listener callbacks the API answers come through, handed to each kind's own callback:
    // kind 5 recovers a password (ActionListener), kind 6 links the device at login
    // (EventListener), kind 7 pays an organization (DataCallback), kind 8 changes an address
    // (CombinedListener).

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onResult(DeviceIdResponse response) {
        onSuccess(response);
    }

    @Override
    public void onResult(Payment payment) {
        onPaymentSuccess(payment);
    }

    @Override
    public void onResult(Object response) {
        onAddressChanged(response);
    }

    @Override
    public void onOtpResponse(OtpResponseObj response) {
        onOtpReceived(response);
    }

    /** The shown error: a wrong password for kind 7, the device's link refused for kind 6. */
    @Override
    public void onErrorResponse(ErrorResponseObj errorResponseObj) {
        switch (this.kind) {
            case 5:
                onSnackbarError(errorResponseObj);
                break;
            case 6:
                onCredentialsError(errorResponseObj);
                break;
            case 7:
                onPasswordError(errorResponseObj);
                break;
            // Kind 8, and any kind without its own case, ends up here.
            default:
                onAddressError(errorResponseObj);
                break;
        }
    }

    /** A 401: the session ends (kind 5 has none, and shows the error). */
    @Override
    public void onError(ErrorResponseObj errorResponseObj) {
        switch (this.kind) {
            case 5:
                onSnackbarError(errorResponseObj);
                break;
            case 7:
                onPaymentError(errorResponseObj);
                break;
            // Kinds 6 and 8 end the session through onSessionError.
            default:
                onSessionError(errorResponseObj);
                break;
        }
    }

    /** Kind 6: any other refusal; kind 7: a missing field. */
    @Override
    public void onRequestError(ErrorResponseObj errorResponseObj) {
        if (this.kind == 6) {
            onLoginError(errorResponseObj);
        } else {
            onPaymentFailure(errorResponseObj);
        }
    }

    /** Kind 7's session end. */
    @Override
    public void onServiceError(ErrorResponseObj errorResponseObj) {
        onPaymentError(errorResponseObj);
    }

    /**
     * Hides the login progress dialog, then shows the server's raw error description in a
     * linkified dialog.
     */
    public void onLoginError(ErrorResponseObj errorResponseObj) {
        LoginActivity loginActivity = (LoginActivity) this.fourth;
        loginActivity.progressDialog.dismiss();
        AppUtils.showLinkifiedDialog(loginActivity, loginActivity.getString(2131952004), errorResponseObj.getErrorDescription());
    }

    /**
     * Kind 8: hands the OTP response, the VALIDATE_ADDRESS processing type and the pending address
     * request from third to OtpActivity. It launches through the activity's result launcher, so
     * the outcome comes back to ManageAddressActivity.
     */
    public void onOtpReceived(OtpResponseObj otpResponseObj) {
        ((LoadingDialog) this.second).dismiss();
        ManageAddressActivity manageAddressActivity = (ManageAddressActivity) this.fourth;
        Intent intent = new Intent(manageAddressActivity, (Class<?>) OtpActivity.class);
        intent.putExtra("CURRENT_OTP", otpResponseObj);
        intent.putExtra("OTP_PROCESSING_TYPE", OtpProcessingType.VALIDATE_ADDRESS.name());
        intent.putExtra("MANAGE_ADDRESS_OBJ", (ManageAddressRequestObj) this.third);
        manageAddressActivity.launcher.launch(intent);
    }

    /**
     * Turns the error into one message with AppUtils.getErrorMessage. Kinds 6 and 7 instead pass
     * the raw error description.
     */
    public void onAddressError(ErrorResponseObj errorResponseObj) {
        ((LoadingDialog) this.second).dismiss();
        String[] messages = new String[1];
        ManageAddressActivity manageAddressActivity = (ManageAddressActivity) this.fourth;
        messages[0] = AppUtils.getErrorMessage(manageAddressActivity, errorResponseObj);
        AppUtils.showLinkifiedDialog(manageAddressActivity, manageAddressActivity.getString(2131952004), messages);
    }

    /**
     * Dismisses the role's progress indicator, then logs the user out through AppUtils.logoutUser
     * with true. From the dispatchers above, only the default branch of onError(ErrorResponseObj)
     * reaches it.
     */
    public void onSessionError(ErrorResponseObj errorResponseObj) {
        switch (this.kind) {
            case 6:
                LoginActivity loginActivity = (LoginActivity) this.fourth;
                loginActivity.progressDialog.dismiss();
                loginActivity.getString(2131952688);
                AppUtils.logoutUser(loginActivity, true);
                break;
            default:
                ((LoadingDialog) this.second).dismiss();
                AppUtils.logoutUser((ManageAddressActivity) this.fourth, true);
                break;
        }
    }

    /**
     * Kind 8 success: applies the ManageAction in first to both the activity's list and the
     * profile's address list, redraws the adapter and saves the profile so the stored copy
     * matches. Actions other than ADD and DELETE change no list but still save and show the toast.
     * DELETE also clears selectedAddress.
     */
    public void onAddressChanged(Object obj) {
        AddressInfo addressInfo = (AddressInfo) obj;
        int i = ManageAddressActivity.DEFAULT_MODE;
        ManageAddressActivity manageAddressActivity = (ManageAddressActivity) this.fourth;
        switch ((ManageAction) this.first) {
            case ADD:
                manageAddressActivity.addresses.add(addressInfo);
                manageAddressActivity.profile.getAddresses().add(addressInfo);
                manageAddressActivity.adapter.notifyDataSetChanged();
                break;
            case DELETE:
                manageAddressActivity.addresses.remove(addressInfo);
                manageAddressActivity.profile.getAddresses().remove(addressInfo);
                manageAddressActivity.adapter.notifyDataSetChanged();
                manageAddressActivity.selectedAddress = null;
                break;
        }
        SharedPreferencesUtil.setProfile(manageAddressActivity, manageAddressActivity.profile);
        ((LoadingDialog) this.second).dismiss();
        AppUtils.showToast(1, manageAddressActivity, manageAddressActivity.getString(2131952405));
    }

    /**
     * Kind 7 session end: dismisses the dialog in first and logs the user out.
     */
    public void onPaymentError(ErrorResponseObj errorResponseObj) {
        ((LoadingDialog) this.first).dismiss();
        AppUtils.logoutUser((OrganizationPaymentActivity) this.fourth, true);
    }

    /**
     * Kind 7 success: shows the confirmation dialog with the returned payment and true, next to
     * the original request kept in second.
     */
    public void onPaymentSuccess(Payment payment) {
        ((LoadingDialog) this.first).dismiss();
        ((OrganizationPaymentActivity) this.fourth).showConfirmationDialog(payment, true, (PaymentRequest) this.second);
    }

    /**
     * Kind 4: runs the task through the SerialExecutor in first. That executor wraps the executor
     * given to the constructor and runs tasks one after another in submission order.
     */
    public void execute2(Runnable runnable) {
        ((SerialExecutor) this.first).execute(runnable);
    }

    /**
     * Creates the kind 13 pool on first use, because that constructor leaves first null. The pool
     * has no core threads, no upper bound and a 60-second idle timeout, and its SynchronousQueue
     * hands each task straight to a thread, so limits come only from promoteReadyCalls.
     * Synchronized so that two callers cannot create two pools.
     */
    public synchronized ExecutorService getExecutorService() {
        if (((ThreadPoolExecutor) this.first) == null) {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            SynchronousQueue synchronousQueue = new SynchronousQueue();
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            this.first = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, Util.threadFactory("OkHttp Dispatcher", false));
        }
        return (ThreadPoolExecutor) this.first;
    }

    /**
     * Removes a completed call from the running deque under the lock and throws AssertionError if
     * it was not there. It then promotes waiting calls into the freed slot. promoteReadyCalls
     * takes the lock itself and submits work only after releasing it.
     */
    public void finished(y_2 call) {
        ArrayDeque arrayDeque = (ArrayDeque) this.third;
        synchronized (this) {
            if (!arrayDeque.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        promoteReadyCalls();
    }

    /**
     * Searches the cached wrappers in third by identity (==). A miss creates and caches a new
     * wrapper, so a given ActionMode2 maps to the same wrapper on every later call.
     */
    public ActionModeWrapper getOrCreateActionModeWrapper(ActionMode2 actionMode2) {
        ArrayList arrayList = (ArrayList) this.third;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) arrayList.get(i);
            if (wrapper != null && wrapper.actionMode == actionMode2) {
                return wrapper;
            }
        }
        ActionModeWrapper newWrapper = new ActionModeWrapper((Context) this.second, actionMode2);
        arrayList.add(newWrapper);
        return newWrapper;
    }

    /**
     * Kind 14: loads each named file at most once and returns the pool holder in third. The first
     * check skips locking once a name is loaded. The second check, under the lock, stops two
     * threads that both missed from parsing the same file. A request goes to the primary pool when
     * the transformer maps it to "001" and to the secondary pool otherwise. The name is recorded
     * only after every entry is registered, so a parse failure leaves it unrecorded.
     */
    public PoolHolder ensureResourceLoaded(String str) {
        if (!((ConcurrentHashMap) this.fourth).containsKey(str)) {
            synchronized (this) {
                if (!((ConcurrentHashMap) this.fourth).containsKey(str)) {
                    Collection requests;
                    try {
                        InputStream stream = ((ShortNumberCache) this.first).open(str);
                        requests = PhoneNumberCache.parse(stream);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        throw new IllegalStateException("Failed to read file ".concat(str), e);
                    }
                    for (Request request : (Collection<Request>) requests) {
                        PoolHolder poolHolder = (PoolHolder) this.third;
                        DispatchHolder secondaryPool = poolHolder.secondaryPool;
                        if (((String) ((Transformer) secondaryPool.secondary).transform(request)).equals("001")) {
                            poolHolder.primaryPool.registerEntry(request);
                        } else {
                            secondaryPool.registerEntry(request);
                        }
                    }
                    ((ConcurrentHashMap) this.fourth).put(str, str);
                }
            }
        }
        return (PoolHolder) this.third;
    }

    /**
     * Kind 0: reads the row for one work spec id and generation. A null id is bound as SQL NULL,
     * which the "=" comparison never matches. It returns null when no row matches and otherwise
     * builds the result from the first row. The cursor is closed and the pooled query released in
     * finally, even when reading throws.
     */
    public SystemIdInfo getSystemIdInfo(DialogClickListener generationalId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        String str = generationalId.workSpecId;
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        query.bindLong(2, generationalId.generation);
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        // Must run off the main thread: Room's check throws here unless main-thread queries were
        // allowed.
        workDatabase_Impl.assertNotMainThread();
        SystemIdInfo openHelper = null;
        Cursor cursor = workDatabase_Impl.query(query);
        try {
            int workSpecIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "generation");
            int systemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String string = cursor.isNull(workSpecIdColumn) ? null : cursor.getString(workSpecIdColumn);
                int generation = cursor.getInt(generationColumn);
                int systemId = cursor.getInt(systemIdColumn);
                SystemIdInfo systemIdInfo = new SystemIdInfo(generation, systemId, string);
                openHelper = systemIdInfo;
            }
            return openHelper;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Kind 0: inserts the row through the insert helper in second, off the main thread and inside
     * a transaction.
     */
    public void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotMainThread();
        workDatabase_Impl.beginTransaction();
        // The transaction is marked successful only when insert succeeds, and ends in every case.
        try {
            ((TextFieldComponent) this.second).insert(systemIdInfo);
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
        }
    }

    /**
     * Kind 7 request error: same outcome as onFailure, a confirmation dialog with a null payment
     * and false.
     */
    public void onPaymentFailure(ErrorResponseObj errorResponseObj) {
        ((LoadingDialog) this.first).dismiss();
        ((OrganizationPaymentActivity) this.fourth).showConfirmationDialog(null, false, (PaymentRequest) this.second);
    }

    /**
     * Forwards a click to the framework callback and wraps the item in a new MenuItemWrapperICS
     * each time. The cast requires menuItem to be a SupportMenuItem.
     */
    public boolean dispatchActionItemClicked(ActionMode2 actionMode2, MenuItem menuItem) {
        return ((ActionMode.Callback) this.first).onActionItemClicked(getOrCreateActionModeWrapper(actionMode2), new MenuItemWrapperICS((Context) this.second, (SupportMenuItem) menuItem));
    }

    /**
     * Unlike item clicks, the menu wrapper here is cached per Menu2 in fourth, so the callback
     * receives the same Menu object on each call for that menu.
     */
    public boolean dispatchCreateActionMode(ActionMode2 actionMode2, Menu2 menu2) {
        ActionModeWrapper wrapper = getOrCreateActionModeWrapper(actionMode2);
        SimpleArrayMap menus = (SimpleArrayMap) this.fourth;
        Menu menu = (Menu) menus.get(menu2);
        if (menu == null) {
            menu = new MenuWrapperICS((Context) this.second, menu2);
            menus.put(menu2, menu);
        }
        return ((ActionMode.Callback) this.first).onCreateActionMode(wrapper, menu);
    }

    /**
     * When a TransactionPasswordDialog is kept in third, it is shown again together with its
     * password error. Without one, the server's description appears in a linkified dialog instead.
     */
    public void onPasswordError(ErrorResponseObj errorResponseObj) {
        ((LoadingDialog) this.first).dismiss();
        TransactionPasswordDialog transactionPasswordDialog = (TransactionPasswordDialog) this.third;
        if (transactionPasswordDialog != null) {
            transactionPasswordDialog.show();
            transactionPasswordDialog.showPasswordError();
        } else {
            OrganizationPaymentActivity organizationPaymentActivity = (OrganizationPaymentActivity) this.fourth;
            AppUtils.showLinkifiedDialog(organizationPaymentActivity, organizationPaymentActivity.getString(2131952004), errorResponseObj.getErrorDescription());
        }
    }

    /**
     * Moves calls from the ready deque in second to the running deque in third, in queue order. A
     * call moves while fewer than 64 calls are running in total and fewer than 5 running calls
     * share its t.u.a.d value. A call held back by the second limit stays queued and later calls
     * are still checked, but reaching 64 ends the scan. Example: with 63 running and 4 of them
     * matching the first ready call, that call moves and the scan stops at 64. Selected calls are
     * submitted only after the lock is released.
     */
    public void promoteReadyCalls() {
        ArrayList arrayList = new ArrayList();
        synchronized (this) {
            Iterator it = ((ArrayDeque) this.second).iterator();
            while (it.hasNext()) {
                y_2 readyCall = (y_2) it.next();
                if (((ArrayDeque) this.third).size() >= 64) {
                    break;
                }
                int runningCallsForHost = 0;
                Iterator it2 = ((ArrayDeque) this.third).iterator();
                while (it2.hasNext()) {
                    y_2 runningCall = (y_2) it2.next();
                    if (runningCall.t.u.a.d.equals(readyCall.t.u.a.d)) {
                        runningCallsForHost++;
                    }
                }
                if (runningCallsForHost < 5) {
                    it.remove();
                    arrayList.add(readyCall);
                    ((ArrayDeque) this.third).add(readyCall);
                }
            }
            getPendingCallCount();
        }
        for (int i = 0; i < arrayList.size(); i++) {
            y_2 asyncCall = (y_2) arrayList.get(i);
            ExecutorService executorService = getExecutorService();
            z_2 call = asyncCall.t;
            boolean executed = false;
            try {
                try {
                    executorService.execute(asyncCall);
                    executed = true;
                } catch (RejectedExecutionException e) {
                    // A rejected submission becomes an InterruptedIOException whose cause is the
                    // rejection and is passed to asyncCall.s.j0; executed stays false.
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(e);
                    asyncCall.s.j0(interruptedIOException);
                }
            } finally {
                // Only calls that never reached the executor are finished here.
                if (!executed) {
                    call.q.q.finished(asyncCall);
                }
            }
        }
    }

    /**
     * Kind 5 server error: clears the char array in third, hides the dialog in first and shows the
     * description in a long Snackbar anchored on the message text view.
     */
    public void onSnackbarError(ErrorResponseObj errorResponseObj) {
        PasswordUtils.clearChars((char[]) this.third);
        ((LoadingDialog) this.first).dismiss();
        Snackbar.make((TextView) ((ForgotPasswordActivity) this.fourth).binding.messageText, errorResponseObj.getErrorDescription(), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Kind 6: hides the progress dialog and passes the login in second and the char array in third
     * to LoginActivity.showCredentialsDialog with false.
     */
    public void onCredentialsError(ErrorResponseObj errorResponseObj) {
        LoginActivity loginActivity = (LoginActivity) this.fourth;
        loginActivity.progressDialog.dismiss();
        LoginActivity.showCredentialsDialog(loginActivity, (String) this.second, (char[]) this.third, false);
    }

    /**
     * Kind 5 success: returns the login from second and the char array from third as extras with
     * RESULT_OK (-1), then finishes the activity.
     */
    public void onFinish() {
        ((LoadingDialog) this.first).dismiss();
        Activity activity = (ForgotPasswordActivity) this.fourth;
        int mode = ForgotPasswordActivity.NO_VALUE;
        Intent intent = new Intent();
        intent.putExtra("FORGOT_PASSWORD_LOGIN", (String) this.second);
        intent.putExtra("FORGOT_PASSWORD_PUK", (char[]) this.third);
        activity.setResult(-1, intent);
        activity.finish();
    }

    /**
     * Kind 2: rebuilds the page accessibility actions. All four are removed first and re-added
     * only where a move is possible: next while the current item is before the last, previous
     * while it is after the first. Horizontal pagers use left and right, swapped under
     * right-to-left layout so that next becomes page-left there, and vertical pagers use down for
     * next and up for previous. Example: with 3 items, item 0 offers only next and item 2 offers
     * only previous.
     */
    public void applyViewPagerAccessibility() {
        ViewPager2 viewPager2 = (ViewPager2) this.fourth;
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageLeft);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageDown);
        // Without an adapter there is nothing to page through, so only the removals apply.
        if (viewPager2.getAdapter() == null) {
            return;
        }
        int itemCount = viewPager2.getAdapter().getItemCount();
        // With no items, or when user input is off, no page action is offered.
        if (itemCount == 0 || !viewPager2.isUserInputEnabled()) {
            return;
        }
        boolean isHorizontal = viewPager2.getOrientation() == 0;
        int currentItem = viewPager2.getCurrentItem();
        MultiHandler previousPageAction = (MultiHandler) this.second;
        ApiResponseHandler nextPageAction = (ApiResponseHandler) this.first;
        if (isHorizontal) {
            boolean isRtl = viewPager2.getLayoutDirection() == 1;
            int nextActionId = isRtl ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            int previousActionId = isRtl ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
            if (viewPager2.getCurrentItem() < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(nextActionId, null), null, nextPageAction);
            }
            if (currentItem > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(previousActionId, null), null, previousPageAction);
                return;
            }
            return;
        }
        if (viewPager2.getCurrentItem() < itemCount - 1) {
            ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null), null, nextPageAction);
        }
        if (currentItem > 0) {
            ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null), null, previousPageAction);
        }
    }

    /**
     * Kind 4: third is a main-looper Handler and fourth is a MainThreadExecutor built over this
     * instance. First wraps the given executor in a SerialExecutor, and second is an
     * ExecutorDispatcher over that same serial executor.
     */
    public Coordinator(ExecutorService executorService) {
        this.kind = 4;
        Handler handler = new Handler(Looper.getMainLooper());
        this.third = handler;
        this.fourth = new MainThreadExecutor(0, this);
        SerialExecutor serialExecutor = new SerialExecutor(executorService);
        this.first = serialExecutor;
        this.second = new ExecutorDispatcher(serialExecutor);
    }

    /**
     * Kind 14: the map in fourth starts empty and gains a name each time ensureResourceLoaded
     * finishes loading a file.
     */
    public Coordinator(ShortNumberCache shortNumberCache, PhoneNumberCache phoneNumberCache, PoolHolder poolHolder) {
        this.kind = 14;
        this.first = shortNumberCache;
        this.second = phoneNumberCache;
        this.third = poolHolder;
        this.fourth = new ConcurrentHashMap();
    }

    /**
     * Kind 10: evaluates the statements in order and returns the last result, or o_2.d when none
     * are given. After each statement g1_2.q is called with the object in third, and results of
     * type p_2 or n_2 are passed through the MultiCallback in first together with the given scope.
     */
    public com.google.android.gms.internal.measurement.o_2 evaluateStatements(BiometricCryptoObject biometricCryptoObject, X0_2... statements) {
        com.google.android.gms.internal.measurement.o_2 result = com.google.android.gms.internal.measurement.o_2.d;
        for (X0_2 statement : statements) {
            result = g1_2.d(statement);
            g1_2.q((BiometricCryptoObject) this.third);
            if ((result instanceof com.google.android.gms.internal.measurement.p_2) || (result instanceof com.google.android.gms.internal.measurement.n_2)) {
                result = ((MultiCallback) this.first).evaluateValue(biometricCryptoObject, result);
            }
        }
        return result;
    }

    /**
     * Queues the call under the lock, then tries to promote it at once. It starts running
     * immediately only if the limits in promoteReadyCalls allow.
     */
    public void enqueue(y_2 call) {
        synchronized (this) {
            ((ArrayDeque) this.second).add(call);
        }
        promoteReadyCalls();
    }

    /**
     * Kind 0: second is the insert helper used by insertSystemIdInfo, and third and fourth are two
     * statement holders on the same database.
     */
    public Coordinator(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = 0;
        this.first = workDatabase_Impl;
        this.second = new TextFieldComponent(workDatabase_Impl, 2);
        this.third = new StatementHolder(workDatabase_Impl, 0);
        this.fourth = new StatementHolder(workDatabase_Impl, 1);
    }

    /**
     * Kind 3: builds four trackers over the application context, all reporting to the given
     * coordinator, and checks each application context for null. The network tracker uses the
     * callback form on API 24 and later and the broadcast form before that.
     */
    public Coordinator(Context context, Coordinator coordinator) {
        this.kind = 3;
        Context applicationContext = context.getApplicationContext();
        Checks.checkNotNullExpression("context.applicationContext", applicationContext);
        BroadcastStateTracker tracker = new BroadcastStateTracker(applicationContext, coordinator, 0);
        Context applicationContext2 = context.getApplicationContext();
        Checks.checkNotNullExpression("context.applicationContext", applicationContext2);
        BroadcastStateTracker tracker2 = new BroadcastStateTracker(applicationContext2, coordinator, 1);
        Context applicationContext3 = context.getApplicationContext();
        Checks.checkNotNullExpression("context.applicationContext", applicationContext3);
        int trackerValue = NetworkTrackerConstants.VALUE;
        StateTracker networkTracker = Build.VERSION.SDK_INT >= 24 ? new NetworkCallbackTracker(applicationContext3, coordinator)
                : new NetworkBroadcastTracker(applicationContext3, coordinator);
        Context applicationContext4 = context.getApplicationContext();
        Checks.checkNotNullExpression("context.applicationContext", applicationContext4);
        BroadcastStateTracker tracker3 = new BroadcastStateTracker(applicationContext4, coordinator, 2);
        this.first = tracker;
        this.second = tracker2;
        this.third = networkTracker;
        this.fourth = tracker3;
    }

    /**
     * Kind 2: first and second become the next-page and previous-page handlers used by
     * applyViewPagerAccessibility, and both are built over this instance.
     */
    public Coordinator(ViewPager2 viewPager2) {
        this.kind = 2;
        this.fourth = viewPager2;
        this.first = new ApiResponseHandler(2, this);
        this.second = new MultiHandler(5, this);
    }

    /**
     * Kind 12: a popup menu anchored on view. First is the menu, and both its callback and the
     * popup's dismiss listener are built over this instance; third is the popup helper.
     */
    public Coordinator(Context context, View view) {
        this.kind = 12;
        this.second = view;
        Menu2 menu2 = new Menu2(context);
        this.first = menu2;
        menu2.setCallback(new MultiCallbackHandler(28, this));
        MenuPopupHelper popup = new MenuPopupHelper(context, menu2, view, false, 2130969577);
        this.third = popup;
        popup.setGravity(0);
        popup.setOnDismissListener(new DismissListenerAdapter(1, this));
    }
}
