package app.rules;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.media.ExifInterface;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiException;
import app.bill.model.FavoriteBillSelection;
import app.billing.model.AccountBalance;
import app.billing.model.DialogTextType;
import app.dispatch2.ViewFinder;
import app.exchange.Beneficiary;
import app.model.Biller;
import app.model.BillerService;
import app.model.Currency;
import app.model.Profile;
import app.model.ProfileParamResponse;
import app.model.RemittanceMember;
import app.model.ServiceItem;
import app.model.ServiceQueryMethod;
import app.model.WalletAccount;
import app.model.WalletHolder;
import app.payment3.TransactionType;
import app.request.ProfileRequestObj;
import app.response.ErrorResponseObj;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import contacts.Organization;

import startup.AppInitializer;

import wallet.payment.PaymentRequest;
import wallet.payment.RemittanceCustomer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;

import app.config.AppConfig;
import app.dispatch2.TaskHandler;
import app.http.ApiResponse;
import app.http.ResponseCallback;
import app.net.ApiService;
import app.notification.Notification;
import app.util.text.Strings;

import app.wallet.model.GraphData;
import app.wallet.model.GraphSeries;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.Locale;
import java.util.Map;

/**
 * The app's own helpers: dialogs and toasts, the session of the last login, error messages,
 * currency and date formats, lookups in the signed-in profile, device details sent to the server,
 * pictures and PDFs.
 */
public final class AppUtils {
    /** The name of the screen a logout returns to (in the ring, so named rather than linked). */
    private static final String LOGIN_SCREEN = "com.garsazo.amamobileapp.activity.LoginActivity";

    /** The largest side, in pixels, of a picture sent to the server. */
    private static final int MAX_PICTURE_SIDE = 1024;

    /** Side in pixels of the QR code made from the profile's static QR text. */
    private static final int QR_SIDE = 200;

    /**
     * The products loaded at start (a raw list): the login and sign-up screens read them, and
     * they are cleared before the app restarts at the splash screen.
     */
    public static List items;

    private AppUtils() {
    }

    // ---- session of the last login

    /** The login name of the last sign-in (LAST_LOGIN), null before any. */
    public static String getLastLoginName(Context context) {
        return SharedPreferencesUtil.getPref(context, "LAST_LOGIN");
    }

    /**
     * Ends the session on this device: the cached profile and wallets are dropped and the login
     * screen becomes the only screen. With expired the user is told that the session ended.
     */
    public static void logoutUser(Context context, boolean expired) {
        SharedPreferencesUtil.cachedProfile = null;
        SharedPreferencesUtil.walletCache = null;
        if (expired) {
            showToast(Toast.LENGTH_LONG, context, context.getString(R.string.session_expired));
        }
        startActivityClearTop(context, new Intent().setClassName(context, LOGIN_SCREEN));
    }

    /** Starts the screen as the only one of a new task; works from any context. */
    public static void startActivityClearTop(Context context, Class<?> screen) {
        startActivityClearTop(context, new Intent(context, screen));
    }

    private static void startActivityClearTop(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Forgets the device id stored for the login name in the DEVICE_IDS map. */
    public static void removeDeviceId(Context context, String loginName) {
        Map deviceIds = SharedPreferencesUtil.getDeviceIds(context);
        if (deviceIds != null && deviceIds.remove(loginName) != null) {
            SharedPreferencesUtil.putPref(context, "DEVICE_IDS", new Gson().toJson(deviceIds));
        }
    }

    /** Whether biometric payment was turned on for the login name. */
    public static boolean isBiometricEnabledFor(Context context, String loginName) {
        Map states = SharedPreferencesSecuredUtil.getBiometricStates(context);
        return states != null && loginName != null && Boolean.TRUE.equals(states.get(loginName));
    }

    /** Whether biometric payment is on for the last login. */
    public static boolean isBiometricEnabled(Context context) {
        return isBiometricEnabledFor(context, getLastLoginName(context));
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * After a payment, the balance of the account paid from is read again on the next display
     * (the callers' name for it).
     */
    public static void registerDeviceIds(PaymentRequest request, AmaMobileApplication application) {
        AmaMobileApplication.markRead(request.getFromaccount());
    }

    // ---- dialogs and toasts

    /**
     * An alert with an OK button whose message lines are shown with their links (web addresses,
     * e-mail addresses, phone numbers) clickable. Nothing is shown on a closing screen.
     */
    public static void showLinkifiedDialog(Context context, String title, String... messages) {
        if (isActivityFinishing(context)) {
            return;
        }
        showWithLinks(messageDialog(context, title, messages).setPositiveButton(R.string.ok, null));
    }

    /**
     * An alert whose OK button runs the action's primary answer. With twoButtons it may also be
     * cancelled, and a cancel button runs the secondary answer. A ViewFinder answers through the
     * one method its subclass overrides, the others doing nothing.
     */
    public static void showDialog(Context context, String title, ViewFinder action, boolean twoButtons, String... messages) {
        if (isActivityFinishing(context)) {
            return;
        }
        AlertDialog.Builder builder = messageDialog(context, title, messages).setCancelable(twoButtons)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    action.run();
                    action.execute();
                    action.runLoginAction();
                    action.onConfirm();
                    action.onPrimaryAction();
                });
        if (twoButtons) {
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> action.onSecondaryAction());
        }
        showWithLinks(builder);
    }

    /**
     * showDialog with the message lines in a list and the buttons' texts from texts
     * (DIALOG_OK_TEXT, DIALOG_NOK_TEXT).
     */
    public static void showMessageDialog(Context context, String title, List<String> messages, ViewFinder action, boolean twoButtons, Map<DialogTextType, String> texts) {
        if (isActivityFinishing(context)) {
            return;
        }
        AlertDialog.Builder builder = messageDialog(context, title, messages.toArray(new String[0])).setCancelable(twoButtons)
                .setPositiveButton(texts.get(DialogTextType.DIALOG_OK_TEXT), (dialog, which) -> {
                    action.run();
                    action.execute();
                    action.runLoginAction();
                    action.onConfirm();
                    action.onPrimaryAction();
                });
        if (twoButtons) {
            builder.setNegativeButton(texts.get(DialogTextType.DIALOG_NOK_TEXT), (dialog, which) -> action.onSecondaryAction());
        }
        showWithLinks(builder);
    }

    private static void showWithLinks(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.show();
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static AlertDialog.Builder messageDialog(Context context, String title, String... messages) {
        List<String> lines = new ArrayList<>();
        for (String message : messages) {
            if (!TextUtils.isEmpty(message)) {
                lines.add(message);
            }
        }
        SpannableString text = new SpannableString(TextUtils.join("\n", lines));
        Linkify.addLinks(text, Linkify.ALL);
        return new AlertDialog.Builder(context).setTitle(title).setMessage(text);
    }

    /** A builder holding the message and title; the caller adds the buttons. */
    public static AlertDialog.Builder createMessageDialogBuilder(Context context, String message, String title) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    /** The error alert for a failed call. */
    public static void showError(Context context, Throwable error) {
        showLinkifiedDialog(context, context.getString(R.string.error), getErrorMessage(context, error));
    }

    public static void showToast(int duration, Context context, String text) {
        Toast.makeText(context, text, duration).show();
    }

    /** Dismisses a shown dialog, also when its window already left the screen. */
    public static void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException detached) {
                // The activity of the dialog is gone, and so is the dialog.
            }
        }
    }

    /**
     * Whether the screen behind the context is closing or gone; false for no context (a dialog
     * without an owner activity still shows).
     */
    public static boolean isActivityFinishing(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** The text of a server message written in HTML; null stays null. */
    public static String fromHtml(String html) {
        return html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    /** A string of the app, read through the fragment while it is attached. */
    public static String getStringResource(Fragment fragment, Context application, int id) {
        return fragment.isAdded() ? fragment.getString(id) : application.getString(id);
    }

    // ---- error messages

    /** What the server said went wrong, or the general error message when it said nothing. */
    public static String getErrorMessage(Context context, ErrorResponseObj error) {
        if (error != null && !TextUtils.isEmpty(error.getErrorDescription())) {
            return error.getErrorDescription();
        }
        return context.getString(R.string.error_occurred);
    }

    /**
     * A failed call: the connection message when the server could not be reached, what the server
     * said for the ApiException the callbacks make of its error answer.
     */
    public static String getErrorMessage(Context context, Throwable error) {
        if (error instanceof UnknownHostException || error instanceof ConnectException || error instanceof SocketTimeoutException) {
            return context.getString(R.string.no_internet_connection);
        }
        if (error instanceof ApiException && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return context.getString(R.string.error_occurred);
    }

    // ---- currencies (accounts hold the ISO number, screens show the ISO letters)

    /**
     * The number of decimals of the currency with this ISO number among the profile's
     * currencies; -1 when unknown, which leaves an amount's own.
     */
    public static int getCurrencyDecimals(Context context, String isoNum) {
        Currency currency = findCountryByCode(isoNum, currencies(context));
        return currency != null && currency.getExponent() != null ? currency.getExponent() : -1;
    }

    /** The letters of the currency with this ISO number; an unknown code is shown as it is. */
    public static String translate(Context context, String isoNum) {
        Currency currency = findCountryByCode(isoNum, currencies(context));
        return currency != null ? currency.getIsoAlph() : isoNum == null ? "" : isoNum;
    }

    /** The ISO number of the currency with these letters; unknown letters come back as they are. */
    public static String getReverseTranslation(Context context, String isoAlph) {
        for (Currency currency : (List<Currency>) currencies(context)) {
            if (currency.getIsoAlph() != null && currency.getIsoAlph().equals(isoAlph)) {
                return currency.getIsoNum();
            }
        }
        return isoAlph;
    }

    private static List currencies(Context context) {
        return orEmpty(params(SharedPreferencesUtil.getProfile(context)).getCurrencies());
    }

    /**
     * The currency with this ISO number in the list (the callers' name for it), or with these
     * letters (the payment form's codes, kept in its favourites), or null.
     */
    public static Currency findCountryByCode(String isoNum, List currencies) {
        if (isoNum != null && currencies != null) {
            for (Currency currency : (List<Currency>) currencies) {
                if (isoNum.equals(currency.getIsoNum()) || isoNum.equals(currency.getIsoAlph())) {
                    return currency;
                }
            }
        }
        return null;
    }

    /** "1 USD = 530.5 YER" for a rate from one currency (ISO number) to another. */
    public static String buildExchangeRateText(Context context, String from, String to, Double rate) {
        String value = new BigDecimal(rate.toString()).stripTrailingZeros().toPlainString();
        return "1 " + translate(context, from) + " = " + value + " " + translate(context, to);
    }

    // ---- accounts and the profile

    /** The first account in the currency that may pay (an unknown right counts as allowed). */
    public static WalletAccount findMatchingCountryItem(Currency currency, List accounts) {
        if (currency != null && accounts != null) {
            for (WalletAccount account : (List<WalletAccount>) accounts) {
                if (currency.getIsoNum() != null && currency.getIsoNum().equals(account.getCurrency())
                        && !Boolean.FALSE.equals(account.getPayAuthorized())) {
                    return account;
                }
            }
        }
        return null;
    }

    /** The first wallet holder in the currency (matched by its alphabetic code), or null. */
    public static WalletHolder findWalletHolderByCurrency(Currency currency, List holders) {
        if (currency != null && holders != null) {
            for (WalletHolder holder : (List<WalletHolder>) holders) {
                if (currency.getIsoAlph() != null && currency.getIsoAlph().equals(holder.getCurrencyCode())) {
                    return holder;
                }
            }
        }
        return null;
    }

    /** The accounts of the balances, in their order. */
    public static List<WalletAccount> toWalletAccounts(List<AccountBalance> balances) {
        List<WalletAccount> accounts = new ArrayList<>();
        for (AccountBalance balance : balances) {
            accounts.add(balance.getAccount());
        }
        return accounts;
    }

    /** The profile's wallet account with this id, or null. */
    public static WalletAccount findItemById(String id, Profile profile) {
        for (WalletAccount account : (List<WalletAccount>) orEmpty(params(profile).getAccounts())) {
            if (account.getId() != null && account.getId().equals(id)) {
                return account;
            }
        }
        return null;
    }

    /** The profile's remittance member with this iden, or null. */
    public static RemittanceMember findRemittanceMember(String iden, Profile profile) {
        for (RemittanceMember member : (List<RemittanceMember>) orEmpty(params(profile).getWalletRemittanceMembers())) {
            if (member.getIden() != null && member.getIden().equals(iden)) {
                return member;
            }
        }
        return null;
    }

    /** The profile's wallet holder with this iden, or null. */
    public static WalletHolder findWalletHolder(String iden, Profile profile) {
        for (WalletHolder holder : (List<WalletHolder>) orEmpty(params(profile).getWalletHolders())) {
            if (holder.getIden() != null && holder.getIden().equals(iden)) {
                return holder;
            }
        }
        return null;
    }

    public static String getWalletHolderLabel(Context context, WalletHolder holder) {
        return holder == null || holder.getDescription() == null ? "" : holder.getDescription();
    }

    /**
     * The biller, service and query method a saved bill favourite names, with their positions in
     * the lists; null when one of them is no longer offered.
     */
    public static FavoriteBillSelection findMatchingItem(String billerRef, String serviceRef, String queryRef, List billers) {
        for (int b = 0; billers != null && b < billers.size(); b++) {
            Biller biller = (Biller) billers.get(b);
            if (billerRef == null || !billerRef.equals(biller.getBillerRef()) || biller.getServices() == null) {
                continue;
            }
            List<BillerService> services = biller.getServices();
            for (int s = 0; s < services.size(); s++) {
                BillerService service = services.get(s);
                if (serviceRef == null || !serviceRef.equals(service.getServiceRef()) || service.getQueryMethods() == null) {
                    continue;
                }
                List<ServiceQueryMethod> methods = service.getQueryMethods();
                for (int q = 0; q < methods.size(); q++) {
                    if (queryRef != null && queryRef.equals(methods.get(q).getQueryRef())) {
                        return new FavoriteBillSelection(biller, service, methods.get(q), services, methods, b, s, q);
                    }
                }
            }
        }
        return null;
    }

    /** The profile's authorised service of this transaction type, or null. */
    public static ServiceItem findEntryByType(Profile profile, TransactionType type) {
        for (ServiceItem service : (List<ServiceItem>) orEmpty(params(profile).getAuthorizedServices())) {
            if (type != null && type.getIntent().equals(service.getIden())) {
                return service;
            }
        }
        return null;
    }

    /** Whether the operation (a transaction type's name, as screens keep it) is the given type. */
    public static boolean isOperation(String operation, TransactionType type) {
        return TransactionType.parse(operation) == type;
    }

    /** Whether the profile is authorised for the transaction type. */
    public static boolean isFlagEnabled(Profile profile, TransactionType type) {
        return findEntryByType(profile, type) != null;
    }

    /** Whether the profile is authorised for all of the types, or with all false for any. */
    public static boolean containsAllTypes(Profile profile, List<TransactionType> types, boolean all) {
        for (TransactionType type : types) {
            if (isFlagEnabled(profile, type) != all) {
                return !all;
            }
        }
        return all;
    }

    /** Whether the profile may send a remittance, to a registered or an unregistered receiver. */
    public static boolean hasRemitTypes(Profile profile) {
        return containsAllTypes(profile, Arrays.asList(TransactionType.INC_REMIT, TransactionType.UNREG_INC_REMIT), false);
    }

    /** Whether the profile has billers to pay. */
    public static boolean hasAddresses(Profile profile) {
        return !orEmpty(params(profile).getBillers()).isEmpty();
    }

    /** Whether the profile has mobile operators to reload. */
    public static boolean hasContacts(Profile profile) {
        return !orEmpty(params(profile).getMnos()).isEmpty();
    }

    /** The profile's parameters; empty ones when the profile has none. */
    private static ProfileParamResponse params(Profile profile) {
        return profile != null && profile.getParams() != null ? profile.getParams() : new ProfileParamResponse();
    }

    private static List orEmpty(List list) {
        return list != null ? list : Collections.emptyList();
    }

    // ---- names and labels

    /** An account as listed: its description and currency letters; empty for no account. */
    public static String formatDisplayName(Context context, WalletAccount account) {
        if (account == null) {
            return "";
        }
        String currency = account.getCurrency() != null ? translate(context, account.getCurrency()) : null;
        return joinNames(account.getDescription(), TextUtils.isEmpty(currency) ? null : "(" + currency + ")");
    }

    /** The last four characters of the account id after a mask, e.g. "**** 0301". */
    public static String getAccountNumberEnding(WalletAccount account) {
        String id = account.getId();
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        return id.length() > 4 ? "**** " + id.substring(id.length() - 4) : id;
    }

    /** An organisation by its name, or by its code when it has no name. */
    public static String formatAddress(Organization organization) {
        if (organization == null) {
            return "";
        }
        return TextUtils.isEmpty(organization.getName()) ? joinNames(organization.getCode()) : organization.getName();
    }

    /** A customer's full name from the parts given; empty when none is. */
    public static String formatAddressFrom(RemittanceCustomer customer) {
        return joinNames(customer.getFirstname(), customer.getMiddlename(), customer.getSurname(), customer.getSecondname());
    }

    /** The signed-in user's full name. */
    public static String formatCustomerAddress(Profile profile) {
        return joinNames(profile.getFirstName(), profile.getMiddlename(), profile.getSurname(), profile.getSecondName());
    }

    /** A beneficiary's name with its spaces tidied; empty when it has none. */
    public static String getDisplayName(Beneficiary beneficiary) {
        return joinNames(beneficiary.getName());
    }

    private static String joinNames(String... parts) {
        StringBuilder name = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                name.append(name.length() == 0 ? "" : " ").append(part.trim().replaceAll("\\s+", " "));
            }
        }
        return name.toString();
    }

    // ---- dates

    /** A day as dd/MM/yyyy; empty for none. */
    public static String formatDate(Long millis) {
        return millis == null ? "" : new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(millis));
    }

    /** A moment as dd/MM/yyyy HH:mm; empty for none. */
    public static String formatDateTime(Long millis) {
        return millis == null ? "" : new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** Today at midnight, the start of a statement day. */
    public static Calendar getTodayStartCalendar() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    /** The colour of an amount by its direction: "01" comes in, any other goes out. */
    public static Integer getStatusColor(Context context, String direction) {
        return ContextCompat.getColor(context, "01".equals(direction) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark);
    }

    // ---- typed input

    /** Upper case, as account numbers and names are kept when the capitalize_input flag is on. */
    public static String capitalize(String text) {
        return text.toUpperCase(Locale.ROOT);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && Patterns.PHONE.matcher(phone).matches();
    }

    /** A typed number with only its digits and a leading "+"; other digit scripts become ASCII. */
    public static String normalizePhoneNumber(String number) {
        return PhoneNumberUtils.normalizeNumber(normalizeDigits(number));
    }

    /**
     * A number for display: in the country's own way when local, else in the international way;
     * a number that cannot be read is returned as it is.
     */
    public static String formatPhoneNumber(Context context, String number, boolean local) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, Locale.getDefault().getCountry());
            return util.format(parsed, local ? PhoneNumberUtil.PhoneNumberFormat.NATIONAL : PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException unreadable) {
            return number;
        }
    }

    /** Whether a typed secret is missing or holds no character. */
    public static boolean isNullOrEmpty(char[] chars) {
        return chars == null || chars.length == 0;
    }

    /**
     * Drops the characters that take no room on screen: Unicode format characters such as zero
     * width spaces, direction marks and the byte order mark. Tabs and spaces stay.
     */
    public static String stripInvisibleChars(String text) {
        StringBuilder visible = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.getType(c) != Character.FORMAT) {
                visible.append(c);
            }
        }
        return visible.toString();
    }

    /**
     * Writes every decimal digit, such as the Arabic-Indic ones of an Arabic locale, as the ASCII
     * digit of the same value; "١٢/٠٣" gives "12/03". Null stays null.
     */
    public static String normalizeDigits(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder ascii = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            ascii.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        }
        return ascii.toString();
    }

    // ---- the device

    /** The device details that login and profile requests carry. */
    public static ProfileRequestObj buildDeviceInfo(Context context) {
        ProfileRequestObj request = new ProfileRequestObj();
        fillDeviceInfo(context, request);
        return request;
    }

    /**
     * Fills a request with this device, the app, the chosen language, the last known position and
     * the device id the server gave to the last login.
     */
    public static void fillDeviceInfo(Context context, ProfileRequestObj request) {
        Map deviceIds = SharedPreferencesUtil.getDeviceIds(context);
        String loginName = getLastLoginName(context);
        if (deviceIds != null && loginName != null && deviceIds.get(loginName) != null) {
            request.setLoginName((String) deviceIds.get(loginName));
        }
        request.setVersionRelease(Build.VERSION.RELEASE);
        request.setVersionIncremental(Build.VERSION.INCREMENTAL);
        request.setVersionSdkNumber(String.valueOf(Build.VERSION.SDK_INT));
        request.setBoard(Build.BOARD);
        request.setBootloader(Build.BOOTLOADER);
        request.setBrand(Build.BRAND);
        request.setCpuAbi(Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        request.setCpuAbi2(Build.SUPPORTED_ABIS.length > 1 ? Build.SUPPORTED_ABIS[1] : "");
        request.setDisplay(Build.DISPLAY);
        request.setFingerprint(Build.FINGERPRINT);
        request.setHardware(Build.HARDWARE);
        request.setHost(Build.HOST);
        request.setId(Build.ID);
        request.setManufacturer(Build.MANUFACTURER);
        request.setModel(Build.MODEL);
        request.setProduct(Build.PRODUCT);
        request.setSerial(Build.UNKNOWN);
        request.setTags(Build.TAGS);
        request.setType(Build.TYPE);
        request.setUser(Build.USER);
        request.setRadioVersion(Build.getRadioVersion());
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        request.setNetworkOperatorName(telephony != null ? telephony.getNetworkOperatorName() : null);
        request.setLang(AppInitializer.getSavedLocale(context).getLanguage());
        request.setLatitude(coordinate(context, "CURRENT_LATITUDE"));
        request.setLongitude(coordinate(context, "CURRENT_LONGITUDE"));
        request.setRegId(SharedPreferencesUtil.getFirebaseToken(context, "X"));
        request.setVersionName();
        request.setPackageName();
        try {
            request.setVersionCode(String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
        } catch (android.content.pm.PackageManager.NameNotFoundException notInstalled) {
            // Only an app that is not installed has no package info.
        }
        request.setAppInstaller(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    private static Double coordinate(Context context, String key) {
        String value = SharedPreferencesUtil.getPref(context, key);
        try {
            return TextUtils.isEmpty(value) ? null : Double.valueOf(value);
        } catch (NumberFormatException unreadable) {
            return null;
        }
    }

    public static boolean isLowRamDevice(Context context) {
        return ActivityManagerCompat.isLowRamDevice((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    }

    /** Density-independent pixels in pixels of this screen. */
    public static float dpToPixels(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    // ---- pictures

    /** The picture's orientation data, or null when the file cannot be read. */
    public static ExifInterface createExifInterface(String path) {
        try {
            return new ExifInterface(path);
        } catch (IOException unreadable) {
            return null;
        }
    }

    /** The picture turned upright as its orientation data says; as it is without data. */
    public static Bitmap rotateBitmapByExif(Bitmap bitmap, ExifInterface exif) {
        int orientation = exif == null ? ExifInterface.ORIENTATION_NORMAL
                : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The picture scaled so that its larger side is at most 1024 pixels. */
    public static Bitmap scaleBitmapDown(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_PICTURE_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_PICTURE_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** The picture as JPEG in Base64, as attachments are sent. */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
    }

    /** Makes the QR code of the profile's static QR text, which the QR screen then shows. */
    public static void generateQrCode(Context context, String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
        try {
            SharedPreferencesUtil.cachedBitmap = new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, QR_SIDE, QR_SIDE, hints);
        } catch (WriterException tooLong) {
            SharedPreferencesUtil.cachedBitmap = null;
        }
    }

    // ---- PDF

    /** A one-page PDF of the laid-out view. */
    public static PdfDocument createPdf(View view) {
        PdfDocument document = new PdfDocument();
        drawLayoutToPage(view, document, 1);
        return document;
    }

    /** Lays the view out at the page size, so that its parts take their real heights. */
    public static void measureAndLayout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Adds a page of the view's size with the view drawn on it. */
    public static void drawLayoutToPage(View view, PdfDocument document, int pageNumber) {
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(view.getWidth(), view.getHeight(), pageNumber).create());
        view.draw(page.getCanvas());
        document.finishPage(page);
    }

    /** Writes and closes the document as a time-stamped file in the folder; null on failure. */
    public static File savePdf(Context context, File folder, PdfDocument document) {
        File file = new File(folder, "document_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date()) + ".pdf");
        try (OutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            return file;
        } catch (IOException failed) {
            return null;
        } finally {
            document.close();
        }
    }

    /** Saves the document among the app's documents and tells the user it was saved. */
    public static void savePdfAndNotify(Context context, PdfDocument document) {
        File folder = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS);
        File file = folder != null && (folder.isDirectory() || folder.mkdirs()) ? savePdf(context, folder, document) : null;
        showToast(Toast.LENGTH_LONG, context, file != null ? context.getString(R.string.totext_saved_ok) + ": " + file.getName()
                : context.getString(R.string.error_occurred));
    }

    /** How many of the notifications in the list are not read yet. */
    public static int countUnread(List list) {
        int count = 0;
        for (Object notification : list) {
            if (!((app.notification.Notification) notification).isRead()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Shows the graph's series on the chart, one line each over the x-axis labels' places, in
     * colours told apart; missing values are left out.
     */
    public static void setupChart(LineChart chart, GraphData graph, FragmentActivity activity, String currency) {
        List<LineDataSet> sets = new ArrayList<>();
        for (GraphSeries series : (List<GraphSeries>) graph.getSeries()) {
            List<Entry> entries = new ArrayList<>();
            List<Float> values = series.getData() != null ? series.getData() : new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i) != null) {
                    entries.add(new Entry(i, values.get(i)));
                }
            }
            LineDataSet set = new LineDataSet(entries, series.getLabel());
            set.setColor(Color.HSVToColor(new float[]{sets.size() * 137.5f % 360, 0.7f, 0.8f}));
            sets.add(set);
        }
        chart.setData(new LineData(sets));
    }

    /**
     * Marks the notification read on the server (v1/user/notificationupdate) for the signed-in
     * user; without one nothing is sent. The answer changes nothing on the screen.
     */
    public static void sendRequest(Context context, Notification notification) {
        if (notification == null || TaskHandler.currentUser == null) {
            return;
        }
        notification.setRead(true);
        TaskHandler service = TaskHandler.getInstance(SharedPreferencesUtil.getPref(context, "BASE_URL"));
        String token = Strings.appendAccessToken(TaskHandler.currentUser, new StringBuilder("Bearer "));
        ((ApiService) service.data).updateNotificationSettings(token, AppConfig.clientHeader(), notification).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }
}
