/*
 * One class fills several unrelated roles, and the constructor that is called decides which. The
 * roles are a font request descriptor (kind 0), a Picasso builder (kind 3), a persisted topic
 * operation queue (kind 4), a DefaultScheduler provider (kind 5), an OkHttp request builder (kind
 * 6) and a login/PUK response callback whose kind comes from the caller. All roles share the five
 * Object slots, and each method casts them to its own types. A method therefore works only on an
 * instance built for its role; otherwise its casts fail or it meets null slots.
 */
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
import app.callbacks.ResponseListener;
import app.dispatch2.TaskHandler;

import app.response.ErrorResponseObj;
import app.response.OtpResponseObj;

import app.rules.AppUtils;

import app.http.ApiResponse;
import app.http.ResponseCallback;
import app.token.TokenResponse;
import app.util.errors.ErrorParser;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import app.otp.OtpProcessingType;

import app.progress.ProgressHandler;

import app.biometric.BiometricCryptoObject;
import input.ValidationListener;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import codes.CharArrays;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class RequestHolder implements ResponseCallback, ResponseListener, Factory {

    /**
     * Only toString reads this value, and it branches on it only to recognise the font request
     * role.
     */
    public final int kind;
    /**
     * The meaning of each of these five slots depends on the role. For example, queue is an
     * ArrayDeque for the topic queue, a RequestBody for the request builder, a Cache for Picasso
     * and a Provider for the scheduler.
     */
    public Object owner;
    public Object key;
    public Object store;
    public Object queue;
    public Object separator;

    /**
     * Callback constructor. The same slots are cast differently by different callbacks. owner is a
     * TaskHandler in onResponse but a LoginActivity in onError and the OTP paths. separator is a
     * MultiCallback in onResponse and onFailure, but a ProgressHandler in onSuccess. queue is a
     * BiometricCryptoObject in onResponse but an old-password char[] in onOtpRequired and
     * onSuccess.
     */
    public RequestHolder(Object owner, Object separator, String username, char[] secret, Object queue, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.separator = separator;
        this.key = username;
        this.store = secret;
        this.queue = queue;
    }

    /**
     * The argument is ignored. Unlike the no-arg constructor, this one leaves every slot null, so
     * there is no default method or headers builder.
     */
    public RequestHolder(boolean obtainMessage) {
        this.kind = 6;
    }

    /**
     * Keeps the five providers unresolved; get() resolves them on every call.
     */
    public RequestHolder(Provider key, Provider separator, Provider store,
            Provider queue, Provider owner) {
        this.kind = 5;
        this.key = key;
        this.separator = separator;
        this.store = store;
        this.queue = queue;
        this.owner = owner;
    }

    /**
     * Request builder defaults: method "GET", an empty tag map in owner and a fresh Headers.Builder
     * in store.
     */
    public RequestHolder() {
        this.kind = 6;
        this.owner = Collections.emptyMap();
        this.key = "GET";
        this.store = new Headers.Builder();
    }

    /** FontRequest constructor */
    public RequestHolder(String protocol, String host, String path, List<List<byte[]>> instanceName) {
        // protocol, host and the certificate list are required, but the query in store may be
        // null.
        this.kind = 0;
        this.key = Objects.requireNonNull(protocol);
        this.separator = Objects.requireNonNull(host);
        this.store = path;
        this.owner = Objects.requireNonNull(instanceName);
        // Builds an identifier from the three strings joined by "-". For example, "p", "h", "q"
        // gives "p-h-q", and a null query gives "p-h-null".
        this.queue = this.key + "-" + this.separator + "-" + this.store;
    }


    /**
     * Reads the URL from separator as an HttpUrl, the method from key, the body from queue and the
     * headers from the builder in store. OkHttp's own builder checks the method/body pairing
     * again.
     */
    public Request buildRequest() {
        // separator holds the URL and must be set before building.
        if (separator == null) throw new IllegalStateException("url == null");
        return new Request.Builder().url((HttpUrl) separator).method((String) key, (RequestBody) queue)
                .headers(((Headers.Builder) store).build()).build();
    }

    public RequestHolder(Context context) {
        this.kind = 3;
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // Keeps the application context instead of the one passed in; buildPicasso hands it to
        // Picasso.Builder.
        this.key = context.getApplicationContext();
    }


    // ───────────── Topic operation queue ─────────────

    public RequestHolder(SharedPreferences prefs, ScheduledThreadPoolExecutor exec) {
        // queue holds pending topic operations in order. store and key name where they are
        // persisted, separator joins them, and owner runs the follow-up work after removals.
        this.kind = 4;
        this.queue = new ArrayDeque<>();
        this.store = prefs;
        this.key = "topic_operation_queue";
        this.separator = ",";
        this.owner = exec;
    }

    /**
     * Rebuilds the queue from the stored comma-joined string. A stored value with no comma, such
     * as "x", loads nothing. "x,y," splits, thanks to the -1 limit, into "x", "y" and "", and the
     * empty item is skipped, so only x and y are queued.
     */
    public static RequestHolder loadQueue(SharedPreferences prefs, ScheduledThreadPoolExecutor exec) {
        RequestHolder qmgr = new RequestHolder(prefs, exec);
        // Locks the deque itself, which is the same lock that peekTopic and removeTopic take.
        synchronized (qmgr.queue) {
            ((ArrayDeque) qmgr.queue).clear();
            String serialized = ((SharedPreferences) qmgr.store).getString((String) qmgr.key, "");
            if (!TextUtils.isEmpty(serialized) && serialized.contains((String) qmgr.separator)) {
                String[] items = serialized.split((String) qmgr.separator, -1);
                for (String op : items) {
                    if (!TextUtils.isEmpty(op)) ((ArrayDeque) qmgr.queue).add(op);
                }
            }
        }
        return qmgr;
    }


    // ───────────── Picasso builder ─────────────

    public Picasso buildPicasso() {
        // Slots left unset take Picasso's defaults: the disk-cached downloader, an LRU memory
        // cache, its own executor and the identity request transformer.
        Picasso.Builder builder = new Picasso.Builder((Context) this.key);
        if (this.separator != null) {
            builder.downloader((Downloader) this.separator);
        }
        if (this.queue != null) {
            builder.memoryCache((Cache) this.queue);
        }
        if (this.store != null) {
            builder.executor((ExecutorService) this.store);
        }
        if (this.owner != null) {
            builder.requestTransformer((Picasso.RequestTransformer) this.owner);
        }
        return builder.build();
    }


    @Override
    public Object get() {
        // Resolves all five providers in the order key, separator, store, queue, owner, and
        // returns a new DefaultScheduler on every call.
        return new DefaultScheduler(
                (Executor) ((Provider) this.key).get(),
                (BackendRegistry) ((Provider) this.separator).get(),
                (WorkScheduler) ((Provider) this.store).get(),
                (EventStore) ((Provider) this.queue).get(),
                (SynchronizationGuard) ((Provider) this.owner).get()
        );
    }

    /**
     * Checks the method/body pairing before storing the method in key and the body in queue. A
     * non-null body is accepted only when com.bumptech.glide.c_2.s(method) returns true. A null
     * body is refused for the five listed methods. For example, ("GET", null) is stored, while
     * ("POST", null) throws.
     */
    public void setRequestMethod(String method, RequestBody queue) {
        if (method == null) {
            throw new NullPointerException("method == null");
        } else if (method.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        } else if (queue != null && !com.bumptech.glide.c_2.s(method)) {
            throw new IllegalArgumentException("method " + method + " must not have a request body.");
        } else if (queue == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT"))) {
            throw new IllegalArgumentException("method " + method + " must have a request body.");
        } else {
            this.key = method;
            this.queue = queue;
        }
    }


    /**
     * Returns the head operation without removing it, or null when the queue is empty.
     */
    public String peekTopic() {
        synchronized (queue) {
            return (String) ((ArrayDeque) queue).peek();
        }
    }

    @Override
    public String toString() {
        // Only the font request role gets a custom text; other kinds fall back to Object's
        // default. Each certificate set prints as [ "base64" ... ], and Base64.DEFAULT ends each
        // encoding with a line break.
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
     * Removes the first element equal to obj. Only when something was removed does it submit
     * ValidationListener(0, this) to the executor in owner, and it does this while still holding
     * the queue lock.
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
     * Drops every header with the given name from the pending headers builder.
     */
    public void forwardToStore(String storedResult) {
        ((Headers.Builder) store).removeAll(storedResult);
    }

    /**
     * Branches on the HTTP status. A 400 is parsed into an error object and matched against known
     * cases. A 200 stores the token and then asks for the PUK. Any other status goes to
     * showLoginError.
     */
    @Override
    public void onResponse(ApiResponse response) {
        okhttp3.Response rawResponse = response.raw;
        // separator must be a MultiCallback whose secondary is the LoginActivity and whose primary
        // is a String; the 200 path stores that String under LOGIN_BIOMETRIC.
        MultiCallback delegate = (MultiCallback) separator;

        if (rawResponse.code() == 400) {
            ErrorResponseObj errorResponseObject = ErrorParser.parse(response.errorBody);
            // The error code is checked before the description texts. Only invalid_grant also
            // clears the stored biometric login, while a disabled or locked account only shows the
            // dialog.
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
                // Any other 400 error is left to the delegate.
                delegate.showLoginError(errorResponseObject);
            }
        } else if (rawResponse.code() == 200) {
            TokenResponse auth = (TokenResponse) response.body;
            // The same token object is published to two static holders, and the login time is kept
            // in milliseconds.
            TaskHandler.currentUser = auth;
            SharedPreferencesUtil.walletCache = auth;
            SharedPreferencesUtil.cachedId = System.currentTimeMillis();
            String refreshToken = auth.getRefreshToken();

            int apiVersion = Build.VERSION.SDK_INT;
            // Biometric storage is attempted only on API 23 or higher and only when the footer
            // checkbox is ticked.
            if (apiVersion >= 23) {
                LoginActivity loginActivity = (LoginActivity) delegate.secondary;
                if (((CheckBox) loginActivity.binding.footerView).isChecked()) {
                    SharedPreferencesUtil.putPref(loginActivity, "LOGIN_BIOMETRIC", (String) delegate.primary);
                    // If the secured preferences cannot be opened, the exception is swallowed: the
                    // refresh token is not saved and the login continues.
                    try {
                        SharedPreferences.Editor editor = SharedPreferencesSecuredUtil.getSecuredInstance(loginActivity).securedPrefs.edit();
                        editor.remove("REFRESH_TOKEN");
                        editor.putString("REFRESH_TOKEN", refreshToken);
                        editor.apply();
                    } catch (GeneralSecurityException e) {
                    } catch (IOException e) {
                    }
                }
            }

            // Requests the PUK with the username in key, the secret in store and the crypto object
            // in queue. Here owner must be a TaskHandler, and an ApiException is reported through
            // the delegate.
            try {
                ((TaskHandler)this.owner).requestPuk((String) this.key, (char[]) this.store, (BiometricCryptoObject) this.queue);
            } catch (ApiException e2) {
                delegate.onFailure(e2);
            }
        } else {
            // Any status other than 200 or 400 is parsed the same way and shown as a login error.
            ErrorResponseObj errorResponseObject = ErrorParser.parse(response.errorBody);
            delegate.showLoginError(errorResponseObject);
        }
    }

    /**
     * Closes the progress dialog before showing the error, so the dialog does not stay open.
     */
    public void onError(Throwable error) {
        ((LoginActivity) this.owner).progressDialog.dismiss();
        AppUtils.showError((LoginActivity) this.owner, error);
    }

    /**
     * Asks for the credentials again, passing the username and secret this instance already holds.
     */
    public void onRetryRequired(ErrorResponseObj errorResponseObj) {
        ((LoginActivity) this.owner).progressDialog.dismiss();
        LoginActivity.showCredentialsDialog((LoginActivity) this.owner, (String) this.key, (char[]) this.store, true);
    }

    /**
     * Opens the OTP screen for a device change. It carries the server's OTP object, the username
     * from key, the PUK from store and the old password from queue. Launching through
     * pickerLauncher returns the result to the LoginActivity.
     */
    public void onOtpRequired(OtpResponseObj otpResponseObj) {
        ((LoginActivity) this.owner).progressDialog.dismiss();
        Intent intent = new Intent((LoginActivity) this.owner, OtpActivity.class);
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
        // Falls back to the Password_wrong text when the server sent no description.
        AppUtils.showLinkifiedDialog((LoginActivity) this.owner, ((LoginActivity) this.owner).getString(R.string.error), TextUtils.isEmpty(errorResponseObj.getErrorDescription()) ? ((LoginActivity) this.owner).getString(R.string.Password_wrong) : errorResponseObj.getErrorDescription());
    }

    @Override
    public void onFailure(Throwable error) {
        ((MultiCallback) separator).onFailure(error);

    }

    /**
     * separator must be a ProgressHandler here, and the new password data comes from key, store
     * and queue.
     */
    public void onSuccess() {
        LoginActivity.updatePassword((LoginActivity) this.owner, (ProgressHandler) this.separator, (String) this.key, (char[]) this.store, (char[]) this.queue);

    }

    /** The PUK was accepted (the 200 of ResponseDispatcher kind 10): the password is updated. */
    @Override
    public void onComplete() {
        onSuccess();
    }

    /** The PUK was refused: it is asked for again. */
    @Override
    public void onRequestError(ErrorResponseObj errorResponseObj) {
        onRetryRequired(errorResponseObj);
    }

    /** The server wants an OTP first. */
    @Override
    public void onOtpResponse(OtpResponseObj otpResponseObj) {
        onOtpRequired(otpResponseObj);
    }
}
