/*
 * Declares the app's remote endpoints, one interface method per request. Each method's annotations
 * describe a POST: the path, fixed headers and the body. Each result comes back through an ApiCall
 * typed to the expected response. Every method asks for JSON through the same Accept header. Most
 * methods also take an Authorization string and an Accept-Language string before the body. The
 * token, PUK, app load, location, enrollment send and follow-up, password recovery and register
 * calls carry no Authorization header.
 */
package app.net;

import app.call.ApiCall;

import app.bill.model.BillPaymentRequest;
import app.billing.BillInquiryRequest;
import app.card.CardHistory;
import app.config.AppConfig;
import app.device.DeviceIdResponse;
import enrollment.EnrollmentInquiryRequestObj;
import enrollment.EnrollmentRequestObj;
import enrollment.FollowUpResponseObj;
import app.response.ErrorResponseObj;
import app.payment.FavoriteResponse;
import app.filter.QueryFilter;
import history.HistoryRequest;

import app.http.Body;
import app.http.Field;
import app.http.FormEncoded;
import app.http.Header;
import app.http.Headers;
import app.http.Post;

import app.inquiry.EnrollmentInquiryResponse;
import app.location.LocationResponse;
import app.locationrequest.LocationRequest;
import app.notification.AccountEntry;
import app.notification.Notification;
import app.notification.NotificationCfg;
import app.notification.EditNotificationCfgRequest;
import app.notification.NotificationListRequest;
import app.notification.NotificationMsgFilter;
import app.password.ChangePasswordRequest;
import app.password.RecoverPasswordRequest;
import app.password.VerifyPukRequest;
import payment2.Payment;
import wallet.payment.PaymentRequest;
import app.progress.ProgressHandler;
import app.register.RegisterRequest;
import app.response.EnrollmentResponse;
import app.response.SerializableProducts;
import app.token.TokenResponse;

import app.request.BaseRequestObj;
import app.request.ManageAddressRequestObj;
import app.request.OrganizationRequestObj;
import app.request.PreferredServicesRequestObj;
import app.request.ProfileRequestObj;
import app.request.UpdateAccountRequestObj;
import app.request.UpdateAttachmentBo;
import app.request.ValidateAddressOtpRequestObj;
import app.request.WProfileUpdateRequestObj;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import ralriro.com.walletkit.model.obj.QrCode;

import app.model.AddressInfo;
import app.model.BillingFavorite;
import app.model.OrganizationList;
import app.model.Profile;

import app.wallet.model.BalanceResponse;
import app.wallet.model.TransactionHistoryItem;

public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so these three stay fixed to the
     * AppConfig values of the same names and are visible to every caller and implementer of the
     * interface.
     */
    int primaryIdD = AppConfig.primaryIdD;
    int primaryIdE = AppConfig.primaryIdE;
    int primaryIdF = AppConfig.primaryIdF;

    /**
     * The body is a ValidateAddressOtpRequestObj and the answer is decoded as an AddressInfo, not
     * as the ErrorResponseObj that most user update calls return.
     */
    @Post("v1/user/applyaddressotp")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<AddressInfo> applyAddressOtp(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body ValidateAddressOtpRequestObj validateAddressOtpRequestObj);

    /**
     * The body type is the same wallet.payment PaymentRequest that sendPaymentSimple and
     * generateQrCode take, but this call posts to the emulate path, so a request can be answered
     * with a Payment without posting to payment/send.
     */
    @Post("v1/payment/emulate")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<Payment> emulatePayment(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body PaymentRequest paymentRequest);

    /**
     * getAccountBalance, getWalletBalance and inquireWallet all send a HistoryRequest and decode a
     * BalanceResponse, differing only in path, so a change to either type affects all three.
     */
    @Post("v1/user/getaccbalance")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<BalanceResponse> getAccountBalance(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body HistoryRequest historyRequest);

    @Post("v1/wallet/balance")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<BalanceResponse> getWalletBalance(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body HistoryRequest historyRequest);

    /**
     * The answer is an EnrollmentInquiryResponse, a different type from the EnrollmentResponse
     * that the other enrollment calls decode.
     */
    @Post("v1/enrollment/inquiry")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<EnrollmentInquiryResponse> inquireEnrollment(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body EnrollmentInquiryRequestObj filterType);

    @Post("v1/wallet/inquiry")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<BalanceResponse> inquireWallet(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body HistoryRequest filterType);

    /**
     * The body is a plain string map, so its keys and values are not checked at compile time and
     * must match what the contract endpoint expects.
     */
    @Post("v1/user/addcontract")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<ErrorResponseObj> addContract(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body Map<String, String> params);

    /**
     * activateEnrollment, sendEnrollment and sendEnrollmentByWallet all post an
     * EnrollmentRequestObj and decode an EnrollmentResponse; activate and sendbywallet carry
     * Authorization, while send carries only the language header.
     */
    @Post("v1/enrollment/activate")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<EnrollmentResponse> activateEnrollment(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body EnrollmentRequestObj enrollmentRequestObj);

    /**
     * The response type is a List of Notification, so the body is read as a list rather than as a
     * wrapper object.
     */
    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/notificationlist")
    ApiCall<List<Notification>> listNotifications(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body NotificationListRequest notificationListRequest);

    /**
     * editBillInquiry, registerBillInquiry and deleteBillInquiry all send a BillingFavorite; edit
     * and register decode one back, while delete decodes only an ErrorResponseObj.
     */
    @Post("v1/user/editbillinquiry")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<BillingFavorite> editBillInquiry(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body BillingFavorite billingFavorite);

    /**
     * Sends a TransactionHistoryItem and decodes the answer as the same type.
     */
    @Post("v1/payment/update")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<TransactionHistoryItem> updatePayment(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body TransactionHistoryItem transactionHistoryItem);

    @Post("v1/user/registerbillinquiry")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<BillingFavorite> registerBillInquiry(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body BillingFavorite billingFavorite);

    /**
     * refreshToken and requestPasswordToken both post form fields to oauth/token instead of a body
     * object, with no Authorization header because the client id and secret travel in the form.
     * They differ only in their last fields: refresh_token here, and username and password below.
     * Both also send Cache-Control: no-cache.
     */
    @FormEncoded
    @Post("oauth/token")
    @Headers({"Accept: application/json; charset=utf-8", "Cache-Control: no-cache"})
    ApiCall<TokenResponse> refreshToken(@Header("Accept-Language") String language, @Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("scope") String scope, @Field("refresh_token") String refreshToken);

    @FormEncoded
    @Post("oauth/token")
    @Headers({"Accept: application/json; charset=utf-8", "Cache-Control: no-cache"})
    ApiCall<TokenResponse> requestPasswordToken(@Header("Accept-Language") String language, @Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("scope") String scope, @Field("username") String username, @Field("password") String password);

    @Post("v1/user/reqdeviceid")
    @Headers({"Accept: application/json; charset=utf-8", "Cache-Control: no-cache"})
    ApiCall<DeviceIdResponse> requestDeviceId(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body ProgressHandler progressHandler);

    /**
     * Needs no Authorization and returns an undecoded okhttp3 ResponseBody, so the caller reads
     * the raw body and must close it.
     */
    @Headers({"Accept: application/json; charset=utf-8", "Cache-Control: no-cache"})
    @Post("v1/user/verifypuk")
    ApiCall<ResponseBody> verifyPuk(@Header("Accept-Language") String language, @Body VerifyPukRequest verifyPukRequest);

    @Post("v1/app/loadlocation")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<LocationResponse> loadLocation(@Header("Accept-Language") String language, @Body LocationRequest locationRequest);

    /**
     * loadApp and loadLocation carry only the language header. loadRemoteProducts posts the same
     * ProfileRequestObj for the same SerializableProducts type but also sends Authorization.
     */
    @Post("v1/app/load")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<SerializableProducts> loadApp(@Header("Accept-Language") String language, @Body ProfileRequestObj profileRequestObj);

    @Post("v1/app/loadremoteproducts")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<SerializableProducts> loadRemoteProducts(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body ProfileRequestObj profileRequestObj);

    /**
     * This call sends Authorization without Accept-Language. Its response type is Object, so the
     * answer has no fixed model class.
     */
    @Post("v1/user/disconnect")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<Object> disconnectUser(@Header("Authorization") String authorization, @Body BaseRequestObj criteria);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/enrollment/send")
    ApiCall<EnrollmentResponse> sendEnrollment(@Header("Accept-Language") String language, @Body EnrollmentRequestObj enrollmentRequestObj);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/enrollment/sendbywallet")
    ApiCall<EnrollmentResponse> sendEnrollmentByWallet(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body EnrollmentRequestObj enrollmentRequestObj);

    /**
     * Sends a FollowUpResponseObj with only the language header and decodes the same
     * EnrollmentResponse as the other enrollment calls.
     */
    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/enrollment/followup")
    ApiCall<EnrollmentResponse> followUpEnrollment(@Header("Accept-Language") String language, @Body FollowUpResponseObj followUpResponseObj);

    /**
     * updateProfile, updateAttachments, updatePreferredServices and updateNotificationSettings
     * each decode only an ErrorResponseObj, so the outcome has to be read from that object.
     */
    @Post("v1/user/updateprofile")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<ErrorResponseObj> updateProfile(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body WProfileUpdateRequestObj updateProfileRequestObj);

    @Post("v1/user/updateattachments")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<ErrorResponseObj> updateAttachments(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body UpdateAttachmentBo attachments);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/updatepreferedservices")
    ApiCall<ErrorResponseObj> updatePreferredServices(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body PreferredServicesRequestObj filterType);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/notificationupdate")
    ApiCall<ErrorResponseObj> updateNotificationSettings(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body Notification criteria);

    /**
     * Reads the configured notification message as a NotificationCfg. Its edit counterpart below
     * takes an EditNotificationCfgRequest and decodes an AccountEntry instead.
     */
    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/getnotificationcfgmessage")
    ApiCall<NotificationCfg> getNotificationMessage(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body NotificationMsgFilter filterType);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/editnotificationcfgmessage")
    ApiCall<AccountEntry> editNotificationMessage(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body EditNotificationCfgRequest filterType);

    /**
     * getAddresses and getProfile both post a ProfileRequestObj and decode a Profile, so only the
     * path decides which data the server returns.
     */
    @Post("v1/user/getaddresses")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<Profile> getAddresses(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body ProfileRequestObj profileRequestObj);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/card/inquiry")
    ApiCall<CardHistory> inquireCard(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body QueryFilter queryFilter);

    /**
     * Three methods post to v1/payment/send with different types. This one sends a wallet.payment
     * PaymentRequest for a Payment. sendPaymentResult sends a BillPaymentRequest for an
     * app.payment2 PaymentRequest. sendPayment sends a BillInquiryRequest for a
     * BillPaymentRequest. The method a caller picks decides how the answer from that one path is
     * decoded.
     */
    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/payment/send")
    ApiCall<Payment> sendPaymentSimple(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body PaymentRequest paymentRequest);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/profile")
    ApiCall<Profile> getProfile(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body ProfileRequestObj profileRequestObj);

    /**
     * Two PaymentRequest types meet here: convertQrCode returns the fully qualified
     * app.payment2.PaymentRequest, while generateQrCode below takes the imported
     * wallet.payment.PaymentRequest, and the two are not interchangeable.
     */
    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/qr/convert")
    ApiCall<app.payment2.PaymentRequest> convertQrCode(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body QrCode qrCode);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/qr/generate")
    ApiCall<QrCode> generateQrCode(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body PaymentRequest paymentRequest);

    @Post("v1/user/deletebillinquiry")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<ErrorResponseObj> deleteBillInquiry(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body BillingFavorite billingFavorite);

    /**
     * FavoriteResponse is both the body and the decoded answer.
     */
    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/managefavorite")
    ApiCall<FavoriteResponse> manageFavorite(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body FavoriteResponse favoriteResponse);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/payment/send")
    ApiCall<app.payment2.PaymentRequest> sendPaymentResult(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body BillPaymentRequest billPaymentRequest);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/payment/send")
    ApiCall<BillPaymentRequest> sendPayment(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body BillInquiryRequest inquiryRequestObj);

    /**
     * Like verifyPuk, this returns a raw okhttp3 ResponseBody that the caller must read and close.
     */
    @Post("v1/user/manageaddress")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<ResponseBody> manageAddress(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body ManageAddressRequestObj userAddressRequest);

    @Post("v1/wallet/changedefaultaccount")
    @Headers({"Accept: application/json; charset=utf-8"})
    ApiCall<ErrorResponseObj> changeDefaultAccount(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body UpdateAccountRequestObj updateAccountRequestObj);

    /**
     * recoverPassword carries no Authorization, while changePassword below requires it; both add
     * Cache-Control: no-cache.
     */
    @Headers({"Accept: application/json; charset=utf-8", "Cache-Control: no-cache"})
    @Post("v1/user/recoverpassword")
    ApiCall<ErrorResponseObj> recoverPassword(@Header("Accept-Language") String language, @Body RecoverPasswordRequest recoverPasswordRequest);

    @Headers({"Accept: application/json; charset=utf-8", "Cache-Control: no-cache"})
    @Post("v1/user/chgpassword")
    ApiCall<ErrorResponseObj> changePassword(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body ChangePasswordRequest changePasswordRequest);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/register")
    @Deprecated
    ApiCall<ErrorResponseObj> register(@Header("Accept-Language") String language, @Body RegisterRequest registerRequest);

    @Headers({"Accept: application/json; charset=utf-8"})
    @Post("v1/user/getorganization")
    ApiCall<OrganizationList> getOrganization(@Header("Authorization") String authorization, @Header("Accept-Language") String language, @Body OrganizationRequestObj organizationRequestObj);
}
