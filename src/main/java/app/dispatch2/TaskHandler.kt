/*
 * Bundles many unrelated roles in one class, and the kind each constructor stores picks the role.
 * The roles are the shared REST facade over ApiService, response callbacks for login, balance,
 * history, billing, voucher and transfer screens, Glide image helpers, Data Matrix and
 * expanded-field barcode reading, AES-CMAC, and small pool and encoder helpers. The untyped fields
 * data, holder and extra hold different objects per kind, and each method casts them to what its
 * kind stored. API calls share the companion's currentUser and bearerToken: a 200 login reply sets
 * currentUser, and each authenticated call requires it and rewrites bearerToken. Decoders keep
 * their position in these fields between calls.
 */
@file:Suppress("UNCHECKED_CAST")

package app.dispatch2

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipDescription
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.work.impl.WorkDatabase_Impl
import app.model.WalletAccount
import app.model.Profile
import app.model.ServiceOption
import app.model.AttachedCard as HistoryQuery
import app.api.callback.ApiResponseHandler
import app.api.callback.ContextHolder as AttachmentCallback
import app.callback.ResponseDispatcher
import app.callback.WalletCallback as CurrencyCallbackRelay
import app.callback.ResultRouter
import app.callback.WalletHistoryCallback as TransferCallbackRelay
import app.request.UpdateAttachmentBo
import app.biometric.BiometricCryptoObject as LoginListener
import app.filter.QueryFilter
import app.bill.model.BillPaymentRequest
import app.billing.BillInquiryRequest
import app.locationrequest.LocationRequest
import app.model.BillingFavorite
import app.model.DynamicFieldParam
import app.payment.FavoriteResponse
import app.wallet.model.TransactionHistoryItem
import ralriro.com.walletkit.model.obj.QrCode
import app.bill.model.BillPaymentRequest as BillingContract
import com.google.zxing.datamatrix.decoder.Version as MatrixVersion
import app.codec.StateHolder
import com.google.zxing.common.BitMatrix as BitGrid
import com.google.zxing.common.BitArray as BitRow
import com.google.zxing.FormatException as DecodeFormatException
import com.google.zxing.NotFoundException as DecodeNotFoundException
import com.google.zxing.oned.rss.expanded.decoders.AiFieldDecoder
import app.codec.rss.BlockResult
import app.codec.rss.DecodedCharacter
import app.codec.rss.DecodedDigits
import app.codec.rss.DecodedText
import app.codec.rss.EncodingMode
import app.config.AppConfig
import com.google.crypto.tink.subtle.EngineFactory as CipherProvider
import com.google.crypto.tink.subtle.Validators as KeyChecks
import com.google.crypto.tink.subtle.Bytes as ByteOps
import com.google.crypto.tink.prf.Prf as PseudoRandomFunction
import com.google.crypto.tink.mac.internal.AesUtil
import app.dialogs.LoadingDialog as BlockingDialog
import app.dialogs.PasswordChangeDialog as ConfirmDialog
import app.dialogs.TransactionPasswordDialog as LoadingDialog
import app.dialogs.TransactionPasswordDialog
import app.dispatch2.MultiCallback as CallbackBridge
import app.dispatch2.TaskDispatcher as ResultBridge
import app.dispatch2.Coordinator as RequestCallbacks
import app.dispatch2.StatementHolder as SharedStatement
import app.dispatch2.TextFieldComponent as InsertionAdapter
import app.encoding.Encoder
import com.google.firebase.encoders.EncodingException as EncodingFailure
import app.encoding.ObjectEncoder
import app.encoding.fallback.FallbackEncoder
import app.encoding.stream.StreamEncoderContext
import enrollment.EnrollmentRequestObj
import app.payment3.TransactionStatus
import app.payment3.TransactionType
import app.api.ApiException as BillInquiryRequestException
import wallet.payment.RemittanceCustomer as Beneficiary
import wallet.payment.PaymentRequest as ExchangeTransfer
import app.flow.Collector
import app.flow.Equality
import app.flow.internal.Sentinel
import app.flow.ref.ValueHolder
import app.fragments.PaymentCallback as BalanceView
import app.fragments.ResultCallback as HistoryView
import history.HistoryRequest
import app.http.ApiResponse
import app.http.CallPlatform
import app.http.Checks
import app.http.DefaultConverters
import app.http.ResponseCallback
import app.http.RestClient
import app.http.ServiceInvocationHandler
import app.http.json.JsonConverterFactory
import K5.a_2 as TrafficInterceptor
import app.http.util.HttpUtils
import com.bumptech.glide.load.resource.gif.GifDrawable as AnimatedDrawable
import com.bumptech.glide.load.Options as DecodeOptions
import com.bumptech.glide.load.ImageHeaderParser as HeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapCache
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as ByteArrayCache
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource as BitmapResourceWrapper
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as BufferedImageStream
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder as GifTranscoder
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.Preconditions
import java.io.InputStream as InputSource
import app.input.ContentInfo
import app.json.adapter.SensitiveTextAdapter
import app.callbacks.ListListener as AccountListener
import app.callbacks.CombinedListener as AccountUpdateListener
import app.listener.PaymentRequestListener as BillingContractListener
import app.callbacks.FilterListener as BillingListener
import app.callbacks.RequestCallback as ContractListener
import app.callbacks.ValueListener as DeviceListener
import app.callbacks.ErrorCallback as EnrollmentListener
import app.callbacks.DataCallback as ExchangeListener
import app.callbacks.ErrorListener as FavoriteListener
import app.callbacks.CompletionListener as MapRequestListener
import app.callbacks.DismissListener as NotificationListener
import app.callbacks.ChangeListener as PasswordChangeListener
import app.callbacks.EventListener as PukChangeListener
import app.callbacks.ResponseListener as PukListener
import app.callbacks.SelectionListener as QueryListener
import app.callbacks.ActionListener as RecoveryListener
import app.callbacks.StateListener as RegistrationListener
import app.callbacks.StateListener as SessionListener
import app.callbacks.UpdateListener as TransferListener
import app.callbacks.StatusListener as VoucherListener
import app.util.RequestHolder
import app.net.ApiService
import app.net.PinnedHostnameVerifier
import app.otp.OtpProcessingType
import app.password.ChangePasswordRequest
import app.password.RecoverPasswordRequest
import app.password.VerifyPukRequest
import app.pool.ObjectPool
import app.pool.factory.ObjectFactory
import app.pool.factory.Resetter
import app.pool.factory.Reusable
import app.progress.ProgressHandler
import app.request.ValidateAddressOtpRequestObj
import app.request.BaseRequestObj
import app.request.ManageAddressRequestObj
import app.request.OrganizationRequestObj
import app.request.PreferredServicesRequestObj
import app.request.ProfileRequestObj
import app.request.UpdateAccountRequestObj
import app.request.WProfileUpdateRequestObj
import app.response.ErrorResponseObj
import app.response.OtpResponseObj
import android.content.SharedPreferences.Editor as SecureEditor
import app.version.MultiHandler
import app.notification.NotificationListRequest
import app.notification.EditNotificationCfgRequest
import app.notification.NotificationMsgFilter
import app.support.SilentCallback
import app.token.TokenResponse
import app.token.request.GrantType
import app.register.RegisterRequest
import app.token.request.TokenRequestObj
import payment2.Payment as TransactionResult
import app.listeners.BillingSubmitClickListener as AddContractClickListener
import app.listeners.DialogConfirmAction as ConfirmAction
import app.listeners.BillingClickListener2 as DismissClickListener
import app.listeners.DynamicQrCodeGeneratorCallback as ExchangeDetailsCallback
import app.listeners.ConsumeVoucherDialogClickListener as FinishClickListener
import app.listeners.LoginRequestCallback as PasswordLoginCallback
import app.listeners.RequestCallback as ProfileCallback
import app.listeners.LoginCallbacks as RefreshLoginCallback
import app.listeners.BillingIntListener as StatementCallback
import app.listeners.OrganizationPaymentTransactionCallback as TransferCallback
import app.listeners.PaymentStateListener as WalletPaymentCallback
import app.items.DialogClickHandler as PositiveAction
import app.rules.AppUtils
import app.util.errors.ErrorParser
import app.wallet.MoneyAmount
import app.util.secure.SecureChars
import app.util.text.Strings
import app.wallet.model.BalanceResponse as Balance
import app.wallet.model.TransactionHistoryItem as Voucher
import app.card.CardHistory as TransactionHistory
import enrollment.EnrollmentInquiryRequestObj
import wallet.payment.PaymentRequest
import app.ui.snackbar.SnackbarBuilder as Snack
import com.garsazo.amamobileapp.AmaMobileApplication
import com.garsazo.amamobileapp.MainActivity
import com.garsazo.amamobileapp.activity.BillingActivity
import com.garsazo.amamobileapp.activity.BillingRecapActivity
import com.garsazo.amamobileapp.activity.BillingServiceActivity
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity
import com.garsazo.amamobileapp.activity.ForgotPasswordActivity
import com.garsazo.amamobileapp.activity.LoginActivity
import com.garsazo.amamobileapp.activity.OtpActivity
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil
import com.bumptech.glide.load.ImageHeaderParser
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

/**
 * Shared implementation whose behaviour is selected by [kind]: the API client, the callbacks of
 * several screens, image decoding helpers, barcode decoding, an AES-CMAC function and a few more.
 */
class TaskHandler : Collector, PseudoRandomFunction, ResourceTranscoder<Drawable, ByteArray>, ResponseCallback, ContentInfo, TransferListener,
    BillingListener, ExchangeListener, ContractListener, VoucherListener, PukListener {

    /**
     * Selects the role and never changes after construction. The dedicated constructors set 0, 2,
     * 3, 4, 6, 8, 10 or 16, and the generic constructors take the caller's value, such as 14, 15
     * or 18 in this file. A when on kind sends any value it does not list to its else branch. A
     * new kind must therefore be handled in every when it can reach, or it is treated as whatever
     * the else branch assumes.
     */
    @JvmField
    val kind: Int

    /**
     * Main payload, whose type depends on kind. Kind 16 keeps the ApiService proxy here, kind 3
     * the parser list, kind 2 the array pool, kind 6 the first CMAC subkey, kind 8 the decoder
     * state and kind 4 the grid of visited modules. Callback kinds keep their request, view,
     * contract or PUK array here. Being a val, it is set only in the constructors.
     */
    @JvmField
    val data: Any?

    @JvmField
    var extra: Any? = null

    /**
     * Second payload; unlike data it is a var. getInstance writes the base URL into it when it is
     * still null after construction. Callback kinds keep their dialog, view, cached balance or
     * user name here, and the codec kinds keep their source bits.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Takes the payloads in holder, data, extra order. The five-argument constructor takes extra,
     * holder, data instead, so the argument order has to match the constructor a caller picks, or
     * every cast in the callback methods fails.
     */
    constructor(holder: Any?, data: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.data = data
        this.extra = extra
    }

    @Throws(BillInquiryRequestException::class)
    fun sendTransfer(accountId: String, fromAccount: String, callback: TransferCallback) {
        // Every authenticated request opens with this check. With no currentUser it throws
        // BillInquiryRequestException before any network work, so callers must catch it and can
        // tell it apart by the fixed message.
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val request = HistoryRequest()
        request.setAccountId(accountId)
        request.setLoginName(fromAccount)
        // The header value is "Bearer " followed by what Strings.appendAccessToken adds from
        // currentUser. Storing it in the shared bearerToken lets logout send it later without
        // rebuilding it.
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).getAccountBalance(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(27, callback))
    }

    /**
     * Builds a fresh QueryFilter instead of sending inquiry itself. Only the inquiry's filter
     * text, a non-zero date and a non-empty status list are copied over. Archived is always false,
     * p0 and p1 become page and size, and activate sets the active flag.
     */
    @Throws(BillInquiryRequestException::class)
    fun submitBilling(cmd: String, inquiry: QueryFilter?, p0: Int, p1: Int, activate: Boolean, callback: BillingListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val request = QueryFilter()
        request.setService(cmd)
        request.setPage(p0)
        request.setSize(p1)
        request.setArchived(false)
        request.setActive(activate)

        if (inquiry != null) {
            request.setFilter(inquiry.getFilter())
            // A date of 0 counts as unset. For example, an inquiry with date 0 and an empty status
            // list leaves both date and statuses unset on the new request, and only its filter
            // text is copied.
            if (inquiry.getDate().toLong() != 0L) {
                request.setDate(inquiry.getDate())
            }
            if (inquiry.getStatuses() != null && !inquiry.getStatuses().isEmpty()) {
                request.setStatuses(inquiry.getStatuses())
            }
        }

        val builder = StringBuilder("Bearer ")
        val bearer = Strings.appendAccessToken(currentUser, builder)
        bearerToken = bearer
        val api = data as ApiService
        val call = api.inquireCard(bearer, AppConfig.clientHeader(), request)
        call.enqueue(ApiResponseHandler(14, callback))
    }

    /**
     * Kind 18 is the second stage of a balance load: onResult creates it with the first Balance in
     * holder. On error it shows that earlier balance again instead of an error. Any other kind
     * shows the server's error description and refreshes the home list with null.
     */
    override fun showErrorMessage(error: ErrorResponseObj) {
        when (kind) {
            18 -> {
                val activity = extra as MainActivity
                val settings = activity.appConfig
                val view = data as BalanceView
                val balance = holder as Balance
                view.onPaymentResult(balance, settings)
                activity.updateHomeList(balance, activity.appConfig)
            }
            else -> {
                (data as BalanceView).onPaymentError(error.getErrorDescription())
                val activity = extra as MainActivity
                activity.updateHomeList(null, activity.appConfig)
            }
        }
    }

    /**
     * By default the range runs from 0 to now and the types are those allowed by the user's roles.
     * A filter always replaces the start date, 0 included, but replaces the end date only when
     * non-zero. Types and statuses are replaced only when non-empty.
     * The filter's sides (incoming as acquirer, outgoing as issuer) are always taken.
     */
    @Throws(BillInquiryRequestException::class)
    fun fetchTransactions(
        accountId: String,
        fromAccount: String,
        filter: HistoryRequest?,
        reference: String?,
        page: Int,
        size: Int,
        incoming: Boolean,
        outgoing: Boolean,
        listener: TransferListener
    ) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        Objects.toString((extra as Profile).getIdent())
        val request = HistoryRequest()
        request.setLoginName(fromAccount)
        request.setAccountId(accountId)
        request.setFirstElement(page)
        request.setPageSize(size)
        // incoming and outgoing go into the ascending and with-graph flags of the request. The
        // acquirer and issuer flags are set only from a filter, so without one they stay as
        // HistoryRequest leaves them.
        request.setAscending(incoming)
        request.setWithGraph(outgoing)
        request.setFromDate(0L)
        request.setToDate(Calendar.getInstance().timeInMillis)
        // The default type list is the services of the Profile held in extra, narrowed by
        // TransactionType.filterInquirable. The instance that runs this method must therefore hold
        // a Profile in extra.
        request.setIntents(TransactionType.filterInquirable((extra as Profile).getParams().getAllServices() as List<ServiceOption>))
        request.setPaymentReference(reference)
        if (filter != null) {
            request.setMinAmount(filter.getMinAmount())
            request.setMaxAmount(filter.getMaxAmount())
            request.setFromDate(filter.getFromDate())
            request.setAsAcquirer(filter.isAsAcquirer())
            request.setAsIssuer(filter.isAsIssuer())
            // For example, a filter with fromDate 1000 and toDate 0 sends 1000 as the start and
            // keeps the current time as the end, while fromDate 0 sends 0.
            if (filter.getToDate() != 0L) {
                request.setToDate(filter.getToDate())
            }
            if (filter.getIntents() != null && !filter.getIntents().isEmpty()) {
                request.setIntents(filter.getIntents())
            }
            if (filter.getState() != null && !filter.getState().isEmpty()) {
                request.setState(filter.getState())
            }
        }
        // a reference search ignores the status and type filters
        if (!TextUtils.isEmpty(reference)) {
            request.setState(null)
            request.setIntents(null)
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).inquireWallet(token, AppConfig.clientHeader(), request)
            .enqueue(TransferCallbackRelay(listener, 0))
    }

    /**
     * Finds the image type with Glide's header parsers for the source this kind wraps: kind 1 a
     * ByteBuffer, kind 2 a rewindable InputStream, and any other kind a ParcelFileDescriptor. Each
     * branch first returns its source to the start, because an earlier header read or decode may
     * have consumed bytes.
     */
    @Throws(IOException::class)
    fun decodeImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            1 -> {
                // position(0) rewinds the buffer, so the parsers read the header from byte 0
                // whatever an earlier read left behind.
                val buffer = (holder as ByteBuffer).position(0) as ByteBuffer
                return ImageHeaderParserUtils.getType(data as ArrayList<HeaderParser>, buffer)
            }
            2 -> {
                // rewindAndGet followed by reset puts the buffered stream back at its mark, so the
                // parsers see the same header bytes a previous call saw.
                val stream = (holder as InputStreamRewinder).rewindAndGet() as BufferedImageStream
                stream.reset()
                return ImageHeaderParserUtils.getType(extra as ArrayList<HeaderParser>, stream, data as ByteArrayCache)
            }
            else -> {
                val rewinder = extra as ParcelFileDescriptorRewinder
                val arrayPool = holder as ByteArrayCache
                val parsers = data as ArrayList<HeaderParser>
                val size = parsers.size
                var i = 0
                // Each parser gets a fresh stream over the descriptor from
                // rewinder.rewindAndGet(). The stream is released in finally even when the parser
                // throws. The first type other than UNKNOWN wins; an empty parser list or no match
                // gives UNKNOWN.
                while (true) {
                    if (i >= size) {
                        return ImageHeaderParser.ImageType.UNKNOWN
                    }
                    val parser = parsers[i]
                    var stream: BufferedImageStream? = null
                    val type = try {
                        stream = BufferedImageStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), arrayPool)
                        parser.getType(stream)
                    } finally {
                        stream?.release()
                        // Rewinding after release leaves the descriptor back at offset 0 for the
                        // next parser or for a later decodeBitmap on this instance.
                        rewinder.rewindAndGet()
                    }
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                    i++
                }
            }
        }
    }

    /**
     * Looks up the public method named by data, with the parameter types held in extra. A non-null
     * holder is a required return type. The result is null when the method is missing, not public,
     * or returns a type holder cannot accept. For example, with holder String.class a method
     * returning boolean fails isAssignableFrom and gives null, while holder null accepts any
     * return type.
     */
    fun findMethod(cls: Class<*>): Method? {
        val methodName = data as String
        val parameterTypes = extra as Array<Class<*>>
        var method: Method?
        try {
            method = cls.getMethod(methodName, *parameterTypes)
            if ((method.modifiers and Modifier.PUBLIC) == 0) {
                method = null
            }
        } catch (e: NoSuchMethodException) {
            method = null
        }
        if (method != null) {
            val returnType = holder as Class<*>?
            if (returnType != null && !returnType.isAssignableFrom(method.returnType)) {
                return null
            }
        }
        return method
    }

    /**
     * Forwards a value to the collector in extra only when it differs, by Equality.byEquals, from
     * the last value stored in the ValueHolder in data. While the holder still contains
     * Sentinel.EMPTY the comparison is skipped. The new value is stored before emitting, so the
     * next call compares against it: emitting 1, 1, 2 forwards 1 and 2.
     */
    override suspend fun emit(value: Any?) {
        val latest = data as ValueHolder
        val previous = latest.value
        if (previous !== Sentinel.EMPTY && Equality.byEquals(previous, value) as Boolean) {
            return
        }
        latest.value = value
        (extra as Collector).emit(value)
    }

    /**
     * Sends request to the notification-list endpoint with the session header. The reply goes to
     * listener through ApiResponseHandler.
     */
    @Throws(BillInquiryRequestException::class)
    fun linkAccount(request: NotificationListRequest, listener: AccountListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).listNotifications(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(18, listener))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendMessage(request: OrganizationRequestObj, listener: LoginListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        request.toString()
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).getOrganization(token, AppConfig.clientHeader(), request).enqueue(ResponseDispatcher(6, listener))
    }

    /**
     * Transport failures for each callback kind. The billing, voucher and transfer kinds close
     * their progress dialog first so the screen is not left blocked, then show the error, or their
     * summary dialog called with null and false. Kind 18 treats a failure like success and shows
     * the cached first-stage balance again.
     */
    override fun onFailure(error: Throwable) {
        val value = data
        when (kind) {
            /**
             * Transport failures go to the callback's onFailure on both paths.
             */
            14 -> (holder as PasswordLoginCallback).onFailure(error)
            15 -> (holder as RefreshLoginCallback).onFailure(error)
            18 -> {
                val activity = extra as MainActivity
                val settings = activity.appConfig
                val view = value as BalanceView
                val balance = holder as Balance
                view.onPaymentResult(balance, settings)
                activity.updateHomeList(balance, activity.appConfig)
            }
            // Turns the Throwable into a readable message through AppUtils.getErrorMessage,
            // reports it to the view and refreshes the home list with null.
            19 -> {
                val activity = extra as MainActivity
                val message = AppUtils.getErrorMessage(activity, error)
                (value as BalanceView).onPaymentError(message)
                activity.updateHomeList(null, activity.appConfig)
            }
            // Makes the history list visible and hides its spinner before reporting, so the
            // fragment is usable again even on failure. updateCardHistory(null) then records that
            // no history arrived.
            20 -> {
                val activity = extra as MainActivity
                val fragment = activity.getCardHistoryFragment()
                if (fragment != null) {
                    (fragment.binding.dividerBinding as StickyListHeadersListView).visibility = View.VISIBLE
                    (fragment.binding.iconBinding as ProgressBar).visibility = View.GONE
                }
                (holder as HistoryView).onError(AppUtils.getErrorMessage(activity, error))
                activity.updateCardHistory(null)
            }
            21 -> {
                (holder as ProgressDialog).dismiss()
                val contract = data as BillingContract
                (extra as BillingActivity).showBillSummaryDialog(null, false, contract)
            }
            22 -> {
                (holder as BlockingDialog).dismiss()
                val contract = data as BillingContract
                (extra as BillingRecapActivity).showResultDialog(null, false, contract)
            }
            23 -> {
                (holder as LoadingDialog).dismiss()
                AppUtils.showError(extra as BillingServiceActivity, error)
            }
            24 -> {
                (holder as BlockingDialog).dismiss()
                val contract = data as BillingContract
                (extra as BillingServiceActivity).showPaymentDialog(null, false, contract)
            }
            // Both dialogs are cast to nullable types, so either may be absent and dismissDialog
            // receives the null as is.
            25 -> {
                val activity = extra as ConsumeVoucherActivity
                ConsumeVoucherActivity.dismissDialog(holder as TransactionPasswordDialog?)
                ConsumeVoucherActivity.dismissDialog(data as ConfirmDialog?)
                AppUtils.showError(activity, error)
            }
            26 -> {
                (holder as LoadingDialog).dismiss()
                AppUtils.showError(extra as ConsumeVoucherActivity, error)
            }
            27 -> {
                (holder as BlockingDialog).dismiss()
                val transfer = data as ExchangeTransfer
                (extra as ExchangeCurrencyTransferActivity).showConfirmation(null, false, transfer)
            }
            // Wipes the PUK char array held in data before anything else, so the secret is cleared
            // on this failure path before the dialog and the error appear.
            29 -> {
                SecureChars.wipe(value as CharArray)
                val activity = extra as ForgotPasswordActivity
                activity.resetHelper.dismiss()
                AppUtils.showError(activity, error)
            }
            else -> {
                (holder as LoadingDialog).dismiss()
                AppUtils.showError(extra as ExchangeCurrencyTransferActivity, error)
            }
        }
    }

    /**
     * Lists only request-to-pay entries with ascending off. The type list is fixed to
     * REQUEST_TO_PAY and the payment reference cleared. A filter without states falls back to
     * every status name from TransactionStatus.listNames, and so does a call with no filter at
     * all.
     */
    @Throws(BillInquiryRequestException::class)
    fun sendPaymentOrder(accountId: String, fromAccount: String, filter: HistoryRequest?, page: Int, size: Int, listener: TransferListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val request = HistoryRequest()
        request.setLoginName(fromAccount)
        request.setAccountId(accountId)
        request.setFirstElement(page)
        request.setPageSize(size)
        request.setAscending(false)
        request.setFromDate(0L)
        request.setToDate(Calendar.getInstance().timeInMillis)
        request.setPaymentReference(null)
        request.setIntents(Collections.singletonList(TransactionType.REQUEST_TO_PAY.getIntent()))
        if (filter != null) {
            request.setMinAmount(filter.getMinAmount())
            request.setMaxAmount(filter.getMaxAmount())
            request.setFromDate(filter.getFromDate())
            if (filter.getToDate() != 0L) {
                request.setToDate(filter.getToDate())
            }
            if (filter.getState() != null && !filter.getState().isEmpty()) {
                request.setState(filter.getState())
            } else {
                request.setState(TransactionStatus.listNames())
            }
        } else {
            request.setState(TransactionStatus.listNames())
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).inquireWallet(token, AppConfig.clientHeader(), request)
            .enqueue(TransferCallbackRelay(listener, 1))
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * AES-CMAC over input, cut to outputLength bytes, at most 16. The input is split into 16-byte
     * blocks, with at least one block even for empty input. A complete last block is XORed with
     * the subkey in data, and a partial one is padded with 0x80 and zeros, then XORed with the
     * subkey in extra. The earlier blocks are chained CBC-style from a zero state, and the masked
     * last block is encrypted once more.
     */
    override fun compute(input: ByteArray, outputLength: Int): ByteArray {
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }
        val cipher = CipherProvider.CIPHER.getInstance("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, holder as SecretKeySpec)
        // Worked counts: 20 bytes give ceil(1.25) = 2 blocks, 32 bytes give 2, and 0 bytes give
        // max(1, 0) = 1, so empty input becomes one fully padded block.
        val blocks = Math.max(1, Math.ceil(input.size / 16.0).toInt())
        val lastBlock: ByteArray
        // Only a non-empty input whose length is a whole number of blocks takes this branch. For
        // 32 bytes, 2 * 16 == 32. For 0 bytes, 1 * 16 != 0, so the padded branch runs.
        if (blocks * 16 == input.size) {
            lastBlock = ByteOps.xor(input, (blocks - 1) * 16, data as ByteArray, 0, 16)
        } else {
            // For 20 bytes the tail is bytes 16 to 19, four long. copyOf widens it to 16 with
            // zeros, and index 4 then gets -128, the 0x80 padding marker.
            val tail = Arrays.copyOfRange(input, (blocks - 1) * 16, input.size)
            if (tail.size >= 16) {
                throw IllegalArgumentException("x must be smaller than a block.")
            }
            val padded = Arrays.copyOf(tail, 16)
            padded[tail.size] = -128
            lastBlock = ByteOps.xor(padded, extra as ByteArray)
        }
        var state = ByteArray(16)
        // CBC chaining over every block but the last: state = AES(state XOR block i). With 2
        // blocks this loop runs once, and with 1 block it does not run, leaving state all zeros.
        for (i in 0 until blocks - 1) {
            state = cipher.doFinal(ByteOps.xor(state, 0, input, i * 16, 16))
        }
        // The tag is AES(lastBlock XOR state), and copyOf keeps its first outputLength bytes:
        // outputLength 8 returns the leading 8 of the 16 bytes. A negative outputLength passes the
        // size check and makes copyOf throw NegativeArraySizeException.
        return Arrays.copyOf(cipher.doFinal(ByteOps.xor(lastBlock, state)), outputLength)
    }

    /**
     * Sends an enrollment inquiry. id goes into the wallet request identifier, reason into the
     * language field and accountId into the login name, as the setters show.
     */
    @Throws(BillInquiryRequestException::class)
    fun cancelRequest(id: String, accountId: String, reason: String, relay: ResponseDispatcher) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val request = EnrollmentInquiryRequestObj()
        request.setWalletRequestIden(id)
        request.setLang(reason)
        request.setLoginName(accountId)
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        val header = AppConfig.clientHeader()
        (data as ApiService).inquireEnrollment(token, header, request).enqueue(ResponseDispatcher(3, relay))
    }

    /**
     * Handles the token reply for the two login callbacks this class creates: kind 14 from
     * loginWithCredentials, and the else branch for the kind 15 made by refreshToken. A 400
     * carrying invalid_grant, a disabled user or a locked account closes the progress dialog and
     * shows a dialog. Other 400s and every other non-200 code go to onLoginError. A 200 stores the
     * token, then loads the profile through the API instance in extra with the ProfileRequestObj
     * from data.
     */
    override fun onResponse(response: ApiResponse) {
        val request = data
        when (kind) {
            14 -> {
                val raw = response.raw
                val callback = holder as PasswordLoginCallback
                val code = raw.code()
                val errorBody = response.errorBody
                // The error body is parsed only for 400 here. Each of the three named cases ends
                // the attempt with a dialog instead of calling onLoginError, and the dialog text
                // comes from the server description rendered as HTML.
                if (code == 400) {
                    val error = ErrorParser.parse(errorBody)
                    // Only invalid_grant also calls clearBiometricLogin. A disabled or locked
                    // account keeps any stored biometric login.
                    if ("invalid_grant" == error.getError()) {
                        val activity = callback.activity
                        activity.progressDialog.dismiss()
                        val description = error.getErrorDescription()
                        val title = activity.getString(2131952004)
                        AppUtils.showLinkifiedDialog(activity, title, AppUtils.fromHtml(description))
                        LoginActivity.clearBiometricLogin(activity)
                    } else if ("User is disabled" == error.getErrorDescription()) {
                        val activity = callback.activity
                        activity.progressDialog.dismiss()
                        val description = error.getErrorDescription()
                        val title = activity.getString(2131952004)
                        AppUtils.showLinkifiedDialog(activity, title, AppUtils.fromHtml(description))
                    } else if ("User account is locked" == error.getErrorDescription()) {
                        val activity = callback.activity
                        activity.progressDialog.dismiss()
                        val description = error.getErrorDescription()
                        val title = activity.getString(2131952004)
                        AppUtils.showLinkifiedDialog(activity, title, AppUtils.fromHtml(description))
                    } else {
                        callback.onLoginError(error)
                    }
                } else if (code == 200) {
                    // currentUser must be set before sendRecovery below, which throws without it.
                    // The token is also written to SharedPreferencesUtil, and cachedId records the
                    // arrival time in milliseconds.
                    val token = response.body as TokenResponse
                    currentUser = token
                    SharedPreferencesUtil.walletCache = token
                    SharedPreferencesUtil.cachedId = System.currentTimeMillis()
                    val refreshToken = token.getRefreshToken()
                    val sdk = Build.VERSION.SDK_INT
                    val activity = callback.activity
                    // The login name is saved for biometric login, and the refresh token written
                    // to the secured preferences, only on API 23 or later and only when the
                    // checkbox in the binding's footer view is ticked. Removing the key before
                    // putting it replaces any older token in the same edit.
                    if (sdk >= 23) {
                        if ((activity.binding.footerView as CheckBox).isChecked) {
                            SharedPreferencesUtil.putPref(activity, "LOGIN_BIOMETRIC", callback.userName)
                            try {
                                val editor = SharedPreferencesSecuredUtil.getSecuredInstance(activity).securedPrefs.edit() as SecureEditor
                                editor.remove("REFRESH_TOKEN")
                                editor.putString("REFRESH_TOKEN", refreshToken)
                                editor.apply()
                            } catch (e: GeneralSecurityException) {
                                // biometric login stays without a stored token
                            } catch (e: IOException) {
                                // biometric login stays without a stored token
                            }
                        }
                    }
                    // sendRecovery throws only without a user. That failure is passed to the
                    // callback's onFailure, so the login screen still gets an answer.
                    try {
                        (extra as TaskHandler).sendRecovery(request as ProfileRequestObj, callback)
                    } catch (e: BillInquiryRequestException) {
                        callback.onFailure(e)
                    }
                } else {
                    callback.onLoginError(ErrorParser.parse(errorBody))
                }
            }
            else -> {
                // The refresh variant differs from kind 14 in three ways. invalid_grant shows a
                // fixed string resource instead of the server text, success saves no biometric
                // data, and a failure to start the profile request is swallowed.
                val raw = response.raw
                val callback = holder as RefreshLoginCallback
                val code = raw.code()
                val errorBody = response.errorBody
                if (code == 400) {
                    val error = ErrorParser.parse(errorBody)
                    if ("invalid_grant" == error.getError()) {
                        val activity = callback.activity
                        activity.progressDialog.dismiss()
                        val title = activity.getString(2131952004)
                        AppUtils.showLinkifiedDialog(activity, title, activity.getString(2131952493))
                        LoginActivity.clearBiometricLogin(activity)
                    } else if ("User is disabled" == error.getErrorDescription()) {
                        val activity = callback.activity
                        activity.progressDialog.dismiss()
                        val description = error.getErrorDescription()
                        val title = activity.getString(2131952004)
                        AppUtils.showLinkifiedDialog(activity, title, AppUtils.fromHtml(description))
                    } else if ("User account is locked" == error.getErrorDescription()) {
                        val activity = callback.activity
                        activity.progressDialog.dismiss()
                        val description = error.getErrorDescription()
                        val title = activity.getString(2131952004)
                        AppUtils.showLinkifiedDialog(activity, title, AppUtils.fromHtml(description))
                    } else {
                        callback.onLoginError(error)
                    }
                } else if (code == 200) {
                    val token = response.body as TokenResponse
                    currentUser = token
                    SharedPreferencesUtil.walletCache = token
                    SharedPreferencesUtil.cachedId = System.currentTimeMillis()
                    try {
                        (extra as TaskHandler).sendRecovery(request as ProfileRequestObj, callback)
                    } catch (e: BillInquiryRequestException) {
                        // currentUser was set just above
                    }
                } else {
                    callback.onLoginError(ErrorParser.parse(errorBody))
                }
            }
        }
    }

    /**
     * Calls the method described by this instance on socket and returns its result. A missing
     * method becomes an AssertionError naming data and the socket, and an IllegalAccessException
     * is wrapped in an AssertionError with it as cause. An InvocationTargetException thrown by the
     * method itself is not caught here and reaches the caller.
     */
    fun invokeRequired(socket: SSLSocket, vararg args: Any?): Any? {
        val method = findMethod(socket.javaClass)
            ?: throw AssertionError("Method " + (data as String) + " not supported for object " + socket)
        try {
            return method.invoke(socket, *args)
        } catch (e: IllegalAccessException) {
            val error = AssertionError("Unexpectedly could not call: $method")
            error.initCause(e)
            throw error
        }
    }

    /**
     * Same lookup as invokeRequired, but a missing or inaccessible method is skipped without
     * error. A RuntimeException thrown by the method is rethrown unwrapped, and a checked one
     * becomes an AssertionError with the original as cause.
     */
    fun invokeOptionally(socket: SSLSocket, vararg args: Any?) {
        try {
            val method = findMethod(socket.javaClass)
            if (method != null) {
                try {
                    method.invoke(socket, *args)
                } catch (e: IllegalAccessException) {
                    // an inaccessible optional method is skipped
                }
            }
        } catch (e: InvocationTargetException) {
            val target = e.targetException
            if (target is RuntimeException) {
                throw target
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(target)
            throw error
        }
    }

    /**
     * Reports whether the five bits at position read 00100, the pattern decodeGeneralPurposeField
     * uses to switch between alphanumeric and ISO/IEC 646. A position at or past the row end gives
     * false. Bits that fall past the end are not checked: with position = size - 3 and bits 0, 0,
     * 1 there, the loop breaks at index size and the result is true.
     */
    fun isLatchTo646(position: Int): Boolean {
        val bits = holder as BitRow
        if (position + 1 > bits.size) {
            return false
        }
        for (i in 0 until 5) {
            val index = i + position
            if (index >= bits.size) {
                break
            }
            if (i == 2) {
                if (!bits.get(position + 2)) {
                    return false
                }
            } else if (bits.get(index)) {
                return false
            }
        }
        return true
    }

    /**
     * Requests the address list for request with the session header. The reply is routed to
     * listener through ResponseDispatcher.
     */
    @Throws(BillInquiryRequestException::class)
    fun sendBillingRequest(request: ProfileRequestObj, listener: RegistrationListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).getAddresses(token, AppConfig.clientHeader(), request).enqueue(ResponseDispatcher(7, listener))
    }

    /**
     * Two stages of a balance load. The first stage, any kind but 18, switches the activity's
     * appConfig to the entry found for the account in holder and asks for the wallet balance again
     * with a kind-18 instance that carries this first Balance. Without a connected user it shows
     * this balance at once. The kind-18 stage copies the new amount and currency into the carried
     * Balance, so the screen shows that same object updated.
     */
    override fun onResult(balance: Balance) {
        val value = data
        when (kind) {
            18 -> {
                val amount = balance.getBalance()
                val target = holder as Balance
                target.setBalance(amount)
                target.setCurrency(balance.getCurrency())
                val activity = extra as MainActivity
                val settings = activity.appConfig
                (value as BalanceView).onPaymentResult(target, settings)
                activity.updateHomeList(target, activity.appConfig)
            }
            else -> {
                val view = value as BalanceView
                val activity = extra as MainActivity
                val account = holder as WalletAccount
                val accountId = account.getId()
                activity.appConfig = AmaMobileApplication.findByIden(accountId)
                try {
                    // sendCancel fetches the wallet balance. The new instance uses the
                    // five-argument constructor, so the activity lands in extra, this balance in
                    // holder and the view in data, the layout the kind-18 branches expect.
                    activity.apiClient.sendCancel(
                        account.getId(),
                        AppUtils.getLastLoginName(activity),
                        TaskHandler(activity, balance, view, 18, false)
                    )
                } catch (e: BillInquiryRequestException) {
                    view.onPaymentResult(balance, activity.appConfig)
                    activity.updateHomeList(balance, activity.appConfig)
                }
            }
        }
    }

    /**
     * The app load and the location lookup send only the client header and need no session.
     */
    fun requestOtp(request: ProfileRequestObj, listener: DeviceListener) {
        (data as ApiService).loadApp(AppConfig.clientHeader(), request).enqueue(ResponseDispatcher(1, listener))
    }

    override fun getDescription(): ClipDescription {
        return data as ClipDescription
    }

    fun requestVoucher(request: LocationRequest, listener: EnrollmentListener) {
        (data as ApiService).loadLocation(AppConfig.clientHeader(), request).enqueue(ResponseDispatcher(5, listener))
    }

    @Throws(BillInquiryRequestException::class)
    fun requestStatement(request: EditNotificationCfgRequest, callback: ResultBridge) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).editNotificationMessage(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(28, callback))
    }

    /**
     * Turns a drawable into bytes. A BitmapDrawable's bitmap is wrapped as a BitmapResource backed
     * by the pool in holder and handed to the bitmap transcoder in data. A GIF drawable goes to
     * the GIF transcoder in extra, and any other drawable gives null.
     */
    override fun transcode(resource: Resource<Drawable>, options: DecodeOptions): Resource<ByteArray>? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            // BitmapResource.obtain returns null for a null bitmap, and the non-null assertion
            // then throws NullPointerException instead of returning null.
            val bitmapResource = BitmapResourceWrapper.obtain(drawable.bitmap, holder as BitmapCache)!!
            return (data as BitmapBytesTranscoder).transcode(bitmapResource, options)
        }
        if (drawable is AnimatedDrawable) {
            return (extra as GifTranscoder).transcode(resource as Resource<AnimatedDrawable>, options)
        }
        return null
    }

    /**
     * Loads the profile with the session header. This instance is passed to the MultiCallback
     * along with the listener, which is how both login paths in onResponse reach the profile step
     * after the token arrives.
     */
    @Throws(BillInquiryRequestException::class)
    fun sendRecovery(request: ProfileRequestObj, listener: SessionListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).getProfile(token, AppConfig.clientHeader(), request).enqueue(CallbackBridge(this, 8, listener))
    }

    /**
     * Shows a card's history. It restores the list and spinner as the failure path does, hands the
     * result to the view in holder, updates the activity, and stores the history in the activity's
     * itemMap keyed by the card token of the card held in data.
     */
    override fun onResult(history: TransactionHistory) {
        val activity = extra as MainActivity
        val fragment = activity.getCardHistoryFragment()
        if (fragment != null) {
            (fragment.binding.dividerBinding as StickyListHeadersListView).visibility = View.VISIBLE
            (fragment.binding.iconBinding as ProgressBar).visibility = View.GONE
        }
        (holder as HistoryView).onResult(history)
        activity.updateCardHistory(history)
        activity.itemMap.put((data as HistoryQuery).getCardToken(), history)
    }

    @Throws(BillInquiryRequestException::class)
    fun updateDevice(request: ProfileRequestObj, callback: CallbackBridge) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).loadRemoteProducts(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(22, callback))
    }

    /**
     * Sends the bearerToken last built by an authenticated call instead of building one from
     * currentUser, and drops the reply through SilentCallback. This method does not clear
     * currentUser.
     */
    @Throws(BillInquiryRequestException::class)
    fun logout(request: BaseRequestObj) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        (data as ApiService).disconnectUser(bearerToken, request).enqueue(SilentCallback(9))
    }

    /**
     * Changes the default account. requestCard uses the same endpoint but first requires a
     * non-empty account id and routes the reply through ApiResponseHandler instead of
     * ResponseDispatcher.
     */
    @Throws(BillInquiryRequestException::class)
    fun sendAccountUpdate(request: UpdateAccountRequestObj, listener: AccountUpdateListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).changeDefaultAccount(token, AppConfig.clientHeader(), request).enqueue(ResponseDispatcher(9, listener))
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    @Throws(BillInquiryRequestException::class)
    fun manageFavorite(request: FavoriteResponse, listener: QueryListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).manageFavorite(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(19, listener))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendDeliveryRequest(transfer: PaymentRequest, listener: ExchangeListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).emulatePayment(token, AppConfig.clientHeader(), transfer).enqueue(CurrencyCallbackRelay(listener, 0))
    }

    /**
     * After a successful PUK check, closes the reset dialog and opens the OTP screen in
     * recover-password mode. It passes the OTP reply, the user name from holder and the PUK char
     * array from data. The array goes on unwiped here, unlike the error paths that wipe data.
     */
    override fun onOtpResponse(otp: OtpResponseObj) {
        val activity = extra as ForgotPasswordActivity
        activity.resetHelper.dismiss()
        val intent = Intent(activity, OtpActivity::class.java)
        intent.putExtra("OTP_PROCESSING_TYPE", OtpProcessingType.RECOVER_PASSWORD.name)
        intent.putExtra("CURRENT_OTP", otp)
        intent.putExtra("USERNAME", holder as String)
        intent.putExtra("PUK", data as CharArray)
        activity.resultLauncher.launch(intent)
    }

    @Throws(BillInquiryRequestException::class)
    fun sendContract(voucher: TransactionHistoryItem, listener: VoucherListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).updatePayment(token, AppConfig.clientHeader(), voucher).enqueue(ApiResponseHandler(15, listener))
    }

    override fun getContentUri(): Uri {
        return holder as Uri
    }

    /**
     * Reads one module of the compact grid in holder at (row, column) and marks it as visited in
     * data. Negative coordinates wrap. A negative row moves down by numRows, and the column shifts
     * by 4 - ((numRows + 4) and 7). With numRows 8, row -1 becomes 7 and the shift is 4 - (12 and
     * 7) = 0. With numRows 10 the shift is 4 - (14 and 7) = -2.
     */
    fun readModule(row: Int, column: Int, numRows: Int, numColumns: Int): Boolean {
        var currentRow = row
        var currentColumn = column
        // positions outside the matrix wrap around to the other side
        if (currentRow < 0) {
            currentRow += numRows
            currentColumn += 4 - ((numRows + 4) and 7)
        }
        if (currentColumn < 0) {
            currentColumn += numColumns
            currentRow += 4 - ((numColumns + 4) and 7)
        }
        (data as BitGrid).set(currentColumn, currentRow)
        // BitMatrix takes x then y, so the column goes first in both set and get.
        return (holder as BitGrid).get(currentColumn, currentRow)
    }

    /**
     * Assembles one 8-bit codeword from the L-shaped block whose bottom-right module is (row,
     * column). It reads (r-2,c-2), (r-2,c-1), (r-1,c-2), (r-1,c-1), (r-1,c), (r,c-2), (r,c-1) and
     * (r,c) in that order, and the first read becomes the most significant bit. Each step ORs in
     * one bit and shifts left, so reads 1,0,0,0,0,0,0,1 give 129.
     */
    fun readStandardShape(row: Int, column: Int, numRows: Int, numColumns: Int): Int {
        val rowMinus2 = row - 2
        val columnMinus2 = column - 2
        var value = (if (readModule(rowMinus2, columnMinus2, numRows, numColumns)) 1 else 0) shl 1
        val columnMinus1 = column - 1
        value = (if (readModule(rowMinus2, columnMinus1, numRows, numColumns)) value or 1 else value) shl 1
        val rowMinus1 = row - 1
        value = (if (readModule(rowMinus1, columnMinus2, numRows, numColumns)) value or 1 else value) shl 1
        value = (if (readModule(rowMinus1, columnMinus1, numRows, numColumns)) value or 1 else value) shl 1
        value = (if (readModule(rowMinus1, column, numRows, numColumns)) value or 1 else value) shl 1
        value = (if (readModule(row, columnMinus2, numRows, numColumns)) value or 1 else value) shl 1
        value = (if (readModule(row, columnMinus1, numRows, numColumns)) value or 1 else value) shl 1
        return if (readModule(row, column, numRows, numColumns)) value or 1 else value
    }

    /**
     * Needs no session. It checks for a non-empty name and a non-empty PUK, then sends the
     * recovery request with only the client header. A null or empty PUK array is rejected before
     * the request object exists.
     */
    @Throws(BillInquiryRequestException::class)
    fun resetPassword(username: String?, puk: CharArray?, listener: RecoveryListener) {
        if (TextUtils.isEmpty(username)) {
            throw BillInquiryRequestException("username is null")
        }
        if (puk == null || puk.size == 0) {
            throw BillInquiryRequestException("recovery password is null")
        }
        val request = RecoverPasswordRequest()
        request.setUsername(username)
        request.setPuk(puk)
        (data as ApiService).recoverPassword(AppConfig.clientHeader(), request).enqueue(ResponseDispatcher(8, listener))
    }

    /**
     * Starts a refresh-token grant. The TokenRequestObj supplies grant type, client id, secret and
     * scope, and username goes in the last argument. The reply reaches a kind-15 TaskHandler
     * holding this API instance in extra, callback in holder and the profile request in data, so
     * onResponse can load the profile once the token arrives.
     */
    @Throws(BillInquiryRequestException::class)
    fun refreshToken(username: String?, request: ProfileRequestObj, callback: RefreshLoginCallback) {
        val tokenRequest = TokenRequestObj()
        if (username == null) {
            throw BillInquiryRequestException("username is null")
        }
        tokenRequest.setGrantType(GrantType.REFRESH_TOKEN.getValue())
        val header = AppConfig.clientHeader()
        val grantType = tokenRequest.getGrantType()
        val clientId = tokenRequest.getClientId()
        val clientSecret = tokenRequest.getClientSecret()
        val scope = tokenRequest.getScope()
        (data as ApiService).refreshToken(header, grantType, clientId, clientSecret, scope, username)
            .enqueue(TaskHandler(this, callback, request, 15, false))
    }

    /**
     * Server errors for the balance and history callbacks. Kind 18 shows the cached balance again.
     * Kind 19 and the history else branch report the description, then call AppUtils.logoutUser,
     * so these server errors end the session.
     */
    override fun onError(error: ErrorResponseObj) {
        val value = data
        when (kind) {
            18 -> {
                val activity = extra as MainActivity
                val settings = activity.appConfig
                val view = value as BalanceView
                val balance = holder as Balance
                view.onPaymentResult(balance, settings)
                activity.updateHomeList(balance, activity.appConfig)
            }
            19 -> {
                val message = error.getErrorDescription()
                (value as BalanceView).onPaymentError(message)
                val activity = extra as MainActivity
                activity.updateHomeList(null, activity.appConfig)
                AppUtils.logoutUser(activity, true)
            }
            else -> {
                val activity = extra as MainActivity
                val fragment = activity.getCardHistoryFragment()
                if (fragment != null) {
                    (fragment.binding.dividerBinding as StickyListHeadersListView).visibility = View.VISIBLE
                    (fragment.binding.iconBinding as ProgressBar).visibility = View.GONE
                }
                val message = error.getErrorDescription()
                (holder as HistoryView).onError(message)
                activity.updateCardHistory(null)
                AppUtils.logoutUser(activity, true)
            }
        }
    }

    /**
     * Takes an instance from the pool in extra and, when the pool returns null, creates one with
     * the factory in holder. A Reusable instance gets its recycled flag cleared, whether it came
     * from the pool or the factory, so it starts out marked live.
     */
    fun acquire(): Any? {
        var instance = (extra as ObjectPool).acquire()
        if (instance == null) {
            instance = (holder as ObjectFactory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                instance.javaClass.toString()
            }
        }
        if (instance is Reusable) {
            instance.getStateTracker().recycled = false
        }
        return instance
    }

    /**
     * Validates the registration fields and sends them with only the client header, so no session
     * is needed. The string checks run in field order and stop at the first null or empty one: an
     * empty firstName reports "firstname is empty" even if later fields are empty too. The birth
     * date is checked only after all strings pass. Civility, bank id and id number take defaults
     * set on the request.
     */
    @Throws(BillInquiryRequestException::class)
    fun updateProfile(
        firstName: String?,
        lastName: String?,
        birthDate: Long?,
        address: String?,
        email: String?,
        gsm: String?,
        nationality: String?,
        country: String?,
        profession: String?,
        idType: String?,
        relay: ResponseDispatcher
    ) {
        checkNotEmpty("xx", "civility is empty")
        checkNotEmpty(firstName, "firstname is empty")
        checkNotEmpty(lastName, "secondname is empty")
        checkNotEmpty(address, "address is empty")
        checkNotEmpty(email, "mail is empty")
        checkNotEmpty(gsm, "gsm is empty")
        checkNotEmpty(nationality, "nationality is empty")
        checkNotEmpty(country, "country is empty")
        checkNotEmpty(profession, "profession is empty")
        checkNotEmpty("xx", "bankiden is empty")
        checkNotEmpty("xx", "idnumber is empty")
        checkNotEmpty(idType, "idtype is empty")

        if (birthDate == null) {
            throw BillInquiryRequestException("birthdate is empty")
        }

        val request = RegisterRequest()
        request.setDefaultCivility()
        request.setFirstName(firstName)
        request.setLastName(lastName)
        request.setBirthDate(birthDate)
        request.setAddress(address)
        request.setEmail(email)
        request.setGsm(gsm)
        request.setNationality(nationality)
        request.setCountry(country)
        request.setProfession(profession)
        request.setDefaultBankId()
        request.setDefaultIdNumber()
        request.setIdType(idType)
        (data as ApiService).register(AppConfig.clientHeader(), request).enqueue(ResultRouter(1, relay))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendDeleteRequest(request: EnrollmentRequestObj, relay: ResponseDispatcher) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).activateEnrollment(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(24, relay))
    }

    /**
     * Marks a Reusable as recycled before the Resetter in data resets it, then offers it to the
     * pool in extra. The result is whatever the pool's release returns.
     */
    fun release(instance: Any): Boolean {
        if (instance is Reusable) {
            instance.getStateTracker().recycled = true
        }
        (data as Resetter).reset(instance)
        return (extra as ObjectPool).release(instance)
    }

    /**
     * Completion handling. Kind 23 confirms with a toast. Kind 25 shows the password error on its
     * dialog when there is one and closes the confirmation. Kind 29 goes on to the password reset
     * with the stored name and PUK, with RequestCallbacks kind 5 as listener. Kinds not listed do
     * nothing.
     */
    override fun onComplete() {
        when (kind) {
            23 -> {
                (holder as LoadingDialog).dismiss()
                val activity = extra as BillingServiceActivity
                AppUtils.showToast(1, activity, activity.getString(2131951739))
            }
            25 -> {
                val dialog = holder as LoadingDialog?
                if (dialog != null) {
                    dialog.showPasswordError()
                }
                ConsumeVoucherActivity.dismissDialog(data as ConfirmDialog?)
            }
            29 -> {
                val username = holder as String
                val puk = data as CharArray
                val activity = extra as ForgotPasswordActivity
                val dialog = activity.resetHelper
                try {
                    activity.apiService.resetPassword(username, puk, RequestCallbacks(activity, dialog, username, puk, 5))
                } catch (e: BillInquiryRequestException) {
                    SecureChars.wipe(puk)
                    dialog.dismiss()
                    val message = if (!TextUtils.isEmpty(e.message)) e.message else activity.getString(2131952016)
                    Snack.make(activity.binding.errorText as TextView, message).show()
                }
            }
        }
    }

    @Throws(BillInquiryRequestException::class)
    fun submitForm(fields: Map<*, *>, listener: MapRequestListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).addContract(token, AppConfig.clientHeader(), fields as Map<String, String>).enqueue(ApiResponseHandler(17, listener))
    }

    /**
     * The password check runs before the user check, so a null password is reported even when no
     * session exists.
     */
    @Throws(BillInquiryRequestException::class)
    fun changePuk(request: ProgressHandler, listener: PukChangeListener) {
        if (request.getPassword() == null) {
            throw BillInquiryRequestException("password puk is null")
        }
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).requestDeviceId(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(25, listener))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendPayments(request: BillingFavorite, listener: FavoriteListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).registerBillInquiry(token, AppConfig.clientHeader(), request).enqueue(MultiHandler(28, listener))
    }

    /**
     * Sends an enrollment through the wallet. accountId goes into the product identifier, items
     * into the data fields, currency into the login name and id into the language field, as the
     * setters show.
     */
    @Throws(BillInquiryRequestException::class)
    fun sendDebit(accountId: String, items: List<DynamicFieldParam>, currency: String, id: String, billingListener: ResultRouter) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val request = EnrollmentRequestObj()
        request.setProductIden(accountId)
        request.setDataFields(items)
        request.setLoginName(currency)
        request.setLang(id)

        val builder = StringBuilder("Bearer ")
        val bearer = Strings.appendAccessToken(currentUser, builder)
        bearerToken = bearer
        val header = AppConfig.clientHeader()
        val api = data as ApiService
        val call = api.sendEnrollmentByWallet(bearer, header, request)
        call.enqueue(ApiResponseHandler(23, billingListener))
    }

    /**
     * Every branch closes its dialog and then forces a logout through AppUtils.logoutUser. Kinds
     * not listed are treated as the exchange transfer screen with a LoadingDialog in holder.
     */
    override fun onServiceError(error: ErrorResponseObj) {
        when (kind) {
            21 -> {
                (holder as ProgressDialog).dismiss()
                AppUtils.logoutUser(extra as BillingActivity, true)
            }
            22 -> {
                (holder as BlockingDialog).dismiss()
                AppUtils.logoutUser(extra as BillingRecapActivity, true)
            }
            24 -> {
                (holder as BlockingDialog).dismiss()
                AppUtils.logoutUser(extra as BillingServiceActivity, true)
            }
            26 -> {
                (holder as LoadingDialog).dismiss()
                AppUtils.logoutUser(extra as ConsumeVoucherActivity, true)
            }
            27 -> {
                (holder as BlockingDialog).dismiss()
                AppUtils.logoutUser(extra as ExchangeCurrencyTransferActivity, true)
            }
            else -> {
                (holder as LoadingDialog).dismiss()
                AppUtils.logoutUser(extra as ExchangeCurrencyTransferActivity, true)
            }
        }
    }

    @Throws(BillInquiryRequestException::class)
    fun addContact(request: ValidateAddressOtpRequestObj, bridge: ResultBridge) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).applyAddressOtp(token, AppConfig.clientHeader(), request).enqueue(ResultRouter(0, bridge))
    }

    /**
     * The reply goes to a MultiHandler around listener, not to a TaskHandler, so the onResponse
     * handling in this class does not apply to this login.
     */
    @Throws(BillInquiryRequestException::class)
    fun loginWithPassword(username: String?, password: CharArray?, listener: LoginListener) {
        if (username == null) {
            throw BillInquiryRequestException("username is null")
        }
        if (password == null) {
            throw BillInquiryRequestException("password is null")
        }
        val tokenRequest = TokenRequestObj()
        tokenRequest.setUsername(username)
        tokenRequest.setPassword(password)
        val header = AppConfig.clientHeader()
        val grantType = tokenRequest.getGrantType()
        val clientId = tokenRequest.getClientId()
        val clientSecret = tokenRequest.getClientSecret()
        val scope = tokenRequest.getScope()
        val user = tokenRequest.getUsername()
        val secret = String(tokenRequest.getPassword())
        (data as ApiService).requestPasswordToken(header, grantType, clientId, clientSecret, scope, user, secret)
            .enqueue(MultiHandler(25, listener))
    }

    /**
     * Success handling for payment kinds. Kinds 21, 22, 24 and 27 close their dialog and call the
     * same summary method onFailure uses, passing result and true instead of null and false. Kind
     * 26 copies the result into the voucher and opens a confirmation. Any other kind is the
     * transfer screen: it clears its inputs, shows the message and registers device ids.
     */
    override fun onResult(result: TransactionResult?) {
        val value = data
        when (kind) {
            21 -> {
                (holder as ProgressDialog).dismiss()
                val contract = value as BillingContract
                (extra as BillingActivity).showBillSummaryDialog(result, true, contract)
            }
            22 -> {
                (holder as BlockingDialog).dismiss()
                val contract = value as BillingContract
                (extra as BillingRecapActivity).showResultDialog(result, true, contract)
            }
            24 -> {
                (holder as BlockingDialog).dismiss()
                val contract = value as BillingContract
                (extra as BillingServiceActivity).showPaymentDialog(result, true, contract)
            }
            26 -> {
                (holder as LoadingDialog).dismiss()
                val activity = extra as ConsumeVoucherActivity
                val voucher = value as Voucher
                // A null result leaves the voucher's reference, amount, currency and beneficiary
                // unchanged. A present beneficiary is copied into a new Beneficiary, and a missing
                // one sets the field to null.
                if (result != null) {
                    voucher.setReference(result.getReference())
                    voucher.setAmount(result.getAmount())
                    voucher.setCurrency(result.getCurrency())
                    val beneficiary = result.getBeneficiary()
                    if (beneficiary != null) {
                        voucher.setBeneficiary(Beneficiary(beneficiary))
                    } else {
                        voucher.setBeneficiary(null)
                    }
                }
                val dialog = ConfirmDialog(activity, 2)
                dialog.show()
                // The confirm action gets the same dialog and voucher, so confirming acts on the
                // fields just copied from the result.
                dialog.callback = ConfirmAction(activity, dialog, voucher, 2)
                dialog.setHeader(activity.getString(2131952771))
                val builder = StringBuilder()
                builder.append(String.format(activity.getString(2131952627), activity.paymentTypeNames.get(activity.paymentType)))
                builder.append("\n")
                // The amount line appears only for a non-null result with a non-zero amount and a
                // non-empty currency. The amount is grouped with that currency's decimal count
                // from AppUtils, passed through formatAmount when a boolean resource is true, and
                // followed by the translated currency name.
                if (result != null && result.getAmount() != 0.0 && !TextUtils.isEmpty(result.getCurrency())) {
                    val decimals = AppUtils.getCurrencyDecimals(activity, result.getCurrency())
                    val formatter = MoneyAmount(result.getAmount())
                    formatter.grouping = true
                    formatter.setDecimals(decimals)
                    val formatted = formatter.toDisplayString()
                    val display = if (activity.resources.getBoolean(2131034137)) MoneyAmount.formatAmount(activity, formatted) else formatted
                    builder.append(String.format(activity.getString(2131951693), display))
                    builder.append(" ")
                    builder.append(AppUtils.translate(activity, result.getCurrency()))
                    builder.append("\n")
                }
                // The beneficiary line prefers the formatted address and falls back to the raw
                // address. When both are empty, no beneficiary line is added.
                if (result != null && result.getBeneficiary() != null) {
                    val name = AppUtils.formatAddressFrom(result.getBeneficiary())
                    if (!TextUtils.isEmpty(name)) {
                        Strings.appendFormatted(activity.getString(2131952543), arrayOf<Any?>(name), builder, "\n")
                    } else if (!TextUtils.isEmpty(result.getBeneficiary().getAddress())) {
                        Strings.appendFormatted(activity.getString(2131952543), arrayOf<Any?>(result.getBeneficiary().getAddress()), builder, "\n")
                    }
                }
                dialog.setMessage(builder.toString())
            }
            27 -> {
                (holder as BlockingDialog).dismiss()
                val transfer = value as ExchangeTransfer
                (extra as ExchangeCurrencyTransferActivity).showConfirmation(result, true, transfer)
            }
            else -> {
                // The transfer fields and inputs are cleared before the dialog is built, so the
                // form is already empty behind the success message.
                val activity = extra as ExchangeCurrencyTransferActivity
                activity.currencyCode = null
                activity.reference = null
                activity.transferNote = null
                activity.selectedAccountCode = null
                activity.memo = null
                activity.viewBinding.input1.setText(null)
                activity.viewBinding.input2.setText(null)
                activity.viewBinding.picker2.setText(null)
                activity.viewBinding.picker3.setText(null)
                activity.viewBinding.picker1.setText(null)
                (holder as LoadingDialog).dismiss()
                // A null result gives an empty message, but the dialog and the device-id
                // registration still run.
                val message = if (result != null) result.getMessage() else ""
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(2131952784)
                builder.setMessage(message)
                builder.setPositiveButton(activity.resources.getString(2131952401), PositiveAction(3, activity))
                builder.create().show()
                val application = activity.applicationContext as AmaMobileApplication
                AppUtils.registerDeviceIds(value as ExchangeTransfer, application)
            }
        }
    }

    /**
     * Password login whose reply goes to onResponse as kind 14, with this API instance in extra,
     * callback in holder and the profile request in data.
     */
    @Throws(BillInquiryRequestException::class)
    fun loginWithCredentials(username: String?, password: CharArray?, request: ProfileRequestObj, callback: PasswordLoginCallback) {
        val tokenRequest = TokenRequestObj()
        if (username == null) {
            throw BillInquiryRequestException("username is null")
        }
        if (password == null) {
            throw BillInquiryRequestException("password is null")
        }
        tokenRequest.setUsername(username)
        tokenRequest.setPassword(password)
        val header = AppConfig.clientHeader()
        val grantType = tokenRequest.getGrantType()
        val clientId = tokenRequest.getClientId()
        val clientSecret = tokenRequest.getClientSecret()
        val scope = tokenRequest.getScope()
        val user = tokenRequest.getUsername()
        val secret = String(tokenRequest.getPassword())
        (data as ApiService).requestPasswordToken(header, grantType, clientId, clientSecret, scope, user, secret)
            .enqueue(TaskHandler(this, callback, request, 14, false))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendDeclaration(request: ManageAddressRequestObj, relay: AccountUpdateListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).manageAddress(token, AppConfig.clientHeader(), request).enqueue(ResponseDispatcher(9, relay))
    }

    @Throws(BillInquiryRequestException::class)
    fun fetchContracts(request: BillInquiryRequest, listener: ContractListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).sendPayment(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(16, listener))
    }

    /**
     * The account id check runs first, so an empty id is reported even when no user is connected.
     */
    @Throws(BillInquiryRequestException::class)
    fun requestCard(request: UpdateAccountRequestObj, bridge: ResultBridge) {
        if (TextUtils.isEmpty(request.getAccountId())) {
            throw BillInquiryRequestException("accountId is null")
        }
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).changeDefaultAccount(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(26, bridge))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendComplaint(contract: BillPaymentRequest, listener: BillingContractListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).sendPaymentResult(token, AppConfig.clientHeader(), contract).enqueue(MultiHandler(26, listener))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendUpdate(attachment: UpdateAttachmentBo, callback: ResultRouter) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).updateAttachments(token, AppConfig.clientHeader(), attachment).enqueue(ResultRouter(2, callback))
    }

    override fun requestPermission() {}

    @Throws(BillInquiryRequestException::class)
    fun sendVerification(currentPassword: CharArray, newPassword: CharArray, username: String, listener: PasswordChangeListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val request = ChangePasswordRequest()
        request.setCurrentPassword(currentPassword)
        request.setNewPassword(newPassword)
        request.setUsername(username)
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).changePassword(token, AppConfig.clientHeader(), request).enqueue(MultiHandler(23, listener))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendDocumentRequest(request: PreferredServicesRequestObj, relay: ResultRouter) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).updatePreferredServices(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(13, relay))
    }

    /**
     * Handles a bill inquiry reply for the billing service screen. It first closes the dialog and
     * may refresh the inquiry list. If data holds a contract_to_add entry, a dialog shows that
     * number: cancel goes to DismissClickListener, and confirm goes to AddContractClickListener
     * with the container and progress bar. Otherwise the bill details open directly.
     */
    override fun onResult(contract: BillingContract) {
        (holder as LoadingDialog).dismiss()
        val activity = extra as BillingServiceActivity
        // && binds tighter than ||, so this reads (favorite checked and no favorite) or
        // useFavorite. useFavorite alone is enough, while a checked box with an existing favorite
        // is not.
        if (activity.isFavoriteChecked && activity.favorite == null || activity.useFavorite) {
            activity.requestBillInquiry(activity)
        }
        val params = data as HashMap<String, Any?>
        if (params.containsKey("contract_to_add")) {
            val contractNumber = params["contract_to_add"] as String
            val dialog = Dialog(activity, 2132018316)
            dialog.setContentView(2131558478)
            dialog.show()
            val progressBar = dialog.findViewById<ProgressBar>(2131362621)
            val container = dialog.findViewById<View>(2131361900)
            // The number, cancel and confirm views are asserted non-null, so a layout missing any
            // of them throws here. The progress bar and container may be null.
            val numberView = dialog.findViewById<TextView>(2131362093)!!
            val cancelView: View = dialog.findViewById<TextView>(2131362512)!!
            val confirmView: View = dialog.findViewById<TextView>(2131363061)!!
            numberView.text = contractNumber
            cancelView.setOnClickListener(DismissClickListener(activity, dialog, contract, 2))
            confirmView.setOnClickListener(AddContractClickListener(activity, container, progressBar, contractNumber, dialog, contract))
        } else {
            BillingServiceActivity.openBillDetails(activity, contract)
        }
    }

    @Throws(BillInquiryRequestException::class)
    fun sendProof(request: WProfileUpdateRequestObj, callback: ProfileCallback) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).updateProfile(token, AppConfig.clientHeader(), request).enqueue(ResponseDispatcher(11, callback))
    }

    override fun onSuccess() {
        (holder as LoadingDialog).showPasswordError()
    }

    @Throws(BillInquiryRequestException::class)
    fun sendPaymentReceipt(payment: QrCode, callback: WalletPaymentCallback) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).convertQrCode(token, AppConfig.clientHeader(), payment).enqueue(ResponseDispatcher(0, callback))
    }

    @Throws(BillInquiryRequestException::class)
    fun requestPuk(username: String?, puk: CharArray?, listener: PukListener) {
        if (TextUtils.isEmpty(username)) {
            throw BillInquiryRequestException("username is null")
        }
        if (puk == null || puk.size == 0) {
            throw BillInquiryRequestException("PUK is null")
        }
        val request = VerifyPukRequest()
        request.setUsername(username)
        request.setPuk(puk)
        (data as ApiService).verifyPuk(AppConfig.clientHeader(), request).enqueue(ResponseDispatcher(10, listener))
    }

    /**
     * After a voucher is consumed: clears the form, with the extent set by a boolean resource,
     * closes both dialogs, and shows the server message or an empty one. It then calls the
     * application's markRead with null.
     */
    override fun onResult(voucher: Voucher?) {
        val activity = extra as ConsumeVoucherActivity
        ConsumeVoucherActivity.clearFields(activity, activity.resources.getBoolean(2131034180))
        ConsumeVoucherActivity.dismissDialog(holder as TransactionPasswordDialog?)
        ConsumeVoucherActivity.dismissDialog(data as ConfirmDialog?)
        val message = if (voucher != null) voucher.getMessage() else ""
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(2131952784)
        builder.setMessage(message)
        builder.setPositiveButton(activity.getString(2131952401), FinishClickListener(activity, 0))
        builder.create().show()
        AmaMobileApplication.markRead(null)
    }

    /**
     * Decodes general-purpose fields one after another from initialPosition and appends whatever
     * AiFieldDecoder makes of each field's text, skipping null results. A digit left over from one
     * field is carried into the next as remaining text.
     */
    @Throws(DecodeFormatException::class, DecodeNotFoundException::class)
    fun decodeAllCodes(buffer: StringBuilder, initialPosition: Int): String {
        var position = initialPosition
        var remaining: String? = null
        while (true) {
            val information = decodeGeneralPurposeField(remaining, position)
            val parsed = AiFieldDecoder.decode(information.text)
            if (parsed != null) {
                buffer.append(parsed)
            }
            remaining = if (information.hasRemaining) information.remainingValue.toString() else null
            val next = information.newPosition
            // A round that does not move the position ends the loop. A call starting at the row
            // end therefore runs one empty round and returns buffer.
            if (position == next) {
                return buffer.toString()
            }
            position = next
        }
    }

    /**
     * Decodes with the same three sources as decodeImageType and rewinds them the same way, so a
     * type check followed by a decode works on one instance. options are passed through unchanged,
     * so a bounds-only request returns null with the bounds filled in.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            1 -> {
                val buffer = (holder as ByteBuffer).position(0) as ByteBuffer
                return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, options)
            }
            2 -> {
                val stream = (holder as InputStreamRewinder).rewindAndGet() as BufferedImageStream
                stream.reset()
                return BitmapFactory.decodeStream(stream, null, options)
            }
            else -> return BitmapFactory.decodeFileDescriptor(
                (extra as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                null,
                options
            )
        }
    }

    /**
     * Decodes one general-purpose field from the bit row in holder. It keeps position and mode in
     * the StateHolder in data and writes characters into the StringBuilder in extra. It runs
     * encodation blocks in the current mode until one finishes the field or a block leaves the
     * position where it was. The mode survives between calls, so decodeAllCodes continues in
     * whatever mode the previous field ended in.
     */
    @Throws(DecodeFormatException::class)
    fun decodeGeneralPurposeField(remaining: String?, position: Int): DecodedText {
        val buffer = extra as StringBuilder
        // The builder is shared across calls, so it is cleared first and then seeded with the
        // leftover digit from the previous field, if any.
        buffer.setLength(0)
        if (remaining != null) {
            buffer.append(remaining)
        }
        val state = data as StateHolder
        state.position = position
        var start: Int
        lateinit var result: BlockResult
        var finished: Boolean
        var end: Int
        // start is compared with end after each block: decoding stops when a block finishes the
        // field or when a block moved nothing.
        do {
            start = state.position
            val mode = state.mode as EncodingMode
            val bits = holder as BitRow
            if (mode == EncodingMode.ALPHA) {
                while (true) {
                    val current = state.position
                    var isAlphaValue = false
                    // Alphanumeric values are 5-bit codes 5 to 14, 15 as the end marker, or 6-bit
                    // codes 16 to 62. For example, bits 01010 give 10, which decodes to character
                    // code 53.
                    if (current + 5 <= bits.size) {
                        val fiveBits = getBit(current, 5, bits)
                        if (fiveBits >= 5 && fiveBits < 16) {
                            isAlphaValue = true
                        } else if (current + 6 <= bits.size) {
                            val sixBits = getBit(current, 6, bits)
                            isAlphaValue = sixBits >= 16 && sixBits < 63
                        }
                    }
                    if (isAlphaValue) {
                        var next = state.position
                        val fiveBits = getBit(next, 5, bits)
                        val decoded: DecodedCharacter
                        // The 5-bit value 15 decodes to '$', which ends the field below instead of
                        // being appended.
                        if (fiveBits == 15) {
                            next += 5
                            decoded = DecodedCharacter('$', next)
                        } else if (fiveBits >= 5 && fiveBits < 15) {
                            next += 5
                            decoded = DecodedCharacter((fiveBits + 43).toChar(), next)
                        } else {
                            val sixBits = getBit(next, 6, bits)
                            // 6-bit values 32 to 57 add 33, so 32 gives character code 65. Values
                            // 58 to 62 go through the small table below, and anything else is an
                            // IllegalStateException.
                            if (sixBits >= 32 && sixBits < 58) {
                                next += 6
                                decoded = DecodedCharacter((sixBits + 33).toChar(), next)
                            } else {
                                val code = when (sixBits) {
                                    58 -> 42
                                    59 -> 44
                                    60 -> 45
                                    61 -> 46
                                    62 -> 47
                                    else -> throw IllegalStateException(Strings.concat("Decoding invalid alphanumeric value: ", sixBits))
                                }
                                next += 6
                                decoded = DecodedCharacter(code.toChar(), next)
                            }
                        }
                        state.position = decoded.newPosition
                        val newPosition = state.position
                        val character = decoded.value
                        // '$' closes the field with the text so far and the position after it. Any
                        // other character is appended, and decoding continues in this mode.
                        if (character == '$') {
                            result = BlockResult(DecodedText(buffer.toString(), newPosition), true)
                            break
                        }
                        buffer.append(character)
                        continue
                    }
                    // No character fits. Three zero bits, all inside the row, switch to numeric
                    // and skip them. Otherwise the 00100 pattern switches to ISO/IEC 646 and skips
                    // five bits, clamped to the row end. If neither matches, mode and position
                    // stay, and the unfinished block ends the outer loop.
                    var index = state.position
                    val limit = index + 3
                    var toNumeric = false
                    if (limit <= bits.size) {
                        while (true) {
                            if (index >= limit) {
                                toNumeric = true
                                break
                            }
                            if (bits.get(index)) {
                                break
                            }
                            index++
                        }
                    }
                    if (toNumeric) {
                        state.position += 3
                        state.mode = EncodingMode.NUMERIC
                    } else if (isLatchTo646(state.position)) {
                        val latched = state.position
                        val size = bits.size
                        // For example, with a row of 40 bits and the pattern at 37, 42 is not
                        // below 40, so the position becomes 40.
                        if (latched + 5 < size) {
                            state.position = latched + 5
                        } else {
                            state.position = size
                        }
                        state.mode = EncodingMode.ISO_IEC_646
                    }
                    result = BlockResult(null, false)
                    break
                }
                finished = result.finished
            } else if (mode == EncodingMode.ISO_IEC_646) {
                while (true) {
                    val current = state.position
                    var isIsoValue = false
                    // ISO/IEC 646 accepts 5-bit values 5 to 15, 7-bit values 64 to 115 and 8-bit
                    // values 232 to 252. A shorter value is tried first, and a longer read happens
                    // only when enough bits remain.
                    if (current + 5 <= bits.size) {
                        val fiveBits = getBit(current, 5, bits)
                        if (fiveBits >= 5 && fiveBits < 16) {
                            isIsoValue = true
                        } else if (current + 7 <= bits.size) {
                            val sevenBits = getBit(current, 7, bits)
                            if (sevenBits >= 64 && sevenBits < 116) {
                                isIsoValue = true
                            } else if (current + 8 <= bits.size) {
                                val eightBits = getBit(current, 8, bits)
                                isIsoValue = eightBits >= 232 && eightBits < 253
                            }
                        }
                    }
                    if (isIsoValue) {
                        var next = state.position
                        val fiveBits = getBit(next, 5, bits)
                        val decoded: DecodedCharacter
                        if (fiveBits == 15) {
                            next += 5
                            decoded = DecodedCharacter('$', next)
                        } else if (fiveBits >= 5 && fiveBits < 15) {
                            next += 5
                            decoded = DecodedCharacter((fiveBits + 43).toChar(), next)
                        } else {
                            val sevenBits = getBit(next, 7, bits)
                            // 7-bit values 64 to 89 add 1 and 90 to 115 add 7, so 64 gives
                            // character code 65 and 90 gives 97.
                            if (sevenBits >= 64 && sevenBits < 90) {
                                next += 7
                                decoded = DecodedCharacter((sevenBits + 1).toChar(), next)
                            } else if (sevenBits >= 90 && sevenBits < 116) {
                                next += 7
                                decoded = DecodedCharacter((sevenBits + 7).toChar(), next)
                            } else {
                                // 8-bit values 232 to 252 use the table below. Any other value
                                // throws FormatException instead of the IllegalStateException the
                                // alphanumeric table uses.
                                val code = when (getBit(next, 8, bits)) {
                                    232 -> 33
                                    233 -> 34
                                    234 -> 37
                                    235 -> 38
                                    236 -> 39
                                    237 -> 40
                                    238 -> 41
                                    239 -> 42
                                    240 -> 43
                                    241 -> 44
                                    242 -> 45
                                    243 -> 46
                                    244 -> 47
                                    245 -> 58
                                    246 -> 59
                                    247 -> 60
                                    248 -> 61
                                    249 -> 62
                                    250 -> 63
                                    251 -> 95
                                    252 -> 32
                                    else -> throw DecodeFormatException.getFormatInstance()
                                }
                                next += 8
                                decoded = DecodedCharacter(code.toChar(), next)
                            }
                        }
                        state.position = decoded.newPosition
                        val newPosition = state.position
                        val character = decoded.value
                        if (character == '$') {
                            result = BlockResult(DecodedText(buffer.toString(), newPosition), true)
                            break
                        }
                        buffer.append(character)
                        continue
                    }
                    var index = state.position
                    val limit = index + 3
                    var toNumeric = false
                    if (limit <= bits.size) {
                        while (true) {
                            if (index >= limit) {
                                toNumeric = true
                                break
                            }
                            if (bits.get(index)) {
                                break
                            }
                            index++
                        }
                    }
                    if (toNumeric) {
                        state.position += 3
                        state.mode = EncodingMode.NUMERIC
                    } else if (isLatchTo646(state.position)) {
                        val latched = state.position
                        val size = bits.size
                        if (latched + 5 < size) {
                            state.position = latched + 5
                        } else {
                            state.position = size
                        }
                        // Here the same 00100 pattern switches back to alphanumeric, so one
                        // pattern toggles between the two modes.
                        state.mode = EncodingMode.ALPHA
                    }
                    result = BlockResult(null, false)
                    break
                }
                finished = result.finished
            } else {
                // Numeric mode reads 7-bit digit pairs. With at least 7 bits left, a block counts
                // as numeric unless its first four bits are all zero. With 4 to 6 bits left, it
                // counts as numeric, and with fewer it does not.
                while (true) {
                    val current = state.position
                    val size = bits.size
                    val isNumericValue: Boolean
                    if (current + 7 <= size) {
                        var index = current
                        var stillNumeric = true
                        while (true) {
                            val limit = current + 3
                            if (index >= limit) {
                                stillNumeric = bits.get(limit)
                                break
                            }
                            if (bits.get(index)) {
                                break
                            }
                            index++
                        }
                        isNumericValue = stillNumeric
                    } else {
                        isNumericValue = current + 4 <= size
                    }
                    if (isNumericValue) {
                        val from = state.position
                        val to = from + 7
                        val digits: DecodedDigits
                        // A short tail holds one 4-bit value: 0 gives first digit 10, which the
                        // code treats as FNC1, and n gives n - 1 paired with 10. For example, bits
                        // 0110 give 6, so digit 5 and no second digit. The position jumps to the
                        // row end.
                        if (to > bits.size) {
                            var fourBits = getBit(from, 4, bits)
                            if (fourBits == 0) {
                                digits = DecodedDigits(bits.size, 10, 10)
                            } else {
                                fourBits--
                                digits = DecodedDigits(bits.size, fourBits, 10)
                            }
                        } else {
                            // A full 7-bit value v stands for digits (v - 8) / 11 and (v - 8) %
                            // 11, where 10 marks FNC1. v = 45 gives 37, so digits 3 and 4. v = 118
                            // gives 110, so 10 and 0.
                            val sevenBits = getBit(from, 7, bits) - 8
                            digits = DecodedDigits(to, sevenBits / 11, sevenBits % 11)
                        }
                        val newPosition = digits.newPosition
                        state.position = newPosition
                        val first = digits.firstDigit
                        val isFnc1 = first == 10
                        val second = digits.secondDigit
                        // A leading FNC1 ends the field. A second digit other than 10 is kept as
                        // the remaining value, which decodeAllCodes feeds into the next field.
                        if (isFnc1) {
                            val information = if (second == 10) {
                                DecodedText(buffer.toString(), newPosition)
                            } else {
                                DecodedText(newPosition, second, buffer.toString())
                            }
                            result = BlockResult(information, true)
                        } else {
                            buffer.append(first)
                            // Two real digits are appended, and decoding continues. A single digit
                            // followed by 10 ends the field right after it.
                            if (second != 10) {
                                buffer.append(second)
                                continue
                            }
                            val afterDigits = state.position
                            result = BlockResult(DecodedText(buffer.toString(), afterDigits), true)
                        }
                    } else {
                        // Not numeric: if the next four bits are zero, or the row ends within
                        // them, the mode switches to alphanumeric and skips four bits. A set bit
                        // among them leaves the mode unchanged.
                        val from = state.position
                        if (from + 1 <= bits.size) {
                            var i = 0
                            while (true) {
                                if (i < 4) {
                                    val index = i + from
                                    if (index < bits.size) {
                                        if (bits.get(index)) {
                                            break
                                        }
                                        i++
                                        continue
                                    }
                                }
                                state.mode = EncodingMode.ALPHA
                                state.position += 4
                                break
                            }
                        }
                        result = BlockResult(null, false)
                    }
                    finished = result.finished
                    break
                }
            }
            end = state.position
        } while ((start != end || finished) && !finished)
        // A finished block may carry a leftover digit, and the result keeps it with the end
        // position and text. Otherwise only the text and end position are returned.
        val information = result.information as DecodedText?
        if (information != null && information.hasRemaining) {
            return DecodedText(end, information.remainingValue, buffer.toString())
        }
        return DecodedText(buffer.toString(), end)
    }

    @Throws(BillInquiryRequestException::class)
    fun sendNotification(request: BillingFavorite, listener: NotificationListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).deleteBillInquiry(token, AppConfig.clientHeader(), request).enqueue(MultiHandler(29, listener))
    }

    /**
     * Server-side errors for the same kinds as onFailure. Kinds 21, 22, 24 and 27 show their
     * summary with null and false. Kind 23 shows a toast. The voucher, PUK and default branches
     * show the server description in a dialog, and kind 29 wipes the PUK first.
     */
    override fun onRequestError(error: ErrorResponseObj) {
        when (kind) {
            21 -> {
                (holder as ProgressDialog).dismiss()
                val contract = data as BillingContract
                (extra as BillingActivity).showBillSummaryDialog(null, false, contract)
            }
            22 -> {
                (holder as BlockingDialog).dismiss()
                val contract = data as BillingContract
                (extra as BillingRecapActivity).showResultDialog(null, false, contract)
            }
            23 -> {
                (holder as LoadingDialog).dismiss()
                val message = error.getErrorDescription()
                AppUtils.showToast(1, extra as BillingServiceActivity, message)
            }
            24 -> {
                (holder as BlockingDialog).dismiss()
                val contract = data as BillingContract
                (extra as BillingServiceActivity).showPaymentDialog(null, false, contract)
            }
            25 -> {
                val activity = extra as ConsumeVoucherActivity
                ConsumeVoucherActivity.dismissDialog(holder as TransactionPasswordDialog?)
                ConsumeVoucherActivity.dismissDialog(data as ConfirmDialog?)
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), error.getErrorDescription())
            }
            26 -> {
                (holder as LoadingDialog).dismiss()
                val activity = extra as ConsumeVoucherActivity
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), error.getErrorDescription())
            }
            27 -> {
                (holder as BlockingDialog).dismiss()
                val transfer = data as ExchangeTransfer
                (extra as ExchangeCurrencyTransferActivity).showConfirmation(null, false, transfer)
            }
            29 -> {
                SecureChars.wipe(data as CharArray)
                val activity = extra as ForgotPasswordActivity
                activity.resetHelper.dismiss()
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), error.getErrorDescription())
            }
            else -> {
                (holder as LoadingDialog).dismiss()
                val activity = extra as ExchangeCurrencyTransferActivity
                AppUtils.showLinkifiedDialog(activity, activity.resources.getString(2131952004), error.getErrorDescription())
            }
        }
    }

    @Throws(BillInquiryRequestException::class)
    fun sendStatement(request: BillingFavorite, callback: StatementCallback) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).editBillInquiry(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(20, callback))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendTransferDetails(request: NotificationMsgFilter, bridge: app.callbacks.ResultListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).getNotificationMessage(token, AppConfig.clientHeader(), request).enqueue(ApiResponseHandler(29, bridge))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendSmsCode(transfer: PaymentRequest, listener: ExchangeListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).sendPaymentSimple(token, AppConfig.clientHeader(), transfer).enqueue(CurrencyCallbackRelay(listener, 1))
    }

    /**
     * Encodes value by an exact class lookup in the object encoders held in holder. A subclass of
     * a registered class, or an unregistered class, throws EncodingException. The stream context
     * receives both encoder maps and the fallback from extra.
     */
    @Throws(IOException::class)
    fun encode(value: Any, stream: ByteArrayOutputStream) {
        val valueEncoders = data as HashMap<Class<*>, Any>
        val objectEncoders = holder as HashMap<Class<*>, ObjectEncoder>
        val fallback = extra as FallbackEncoder
        val context = StreamEncoderContext(stream, objectEncoders, valueEncoders, fallback)
        val encoder: Encoder? = objectEncoders[value.javaClass]
        if (encoder == null) {
            throw EncodingFailure("No encoder for " + value.javaClass.toString())
        }
        encoder.encode(value, context)
    }

    /**
     * Kinds 23 and 25 log the user out. Kind 26 and the default branch keep their dialog open and
     * show its password error instead of closing it. Kind 29 wipes the PUK and falls back to a
     * string resource when the description is empty.
     */
    override fun onErrorResponse(error: ErrorResponseObj) {
        when (kind) {
            21 -> {
                (holder as ProgressDialog).dismiss()
                val activity = extra as BillingActivity
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), error.getErrorDescription())
            }
            22 -> {
                (holder as BlockingDialog).dismiss()
                val activity = extra as BillingRecapActivity
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), error.getErrorDescription())
            }
            23 -> {
                (holder as LoadingDialog).dismiss()
                AppUtils.logoutUser(extra as BillingServiceActivity, true)
            }
            24 -> {
                (holder as BlockingDialog).dismiss()
                val activity = extra as BillingServiceActivity
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), error.getErrorDescription())
            }
            25 -> {
                val activity = extra as ConsumeVoucherActivity
                ConsumeVoucherActivity.dismissDialog(holder as TransactionPasswordDialog?)
                ConsumeVoucherActivity.dismissDialog(data as ConfirmDialog?)
                AppUtils.logoutUser(activity, true)
            }
            26 -> (holder as LoadingDialog).showPasswordError()
            27 -> {
                (holder as BlockingDialog).dismiss()
                val activity = extra as ExchangeCurrencyTransferActivity
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), error.getErrorDescription())
            }
            29 -> {
                SecureChars.wipe(data as CharArray)
                val activity = extra as ForgotPasswordActivity
                activity.resetHelper.dismiss()
                val message = if (TextUtils.isEmpty(error.getErrorDescription())) activity.getString(2131952016) else error.getErrorDescription()
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), message)
            }
            else -> (holder as LoadingDialog).showPasswordError()
        }
    }

    override fun getLinkUri(): Uri {
        return extra as Uri
    }

    /**
     * Both null checks run before any request object exists. The reply goes to a RequestHolder
     * that receives this instance, the bridge, the name, the password array and the listener.
     */
    @Throws(BillInquiryRequestException::class)
    fun loginWithCallback(username: String?, password: CharArray?, bridge: CallbackBridge, listener: LoginListener) {
        if (username == null) {
            throw BillInquiryRequestException("username is null")
        }
        if (password == null) {
            throw BillInquiryRequestException("password is null")
        }
        val tokenRequest = TokenRequestObj()
        tokenRequest.setUsername(username)
        tokenRequest.setPassword(password)
        val header = AppConfig.clientHeader()
        val grantType = tokenRequest.getGrantType()
        val clientId = tokenRequest.getClientId()
        val clientSecret = tokenRequest.getClientSecret()
        val scope = tokenRequest.getScope()
        val user = tokenRequest.getUsername()
        val secret = String(tokenRequest.getPassword())
        (data as ApiService).requestPasswordToken(header, grantType, clientId, clientSecret, scope, user, secret)
            .enqueue(RequestHolder(this, bridge, username, password, listener, 1))
    }

    @Throws(BillInquiryRequestException::class)
    fun sendRequestDetails(transfer: PaymentRequest, callback: ExchangeDetailsCallback) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).generateQrCode(token, AppConfig.clientHeader(), transfer).enqueue(ApiResponseHandler(21, callback))
    }

    /**
     * Fetches the wallet balance for accountId under fromAccount. onResult passes a kind-18
     * TaskHandler here as listener for the second stage of a balance load.
     */
    @Throws(BillInquiryRequestException::class)
    fun sendCancel(accountId: String, fromAccount: String, listener: TransferListener) {
        if (currentUser == null) {
            throw BillInquiryRequestException("no connected user")
        }
        Objects.toString((extra as Profile).getIdent())
        val request = HistoryRequest()
        request.setAccountId(accountId)
        request.setLoginName(fromAccount)
        val builder = StringBuilder("Bearer ")
        val token = Strings.appendAccessToken(currentUser, builder)
        bearerToken = token
        (data as ApiService).getWalletBalance(token, AppConfig.clientHeader(), request).enqueue(MultiHandler(24, listener))
    }

    /** The flag only selects this field order; its value is not used. */
    constructor(extra: Any?, holder: Any?, data: Any?, kind: Int, marker: Boolean) {
        this.kind = kind
        this.extra = extra
        this.holder = holder
        this.data = data
    }

    /**
     * Kind 0 keeps the WorkManager database in holder and a statement holder from it in each of
     * data and extra, made with different numbers.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        holder = database
        InsertionAdapter(database, 4)
        data = SharedStatement(database, 2)
        extra = SharedStatement(database, 3)
    }

    /**
     * Checks the symbol size, then copies only data-region modules into a compact grid. The height
     * must be even and within 8 to 144, the width even, and MatrixVersion must know these
     * dimensions, or FormatException is thrown. For example, a 9-row matrix fails the even test.
     * The compact grid goes to holder, and an empty grid of the same size in data records which
     * modules readModule has visited.
     */
    @Throws(DecodeFormatException::class)
    constructor(bitMatrix: BitGrid) {
        kind = 4
        val height = bitMatrix.height
        if (height < 8 || height > 144 || (height and 1) != 0) {
            throw DecodeFormatException.getFormatInstance()
        }
        val width = bitMatrix.width
        if ((width and 1) != 0) {
            throw DecodeFormatException.getFormatInstance()
        }
        var version: MatrixVersion? = null
        version = MatrixVersion.getVersionForDimensions(height, width)
        if (version == null) {
            throw DecodeFormatException.getFormatInstance()
        }
        extra = version
        val symbolRows = version.symbolSizeRows
        if (height != symbolRows) {
            throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
        }
        val regionRows = version.dataRegionSizeRows
        val regionRowCount = symbolRows / regionRows
        val regionColumns = version.dataRegionSizeColumns
        val regionColumnCount = version.symbolSizeColumns / regionColumns
        // copy the data regions without their alignment patterns
        val mapping = BitGrid(regionColumnCount * regionColumns, regionRowCount * regionRows)
        for (regionRow in 0 until regionRowCount) {
            val rowOffset = regionRow * regionRows
            for (regionColumn in 0 until regionColumnCount) {
                val columnOffset = regionColumn * regionColumns
                for (i in 0 until regionRows) {
                    val sourceRow = (regionRows + 2) * regionRow + 1 + i
                    val targetRow = rowOffset + i
                    for (j in 0 until regionColumns) {
                        if (bitMatrix.get((regionColumns + 2) * regionColumn + 1 + j, sourceRow)) {
                            mapping.set(columnOffset + j, targetRow)
                        }
                    }
                }
            }
        }
        holder = mapping
        data = BitGrid(mapping.width, mapping.height)
    }

    /**
     * Kind 8 starts in numeric mode at bit 0 with an empty shared buffer. decodeAllCodes and
     * decodeGeneralPurposeField advance this state from call to call.
     */
    constructor(bits: BitRow) {
        kind = 8
        val state = StateHolder(5, false)
        state.position = 0
        state.mode = EncodingMode.NUMERIC
        data = state
        extra = StringBuilder()
        holder = bits
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Checks the key size, then encrypts an all-zero block and derives two values with AesUtil.dbl: data
     * from that encryption, extra from data. compute chooses between them by whether the input
     * ends on a block boundary.
     */
    constructor(key: ByteArray) {
        kind = 6
        // Rejects key lengths Tink's AES check does not accept before the key reaches the cipher.
        KeyChecks.validateAesKeySize(key.size)
        val spec = SecretKeySpec(key, "AES")
        holder = spec
        val cipher = CipherProvider.CIPHER.getInstance("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, spec)
        val firstSubKey = AesUtil.dbl(cipher.doFinal(ByteArray(16)))
        data = firstSubKey
        extra = AesUtil.dbl(firstSubKey)
    }

    constructor(runnable: Runnable) {
        kind = 10
        data = CopyOnWriteArrayList<Any>()
        extra = HashMap<Any, Any>()
        holder = runnable
    }

    /**
     * Builds the shared ApiService once and reuses it for every later instance. The first call
     * fixes the base URL in ServiceHolder, and later base URLs are ignored. The OkHttp client gets
     * the pinning hostname verifier, a traffic interceptor, the platform trust manager in an
     * SSLContext and the timeouts from ApiService. Gson gets SensitiveTextAdapter for char arrays
     * and CharBuffer. ApiService becomes a dynamic proxy whose calls run through
     * ServiceInvocationHandler.
     */
    constructor(baseUrl: String) {
        kind = 16
        if (ServiceHolder.instance == null) {
            val created = ServiceHolder(9, false)
            created.baseUrl = baseUrl
            ServiceHolder.instance = created
        }
        val serviceHolder = ServiceHolder.instance
        val pinningEnabled = AppConfig.pinningEnabled
        val entries = AppConfig.certificates
        if (serviceHolder.api == null) {
            val platform = CallPlatform.current
            val converterFactories = ArrayList<Any>()
            val callAdapterFactories = ArrayList<Any>()
            converterFactories.add(DefaultConverters())
            val url = serviceHolder.baseUrl as String
            Checks.requireNonNull("baseUrl == null", url)
            var socketFactory: SSLSocketFactory? = null
            var httpUrl: HttpUrl? = null
            try {
                httpUrl = HttpUrl.get(url)
            } catch (e: IllegalArgumentException) {
                // reported below as an illegal URL
            }
            if (httpUrl == null) {
                throw IllegalArgumentException("Illegal URL: " + url)
            }
            val segments = httpUrl.pathSegments()
            // The base URL must end with a slash, which makes its last path segment empty. A path
            // /api/ has last segment "" and passes, while /api has "api" and throws.
            if ("" != segments[segments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: " + httpUrl)
            }
            val clientBuilder = OkHttpClient.Builder()
            val trustManager = HttpUtils.platformTrustManager()
            val interceptor = PinnedHostnameVerifier()
            interceptor.pinningEnabled = pinningEnabled
            // A null certificate list becomes an empty list, so the verifier always gets a list.
            interceptor.pinnedCertificates = if (entries == null) ArrayList<Any>() else entries
            clientBuilder.hostnameVerifier(interceptor)
            val trafficInterceptor = TrafficInterceptor(2)
            clientBuilder.interceptors().add(trafficInterceptor)
            try {
                val context = SSLContext.getInstance("SSL")
                context.init(null, arrayOf<TrustManager>(trustManager), null)
                socketFactory = context.socketFactory
            } catch (e: NoSuchAlgorithmException) {
                // the client keeps its default socket factory
            } catch (e: KeyManagementException) {
                // the client keeps its default socket factory
            }
            if (socketFactory != null) {
                // The trust manager is required only when an SSLContext was created. Without a
                // socket factory the client keeps its defaults and the trust manager is not used.
                if (trustManager == null) {
                    throw NullPointerException("trustManager == null")
                }
                clientBuilder.sslSocketFactory(socketFactory, trustManager)
            }
            val connectTimeout = ApiService.primaryIdD.toLong()
            val unit = TimeUnit.SECONDS
            clientBuilder.connectTimeout(connectTimeout, unit)
            clientBuilder.writeTimeout(ApiService.primaryIdE.toLong(), unit)
            clientBuilder.readTimeout(ApiService.primaryIdF.toLong(), unit)
            val client = clientBuilder.build()
            val excluder = Excluder.DEFAULT
            val longPolicy = LongSerializationPolicy.DEFAULT
            val namingPolicy = FieldNamingPolicy.IDENTITY
            val instanceCreators = HashMap<Any, Any>()
            val factories = ArrayList<Any>()
            val hierarchyFactories = ArrayList<Any>()
            val charArrayAdapter = SensitiveTextAdapter(0)
            val charArrayType = CharArray::class.java
            val charArrayToken = TypeToken.get(charArrayType)
            factories.add(TypeAdapters.newFactory(charArrayToken as TypeToken<Any>, charArrayAdapter))
            val charBufferAdapter = SensitiveTextAdapter(1)
            val charBufferToken = TypeToken.get(CharBuffer::class.java)
            factories.add(TypeAdapters.newFactory(charBufferToken as TypeToken<Any>, charBufferAdapter))
            // The two adapter factories are reversed, so the CharBuffer adapter is registered
            // before the char-array one. The hierarchy list is empty and adds nothing.
            val size = factories.size
            val capacity = hierarchyFactories.size + size + 3
            val allFactories = ArrayList<Any>(capacity)
            allFactories.addAll(factories)
            Collections.reverse(allFactories)
            val reversedHierarchy = ArrayList<Any>(hierarchyFactories)
            Collections.reverse(reversedHierarchy)
            allFactories.addAll(reversedHierarchy)
            val gsonBuilder = GsonBuilder().setFieldNamingPolicy(namingPolicy).setLongSerializationPolicy(longPolicy)
            allFactories.forEach { gsonBuilder.registerTypeAdapterFactory(it as TypeAdapterFactory) }
            val gson = gsonBuilder.create()
            converterFactories.add(JsonConverterFactory(gson))
            val executor = platform.defaultCallbackExecutor()
            val adapterFactories = ArrayList<Any>(callAdapterFactories)
            adapterFactories.add(platform.defaultCallAdapterFactory(executor))
            val converters = ArrayList<Any>(converterFactories)
            val restClient = RestClient(client, httpUrl, converters, adapterFactories, executor)
            if (!ApiService::class.java.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            if (ApiService::class.java.interfaces.size > 0) {
                throw IllegalArgumentException("API interfaces must not extend other interfaces.")
            }
            serviceHolder.api = Proxy.newProxyInstance(
                ApiService::class.java.classLoader,
                arrayOf<Class<*>>(ApiService::class.java),
                ServiceInvocationHandler(restClient)
            ) as ApiService
        }
        data = serviceHolder.api as ApiService
    }

    /**
     * Wraps the stream in an InputStreamRewinder backed by the array pool, so decodeImageType and
     * decodeBitmap can each reread it from the start. Both arguments are checked for null before
     * use.
     */
    constructor(source: InputSource, parsers: ArrayList<*>, arrayPool: ByteArrayCache) {
        kind = 2
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        data = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        extra = parsers
        holder = InputStreamRewinder(source, arrayPool)
    }

    /**
     * File-descriptor source with its own field layout: pool in holder, parsers in data and
     * rewinder in extra. This matches the else branches of decodeImageType and decodeBitmap.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: ByteArrayCache) {
        kind = 3
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        holder = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        data = parsers
        extra = ParcelFileDescriptorRewinder(descriptor)
    }

    companion object {
        /**
         * The bearer string built by the last authenticated call, which logout sends unchanged. It
         * holds a fixed initial value until the first such call replaces it.
         */
        @JvmField
        var bearerToken: String = "Bearer ffffffff-ffff-ffff-ffff-ffffffffffff"

        /**
         * The shared instance created by getInstance. The base-URL constructor does not store
         * itself here, so only getInstance fills it.
         */
        @JvmField
        var instance: TaskHandler? = null

        /**
         * Token of the logged-in user, set by onResponse on a 200 login reply and checked by every
         * authenticated call. Nothing in this class sets it back to null.
         */
        @JvmField
        var currentUser: TokenResponse? = null

        /**
         * Returns the one shared instance and creates it on the first call. baseUrl matters for
         * construction only then, and it is copied into holder whenever holder is still null.
         */
        @JvmStatic
        fun getInstance(baseUrl: String): TaskHandler {
            if (instance == null) {
                instance = TaskHandler(baseUrl)
            }
            val current = instance!!
            if (current.holder as String? == null) {
                current.holder = baseUrl
            }
            return current
        }

        @JvmStatic
        @Throws(BillInquiryRequestException::class)
        fun checkNotEmpty(value: String?, errorMessage: String) {
            if (TextUtils.isEmpty(value)) {
                throw BillInquiryRequestException(errorMessage)
            }
        }

        /**
         * Reads [length] bits starting at [offset] as an unsigned number, most significant bit first.
         */
        @JvmStatic
        fun getBit(offset: Int, length: Int, bits: BitRow): Int {
            var value = 0
            for (i in 0 until length) {
                if (bits.get(offset + i)) {
                    // For example, length 5 over bits 0, 1, 0, 1, 0 sets 1 shl 3 and 1 shl 1,
                    // giving 10.
                    value = value or (1 shl (length - i - 1))
                }
            }
            return value
        }
    }
}
