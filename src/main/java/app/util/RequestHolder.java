package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.CheckBox;

import app.api.ApiException;

import app.beneficiary.StringFormatter;

import app.dispatch2.MultiCallback;
import app.callbacks.RequestCallback;
import app.dispatch2.TaskHandler;

import app.response.ErrorResponseObj;
import app.response.OtpResponseObj;

import app.rules.AppUtils;

import auth.AuthResponse;

import backends.BackendRegistry;

import codes.CharArrays;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import com.squareup.picasso.A_2;
import com.squareup.picasso.B_2;
import com.squareup.picasso.I_2;
import com.squareup.picasso.K;
import com.squareup.picasso.L_2;
import com.squareup.picasso.M_2;
import com.squareup.picasso.o_2;
import com.squareup.picasso.v_2;

import crypto.SecurePrefsEditor;

import di.InstanceProvider;

import factory.InstanceFactory;

import headers.HeaderBuilder;

import jobs.WorkScheduler;

import network.ApiResponse;
import network.ResponseCallback;

import otp.OtpProcessingType;

import persistence.EventStore;

import progress.ProgressHandler;

import scheduling.EventScheduler;
import scheduling.WorkSchedulerFactory;

import synchronization.SynchronizationGuard;

import tasks.BiometricCryptoObject;
import tasks.ValidationListener;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.E_2;

/**
 * The six untyped slots are reused, and each constructor or callback path gives them its own
 * meaning; check which constructor made an instance before casting a slot.
 */
public final class RequestHolder implements ResponseCallback, RequestCallback, InstanceFactory {

    public final int kind;
    public Object owner;
    public Object key;
    public Object store;
    public Object queue;
    public Object separator;

    /**
     * Login callback form: key is the username and store the secret. queue is read as a
     * BiometricCryptoObject in onResponse but as a char[] old password in onOtpRequired, so only
     * one of those paths fits a given instance.
     */
    public RequestHolder(Object owner, Object separator, String username, char[] secret, Object queue, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.separator = separator;
        this.key = username;
        this.store = secret;
        this.queue = queue;
    }

    public RequestHolder(boolean obtainMessage) {
        this.kind = 6;
    }

    public RequestHolder(InstanceProvider key, InstanceProvider separator, WorkSchedulerFactory store,
            InstanceProvider queue, InstanceProvider owner) {
        this.kind = 5;
        this.key = key;
        this.separator = separator;
        this.store = store;
        this.queue = queue;
        this.owner = owner;
    }

    /**
     * Request builder defaults: method "GET", an empty tag map in owner and a fresh HeaderBuilder
     * in store.
     */
    public RequestHolder() {
        this.kind = 6;
        this.owner = Collections.emptyMap();
        this.key = "GET";
        this.store = new HeaderBuilder(2);
    }

    /** FontRequest constructor */
    public RequestHolder(String protocol, String host, String path, List<List<byte[]>> instanceName) {
        // Protocol, host and instance list must be non-null, but path may be null. A null path
        // ends up as "null" in the identifier built below.
        this.kind = 0;
        this.key = Objects.requireNonNull(protocol);
        this.separator = Objects.requireNonNull(host);
        this.store = path;
        this.owner = Objects.requireNonNull(instanceName);
        // Identifier joins the three strings with dashes, e.g. "prov", "pkg", "q" gives
        // "prov-pkg-q".
        this.queue = this.key + "-" + this.separator + "-" + this.store;
    }


    public okhttp3.A_2 buildRequest() {
        // separator holds the URL in builder form and must be set before building.
        if (separator == null) throw new IllegalStateException("url == null");
        return new okhttp3.A_2(this);
    }

    public RequestHolder(Context context) {
        this.kind = 3;
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // Only the application context is kept, so the builder never holds on to an Activity.
        this.key = context.getApplicationContext();
    }


    // ───────────── Topic operation queue ─────────────

    public RequestHolder(SharedPreferences prefs, ScheduledThreadPoolExecutor exec) {
        // Operations are saved as one comma-joined string under "topic_operation_queue", and owner
        // runs the follow-up tasks.
        this.kind = 4;
        this.queue = new ArrayDeque<>();
        this.store = prefs;
        this.key = "topic_operation_queue";
        this.separator = ",";
        this.owner = exec;
    }

    public static RequestHolder loadQueue(SharedPreferences prefs, ScheduledThreadPoolExecutor exec) {
        RequestHolder qmgr = new RequestHolder(prefs, exec);
        // Locks on the deque, the same monitor that peekTopic and removeTopic use.
        synchronized (qmgr.queue) {
            ((ArrayDeque) qmgr.queue).clear();
            String serialized = ((SharedPreferences) qmgr.store).getString((String) qmgr.key, "");
            // Only a saved value that contains a comma is restored. A single entry with no comma
            // leaves the queue empty.
            if (!TextUtils.isEmpty(serialized) && serialized.contains((String) qmgr.separator)) {
                // A limit of -1 keeps trailing empty pieces, which are then skipped. So "a,b,"
                // restores [a, b].
                String[] items = serialized.split((String) qmgr.separator, -1);
                for (String op : items) {
                    if (!TextUtils.isEmpty(op)) ((ArrayDeque) qmgr.queue).add(op);
                }
            }
        }
        return qmgr;
    }


    // ───────────── Picasso builder ─────────────

    public B_2 buildPicasso() {
        Context context = (Context) this.key;
        if (this.separator == null) {
            Object downloader;
            try {
                // The disk-cached downloader is only used when OkHttp is on the classpath.
                Class.forName("com.squareup.okhttp.OkHttpClient");
                File cacheDir = context.getApplicationContext().getCacheDir();
                File file = new File(cacheDir, "picasso-cache");
                if (!file.exists()) {
                    // The directory is created before it is passed to M_2.a and v_2.
                    file.mkdirs();
                }
                long maxSize = M_2.a(file);
                downloader = new v_2(file, maxSize);
            } catch (ClassNotFoundException ignored) {
                downloader = new K(context);
            }
            this.separator = downloader;
        }

        if (this.queue == null) {
            this.queue = new o_2(context, 0);
        }

        if (this.store == null) {
            this.store = new com.squareup.picasso.E_2(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new L_2());
        }

        if (this.owner == null) {
            this.owner = A_2.a;
        }

        I_2 pp = new I_2((o_2) this.queue);

        com.squareup.picasso.j_2 dispatcher = new com.squareup.picasso.j_2(context, (com.squareup.picasso.E_2) this.store, B_2.j,
                (com.squareup.picasso.m_2) this.separator, (o_2) this.queue, pp);

        return new B_2(context, dispatcher, (o_2) this.queue, (A_2) this.owner, pp);
    }


    @Override
    public Object get() {
        return new EventScheduler(
                (Executor) ((InstanceProvider) this.key).get(),
                (BackendRegistry) ((InstanceProvider) this.separator).get(),
                (WorkScheduler) ((WorkSchedulerFactory) this.store).get(),
                (EventStore) ((InstanceProvider) this.queue).get(),
                (SynchronizationGuard) ((InstanceProvider) this.owner).get()
        );
    }

    /**
     * The second argument is the request body. Checks run in order: null before empty, so length()
     * is never called on null. A body with a method that c_2.s rejects is refused. POST, PUT,
     * PATCH, PROPPATCH and REPORT are refused without a body.
     */
    public void setRequestMethod(String method, okhttp3.C_2 queue) {
        if (method == null) {
            throw new NullPointerException("method == null");
        } else if (method.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        } else if (queue != null && !com.bumptech.glide.c_2.s(method)) {
            throw new IllegalArgumentException(StringFormatter.concat("method ", method, " must not have a request body."));
        } else if (queue == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT"))) {
            throw new IllegalArgumentException(StringFormatter.concat("method ", method, " must have a request body."));
        } else {
            this.key = method;
            this.queue = queue;
        }
    }


    /**
     * Returns the head without removing it, or null when the queue is empty.
     */
    public String peekTopic() {
        synchronized (queue) {
            return (String) ((ArrayDeque) queue).peek();
        }
    }

    @Override
    public String toString() {
        // Only font requests (kind 0) get this format, and every other kind falls back to
        // Object.toString. Base64.DEFAULT inserts line breaks inside long certificates.
        if (kind == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("FontRequest {" + "mProviderAuthority: " + this.key + ", mProviderPackage: " + this.separator + ", mQuery: " + this.store + ", " + "mCertificates:");
            for (int i = 0; i < ((List<?>) this.owner).size(); i++) {
                sb.append(" [");
                List<byte[]> set = ((List<List<byte[]>>) this.owner).get(i);
                for (int j = 0; j < set.size(); j++) {
                    sb.append(" \"");
                    byte[] cert = set.get(j);
                    String base64Encoded = Base64.encodeToString(cert, Base64.DEFAULT);
                    sb.append(base64Encoded);
                    sb.append("\"");
                }
                sb.append(" ]");
            }
            sb.append("}");
            sb.append("mCertificatesArray: " + 0); return sb.toString();
        }
        return super.toString();
    }

    /**
     * Removes only the first matching entry. The ValidationListener task is queued on owner only
     * when something was actually removed.
     */
    public boolean removeTopic(Object obj) {
        synchronized ((ArrayDeque)this.queue) {
            boolean isRemoved = ((ArrayDeque)this.queue).remove(obj);
            if (isRemoved) {
                ((ScheduledThreadPoolExecutor)this.owner).execute(new ValidationListener(0, this));
            }
            return isRemoved;
        }
    }

    /**
     * Removes the named entry from the HeaderBuilder held in store.
     */
    public void forwardToStore(String storedResult) {
        ((HeaderBuilder) store).remove(storedResult);
    }

    @Override
    public void onResponse(ApiResponse response) {
        E_2 rawResponse = response.rawResponse;
        MultiCallback delegate = (MultiCallback) separator;

        if (rawResponse.s == 400) {
            ErrorResponseObj errorResponseObject = CharArrays.parseError(response.errorBody);
            // Only invalid_grant also clears the saved biometric login. The disabled and locked
            // cases just show the server description.
            if("invalid_grant".equals(errorResponseObject.getError())){
                ((LoginActivity) delegate.secondary).progressDialog.dismiss();
                AppUtils.showLinkifiedDialog(((LoginActivity) delegate.secondary), ((LoginActivity) delegate.secondary).getString(R.string.error), AppUtils.fromHtml(errorResponseObject.getErrorDescription()));
                LoginActivity.clearBiometricLogin((LoginActivity) delegate.secondary);
            }else if("User is disabled".equals(errorResponseObject.getErrorDescription())){
                ((LoginActivity) delegate.secondary).progressDialog.dismiss();
                AppUtils.showLinkifiedDialog(((LoginActivity) delegate.secondary), ((LoginActivity) delegate.secondary).getString(R.string.error), AppUtils.fromHtml(errorResponseObject.getErrorDescription()));
            }else if ("User account is locked".equals(errorResponseObject.getErrorDescription())) {
                ((LoginActivity) delegate.secondary).progressDialog.dismiss();
                AppUtils.showLinkifiedDialog(((LoginActivity) delegate.secondary), ((LoginActivity) delegate.secondary).getString(R.string.error), AppUtils.fromHtml(errorResponseObject.getErrorDescription()));
            }else{
                delegate.showLoginError(errorResponseObject);
            }
        } else if (rawResponse.s == 200) {
            AuthResponse auth = (AuthResponse) response.body;
            // The new session is cached in two places, and the time of login is recorded.
            TaskHandler.currentUser = auth;
            SharedPreferencesUtil.walletCache = auth;
            SharedPreferencesUtil.cachedId = System.currentTimeMillis();
            String refreshToken = auth.getRefreshToken();

            int apiVersion = Build.VERSION.SDK_INT;
            // Biometric storage is only attempted on API 23 and above, and only when the user
            // ticked the checkbox.
            if (apiVersion >= 23) {
                LoginActivity loginActivity = (LoginActivity) delegate.secondary;
                if (((CheckBox) loginActivity.binding.biometricCheckBox).isChecked()) {
                    SharedPreferencesUtil.putPref(loginActivity, "LOGIN_BIOMETRIC", (String) delegate.primary);
                    // If the encrypted preferences can't be opened, the refresh token is not
                    // stored and login still goes on to requestPuk.
                    try {
                        SecurePrefsEditor editor = (SecurePrefsEditor) SharedPreferencesSecuredUtil.getSecuredInstance(loginActivity).securedPrefs.edit();
                        editor.remove("REFRESH_TOKEN");
                        editor.putString("REFRESH_TOKEN", refreshToken);
                        editor.apply();
                    } catch (GeneralSecurityException e) {
                    } catch (IOException e) {
                    }
                }
            }

            try {
                ((TaskHandler)this.owner).requestPuk((String) this.key, (char[]) this.store, (BiometricCryptoObject) this.queue);
            } catch (ApiException e2) {
                delegate.handleSwitchError(e2);
            }
        } else {
            ErrorResponseObj errorResponseObject = CharArrays.parseError(response.errorBody);
            delegate.showLoginError(errorResponseObject);
        }
    }

    @Override
    public void onError(Throwable error) {
        ((LoginActivity) this.owner).progressDialog.dismiss();
        AppUtils.showError((LoginActivity) this.owner, error);
    }

    @Override
    public void onRetryRequired(ErrorResponseObj errorResponseObj) {
        ((LoginActivity) this.owner).progressDialog.dismiss();
        // Retries the login with the same username and secret, with the flag set to true.
        LoginActivity.showCredentialsDialog((LoginActivity) this.owner, (String) this.key, (char[]) this.store, true);
    }

    @Override
    public void onOtpRequired(OtpResponseObj otpResponseObj) {
        ((LoginActivity) this.owner).progressDialog.dismiss();
        Intent intent = new Intent((LoginActivity) this.owner, OtpActivity.class);
        // The OTP screen gets the username, the PUK from store and the old password from queue,
        // all as char arrays.
        intent.putExtra("OTP_PROCESSING_TYPE", OtpProcessingType.DEVICE_CHANGE.name());
        intent.putExtra("CURRENT_OTP", otpResponseObj);
        intent.putExtra("USERNAME", (String) this.key);
        intent.putExtra("PUK", (char[]) this.store);
        intent.putExtra("OLD_PASSWORD", (char[]) this.queue);
        ((LoginActivity) this.owner).pickerLauncher.launch(intent);
    }

    @Override
    public void onErrorResponse(ErrorResponseObj errorResponseObj) {
        ((LoginActivity) this.owner).progressDialog.dismiss();
        // Falls back to the Password_wrong text when the server gives no description.
        AppUtils.showLinkifiedDialog((LoginActivity) this.owner, ((LoginActivity) this.owner).getString(R.string.error), TextUtils.isEmpty(errorResponseObj.getErrorDescription()) ? ((LoginActivity) this.owner).getString(R.string.Password_wrong) : errorResponseObj.getErrorDescription());
    }

    @Override
    public void onFailure(Throwable error) {
        ((MultiCallback) separator).handleSwitchError(error);

    }

    @Override
    public void onSuccess() {
        // owner must be the LoginActivity and separator a ProgressHandler. key, store and queue
        // are passed as username, current secret and new secret.
        LoginActivity.updatePassword((LoginActivity) this.owner, (ProgressHandler) this.separator, (String) this.key, (char[]) this.store, (char[]) this.queue);

    }

}
