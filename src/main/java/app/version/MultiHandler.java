/*
 * Packs many unrelated roles into one class: the int kind chosen at construction decides what
 * target holds, and each role's methods cast target to the type they need, so only the methods
 * matching an instance's role may be called on it. HTTP outcomes arrive through onResponse and
 * onFailure, which switch on kind and turn status codes and parsed error bodies into calls on one
 * listener. Other roles wrap an InputStream for byte reads, a content provider client, a platform
 * ContentInfo builder, a CountDownLatch released by task callbacks, a pool or set, a GaloisField
 * for Reed-Solomon correction, and a SessionTracker whose session methods share a persisted
 * pending flag and last activity time.
 */
package app.version;

import java.util.WeakHashMap;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import app.api.callback.ApiResponseHandler;
import app.api.callback.ContextHolder;
import app.biometric.BiometricCryptoObject;
import app.concurrent.ResultFuture;
import app.defaults.Defaults;
import app.dialogs.TransactionPasswordDialog;
import app.dispatch2.Coordinator;
import app.dispatch2.TaskHandler;
import app.util.errors.ErrorParser;
import app.future.AbstractFuture;
import app.future.Failure;
import app.http.ApiResponse;
import app.http.ResponseCallback;
import app.imageheader.ByteReader;
import app.imageheader.EndOfStreamException;
import app.callbacks.ChangeListener;
import app.callbacks.DismissListener;
import app.callbacks.ErrorListener;
import app.listener.PaymentRequestListener;
import app.callbacks.UpdateListener;
import app.measurement.EventLogger;
import app.measurement.MeasurementFlags;
import app.measurement.PersistedState;
import app.measurement.ServiceModule;
import app.measurement.ServiceSettings;
import app.measurement.SessionTracker;
import app.measurement.UploadCallback;
import app.measurement.UploadTask;
import app.model.BillingFavorite;
import okhttp3.ResponseBody;
import app.payment2.PaymentRequest;
import app.token.TokenResponse;
import app.provider.ContentQuery;
import app.reedsolomon.DecodeException;
import app.reedsolomon.FieldPolynomial;
import app.reedsolomon.GaloisField;
import app.request.PooledRequest;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import app.util.CharTable;
import androidx.coordinatorlayout.widget.CoordinatorInsets;
import androidx.core.os.HandlerCompat;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.measurement.EventListener;

import viewcompat.ContentBuilder;
import app.wallet.model.BalanceResponse;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import com.garsazo.amamobileapp.activity.ProfileActivity;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.w3_2;

import java.util.Collections;
import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;
import okhttp3.Route;
import java.util.WeakHashMap;

/**
 * Multi-purpose adapter: {@link #kind} selects the role this instance plays and
 * determines what {@link #target} holds.
 */
public final class MultiHandler implements OnApplyWindowInsetsListener, ByteReader, AccessibilityViewCommand, ContentQuery, EventListener,
        UploadCallback, ContentBuilder, OnSuccessListener, OnCanceledListener, OnFailureListener, ResponseCallback {
    /**
     * Fixed for the object's lifetime. The int constructor uses it to pick the starting target (6
     * leaves it null, 7 an empty ArrayDeque, 8 a main-looper Handler, 9 a LinkedHashSet, 19
     * Defaults.INITIAL, 22 a one-count latch, any other value a HashSet). onResponse and onFailure
     * branch on 23 to 28 and send every other kind to the DismissListener path.
     */
    public final int kind;

    public static volatile MultiHandler instance;

    /**
     * Role-specific object. Methods cast it to the type their role expects, so calling a method
     * meant for another kind fails with a ClassCastException; only close and queryProvider check
     * it for null.
     */
    public Object target;

    public MultiHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                break;

            case 8:
                // Builds a Handler on the main looper whose messages are marked asynchronous; from
                // API 28 HandlerCompat.createAsync does this directly.
                Looper mainLooper = Looper.getMainLooper();

                Handler fallbackHandler;

                if (Build.VERSION.SDK_INT >= 28) {
                    fallbackHandler = HandlerCompat.createAsync(mainLooper);
                } else {
                    try {
                        // Below API 28 the three-argument constructor (Looper, Callback, async
                        // flag) is not public, so it is reached by reflection, with the async flag
                        // set to true.
                        fallbackHandler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, true);
                    } catch (IllegalAccessException ignored) {

                        // When the hidden constructor cannot be found, accessed or instantiated, a
                        // plain synchronous Handler on the same looper is used instead.
                        fallbackHandler = new Handler(mainLooper);
                    } catch (InstantiationException ignored) {

                        fallbackHandler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {

                        // An exception thrown inside the constructor itself is not swallowed: its
                        // cause is rethrown unchanged when it is a RuntimeException or Error, and
                        // wrapped otherwise.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException)
                            throw (RuntimeException) cause;
                        if (cause instanceof Error)
                            throw (Error) cause;
                        throw new RuntimeException(cause);
                    } catch (NoSuchMethodException ignored) {

                        fallbackHandler = new Handler(mainLooper);
                    }
                }

                this.target = fallbackHandler;

                break;

            case 7:
                char[] chars = CharTable.VALUES;
                // Empty pool that recycle fills with cleared PooledRequest objects.
                this.target = new ArrayDeque(0);
                break;

            case 9:
                // Insertion-ordered set that removeEntry takes Route entries out of.
                this.target = new LinkedHashSet<>();
                break;

            case 19:
                this.target = Defaults.INITIAL;
                break;

            case 22:
                // Count of one, so whichever of onSuccess, onCanceled or onFailure(Exception) runs
                // first releases any waiter; later count-downs on a zero latch change nothing.
                this.target = new CountDownLatch(1);

                break;

            default:
                // Default role: a HashSet that snapshot wraps, with access guarded by locking the
                // set itself.
                this.target = new HashSet();

        }
    }

    public MultiHandler(ClipData clipData, int flags) {
        // Wraps a platform ContentInfo.Builder, a class that exists only from Android 12 (API 31),
        // so this path needs that level or newer. setFlags, setLinkUri, setExtras and build all
        // forward to this builder.
        this.kind = 17;

        this.target = new ContentInfo.Builder(clipData, flags);
    }

    public MultiHandler(Context context, Uri contentUri) {
        kind = 10;

        // An unstable client does not tie this process's life to the provider process. The call
        // returns null when no provider matches the URI, which close and queryProvider both
        // tolerate.
        target = context.getContentResolver().acquireUnstableContentProviderClient(contentUri);
    }

    public MultiHandler(int kind, Object target) {
        // General form for roles whose target is built elsewhere, such as the listener objects the
        // response callbacks cast to.
        this.kind = kind;
        this.target = target;
    }

    public MultiHandler(WorkDatabase workDatabase) {
        kind = 20;
        target = workDatabase;
    }

    @Override
    public void onResponse(ApiResponse result) {
        // Dispatches one finished HTTP call by kind. Each branch casts target to that kind's
        // listener and turns the status code and parsed error body into a single listener call.
        switch (kind) {
            case 28:

                Response rawResponse = result.raw;
                // Kind 28: only a successful 200 delivers the BillingFavorite body; other
                // successful codes such as 204 produce no callback.
                if (rawResponse.isSuccessful()) {

                    if (rawResponse.code() == 200) {
                        BillingFavorite response = (BillingFavorite) result.body;
                        ((ErrorListener) target).onFavoriteLoaded(response);
                    }
                } else {

                    // The error body is parsed before the status check because both the 401 and
                    // the general failure callbacks take it.
                    ErrorResponseObj errorBody = ErrorParser.parse(result.errorBody);

                    if (rawResponse.code() == 401) {
                        ((ErrorListener) target).onUnauthorized();
                    } else {
                        ((ErrorListener) target).onRequestFailed(errorBody);
                    }
                }
                break;

            case 27:

                Response rawResponse27 = result.raw;
                // Kind 27: success triggers no callback. Only a 401 acts, resolving the error
                // message for the holder's context and then logging the user out; other error
                // codes are ignored.
                if (rawResponse27.isSuccessful()) {

                    if (rawResponse27.code() == 200) {
                        ErrorResponseObj response = (ErrorResponseObj) result.body;
                    }
                } else {

                    ErrorResponseObj errorBody = ErrorParser.parse(result.errorBody);

                    if (rawResponse27.code() == 401) {
                        Context context = ((ContextHolder) target).context;
                        AppUtils.getErrorMessage(context, errorBody);

                        AppUtils.logoutUser(context, true);
                    }
                }
                break;

            case 26:

                Response rawResponse26 = result.raw;
                if (rawResponse26.isSuccessful()) {

                    if (rawResponse26.code() == 200) {
                        PaymentRequest response = (PaymentRequest) result.body;
                        ((PaymentRequestListener) target).onPaymentRequest(response);
                    }
                } else {

                    ErrorResponseObj errorBody = ErrorParser.parse(result.errorBody);

                    // On a 401 the error code decides: "unauthorized" and "invalid_token",
                    // compared ignoring case, each get their own callback, and any other code
                    // joins the general failure path used by non-401 errors.
                    if (rawResponse26.code() == 401) {
                        if ("unauthorized".equalsIgnoreCase(errorBody.getError())) {
                            ((PaymentRequestListener) target).onUnauthorized();
                        } else if ("invalid_token".equalsIgnoreCase(errorBody.getError())) {
                            ((PaymentRequestListener) target).onInvalidToken(errorBody);
                        } else {
                            ((PaymentRequestListener) target).onRequestFailed(errorBody);
                        }

                    } else {
                        ((PaymentRequestListener) target).onRequestFailed(errorBody);
                    }

                }
                break;

            case 25:

                Response responseObj25 = result.raw;

                // Kind 25 switches on the exact code, not on isSuccessful, so a 201 falls to the
                // default branch and is reported as an auth failure.
                switch (responseObj25.code()) {
                    case 400:

                        ResponseBody responseBody25 = result.errorBody;

                        ErrorResponseObj errorResponsev25 = ErrorParser.parse(responseBody25);

                        // On 400, a wrong password ("invalid_grant") shows an error in the
                        // password dialog. A disabled or locked account, matched by its exact
                        // description text, logs the user out. Any other 400 becomes a plain auth
                        // failure.
                        if ("invalid_grant".equals(errorResponsev25.getError())) {
                            ((TransactionPasswordDialog) ((BiometricCryptoObject) target).dialog).showPasswordError();
                        } else if ("User is disabled".equals(errorResponsev25.getErrorDescription())) {
                            AppUtils.logoutUser(((ProfileActivity) ((BiometricCryptoObject) target).activity), true);
                        } else if ("User account is locked".equals(errorResponsev25.getErrorDescription())) {

                            AppUtils.logoutUser(((ProfileActivity) ((BiometricCryptoObject) target).activity), true);
                        } else {
                            ((BiometricCryptoObject) target).onAuthFailed(errorResponsev25);
                        }
                        break;

                    case 200:

                        // Stores the token in the shared static TaskHandler.currentUser, then
                        // continues with keystore authentication using the dialog, alias and
                        // password held by the crypto object.
                        TaskHandler.currentUser = (TokenResponse) result.body;
                        BiometricCryptoObject cryptoObject = (BiometricCryptoObject) target;

                        int flag = ProfileActivity.NO_FLAG;
                        ((ProfileActivity) cryptoObject.activity).authenticateWithKeystore(
                                (TransactionPasswordDialog) cryptoObject.dialog, (String) cryptoObject.alias,
                                (char[]) cryptoObject.password);
                        break;

                    default:
                        ((BiometricCryptoObject) target).onAuthFailed(ErrorParser.parse(result.errorBody));
                        break;
                }


                break;

            case 24:

                Response responseObj24 = result.raw;
                // Kind 24: 400 and 401 share handling. "invalid_token" goes to onError with the
                // parsed body, and any other code goes to onLoadFailed.
                switch (responseObj24.code()) {
                    case 400:
                    case 401:

                        ResponseBody responseBody24 = result.errorBody;
                        ErrorResponseObj errorResponse24 = ErrorParser.parse(responseBody24);

                        if ("invalid_token".equals(errorResponse24.getError())) {
                            ((UpdateListener) target).onError(errorResponse24);
                        } else {
                            ((UpdateListener) target).onLoadFailed(errorResponse24);
                        }
                        break;

                    case 200:
                        ((UpdateListener) target).onHistoryLoaded((BalanceResponse) result.body);
                        break;

                    default:
                        // Any other status becomes an ApiException naming the code; a 503, for
                        // example, gives "load wallet history, unknown response status: 503".
                        String error24 = "load wallet history, unknown response status: " + responseObj24.code();
                        ((UpdateListener) target).onError(new app.api.ApiException(error24));
                        break;
                }

                break;

            case 23:

                Response responseObj = result.raw;

                switch (responseObj.code()) {
                    case 400:
                    case 401:

                        ResponseBody responseBody = result.errorBody;

                        ErrorResponseObj errorResponse = ErrorParser.parse(responseBody);
                        String errorCode = errorResponse.getError();
                        String errorDescription = errorResponse.getErrorDescription();

                        // Error codes are tried in this order with exact matches. An unmatched
                        // code reaches onError with an ApiException that carries only the
                        // description, so the code itself is lost.
                        if ("invalid_token".equals(errorCode)) {
                            ((ChangeListener) target).onInvalidToken(errorResponse);
                        } else if ("unauthorized".equals(errorCode)) {
                            ((ChangeListener) target).onUnauthorized(errorResponse);
                        } else if ("InvalidPatternException".equals(errorCode)) {
                            ((ChangeListener) target).onInvalidPattern(errorResponse);
                        } else if ("BusinessException".equals(errorCode)) {
                            ((ChangeListener) target).onBusinessError(errorResponse);
                        } else {
                            ((ChangeListener) target).onError(new app.api.ApiException(errorDescription));
                        }

                        break;

                    case 200:
                        ((ChangeListener) target).onSuccess((ErrorResponseObj) result.body);

                        break;

                    default:


                        String error = "change password, unknown response status: " + responseObj.code();
                        ((ChangeListener) target).onError(new app.api.ApiException(error));

                        break;
                }

                break;

            default:

                // Branch for every kind without its own case: a 200 calls onCompleted with no
                // arguments, a 401 calls onUnauthorized and other errors call onRequestFailed,
                // both with the parsed body.
                Response rawResponseDefault = result.raw;
                if (rawResponseDefault.isSuccessful()) {

                    if (rawResponseDefault.code() == 200) {
                        ErrorResponseObj response = (ErrorResponseObj) result.body;
                        ((DismissListener) target).onCompleted();
                    }
                } else {

                    ErrorResponseObj errorBody = ErrorParser.parse(result.errorBody);

                    if (rawResponseDefault.code() == 401) {
                        ((DismissListener) target).onUnauthorized(errorBody);
                    } else {
                        ((DismissListener) target).onRequestFailed(errorBody);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A transport failure with no HTTP response, routed by the same kind mapping as
        // onResponse. Kind 27 calls no listener.
        switch (kind) {


            case 23:
                ((ChangeListener) target).onError(t);
                break;

            case 24:
                ((UpdateListener) target).onError(t);
                break;

            case 25:
                ((BiometricCryptoObject) target).onError(t);
                break;

            case 26:
                ((PaymentRequestListener) target).onError(t);
                break;

            case 27:

                Objects.toString(t);
                break;

            case 28:

                ((ErrorListener) target).onFailure(t);
                break;

            default:

                ((DismissListener) target).onRequestFailure(t);
                break;
        }
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: Java evaluates the left readByte first, so the first byte becomes the high
        // half; bytes 0x12 then 0x34 give 0x1234. Either read throws EndOfStreamException at end
        // of stream, so no partial value is returned.
        return (readByte() << 8) | readByte();
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The page index comes from the view argument, but the move is applied to the pager in
        // target's Coordinator, and only while user input is enabled on it. Always reports the call as
        // handled.
        int prevItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager = (ViewPager2) ((Coordinator) target).fourth;
        if (viewPager.isUserInputEnabled()) {

            viewPager.setCurrentItem(prevItem, true);
        }
        return true;
    }

    @Override
    public void close() {
        // Releases the client from the kind-10 constructor. A null client, meaning no provider was
        // found, is skipped.
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;

        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public ContentInfoCompat build() {
        // Copies every field of the built platform ContentInfo (clip, source, flags, link URI and
        // extras) into a new ContentInfoCompat.
        ContentInfo info = ((ContentInfo.Builder) target).build();
        return new ContentInfoCompat.Builder(info.getClip(), info.getSource()).setFlags(info.getFlags())
                .setLinkUri(info.getLinkUri()).setExtras(info.getExtras()).build();
    }

    @Override
    public void reportUnexpectedCall(String function, Bundle params) {
        // A non-empty function name is rejected with an exception. Only a null or empty name leads
        // to logging params as an "_err" event with origin "auto", stamped with the current
        // wall-clock time.
        if (!TextUtils.isEmpty(function)) {
            throw new IllegalStateException("Unexpected call on client side");
        }

        ((EventLogger) target).logEvent("auto", "_err",
                params, true, true, System.currentTimeMillis());

    }

    @Override
    public void onSuccess(Object apiResponse) {

        ((CountDownLatch) target).countDown();
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) target;

        if (client == null)
            return null;

        try {

            // The selection is fixed to "query = ?", so selectionArgs supplies the single value
            // bound to that placeholder. A RemoteException from a dead or failing provider yields
            // null, the same as a missing client.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {

        CoordinatorLayout coordinator = (CoordinatorLayout) target;
        // Work is skipped when the insets equal the layout's last ones. Objects.equals also copes with the
        // first call, before anything is stored.
        if (!Objects.equals(coordinator.getLastWindowInsets(), insets)) {
            // The insets are stored first so that the equality check on the next call compares
            // against them.
            CoordinatorInsets.setWindowInsets(coordinator, insets);
            boolean willNotDraw = false;
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            // Drawing is turned off only when there is no top inset and no background; either one
            // keeps the layout drawing.
            if (!hasTopInset && coordinator.getBackground() == null) {
                willNotDraw = true;
            }
            coordinator.setWillNotDraw(willNotDraw);
            WindowInsetsCompat impl = insets;
            if (!impl.isConsumed()) {
                int childCount = coordinator.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinator.getChildAt(i);
                    if (childAt.getFitsSystemWindows()) {
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) childAt.getLayoutParams();
                        if (layoutParams.getBehavior() != null && impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            // Any change is followed by a relayout. The insets are returned as received in both
            // cases.
            coordinator.requestLayout();
        }
        return insets;
    }

    @Override
    public int readFully(int byteCount, byte[] buffer) throws IOException {
        int totalRead = 0;
        int bytesRead = 0;
        // Loops because InputStream.read may return fewer bytes than asked for, and stops at end
        // of stream with the count so far. Asking for 10 bytes with only 4 left returns 4. The
        // method throws only when the stream ends before any byte is read. A byteCount of 0
        // returns 0 without reading.
        while (totalRead < byteCount) {
            bytesRead = ((InputStream) target).read(buffer, totalRead, byteCount - totalRead);
            if (bytesRead == -1) {
                break;
            } else {
                totalRead += bytesRead;
            }
        }

        if (totalRead == 0 && bytesRead == -1) {
            throw new EndOfStreamException();
        }

        return totalRead;
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) target).setExtras(extras);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) target).setLinkUri(linkUri);
    }

    @Override
    public short readByte() throws IOException {
        // read gives 0 to 255, or -1 at end of stream. The short keeps the unsigned value, so a
        // byte 0xFF yields 255, not -1.
        int value = ((InputStream) target).read();
        if (value == -1) {
            throw new EndOfStreamException();
        }
        return (short) value;
    }

    @Override
    public void onRetry(String url, int code, IOException e, byte[] body, Map headers) {

        ((UploadTask) target).onUploadResult(url, code, e, body, headers);
    }

    @Override
    public void onCanceled() {

        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onFailure(Exception e) {

        ((CountDownLatch) target).countDown();
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) target).setFlags(flags);
    }

    /**
     * Synchronized on this MultiHandler, so it excludes other synchronized methods of the same
     * object, such as recycle, but not code that locks the set itself.
     */
    public synchronized void removeEntry(Route entry) {
        ((LinkedHashSet) target).remove(entry);
    }

    /**
     * Reed-Solomon decoding: corrects {@code received} in place using {@code twoS}
     * error-correction symbols.
     */
    public void correctErrors(int[] received, int twoS)
            throws DecodeException {
        // Leading zeros are stripped so that coefficients[0] is the highest nonzero term for
        // Horner evaluation; {0,0,5,7} becomes {5,7}. An all-zero word becomes {0}, and an empty
        // array is rejected.
        int length = received.length;
        int[] coefficients;
        if (length == 0) {
            throw new IllegalArgumentException();
        }
        if (length <= 1 || received[0] != 0) {
            coefficients = received;

        } else {
            // strip leading zero coefficients
            int firstNonZero = 1;
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                coefficients = new int[] { 0 };
            } else {
                int[] tempCodewords = new int[length - firstNonZero];
                System.arraycopy(received, firstNonZero, tempCodewords, 0,
                        tempCodewords.length);
                coefficients = tempCodewords;
            }
        }
        GaloisField field = (GaloisField) target;
        int[] synd = new int[twoS];
        boolean noError = true;
        // Syndrome i is the received polynomial evaluated at expTable[generatorBase + i]. The
        // point 0 gives the constant term and the point 1 gives the XOR of all coefficients, since
        // sums are XOR. Other points use Horner's rule. Results are stored in reverse, so synd[0]
        // holds the last syndrome and synd is read as a polynomial with it leading.
        for (int i2 = 0; i2 < twoS; i2++) {
            int eval = 0;
            int point = field.expTable[field.generatorBase + i2];
            if (point == 0) {
                eval = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                for (int j : coefficients) {
                    GaloisField shared = GaloisField.defaultField;
                    eval ^= j;
                }
            } else {
                eval = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    eval = field.multiply(point, eval) ^ coefficients[j];
                }
            }
            synd[twoS - 1 - i2] = eval;
            if (eval != 0) {
                noError = false;
            }
        }

        // All-zero syndromes mean the word is already a codeword, and received is left untouched.
        if (!noError) {
            // extended Euclidean algorithm for the error locator and evaluator
            FieldPolynomial rLast = new FieldPolynomial(field, synd);
            FieldPolynomial r = field.buildMonomial(twoS, 1);
            // Orders the pair so that the rotation at the top of the loop makes x^twoS the
            // dividend and the syndrome polynomial the divisor in the first step.
            if (r.degree() >= rLast.degree()) {
                FieldPolynomial temp = r;
                r = rLast;
                rLast = temp;
            }
            FieldPolynomial zero = field.zero;
            FieldPolynomial t = field.one;
            FieldPolynomial tLast = zero;
            while (true) {
                FieldPolynomial temp = r;
                r = rLast;
                rLast = temp;
                // Stops once the remainder's degree falls below twoS/2; with twoS = 10, this means
                // degree 4 or less. t is then the error locator up to a scale factor, and rLast is
                // the error evaluator.
                if (rLast.degree() < twoS / 2) {
                    break;
                }
                if (rLast.isZero()) {
                    throw new DecodeException("r_{i-1} was zero");
                }
                int dltInverse = field.inverse(rLast.coefficient(rLast.degree()));
                FieldPolynomial q = zero;
                // Long division of r by rLast. Each step cancels r's leading term with a scaled
                // shifted copy of rLast and adds the same monomial to the quotient q.
                while (r.degree() >= rLast.degree() && !r.isZero()) {
                    int degreeDiff = r.degree() - rLast.degree();
                    int scale = field.multiply(r.coefficient(r.degree()), dltInverse);
                    q = q.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                    r = r.addOrSubtract(rLast.multiplyByMonomial(degreeDiff, scale));
                }
                // Extended Euclid update t_i = q * t_(i-1) + t_(i-2). Addition and subtraction are
                // the same XOR here.
                FieldPolynomial next = q.multiply(t).addOrSubtract(tLast);
                if (r.degree() >= rLast.degree()) {
                    throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
                }
                tLast = t;
                t = next;
            }
            // Scales both polynomials so that sigma(0) = 1. A zero constant term cannot be scaled
            // this way, and the word is reported as undecodable.
            int sigmaTildeAtZero = t.coefficient(0);
            if (sigmaTildeAtZero == 0) {
                throw new DecodeException("sigmaTilde(0) was zero");
            }
            int inverse = field.inverse(sigmaTildeAtZero);
            FieldPolynomial sigma = t.multiplyScalar(inverse);
            FieldPolynomial omega = rLast.multiplyScalar(inverse);

            // roots of the error locator give the error locations
            int numErrors = sigma.degree();
            int[] errorLocations;
            if (numErrors == 1) {
                // With one error, sigma = 1 + X*x, so the error location X is simply its degree-1
                // coefficient, with no search needed.
                errorLocations = new int[] { sigma.coefficient(1) };
            } else {
                errorLocations = new int[numErrors];
                int found = 0;
                // Otherwise every nonzero field element is tried in turn, and each root x gives
                // the location 1/x. Finding fewer roots than sigma's degree means too many errors
                // to correct.
                for (int x = 1; x < field.size && found < numErrors; x++) {
                    if (sigma.evaluateAt(x) == 0) {
                        errorLocations[found] = field.inverse(x);
                        found++;
                    }
                }
                if (found != numErrors) {
                    throw new DecodeException("Error locator degree does not match number of roots");
                }
            }

            int errorCount = errorLocations.length;
            int[] errorMagnitudes = new int[errorCount];
            for (int k = 0; k < errorCount; k++) {
                // Forney's formula: the magnitude is omega(1/X_k) divided by the product over the
                // other errors of (1 + X_j/X_k). The conditional flips the low bit of term, which
                // equals adding 1 when sums are XOR.
                int xiInverse = field.inverse(errorLocations[k]);
                int denominator = 1;
                for (int j = 0; j < errorCount; j++) {
                    if (k != j) {
                        int term = field.multiply(errorLocations[j], xiInverse);
                        denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                    }
                }
                int magnitude = errorMagnitudes[k] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
                // With a nonzero generator base, the magnitude is multiplied by 1/X_k once more.
                if (field.generatorBase != 0) {
                    errorMagnitudes[k] = field.multiply(magnitude, xiInverse);
                }
            }

            for (int k = 0; k < errorLocations.length; k++) {
                int lastIndex = received.length - 1;
                int location = errorLocations[k];
                if (location == 0) {
                    throw new IllegalArgumentException();
                }
                // A location alpha^e maps to the e-th coefficient counted from the end; with 26
                // symbols and log 3, the fix goes to index 22. A log larger than the last index is
                // rejected.
                int position = lastIndex - field.logTable[location];
                if (position < 0) {
                    throw new DecodeException("Bad error location");
                }
                // The correction is XORed into received itself, so the caller's array is changed
                // in place, not the stripped copy.
                received[position] ^= errorMagnitudes[k];
            }
        }
    }

    public Set snapshot() {
        // The lock is held only while the wrapper is created. The result is a read-only view of
        // the same HashSet, so it reflects later changes to that set.
        synchronized ((HashSet) target) {
            return Collections.unmodifiableSet((HashSet) target);
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // A negative count skips nothing. InputStream.skip may return 0 before the end, so one
        // byte is then read to tell a stall from end of stream. Skipping 5 where skip keeps
        // returning 0 and two bytes remain reads those two, hits -1 and returns 2.
        if (byteCount < 0L)
            return 0L;
        long remaining = byteCount;
        while (remaining > 0L) {
            long skipped = ((InputStream) target).skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
                continue;
            }
            if (((InputStream) target).read() == -1)
                break;
            remaining--;
        }
        return byteCount - remaining;
    }

    public synchronized void recycle(PooledRequest request) {
        // Clears the request's references before pooling, so a pooled request does not keep its
        // payload or callback reachable. The synchronized method serializes offers to the
        // ArrayDeque.
        request.payload = null;
        request.callback = null;
        ((ArrayDeque) target).offer(request);
    }

    public void trySetException(Exception ex) {
        ResultFuture resultFuture = (ResultFuture) target;
        Failure result = new Failure(ex);
        // The compare-and-set succeeds only while no result is stored, so a call after any earlier
        // completion does nothing, and completion runs only for the call that wins.
        if (AbstractFuture.atomicHelper.casValue(resultFuture, null, result))
            AbstractFuture.complete(resultFuture);
    }

    public void onForegroundCheck() {
        // Must run on the tracker's worker thread. An expired session is marked pending, and a new
        // session starts at once only when the process importance is 100, ActivityManager's
        // foreground level. Otherwise the pending flag waits for a later checkSession.
        SessionTracker tracker = (SessionTracker) target;
        tracker.checkOnWorkerThread();
        ServiceModule service = (ServiceModule) tracker.service;
        PersistedState session = service.state;
        ServiceModule.checkState(session);
        if (session.isSessionExpired(System.currentTimeMillis())) {

            PersistedState session2 = service.state;
            ServiceModule.checkState(session2);
            session2.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == 100) {
                ServiceSettings metadata = service.logger;
                ServiceModule.checkLogger(metadata);
                metadata.debug.log("Detected application was in foreground");

                startSession(false, System.currentTimeMillis());
            }
        }
    }

    public void checkSession(boolean includeAib, long timeMillis) {
        // Runs on the worker thread after initialization. An expired session is marked pending,
        // and is also reset when the reset flag is on.
        SessionTracker tracker = (SessionTracker) target;
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        ServiceModule service = (ServiceModule) tracker.service;


        PersistedState session = service.state;
        ServiceModule.checkState(session);
        if (session.isSessionExpired(timeMillis)) {

            PersistedState session2 = service.state;
            ServiceModule.checkState(session2);
            session2.sessionPending.set(true);

            w3_2.b();
            if (service.config.isFlagEnabled(null, MeasurementFlags.SESSION_RESET)) {
                service.sessionManager().resetSession();
            }
        }
        // The activity time is written only after the expiry check; writing it first would make an
        // old session look fresh. It is updated on every call.
        PersistedState session2 = service.state;
        ServiceModule.checkState(session2);
        session2.lastActiveTime.set(timeMillis);
        PersistedState session3 = service.state;
        ServiceModule.checkState(session3);
        // A pending flag, whether set just now or by an earlier call, starts a session here.
        if (session3.sessionPending.get()) {
            startSession(includeAib, timeMillis);
        }
    }

    public void startSession(boolean includeAib, long timeMillis) {
        SessionTracker tracker = (SessionTracker) target;
        tracker.checkOnWorkerThread();
        ServiceModule service = (ServiceModule) tracker.service;
        // When the service is disabled, this returns with sessionPending unchanged, so a later
        // checkSession tries again.
        if (!service.isEnabled()) {
            return;
        }

        PersistedState session = service.state;
        ServiceModule.checkState(session);
        session.lastActiveTime.set(timeMillis);

        long elapsedRealtime = SystemClock.elapsedRealtime();
        ServiceSettings metadata = service.logger;
        ServiceModule.checkLogger(metadata);
        metadata.debug.logWithValue("Session started, time", Long.valueOf(elapsedRealtime));
        EventLogger eventLogger = service.eventLogger;
        ServiceModule.checkEventLogger(eventLogger);
        // The session id is the start time in whole seconds; 12345678 ms gives 12345. It is stored
        // as the "_sid" user property and also sent in the "_s" event.
        eventLogger.setUserProperty(timeMillis, Long.valueOf(timeMillis / 1000), "auto", "_sid");
        PersistedState session2 = service.state;
        ServiceModule.checkState(session2);
        // The pending flag is cleared before the start event is logged.
        session2.sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", timeMillis / 1000);
        // "_aib" is added only when both the flag and the caller's includeAib ask for it.
        if (service.config.isFlagEnabled(null, MeasurementFlags.SESSION_AIB) && includeAib) {
            bundle.putLong("_aib", 1L);
        }
        EventLogger eventLogger2 = service.eventLogger;
        ServiceModule.checkEventLogger(eventLogger2);
        eventLogger2.logEventAt(timeMillis, bundle, "auto", "_s");

        ((T2_2) S2_2.r.q.a()).getClass();
        // With the referrer flag on, a non-empty stored referrer is logged as a separate "_ssr"
        // event with the same timestamp.
        if (service.config.isFlagEnabled(null, MeasurementFlags.SESSION_REFERRER)) {
            PersistedState session3 = service.state;
            ServiceModule.checkState(session3);
            String referrer = session3.sessionReferrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                EventLogger eventLogger3 = service.eventLogger;
                ServiceModule.checkEventLogger(eventLogger3);
                eventLogger3.logEventAt(timeMillis, bundle2, "auto", "_ssr");
            }
        }
    }

}
