/*
 * Adapts one object to many unrelated roles: the int kind set at construction decides how the
 * untyped target is cast and which interface methods make sense for that instance. Kinds 13 to 28,
 * and the default branch for every other kind, turn an ApiResponse or a transport failure into
 * calls on a screen-specific listener, generally splitting success, 401, 400 and other statuses,
 * with ErrorParser reading the error body. Kind 4 holds constraint controllers checked against a
 * WorkSpec, kind 5 wraps a content provider client, kind 9 wraps a ContentInfo, and other methods
 * cast target to a coordinator, key holder, service holder or service. Methods that read target
 * cast it without checking, so a kind paired with the wrong target fails with ClassCastException
 * only when such a method runs.
 */
package app.api.callback;

import app.util.errors.ErrorParser;
import accessibility.FragmentRef;
import accessibility.NodeProviderApi19;
import accessibility.NodeProviderApi26;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.notification.AccountEntry;
import app.notification.NotificationCfg;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiException;

import app.bill.model.BillPaymentRequest;
import app.dialogs.LoadingDialog;
import app.fragments.AccountFragment;
import app.model.BillingFavorite;
import app.model.Profile;
import app.model.WalletAccount;
import app.payment.FavoriteResponse;
import app.picker.Holder;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import app.provider.ContentQuery;
import app.wallet.model.BalanceResponse;
import app.wallet.model.TransactionHistoryItem;

import app.listeners.BillingIntListener;
import app.listeners.DialogDismissListener;
import app.listeners.DynamicQrCodeGeneratorCallback;
import app.listeners.OrganizationPaymentTransactionCallback;
import app.listeners.UpdateServiceCallback;

import app.card.CardHistory;

import androidx.work.Logger;

import util.collect.CollectionsKt;
import util.collect.ListsKt;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.DynamicQrCode;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.EnrollmentActivationActivity;
import com.garsazo.amamobileapp.activity.SignUpDynamicActivity;
import com.garsazo.amamobileapp.activity.UpdatePreferredServiceActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import constraints.ConstraintLog;
import constraints.ControllerFormatter;

import app.response.EnrollmentResponse;
import app.response.SerializableProducts;

import content.ContentReceiver;

import app.callbacks.CompletionListener;
import app.callbacks.EventListener;
import app.callbacks.FilterListener;
import app.callbacks.ListListener;
import app.callbacks.RequestCallback;
import app.callbacks.ResultListener;
import app.callbacks.SelectionListener;
import app.callbacks.StatusListener;

import controllers.ConstraintController;
import controllers.NetworkController;
import controllers.NetworkStatusController;
import controllers.TypedController;

import core.Beneficiary;

import database.RequestHandler;
import database.Session;
import database.SessionConfig;

import entries.AccountOption;
import app.billing.model.AccountBalance;

import app.dispatch2.Coordinator;
import androidx.work.impl.model.WorkSpec;
import app.dispatch2.MultiCallback;
import app.dispatch2.TaskDispatcher;
import app.dispatch2.TaskHandler;

import java.util.Objects;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.crypto.tink.KeysetHandle;

import logging.LogChannel;

import app.http.ApiResponse;
import app.http.ResponseCallback;

import okhttp3.Response;

import ralriro.com.walletkit.model.obj.QrCode;

import app.device.DeviceIdResponse;

import app.request.ProfileRequestObj;

import app.callback.ResponseDispatcher;
import app.callback.ResultRouter;

import service.ServiceHolder;
import service.ServiceModule;
import service.ServiceSettings;

import trackers.BroadcastStateTracker;
import trackers.StateTracker;

import okhttp3.ResponseBody;

import app.items.DialogClickHandler;
import app.callbacks.ErrorCallback;
import codes.CharArrays;
import contacts.ContactInfo;

/**
 * Multi-purpose handler whose behaviour is selected by {@code kind}: API response callbacks,
 * a wrapper around {@link ContentInfo}, a content provider query wrapper, constraint checks
 * and a few more.
 */
public class ApiResponseHandler implements ResponseCallback,
        ContentQuery,
        AccessibilityViewCommand,
        ContentReceiver,
        RequestHandler {

    /**
     * A handler built with kind 0 through the int constructor gets a Holder target, and onResponse
     * and onFailure send kind 0 to their default branches.
     */
    public static final int KIND_NONE = 0;
    // selects which behaviour this instance has
    public final int kind;
    /**
     * Untyped collaborator whose real type depends on kind; it is public and not final, so it can
     * be replaced after construction, and every cast below assumes it still matches kind.
     */
    public Object target;

    /**
     * Pairs a kind with a caller-supplied target; nothing here checks that the two fit, so a
     * mismatch shows up only when a method casts target.
     */
    public ApiResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Dispatches a completed HTTP exchange by kind, reading the status from the raw okhttp
     * Response, the parsed payload from result.body and the error payload from result.errorBody;
     * each branch returns right after notifying its listener.
     */
    @Override
    public void onResponse(ApiResponse result) {
        switch (kind) {
            // Kind 13: target is a ResultRouter whose own target is the preferred-service screen;
            // a 200 starts a recovery request carrying the device info and the last login name,
            // sent through a TaskHandler built for the stored BASE_URL preference, with an
            // UpdateServiceCallback receiving its outcome.
            case 13: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                ResultRouter callback = (ResultRouter) target;
                UpdatePreferredServiceActivity activity = (UpdatePreferredServiceActivity) callback.target;
                int statusCode = response.code();
                if (successful) {
                    Object body = result.body;
                    Objects.toString(body);
                    // Only an exact 200 triggers the follow-up request; another success code such
                    // as 204 does nothing at all.
                    if (statusCode == 200) {
                        try {
                            ProfileRequestObj request = AppUtils.buildDeviceInfo(activity);
                            request.setLoginName(AppUtils.getLastLoginName(activity));
                            TaskHandler.getInstance(SharedPreferencesUtil.getPref(activity, "BASE_URL"))
                                    .sendRecovery(request, new UpdateServiceCallback(activity));
                        } catch (ApiException ignored) {
                            // a failing follow-up request is ignored
                        }
                    }
                } else {
                    ResponseBody errorBody = result.errorBody;
                    Objects.toString(errorBody);
                    ErrorResponseObj error = ErrorParser.parse(errorBody);
                    // A 400 and any status other than 401 both end in onError; only 401 differs,
                    // closing the screen's dialog and logging the user out instead.
                    if (statusCode == 400) {
                        callback.onError(error);
                    } else if (statusCode == 401) {
                        AppUtils.dismissSafely(activity.dialog);
                        AppUtils.logoutUser(activity, true);
                    } else {
                        callback.onError(error);
                    }
                }
                return;
            }
            // Kind 14 checks the status before success, so any code other than 401 and 200, even
            // another 2xx, becomes onFailure with an ApiException holding the code, e.g. a 500
            // gives " Error while loading card history 500".
            case 14: {
                Response response = result.raw;
                FilterListener listener = (FilterListener) target;
                int statusCode = response.code();
                ResponseBody errorBody = result.errorBody;
                if (statusCode == 401) {
                    // Only a 401 reports the parsed error body to onError.
                    listener.onError(ErrorParser.parse(errorBody));
                } else if (statusCode == 200) {
                    listener.onResult((CardHistory) result.body);
                } else {
                    ErrorParser.parse(errorBody);
                    listener.onFailure(new ApiException(" Error while loading card history " + response.code()));
                }
                return;
            }
            // Kind 15: a successful response with a code other than 200 calls no listener method.
            case 15: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                StatusListener listener = (StatusListener) target;
                int statusCode = response.code();
                if (successful) {
                    if (statusCode == 200) {
                        listener.onStatusLoaded((TransactionHistoryItem) result.body);
                    }
                } else {
                    ErrorResponseObj error = ErrorParser.parse(result.errorBody);
                    if (statusCode == 401) {
                        // An error code of invalid_token, compared ignoring case, always means
                        // unauthorized; the password check below runs only for other 401 errors.
                        if ("invalid_token".equalsIgnoreCase(error.getError())) {
                            listener.onUnauthorized(error);
                        } else {
                            // Four fixed descriptions, each compared ignoring case, mark a wrong
                            // password; the French entry carries a trailing space, so a
                            // description without that space does not match it and goes to
                            // onUnauthorized.
                            if (error.getErrorDescription().equalsIgnoreCase("Incorrect password")
                                    || error.getErrorDescription().equalsIgnoreCase("Le mot de passe est incorrecte ")
                                    || error.getErrorDescription().equalsIgnoreCase("La contrasena es incorrecta")
                                    || error.getErrorDescription().equalsIgnoreCase("كلمة المرور غير صحيحة")) {
                                listener.onIncorrectPassword();
                            } else {
                                listener.onUnauthorized(error);
                            }
                        }
                    } else {
                        // Every failure other than 401, including 400, is reported as a request
                        // error.
                        listener.onRequestError(error);
                    }
                }
                return;
            }
            // Kind 16: a 200 delivers the body, typed as BillPaymentRequest, to onBalanceLoaded;
            // other success codes are ignored.
            case 16: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                RequestCallback callback = (RequestCallback) target;
                int statusCode = response.code();
                if (successful) {
                    if (statusCode == 200) {
                        callback.onBalanceLoaded((BillPaymentRequest) result.body);
                    }
                } else {
                    ErrorResponseObj error = ErrorParser.parse(result.errorBody);
                    // A 401 is split by error code: unauthorized and invalid_token, each compared
                    // ignoring case, get their own callbacks and any other code is a plain request
                    // error.
                    if (statusCode == 401) {
                        if ("unauthorized".equalsIgnoreCase(error.getError())) {
                            callback.onUnauthorized();
                        } else if ("invalid_token".equalsIgnoreCase(error.getError())) {
                            callback.onInvalidToken(error);
                        } else {
                            callback.onRequestError(error);
                        }
                    } else if (statusCode == 400 && !TextUtils.isEmpty(error.getErrorDescription())
                            && error.getErrorDescription().contains("NoDataFound")) {
                        // A 400 whose description contains NoDataFound, e.g. "NoDataFound: no
                        // bills", is reported as no data rather than as an error; a null or empty
                        // description skips this test and falls through to onRequestError.
                        callback.onNoData();
                    } else {
                        callback.onRequestError(error);
                    }
                }
                return;
            }
            // Kind 17: a 200 only signals completion; a 401 goes to onError and every other
            // failure to onErrorResponse, both carrying the parsed body.
            case 17: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                CompletionListener listener = (CompletionListener) target;
                int statusCode = response.code();
                if (successful) {
                    if (statusCode == 200) {
                        listener.onComplete();
                    }
                } else {
                    ErrorResponseObj error = ErrorParser.parse(result.errorBody);
                    if (statusCode == 401) {
                        listener.onError(error);
                    } else {
                        listener.onErrorResponse(error);
                    }
                }
                return;
            }
            // Kind 18 follows the same split as kind 17 but hands a 200 body to onResult as a raw
            // List, so the element type is whatever the listener expects.
            case 18: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                ListListener listener = (ListListener) target;
                int statusCode = response.code();
                if (successful) {
                    if (statusCode == 200) {
                        listener.onResult((List) result.body);
                    }
                } else {
                    ErrorResponseObj error = ErrorParser.parse(result.errorBody);
                    if (statusCode == 401) {
                        listener.onError(error);
                    } else {
                        listener.onErrorResponse(error);
                    }
                }
                return;
            }
            // Kind 19 follows the same split, passing a 200 body to onResult as a
            // FavoriteResponse.
            case 19: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                SelectionListener listener = (SelectionListener) target;
                int statusCode = response.code();
                if (successful) {
                    if (statusCode == 200) {
                        listener.onResult((FavoriteResponse) result.body);
                    }
                } else {
                    ErrorResponseObj error = ErrorParser.parse(result.errorBody);
                    if (statusCode == 401) {
                        listener.onError(error);
                    } else {
                        listener.onErrorResponse(error);
                    }
                }
                return;
            }
            // Kind 20: target is a BillingIntListener and all work is done on its billing screen;
            // a saved favorite is merged into the stored profile and remembered on the screen.
            case 20: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                BillingServiceActivity activity = ((BillingIntListener) target).activity;
                int statusCode = response.code();
                if (successful) {
                    if (statusCode == 200) {
                        BillingFavorite favorite = (BillingFavorite) result.body;
                        // The confirmation toast is shown before the profile is touched, so it
                        // appears even when no profile or favorites list exists.
                        AppUtils.showToast(1, activity, activity.getString(R.string.billing_save_favorite));
                        // The profile is reloaded from preferences and stored on the activity
                        // before editing, so the merge works on the persisted copy rather than on
                        // whatever session the screen held before.
                        Profile session = SharedPreferencesUtil.getProfile(activity);
                        activity.userSession = session;
                        if (session != null && session.getParams() != null
                                && activity.userSession.getParams().getBillFavorites() != null) {
                            String billerIden = favorite.getIden();
                            BillingFavorite toRemove = null;
                            // With an empty iden no search happens and toRemove stays null, so the
                            // new favorite is simply appended.
                            if (!TextUtils.isEmpty(billerIden)) {
                                Profile currentSession = activity.userSession;
                                if (currentSession != null && currentSession.getParams() != null
                                        && activity.userSession.getParams().getBillFavorites() != null) {
                                    // Stops at the first stored favorite whose iden equals the new
                                    // one; later duplicates, if any, are left in place.
                                    for (BillingFavorite existing : (List<BillingFavorite>) activity.userSession.getParams().getBillFavorites()) {
                                        if (billerIden.equals(existing.getIden())) {
                                            toRemove = existing;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Removing the match and then adding the new entry replaces an edited
                            // favorite in place of appending a second copy; e.g. stored idens [A,
                            // B] and a saved B end as [A, B] with the new B object at the end.
                            activity.userSession.getParams().getBillFavorites().remove(toRemove);
                            activity.userSession.getParams().getBillFavorites().add(favorite);
                            // Only this write makes the merge survive; without it the change would
                            // live only in activity.userSession.
                            SharedPreferencesUtil.setProfile(activity, activity.userSession);
                        }
                        // These two fields are updated on every 200, even when the profile had no
                        // favorites list to merge into.
                        activity.pendingFavorite = null;
                        activity.favorite = favorite;
                    }
                } else {
                    ErrorResponseObj error = ErrorParser.parse(result.errorBody);
                    // A 401 logs the user out; any other failure shows the server's error
                    // description in a dialog.
                    if (statusCode == 401) {
                        activity.getResources().getString(R.string.session_expired);
                        AppUtils.logoutUser(activity, true);
                    } else {
                        AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.error), error.getErrorDescription());
                    }
                }
                return;
            }
            // Kind 21: target is a DynamicQrCodeGeneratorCallback whose activity shows the result;
            // a 200 with QR text opens the QR display screen.
            case 21: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                DynamicQrCodeGeneratorCallback callback = (DynamicQrCodeGeneratorCallback) target;
                DynamicQrCodeGenerator activity = callback.activity;
                int statusCode = response.code();
                if (successful) {
                    if (statusCode == 200) {
                        QrCode qrCode = (QrCode) result.body;
                        // The loading dialog is dismissed first on every 200, so it closes whether
                        // the screen then navigates or shows an error.
                        activity.paymentDataSource.dismiss();
                        // An empty or null QR text is treated as a server problem and shown as a
                        // retry message rather than opening an empty QR screen.
                        if (!TextUtils.isEmpty(qrCode.getQrcodetext())) {
                            Intent intent = new Intent(activity, DynamicQrCode.class);
                            // The QR text travels under the extra key paymentdetails, so the
                            // receiving screen has to read that same key.
                            intent.putExtra("paymentdetails", qrCode.getQrcodetext());
                            activity.startActivity(intent);
                        } else {
                            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.error), activity.getString(R.string.error_internal_server_try_again));
                        }
                    }
                } else {
                    ErrorResponseObj error = ErrorParser.parse(result.errorBody);
                    if (statusCode == 401) {
                        callback.onError(error);
                    } else if (statusCode == 400) {
                        // A 400 closes the loading dialog and shows a fixed internal-server
                        // message; the parsed description is not shown to the user.
                        new ApiException(error.getErrorDescription());
                        activity.paymentDataSource.dismiss();
                        AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.error), activity.getString(R.string.error_internal_server));
                    } else {
                        // Any other failure status is passed to onFailure with the code in the
                        // text, e.g. 503 gives "unknown response status: 503".
                        callback.onFailure(new ApiException("unknown response status: " + statusCode));
                    }
                }
                return;
            }
            // Kind 22 checks 401, then 400, then success and then everything else, so a 401 or 400
            // is never treated as a result.
            case 22: {
                Response response = result.raw;
                MultiCallback callback = (MultiCallback) target;
                int statusCode = response.code();
                ResponseBody errorBody = result.errorBody;
                if (statusCode == 401) {
                    ErrorResponseObj error = ErrorParser.parse(errorBody);
                    // An AccessDenied code on 401 is reported as an error response; any other 401
                    // code goes to onError.
                    if ("AccessDenied".equals(error.getError())) {
                        callback.onErrorResponse(error);
                    } else {
                        callback.onError(error);
                    }
                } else if (statusCode == 400) {
                    ErrorResponseObj error = ErrorParser.parse(errorBody);
                    // A NoDataFound 400 is handled here instead of reaching the callback: the
                    // loading dialog held as callback.primary is closed and a no-products message
                    // is shown on the MainActivity held as callback.secondary.
                    if ("NoDataFound".equals(error.getError())) {
                        ((LoadingDialog) callback.primary).dismiss();
                        String[] messages = new String[1];
                        Context ctx = (MainActivity) callback.secondary;
                        String title = ctx.getString(R.string.error);
                        messages[0] = ctx.getString(R.string.error_no_products);
                        AppUtils.showLinkifiedDialog(ctx, title, messages);
                    } else {
                        callback.onErrorResponse(error);
                    }
                } else if (response.isSuccessful()) {
                    // Any successful code, not only 200, delivers the body as
                    // SerializableProducts.
                    callback.onResult((SerializableProducts) result.body);
                } else {
                    callback.onErrorResponse(ErrorParser.parse(errorBody));
                }
                return;
            }
            // Kind 23: the body is read before any status check, but it is used only on the
            // success path, where the sign-up screen reports where recovery credentials were sent.
            case 23: {
                EnrollmentResponse contactInfo = (EnrollmentResponse) result.body;
                Response response = result.raw;
                ResultRouter callback = (ResultRouter) target;
                int statusCode = response.code();
                ResponseBody errorBody = result.errorBody;
                // A 401 with AccessDenied, every 400 and any other non-success status are shown as
                // sign-up errors; only other 401 codes go to onError.
                if (statusCode == 401) {
                    ErrorResponseObj error = ErrorParser.parse(errorBody);
                    if ("AccessDenied".equals(error.getError())) {
                        callback.showSignUpError(error);
                    } else {
                        callback.onError(error);
                    }
                } else if (statusCode == 400) {
                    callback.showSignUpError(ErrorParser.parse(errorBody));
                } else if (response.isSuccessful()) {
                    SignUpDynamicActivity activity = (SignUpDynamicActivity) callback.target;
                    activity.dialogHelper.dismiss();
                    List<String> detailList = new ArrayList<>();
                    // The message starts with the recovery text and a newline, then one label per
                    // available contact, while detailList collects the matching values in the same
                    // order; e.g. both present gives the primary-contact label, a newline, the
                    // mobile label, and details [email, mobile].
                    StringBuilder messageDisplay = new StringBuilder(activity.getString(R.string.message_recovery_credentials));
                    messageDisplay.append("\n");
                    if (!TextUtils.isEmpty(contactInfo.getEmail())) {
                        messageDisplay.append(activity.getString(R.string.status_contact_primary));
                        messageDisplay.append("\n");
                        detailList.add(contactInfo.getEmail());
                    }
                    // The mobile number is added only when the show_recovery_mobile_number
                    // resource is true and a number is present, so builds can hide it.
                    if (activity.getResources().getBoolean(R.bool.show_recovery_mobile_number)
                            && !TextUtils.isEmpty(contactInfo.getMobileNumber())) {
                        messageDisplay.append(activity.getString(R.string.mobile_number));
                        detailList.add(contactInfo.getMobileNumber());
                    }
                    // The showMessageDialog helper receives the title, the built text and the
                    // contact values as a String array.
                    activity.showMessageDialog(activity.getString(R.string.success), messageDisplay.toString(),
                            detailList.toArray(new String[0]));
                } else {
                    callback.showSignUpError(ErrorParser.parse(errorBody));
                }
                return;
            }
            // Kind 24 does the same as the kind 23 success path but for the enrollment activation
            // screen, builds its own AlertDialog, and adds the mobile number whenever one is
            // present, without a resource switch.
            case 24: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                ResponseDispatcher callback = (ResponseDispatcher) target;
                EnrollmentActivationActivity activity = (EnrollmentActivationActivity) callback.target;
                if (successful) {
                    EnrollmentResponse contactData = (EnrollmentResponse) result.body;
                    // The progress dialog is dismissed before the success dialog is built, so the
                    // two never overlap.
                    activity.progressHelper.dismiss();
                    List<String> detailList = new ArrayList<>();
                    StringBuilder messageDisplay = new StringBuilder(activity.getString(R.string.message_recovery_credentials));
                    messageDisplay.append("\n");
                    if (!TextUtils.isEmpty(contactData.getEmail())) {
                        messageDisplay.append(activity.getString(R.string.status_contact_primary));
                        messageDisplay.append("\n");
                        detailList.add(contactData.getEmail());
                    }
                    if (!TextUtils.isEmpty(contactData.getMobileNumber())) {
                        messageDisplay.append(activity.getString(R.string.mobile_number));
                        detailList.add(contactData.getMobileNumber());
                    }
                    String alertTitle = activity.getString(R.string.success);
                    String alertMessage = messageDisplay.toString();
                    String[] details = detailList.toArray(new String[0]);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(alertTitle);
                    // The built text is used as a format pattern with the contact details as
                    // arguments, so the placeholders in the string resources decide where the
                    // values appear; String.format ignores surplus arguments.
                    dialogBuilder.setMessage(String.format(alertMessage, (Object[]) details));
                    dialogBuilder.setPositiveButton(activity.getString(R.string.ok), new DialogClickHandler(2, activity));
                    dialogBuilder.setOnDismissListener(new DialogDismissListener(0, activity));
                    dialogBuilder.create().show();
                } else {
                    ErrorResponseObj error = ErrorParser.parse(result.errorBody);
                    // The status is read only after success is ruled out, so every branch below
                    // handles a failed response.
                    int statusCode = response.code();
                    if (statusCode == 401) {
                        // AccessDenied on 401, any 400 other than NoDataFound and any other
                        // failure status all reach showEnrollmentError; only other 401 codes go to
                        // onError.
                        if ("AccessDenied".equals(error.getError())) {
                            callback.showEnrollmentError(error);
                        } else {
                            callback.onError(error);
                        }
                    } else if (statusCode == 400) {
                        // A NoDataFound 400 closes the progress dialog and shows a fixed
                        // enrollment-failed message instead of the server text.
                        if ("NoDataFound".equals(error.getError())) {
                            activity.progressHelper.dismiss();
                            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.error),
                                    activity.getString(R.string.enrollment_failed));
                        } else {
                            callback.showEnrollmentError(error);
                        }
                    } else {
                        callback.showEnrollmentError(error);
                    }
                }
                return;
            }
            // Kind 25: any successful code delivers the DeviceIdResponse; failures are split only
            // for 400 and 401.
            case 25: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                EventListener listener = (EventListener) target;
                if (successful) {
                    listener.onResult((DeviceIdResponse) result.body);
                } else {
                    int statusCode = response.code();
                    ResponseBody errorBody = result.errorBody;
                    // Statuses other than 400 and 401 go straight to onRequestError without
                    // looking at the error code.
                    if (statusCode != 401 && statusCode != 400) {
                        listener.onRequestError(ErrorParser.parse(errorBody));
                    } else {
                        ErrorResponseObj checkError = ErrorParser.parse(errorBody);
                        // invalid_token must match exactly, while WalletLinkedToDeviceException is
                        // compared ignoring case; any other code is a request error.
                        if ("invalid_token".equals(checkError.getError())) {
                            listener.onError(checkError);
                        } else if ("WalletLinkedToDeviceException".equalsIgnoreCase(checkError.getError())) {
                            listener.onErrorResponse(checkError);
                        } else {
                            listener.onRequestError(checkError);
                        }
                    }
                }
                return;
            }
            // Kind 26: target is a TaskDispatcher whose state is the account screen and whose
            // target is the WalletAccount just saved as default.
            case 26: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                TaskDispatcher callback = (TaskDispatcher) target;
                if (successful) {
                    AccountFragment fragment = (AccountFragment) callback.state;
                    // Loading ends on every success, before the profile is checked.
                    fragment.showLoading(false);
                    Profile prefs = fragment.prefs;
                    if (prefs != null && prefs.getParams() != null && fragment.prefs.getParams().getAccounts() != null) {
                        String accountId = ((WalletAccount) callback.target).getId();
                        if (!TextUtils.isEmpty(accountId)) {
                            // The application-wide items list is updated in place, so other
                            // screens reading it see the new default.
                            ArrayList options = AmaMobileApplication.items;
                            if (options != null) {
                                // Each cached balance entry is marked default only when its
                                // account id equals the saved id, which also clears the flag on
                                // every other entry; e.g. ids A, B, C with B saved leave only B
                                // set.
                                for (AccountBalance option : (ArrayList<AccountBalance>) options) {
                                    boolean isDefault = option.getAccountId().equals(accountId);
                                    option.getAccount().setDefaultAccount(isDefault);
                                }
                            }
                        }
                        // The favorite icon is refreshed only when the profile has an accounts
                        // list; otherwise nothing on screen changes besides the toast.
                        fragment.updateFavoriteIcon(true, true);
                    }
                    // The saved-account toast appears on every success, even when the profile
                    // checks above fail.
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.notice_account_saved), Toast.LENGTH_SHORT).show();
                } else {
                    int statusCode = response.code();
                    ResponseBody errorBody = result.errorBody;
                    // Statuses other than 400 and 401 become error responses; within 400 and 401
                    // only invalid_token goes to onError.
                    if (statusCode != 401 && statusCode != 400) {
                        callback.onErrorResponse(ErrorParser.parse(errorBody));
                    } else {
                        ErrorResponseObj defaultErrorBody = ErrorParser.parse(errorBody);
                        if ("invalid_token".equals(defaultErrorBody.getError())) {
                            callback.onError(defaultErrorBody);
                        } else {
                            callback.onErrorResponse(defaultErrorBody);
                        }
                    }
                }
                return;
            }
            // Kind 27: only 400 and 401 parse the error body; any other non-200 code, even another
            // 2xx, is reported as onFailure with the code, e.g. 204 gives "load wallet history,
            // unknown response status: 204".
            case 27: {
                Response walletBalanceResponse = result.raw;
                OrganizationPaymentTransactionCallback callback = (OrganizationPaymentTransactionCallback) target;
                int statusCode = walletBalanceResponse.code();
                if (statusCode != 401 && statusCode != 400) {
                    if (statusCode == 200) {
                        callback.onResult((BalanceResponse) result.body);
                    } else {
                        callback.onFailure(new ApiException("load wallet history, unknown response status: " + walletBalanceResponse.code()));
                    }
                } else {
                    ErrorResponseObj walletBalanceError = ErrorParser.parse(result.errorBody);
                    // invalid_token reaches onError; every other 400 or 401 code is shown through
                    // showErrorMessage.
                    if ("invalid_token".equals(walletBalanceError.getError())) {
                        callback.onError(walletBalanceError);
                    } else {
                        callback.showErrorMessage(walletBalanceError);
                    }
                }
                return;
            }
            // Kind 28 accepts only an exact 200 as success and hands its body to onResult as an
            // AccountEntry.
            case 28: {
                Response loadAccountResponse = result.raw;
                TaskDispatcher callback = (TaskDispatcher) target;
                if (loadAccountResponse.code() == 200) {
                    callback.onResult((AccountEntry) result.body);
                } else {
                    // Every other code, including other 2xx codes, is parsed as an error and split
                    // on invalid_token.
                    ErrorResponseObj loadAccountError = ErrorParser.parse(result.errorBody);
                    if ("invalid_token".equals(loadAccountError.getError())) {
                        callback.onError(loadAccountError);
                    } else {
                        callback.onErrorResponse(loadAccountError);
                    }
                }
                return;
            }
            default: {
                Response configResponse = result.raw;
                ResultListener callback = (ResultListener) target;
                // Reached for every kind outside 13 to 28, so target must then be a ResultListener.
                // Only an exact 200 loads the configuration.
                if (configResponse.code() == 200) {
                    callback.onResult((NotificationCfg) result.body);
                } else {
                    // Every non-200 code, including other 2xx codes, is parsed as an error, and
                    // only invalid_token goes to onError.
                    ErrorResponseObj configError = ErrorParser.parse(result.errorBody);
                    if ("invalid_token".equals(configError.getError())) {
                        callback.onError(configError);
                    } else {
                        callback.onErrorResponse(configError);
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 9 accessor: returns the clip of the wrapped ContentInfo.
     */
    @Override
    public ClipData getClip2() {
        return ((ContentInfo) target).getClip();
    }

    /**
     * Handles a call that produced no response, such as a network or parsing failure, by
     * forwarding the throwable to each kind's failure method; the method name differs per listener
     * type, so each case has to match the cast in onResponse.
     */
    @Override
    public void onFailure(Throwable throwable) {
        switch (kind) {
            // Kind 13 closes the screen's dialog before showing the error, mirroring its 401 path.
            case 13: {
                ResultRouter callback = (ResultRouter) target;
                Objects.toString(throwable);
                UpdatePreferredServiceActivity activity = (UpdatePreferredServiceActivity) callback.target;
                AppUtils.dismissSafely(activity.dialog);
                AppUtils.showError(activity, throwable);
                return;
            }
            case 14:
                ((FilterListener) target).onFailure(throwable);
                return;
            // Kind 15 reports the failure as a connection error, separate from its HTTP error
            // callbacks.
            case 15:
                ((StatusListener) target).onConnectionError(throwable);
                return;
            case 16:
                ((RequestCallback) target).onLoadFailure(throwable);
                return;
            case 17:
                ((CompletionListener) target).onRequestFailure(throwable);
                return;
            case 18:
                ((ListListener) target).onRequestFailure(throwable);
                return;
            case 19:
                ((SelectionListener) target).onRequestFailure(throwable);
                return;
            // Kind 20 shows the error on the billing screen and changes no saved state.
            case 20:
                AppUtils.showError(((BillingIntListener) target).activity, throwable);
                return;
            // Kind 21 dismisses the loading dialog first so it does not stay on screen behind the
            // error.
            case 21: {
                DynamicQrCodeGenerator activity = ((DynamicQrCodeGeneratorCallback) target).activity;
                activity.paymentDataSource.dismiss();
                AppUtils.showError(activity, throwable);
                return;
            }
            case 22:
                ((MultiCallback) target).onFailure(throwable);
                return;
            case 23:
                ((ResultRouter) target).onFailure(throwable);
                return;
            case 24:
                ((ResponseDispatcher) target).onFailure(throwable);
                return;
            case 25:
                ((EventListener) target).onFailure(throwable);
                return;
            case 26:
                ((TaskDispatcher) target).onFailure(throwable);
                return;
            case 27:
                ((OrganizationPaymentTransactionCallback) target).onFailure(throwable);
                return;
            case 28:
                ((TaskDispatcher) target).onFailure(throwable);
                return;
            // Every kind outside 13 to 28 expects a ResultListener here, matching the default
            // branch of onResponse.
            default:
                ((ResultListener) target).onFailure(throwable);
                return;
        }
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The next index is taken from the view passed in, but the pager held by the coordinator
        // is what gets moved, e.g. current item 2 moves it to 3. Returns true even when user input is off
        // and nothing moves.
        int next = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) ((Coordinator) target).fourth;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(next, true);
        }
        return true;
    }

    /**
     * Releases the provider client taken by the Context and Uri constructor;
     * acquireUnstableContentProviderClient returns null when no provider matches the Uri, and that
     * case is skipped.
     */
    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) target;
        if (client != null) {
            client.release();
        }
    }

    /**
     * Kind 4: collects every controller that both applies to the spec and reports isConstrained
     * for its tracker's current state, and returns true only when that collection is empty; e.g.
     * one controller applying and reporting constrained makes the result false.
     */
    public boolean hasNoMatches(WorkSpec spec) {
        ArrayList matches = new ArrayList<>();
        Iterator iterator = ((List) target).iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ConstraintController controller = (ConstraintController) next;
            // The && short-circuit means a tracker's state is read only for controllers that apply
            // to the spec.
            if (controller.hasConstraint(spec) && controller.isConstrained(controller.tracker.readState())) {
                matches.add(next);
            }
        }
        if (!matches.isEmpty()) {
            // tracker, tag and joined text are computed but never logged
            Logger.get();
            int tag = ConstraintLog.tag;
            CollectionsKt.joinToString(matches, null, ControllerFormatter.INSTANCE, 31);
        }
        return matches.isEmpty();
    }

    /**
     * Kind 9 accessor: returns the flags of the wrapped ContentInfo.
     */
    @Override
    public int getFlags2() {
        return ((ContentInfo) target).getFlags();
    }

    /**
     * Kind 9: returns the wrapped ContentInfo itself, the same object the constructor received.
     */
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    /**
     * Kind 5: queries through the held client with the fixed selection "query = ?", so
     * selectionArgs has to supply the value for that single placeholder; sort order and
     * cancellation are passed as null.
     */
    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) target;
        if (client == null) {
            // Without a client the method returns null, the same result as a RemoteException, so
            // callers get null in both cases.
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Kind 9 accessor: returns the source of the wrapped ContentInfo.
     */
    @Override
    public int getSource2() {
        return ((ContentInfo) target).getSource();
    }

    /**
     * Returns null for every index.
     */
    public FragmentRef getPageFragment(int index) {
        return null;
    }

    /**
     * Returns null for every index.
     */
    public FragmentRef getItemFragment(int index) {
        return null;
    }

    /**
     * The Holder builds the KeysetHandle while this handler's lock is held, so concurrent calls on
     * the same instance run one at a time; a GeneralSecurityException from the build reaches the
     * caller.
     */
    public synchronized KeysetHandle getKeyset() throws GeneralSecurityException {
        return ((Holder) target).buildHandle();
    }

    /**
     * Returns false for every action and argument combination.
     */
    public boolean onActionPerformed(int expectedAction, int actualAction, Bundle arguments) {
        return false;
    }

    /**
     * Picks a log channel from the initialized ServiceSettings of the holder's module, then logs
     * the category with up to three attributes; screenName 1 is debug, 2 errors, 4 verbose, 5
     * warnings, and 3 or any other value info.
     */
    public void logEvent(int screenName, String eventCategory, List attributeList, boolean attribute2, boolean attribute3) {
        Beneficiary holder = (ServiceHolder) target;
        LogChannel logger;
        switch (screenName - 1) {
            case 0: {
                ServiceSettings settings = ((ServiceModule) holder.module).settings;
                // Each branch initializes the settings before reading a channel, so no channel
                // field is read uninitialized.
                ServiceModule.ensureInitialized(settings);
                logger = settings.debugLog;
                break;
            }
            case 1: {
                ServiceSettings settings = ((ServiceModule) holder.module).settings;
                ServiceModule.ensureInitialized(settings);
                // For errors, attribute2 takes priority and selects the service channel; otherwise
                // attribute3 false selects the internal channel and true the plain one, e.g.
                // screenName 2 with false and true logs to errorLog.
                if (attribute2) {
                    logger = settings.serviceErrorLog;
                } else if (!attribute3) {
                    logger = settings.internalErrorLog;
                } else {
                    logger = settings.errorLog;
                }
                break;
            }
            case 3: {
                ServiceSettings settings = ((ServiceModule) holder.module).settings;
                ServiceModule.ensureInitialized(settings);
                logger = settings.verboseLog;
                break;
            }
            case 4: {
                ServiceSettings settings = ((ServiceModule) holder.module).settings;
                ServiceModule.ensureInitialized(settings);
                // Warnings use the same priority: attribute2 picks the service channel, then
                // attribute3 false picks internal and true the plain warning log.
                if (attribute2) {
                    logger = settings.serviceWarningLog;
                } else if (!attribute3) {
                    logger = settings.internalWarningLog;
                } else {
                    logger = settings.warningLog;
                }
                break;
            }
            default: {
                ServiceSettings settings = ((ServiceModule) holder.module).settings;
                ServiceModule.ensureInitialized(settings);
                logger = settings.infoLog;
                break;
            }
        }
        // The call follows the list size; log2 takes the category as its last argument while log1
        // and log3 take it first, and an empty list or one with more than three entries logs the
        // category alone.
        switch (attributeList.size()) {
            case 1:
                logger.log1(eventCategory, attributeList.get(0));
                break;
            case 2:
                logger.log2(attributeList.get(0), attributeList.get(1), eventCategory);
                break;
            case 3:
                logger.log3(eventCategory, attributeList.get(0), attributeList.get(1), attributeList.get(2));
                break;
            default:
                logger.log0(eventCategory);
                break;
        }
    }

    /**
     * The target must be a Service; settings come from the module instance for that service and
     * are initialized before being returned.
     */
    public ServiceSettings getComponent() {
        ServiceSettings settings = ServiceModule.getInstance((Service) target, null, null).settings;
        ServiceModule.ensureInitialized(settings);
        return settings;
    }

    /**
     * The config is ignored; each call returns a new TextFieldComponent around the same Holder.
     */
    @Override
    public Session createSession(SessionConfig config) {
        return new TextFieldComponent((Holder) target);
    }

    /**
     * Only kind 9 gets a custom text naming the wrapped ContentInfo; every other kind uses
     * Object's default.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 9:
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Builds a handler whose target depends on kind alone: kind 1 leaves target null, kind 11 gets
     * a node provider for the running API level, and any other kind gets a new Holder.
     */
    public ApiResponseHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                return;
            case 11:
                // API 26 and above get NodeProviderApi26, lower levels NodeProviderApi19; both
                // receive this handler.
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new NodeProviderApi26(this);
                } else {
                    target = new NodeProviderApi19(this);
                }
                return;
            default:
                target = new Holder(17);
                return;
        }
    }

    /**
     * Kind 4: builds the seven constraint controllers that hasNoMatches checks, from the
     * coordinator's four trackers; the third tracker feeds five of them, including both network
     * controllers.
     */
    public ApiResponseHandler(Coordinator components) {
        this.kind = 4;
        StateTracker networkTracker;
        this.target = ListsKt.listOf(new ConstraintController[]{
                new TypedController((StateTracker) components.first, 0),
                new TypedController((BroadcastStateTracker) components.second),
                new TypedController((StateTracker) components.fourth, 4),
                new TypedController(networkTracker = (StateTracker) components.third, 2),
                new TypedController(networkTracker, 3),
                new NetworkController(networkTracker),
                new NetworkStatusController(networkTracker)
        });
    }

    /**
     * Kind 5: the unstable client may be null when no provider serves the Uri, which queryProvider
     * and close both handle; close must be called to release a client that was acquired.
     */
    public ApiResponseHandler(Context context, Uri uri) {
        this.kind = 5;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Kind 9: a null ContentInfo throws NullPointerException here, so the kind 9 accessors can
     * rely on a non-null target unless target is reassigned.
     */
    public ApiResponseHandler(ContentInfo contentInfo) {
        this.kind = 9;
        this.target = Objects.requireNonNull(contentInfo);
    }
}
