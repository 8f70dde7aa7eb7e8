/*
 * Shows the details of a single transaction, taken from the launching intent or, for
 * notifications, fetched from the server by reference. onCreate binds the layout views and reads
 * the extras into transactionItem, notification, origin and accountNumber. It then loads the
 * stored profile and either starts the notification lookup or calls populateDetails.
 * populateDetails picks an ordered list of detail keys for the transaction type, builds one row
 * for each key that has a value, keeps those rows in detailViews, and fills the optional sender
 * and receiver sections. hideContent and showContent use detailViews, clickableKeys and hasContact
 * to remove and restore views around the PDF that refreshDetails renders from the content layout
 * once permissions are granted.
 */
package com.garsazo.amamobileapp.activity;

import androidx.viewbinding.ViewBinding;

import app.api.ApiException;

import app.beneficiary.StringFormatter;

import app.billing.model.AccountBalance;

import app.binding.IconWithLabelsBinding;
import app.binding.ImageLayoutBinding;
import app.binding.RelativeRowBinding;
import app.binding.SummaryBinding2;

import app.callback.ResponseDispatcher;
import app.callback.ResultRouter;

import app.dialogs.TransactionPasswordDialog;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.listeners.HistoryType;
import app.listeners.MultiActionClickListener;
import app.listeners.PinSubmitTask;
import app.listeners.TransactionDetailsClickListener;
import app.listeners.TransactionResponse;

import app.model.Biller;
import app.model.BillerService;
import app.model.Mno;
import app.model.Profile;
import app.model.RemittanceMember;
import app.model.ServiceItem;
import app.model.WalletHolder;

import app.payment3.TransactionType;
import app.payment3.UnauthorizedType;

import app.permission.PermissionRequirement;

import app.rules.AppUtils;

import app.wallet.MoneyAmount;

import app.wallet.model.TransactionHistoryItem;

import app.notification.Notification;

import codes.CharArrays;

import cards.CardTransaction;

import wallet.payment.RemittanceCustomer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.R;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The fields are public and mutable; the click listeners and callbacks built with this activity in
 * onCreate, showActionDialog and configureRowAction all receive the whole instance.
 */
public class TransactionDetailsActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Boxed flag that starts as false, so the unboxing in onCreate and populateDetails does not
     * meet null. onCreate sets it when the extras held a history item, a notification or an
     * origin. In populateDetails it selects the type name and contact row over the plain
     * description, and in onCreate it stops a card transaction from being used.
     */
    public Boolean hasTransactionData = false;
    /**
     * Read from the FROM extra; only HistoryType.NOTIFICATION changes the flow, sending onCreate
     * to the server lookup instead of straight to populateDetails.
     */
    public HistoryType origin;
    /**
     * Holds the views bound in onCreate; every other method reaches the layout through it, so it
     * must be set before setLoading, populateDetails or the show and hide methods run.
     */
    public SummaryBinding2 binding;
    /**
     * Wraps the toolbar action image that onCreate inflates into the app bar; that image gets one
     * of the click listeners.
     */
    public ImageLayoutBinding footerBinding;
    /**
     * Profile loaded from shared preferences in onCreate; its params supply the billers, wallet
     * holders, MNOs and remittance members for name lookups, and it is the source of typeNames. It
     * must be set before populateDetails or findLabelForCode run.
     */
    public Profile referenceData;
    public TransactionHistoryItem transactionItem;
    /**
     * Replaced by a new dialog on each showActionDialog call, so only the latest dialog is kept
     * here.
     */
    public TransactionPasswordDialog actionDialog;
    /**
     * Set only when populateDetails shows the notification contact row, so showContent brings that
     * row back after a PDF snapshot only if it was visible before.
     */
    public boolean hasContact = false;
    /**
     * Raw map from ServiceItem.getKeyValueAllServices, looked up by intent code for the type name
     * in the header; a code with no entry yields null and hides that text.
     */
    public LinkedHashMap typeNames;
    /**
     * Detail keys whose rows get a visible copy icon with a click listener; onCreate replaces this
     * list with a fixed-size one from a string array, so code must only read it.
     */
    public List<String> clickableKeys = new ArrayList<>();
    /**
     * Account id used for balance rows; set in onCreate from the CURRENT_ACCOUNT_NUMBER extra when
     * the application finds a matching balance, and used by resolveDisplayAccount when an item's
     * billing currencies are empty.
     */
    public String accountNumber;
    /**
     * Permission checker created in onCreate; refreshDetails asks it whether the PDF can be
     * written and which permissions are still missing.
     */
    public PermissionRequirement loader;
    /**
     * Registered in onCreate for a single runtime permission; refreshDetails launches it with the
     * first missing permission.
     */
    public ActivityResultLauncher launcher;
    /**
     * Maps each detail key to the row built for it in the last populateDetails run; keys whose
     * value was empty have no entry. It stays null until populateDetails runs with an item, which
     * the show and hide methods check for.
     */
    public HashMap detailViews;
    public Notification notification;
    /**
     * Client created in onCreate from the BASE_URL preference; loadNotificationDetails uses it to
     * fetch the notified transaction.
     */
    public TaskHandler apiService;

    /**
     * Order matters here: views are bound before anything touches binding, the extras are read
     * before the profile and type names are loaded, and the data step runs before the permission
     * launcher and listeners are attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_transaction_details, null, false);
        // Binds every child view; the first one that is missing is reported.
        SummaryBinding2 content = null;
        int missingId;
        // Each step stores its id in missingId before its null check, so a break out of this block
        // leaves the id of the first absent view; content is built only after every lookup
        // succeeds.
        lookup:
        {
            missingId = R.id.accept_button;
            TextView titleLabel = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (titleLabel == null) break lookup;
            missingId = R.id.app_bar;
            View sectionView = ViewFinder.findChildViewById(contentView, missingId);
            if (sectionView == null) break lookup;
            // The app bar has its own binding; bind is given the found view, and its frameView,
            // titleView and imageView are used later in onCreate.
            RelativeRowBinding section = RelativeRowBinding.bind(sectionView);
            missingId = R.id.buttons_layout;
            LinearLayout row1 = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (row1 == null) break lookup;
            missingId = R.id.cancel_button;
            TextView label1 = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (label1 == null) break lookup;
            missingId = R.id.content_layout;
            LinearLayout row2 = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (row2 == null) break lookup;
            missingId = R.id.content_rows;
            LinearLayout row3 = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (row3 == null) break lookup;
            missingId = R.id.create_time_text;
            TextView createTimeText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (createTimeText == null) break lookup;
            missingId = R.id.no_details_text;
            TextView label3 = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (label3 == null) break lookup;
            missingId = R.id.notification_contact_layout;
            LinearLayout row4 = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (row4 == null) break lookup;
            missingId = R.id.notification_contact_details;
            TextView contactDetailsText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (contactDetailsText == null) break lookup;
            missingId = R.id.notification_contact_name;
            TextView contactNameText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (contactNameText == null) break lookup;
            missingId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(contentView, missingId);
            if (progressBar == null) break lookup;
            missingId = R.id.receiver_id_text;
            TextView receiverIdText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverIdText == null) break lookup;
            missingId = R.id.receiver_id_layout;
            LinearLayout receiverIdRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverIdRow == null) break lookup;
            missingId = R.id.receiver_last_name_text;
            TextView receiverLastNameText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverLastNameText == null) break lookup;
            missingId = R.id.receiver_last_name_layout;
            LinearLayout receiverLastNameRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverLastNameRow == null) break lookup;
            missingId = R.id.receiver_section;
            LinearLayout receiverSection = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverSection == null) break lookup;
            missingId = R.id.receiver_first_name_text;
            TextView receiverFirstNameText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverFirstNameText == null) break lookup;
            missingId = R.id.receiver_first_name_layout;
            LinearLayout receiverFirstNameRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverFirstNameRow == null) break lookup;
            missingId = R.id.receiver_phone_text;
            TextView receiverPhoneText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverPhoneText == null) break lookup;
            missingId = R.id.receiver_phone_layout;
            LinearLayout receiverPhoneRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverPhoneRow == null) break lookup;
            missingId = R.id.receiver_middle_name_text;
            TextView receiverMiddleNameText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverMiddleNameText == null) break lookup;
            missingId = R.id.receiver_middle_name_layout;
            LinearLayout receiverMiddleNameRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverMiddleNameRow == null) break lookup;
            missingId = R.id.receiver_title_text;
            TextView receiverTitleText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverTitleText == null) break lookup;
            missingId = R.id.receiver_country_text;
            TextView receiverCountryText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverCountryText == null) break lookup;
            missingId = R.id.receiver_country_layout;
            LinearLayout receiverCountryRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverCountryRow == null) break lookup;
            missingId = R.id.receiver_address_text;
            TextView receiverAddressText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverAddressText == null) break lookup;
            missingId = R.id.receiver_address_layout;
            LinearLayout receiverAddressRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (receiverAddressRow == null) break lookup;
            missingId = R.id.reject_button;
            TextView label14 = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (label14 == null) break lookup;
            missingId = R.id.sender_id_text;
            TextView senderIdText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (senderIdText == null) break lookup;
            missingId = R.id.sender_id_layout;
            LinearLayout senderIdRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (senderIdRow == null) break lookup;
            missingId = R.id.sender_last_name_text;
            TextView senderLastNameText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (senderLastNameText == null) break lookup;
            missingId = R.id.sender_last_name_layout;
            LinearLayout senderLastNameRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (senderLastNameRow == null) break lookup;
            missingId = R.id.sender_section;
            LinearLayout senderSection = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (senderSection == null) break lookup;
            missingId = R.id.sender_first_name_text;
            TextView senderFirstNameText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (senderFirstNameText == null) break lookup;
            missingId = R.id.sender_first_name_layout;
            LinearLayout senderFirstNameRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (senderFirstNameRow == null) break lookup;
            missingId = R.id.sender_phone_text;
            TextView senderPhoneText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (senderPhoneText == null) break lookup;
            missingId = R.id.sender_phone_layout;
            LinearLayout senderPhoneRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (senderPhoneRow == null) break lookup;
            missingId = R.id.sender_middle_name_text;
            TextView senderMiddleNameText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (senderMiddleNameText == null) break lookup;
            missingId = R.id.sender_middle_name_layout;
            LinearLayout senderMiddleNameRow = (LinearLayout) ViewFinder.findChildViewById(contentView, missingId);
            if (senderMiddleNameRow == null) break lookup;
            missingId = R.id.sender_title_text;
            TextView senderTitleText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (senderTitleText == null) break lookup;
            missingId = R.id.transaction_type_text;
            TextView transactionTypeText = (TextView) ViewFinder.findChildViewById(contentView, missingId);
            if (transactionTypeText == null) break lookup;
            // Arguments are positional, so changing their order would attach views to the wrong
            // binding fields with no compile error wherever the types match.
            content = new SummaryBinding2((LinearLayout) contentView, titleLabel, section,
                    row1, label1, row2, row3, createTimeText,
                    label3, row4, contactDetailsText, contactNameText, progressBar,
                    receiverIdText, receiverIdRow, receiverLastNameText, receiverLastNameRow, receiverSection,
                    receiverFirstNameText, receiverFirstNameRow, receiverPhoneText, receiverPhoneRow,
                    receiverMiddleNameText, receiverMiddleNameRow, receiverTitleText, receiverCountryText,
                    receiverCountryRow, receiverAddressText, receiverAddressRow, label14,
                    senderIdText, senderIdRow, senderLastNameText, senderLastNameRow,
                    senderSection, senderFirstNameText, senderFirstNameRow, senderPhoneText,
                    senderPhoneRow, senderMiddleNameText, senderMiddleNameRow, senderTitleText,
                    transactionTypeText);
        }
        // content is still null only when the block was left by break; the exception carries the
        // missing id's resource name so the layout error points to the view.
        if (content == null) {
            String resourceName = contentView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = content;
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup actionContainer = (FrameLayout) binding.section.frameView;
        // Inflated with the frame as parent but not attached, so it takes the frame's layout
        // params, and then it is added once by hand on the next line.
        View footerView = layoutInflater.inflate(R.layout.layout_toolbar_action, actionContainer, false);
        actionContainer.addView(footerView);
        ImageView footerImage = (ImageView) ViewFinder.findChildViewById(footerView, R.id.toolbar_action_image);
        if (footerImage == null) {
            String resourceName = footerView.getResources().getResourceName(R.id.toolbar_action_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        footerBinding = new ImageLayoutBinding((LinearLayout) footerView, footerImage, 1);
        // The content view is set only after both bindings are complete, so a missing view fails
        // before anything is shown.
        setContentView(binding.root);
        // Arrays.asList returns a fixed-size list; configureRowAction, showContent and hideContent
        // only read it.
        clickableKeys = Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_to_copy));
        loader = new PermissionRequirement(this, 2);
        // Shows the progress bar and hides the content until setLoading(false) is called, either
        // by populateDetails or by the error path below.
        setLoading(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getSerializable gives null for an absent key, so transactionItem may stay null here,
            // and populateDetails then builds no rows.
            transactionItem = (TransactionHistoryItem) extras.getSerializable("TRANSACTION");
            String accountNumberIden = extras.getString("CURRENT_ACCOUNT_NUMBER");
            // Only a non-empty identifier is looked up; if the application has no matching
            // balance, accountNumber stays null and resolveDisplayAccount falls back to the item's
            // currencies.
            if (!TextUtils.isEmpty(accountNumberIden)) {
                AccountBalance accountBalance =
                        ((AmaMobileApplication) getApplicationContext()).findByIden(accountNumberIden);
                if (accountBalance != null) {
                    accountNumber = accountBalance.getAccount().getId();
                }
            }
            origin = (HistoryType) extras.getSerializable("FROM");
            Notification notificationObj = notification = (Notification) extras.getParcelable("NOTIFICATION");
            // Any one of the three extras counts as transaction data; for example a notification
            // with no TRANSACTION extra still sets the flag.
            if (transactionItem != null || notificationObj != null || origin != null) {
                hasTransactionData = true;
            }
            CardTransaction cardTransaction = (CardTransaction) extras.getSerializable("CARD_TRANSACTION");
            // A card transaction becomes a history item only when none of the other extras were
            // given. Only amount, currency, create time, state and description are copied, so
            // every other detail row finds an empty value and is left out.
            if (!hasTransactionData && cardTransaction != null) {
                transactionItem = new TransactionHistoryItem();
                // A card amount the server leaves out is 0.0, so card transactions still get an amount row.
                transactionItem.setAmount(cardTransaction.getAmount());
                transactionItem.setCurrency(cardTransaction.getCurrency());
                transactionItem.setCreateTime(cardTransaction.getCreateTime());
                transactionItem.setState(cardTransaction.getState());
                transactionItem.setDescription(cardTransaction.getDescription());
                if (TextUtils.isEmpty(accountNumber) && transactionItem != null) {
                    accountNumber = transactionItem.getCurrency();
                }
            }
        }
        // The profile must be loaded before populateDetails, since findLabelForCode and the biller
        // service lookup read its params.
        referenceData = SharedPreferencesUtil.getProfile(this);
        typeNames = ServiceItem.getKeyValueAllServices(referenceData);
        ((TextView) binding.section.titleView).setText(R.string.title_transaction_details);
        apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

        Objects.toString(origin);
        // Notification screens load their data from the server; every other origin, including
        // none, renders the extras at once.
        if (HistoryType.NOTIFICATION.equals(origin)) {
            if (notification != null) {
                notification.getKind().name();
                // If the request cannot be started, the loading state is cleared and the exception
                // message is shown as a toast, so the screen stays open.
                try {
                    loadNotificationDetails();
                } catch (ApiException e) {
                    setLoading(false);
                    AppUtils.showToast(1, this, e.getMessage());
                }
            }
        } else {
            populateDetails();
        }

        // registerForActivityResult is called in onCreate because the platform requires launchers
        // to be registered before the activity is started; ResponseDispatcher receives the grant
        // result.
        launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResponseDispatcher(28, this));
        ((ImageView) binding.section.imageView).setOnClickListener(new TransactionDetailsClickListener(this, 0));
        // This listener, the one above and the next three are all TransactionDetailsClickListener,
        // each with its own index, so one class serves the app bar image, the three text views and
        // the toolbar image, told apart by that index.
        binding.label1.setOnClickListener(new TransactionDetailsClickListener(this, 1));
        binding.label15.setOnClickListener(new TransactionDetailsClickListener(this, 2));
        binding.label2.setOnClickListener(new TransactionDetailsClickListener(this, 3));
        footerBinding.imageBinding.setOnClickListener(new TransactionDetailsClickListener(this, 4));
    }

    /**
     * Requires notification to be non-null, which onCreate checks before calling. With no
     * reference there is nothing to fetch, so the no-details text is shown and both the progress
     * bar and the content are hidden.
     */
    public final void loadNotificationDetails() throws ApiException {
        if (TextUtils.isEmpty(notification.getTransactionReference())) {
            binding.label4.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.row2.setVisibility(View.GONE);
            return;
        }
        String transactionReference = notification.getTransactionReference();
        // Fetches the transaction by the notification's reference for the last login name;
        // ResultRouter is given this activity and the same reference to handle the response, and
        // the loading state from onCreate is left in place meanwhile.
        apiService.fetchTransactions("", AppUtils.getLastLoginName(this), null, transactionReference, 0, 1, true, false, new ResultRouter(this, transactionReference));
    }

    /**
     * When transactionItem is null it only clears the loading state. Otherwise it sets the action
     * views, header texts, detail rows and the sender and receiver sections from transactionItem,
     * rebuilding detailViews on each call.
     */
    public final void populateDetails() {
        setLoading(false);
        if (transactionItem != null) {
            // The resolved intent replaces the stored one before any other step reads it, so the
            // cancel rules, the outgoing check, the key lists and the intent labels all see the
            // same code.
            transactionItem.setIntent(CharArrays.resolveIntent(this,
                    transactionItem.getIntent(),
                    transactionItem.getToMember(),
                    referenceData));
            // For remittance intents, cancelling may be limited to the configured members.
            boolean showCancel;
            // Cancel shows only if the item allows it. For the three incoming remittance types a
            // resource flag can allow every member; when it is off, the item's to member must
            // appear in that type's member array, so a to member missing from
            // inc_remit_cancel_members hides cancel for INC_REMIT. Every other type that allows
            // cancel shows it.
            if (!transactionItem.canCancel()) {
                showCancel = false;
            } else {
                TransactionType cancelType = TransactionType.parse(transactionItem.getIntent());
                if (TransactionType.INC_REMIT == cancelType) {
                    if (!getResources().getBoolean(R.bool.cancel_inc_remit_all_members)) {
                        showCancel = Arrays.asList(getResources().getStringArray(R.array.inc_remit_cancel_members)).contains(transactionItem.getToMember());
                    } else {
                        showCancel = true;
                    }
                } else if (TransactionType.UNREG_INC_REMIT == cancelType) {
                    if (!getResources().getBoolean(R.bool.cancel_unreg_inc_remit_all_members)) {
                        showCancel = Arrays.asList(getResources().getStringArray(R.array.unreg_inc_remit_cancel_members)).contains(transactionItem.getToMember());
                    } else {
                        showCancel = true;
                    }
                } else if (TransactionType.BULK_INC_REMIT == cancelType && !getResources().getBoolean(R.bool.cancel_bulk_inc_remit_all_members)) {
                    showCancel = Arrays.asList(getResources().getStringArray(R.array.bulk_inc_remit_cancel_members)).contains(transactionItem.getToMember());
                } else {
                    showCancel = true;
                }
            }
            binding.label2.setVisibility(showCancel ? View.VISIBLE : View.GONE);
            binding.label15.setVisibility(transactionItem.canReject() ? View.VISIBLE : View.GONE);
            binding.label1.setVisibility(transactionItem.canAccept() ? View.VISIBLE : View.GONE);
            String intentCode = transactionItem.getIntent();
            boolean isOutgoingIntent;
            // Only a code that parses as a TransactionType can be outgoing; an empty code, an
            // unknown one, or one that only parses as an UnauthorizedType counts as not outgoing.
            // The result later sets the directions of the amount rows.
            if (!TextUtils.isEmpty(intentCode)) {
                TransactionType intentType = TransactionType.parse(intentCode);
                if (intentType != null) {
                    isOutgoingIntent = CharArrays.isOutgoing(intentType);
                } else {
                    UnauthorizedType.parse(intentCode);
                    isOutgoingIntent = false;
                }
            } else {
                isOutgoingIntent = false;
            }
            // The three times are formatted once and reused by the header and the time rows.
            String createTime = AppUtils.formatDateTime(transactionItem.getCreateTime());
            String expiryTime = AppUtils.formatDateTime(transactionItem.getExpiryTime());
            String updateTime = AppUtils.formatDateTime(transactionItem.getUpdateTime());
            bindOptionalText(binding.label3, createTime);
            // Without transaction data, as for a card transaction, the header shows the
            // description; otherwise it shows the type name, and the contact row is decided.
            if (!hasTransactionData) {
                bindOptionalText(binding.label22, transactionItem.getDescription());
            } else {
                if (notification == null) {
                    binding.row4.setVisibility(View.GONE);
                } else  if (!TextUtils.isEmpty(notification.getContactName()) | !TextUtils.isEmpty(notification.getContactDetails())) {
                    binding.row4.setVisibility(View.VISIBLE);
                    hasContact = true;
                    if (!TextUtils.isEmpty(notification.getContactName()))
                        binding.label6.setText(notification.getContactName());
                    else
                        binding.label6.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(notification.getContactDetails()))
                        binding.label5.setText(notification.getContactDetails());
                    else
                        binding.label5.setVisibility(View.GONE);
                } else {
                    binding.row4.setVisibility(View.GONE);
                }
                // The type name comes from typeNames by intent code; a null intent or an unknown
                // code gives null, which hides the text.
                String txType = transactionItem.getIntent() != null ? (String) typeNames.get(transactionItem.getIntent()): null;
                bindOptionalText(binding.label22, txType);
            }

            // row3 is cleared and detailViews replaced so that a repeated call neither duplicates
            // rows nor keeps keys from the previous item.
            detailViews = new HashMap<String, ViewBinding>();
            binding.row3.removeAllViews();
            List<String> filteredKeys;
            String code = transactionItem.getIntent();
            // The key array is chosen by TransactionType; a code that is not one is tried as an
            // UnauthorizedType, and a code that is neither uses the base array alone.
            TransactionType dType = TransactionType.parse(code);
            if (dType != null) {
                filteredKeys = new ArrayList<>();
                switch (dType) {
                    case MERCHANT_PURCHASE:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_merchant)));
                        break;
                    case MOBILE_RELOAD:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_mobile_reload)));
                        break;
                    case MOBILE_TRANSFER:
                    case EXTERN_MOBILE_TRANSFER:
                    case INTERN_MOBILE_TRANSFER:
                    case ACC_TO_WAL_TRANSFER:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_mobile_transfer)));
                        break;
                    case BILL_PAYMENT:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_bill_payment)));
                        break;
                    case BULK_INC_REMIT:
                    case BULK_MOBILE_TRANSFER:
                    case UPD_BULK_INC_REMIT:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_bulk_payment)));
                        break;
                    case PP_RELOAD:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_reload)));
                        break;
                    case CARDLESS_WITHDRAWAL:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_cardless_withdrawal)));
                        break;
                    case INC_REMIT:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_inc_remit_bank)));
                        break;
                    case UNREG_INC_REMIT:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_inc_remit_msisdn)));
                        break;
                    case INC_WAL_REMIT:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_wallet_remit)));
                        break;
                    case REQUEST_TO_PAY:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_rtp)));
                        break;
                    case CASH_IN:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_cash_in)));
                        break;
                    case CASH_OUT:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_cash_out)));
                        break;
                    case ACCOUNT_TRANSFER:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_account_transfer)));
                        break;
                    case INTERN_ACC_TRANSFER:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_account_toaccount_transfer)));
                        break;
                    case ECOMMERCE_WITHDRAWAL:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_ecommerce_transfer)));
                        break;
                    default:
                        filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_base)));
                }
                // The base keys are appended after the type's own keys, skipping duplicates, so
                // the type array sets the order. For example a type array of amount, status with a
                // base array of status, description gives amount, status, description. An empty
                // type array falls back to the base array.
                List<String> extraKeys = Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_base));
                if (!filteredKeys.isEmpty()) {
                    for (String extraKey : extraKeys) {
                        if (!filteredKeys.contains(extraKey)) {
                            filteredKeys.add(extraKey);
                        }
                    }
                } else {
                    filteredKeys = extraKeys;
                }
            } else {
                // Only ADJUSTMENT has its own array here; every other unauthorized type gets the
                // base keys, merged the same way as above.
                UnauthorizedType uTType = UnauthorizedType.parse(code);
                if (uTType == null) {
                    filteredKeys = Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_base));
                } else {
                    filteredKeys = new ArrayList<>();
                    switch (uTType) {
                        case ADJUSTMENT:
                            filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_adjustment)));
                            break;
                        default:
                            filteredKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_base)));
                    }
                    List<String> extraKeys = Arrays.asList(getResources().getStringArray(R.array.trx_details_keys_base));
                    if (!filteredKeys.isEmpty()) {
                        for (String extraKey : extraKeys) {
                            if (!filteredKeys.contains(extraKey)) {
                                filteredKeys.add(extraKey);
                            }
                        }
                    } else {
                        filteredKeys = extraKeys;
                    }
                }
            }

            // Each key is compared with a key string resource; a key with no branch makes no row,
            // and a branch whose value is empty gets null back, so only rows that were built reach
            // detailViews.
            for (String key : filteredKeys) {
                ViewBinding row = null;
                if (key.equals(getString(R.string.trx_details_keys_description))) {
                    row = addTextRow(key,
                            binding.row3,
                            getString(R.string.txwallet_details_lbl_description),
                            transactionItem.getDescription()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_amount))) {
                    // The amount keeps the item's direction unless the intent is outgoing; then 02
                    // becomes 01 and anything else, null included, becomes 02. On a non-outgoing
                    // item a null direction is passed on as null, and the amount then gets no sign
                    // or colour.
                    String sign = transactionItem.getDirection();
                    if (isOutgoingIntent) {
                        sign = "02".equals(sign) ? "01" : "02";
                    }
                    row = addAmountRow(binding.row3,
                            getString(R.string.lbl_Amount),
                            transactionItem.getAmount(),
                            transactionItem.getCurrency(),
                            sign
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_billing_amount))) {
                    // The billing amount's direction comes only from the intent: 01 when outgoing,
                    // 02 otherwise.
                    String sign = isOutgoingIntent ? "01" : "02";
                    row = addAmountRow(binding.row3,
                            getString(R.string.lbl_billing_amount),
                            transactionItem.getBillingAmount(),
                            transactionItem.getBillingCurrency(),
                            sign
                    );

                } else if (key.equals(getString(R.string.trx_details_keys_acquirer_billing_amount))) {
                    // The acquirer billing amount uses the opposite mapping from the billing
                    // amount: 02 when outgoing, 01 otherwise.
                    String sign = isOutgoingIntent ? "02" : "01";
                    row = addAmountRow(binding.row3,
                            getString(R.string.lbl_acquirer_billing_amount),
                            transactionItem.getAcqBillingAmount(),
                            transactionItem.getAcqBillingCurrency(),
                            sign
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_commission))) {
                    // Commission always gets direction 02 and is shown in the item's own currency.
                    String sign = "02";
                    row = addAmountRow(binding.row3,
                            getString(R.string.lbl_commission),
                            transactionItem.getCommission(),
                            transactionItem.getCurrency(),
                            sign
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_acquirer_fees_amount))) {
                    // A positive fee gives 01, while zero or a negative value gives 02; for
                    // example 1.5 gives 01. A null fee also gives 02 here, but addAmountRow then
                    // returns null and no row is built.
                    String sign = transactionItem.getAcquFeesAmount() != null
                            && transactionItem.getAcquFeesAmount() > 0 ? "01" : "02";
                    row = addAmountRow(binding.row3,
                            getString(R.string.lbl_acquirer_fees_amount),
                            transactionItem.getAcquFeesAmount(),
                            transactionItem.getAcqBillingCurrency(),
                            sign
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_exchange_rate))) {
                    // Built only when the rate and both currencies are present; the rate is shown
                    // for the item currency against the billing currency.
                    row = addFormattedRow(key, binding.row3,
                            getString(R.string.lbl_exchange_rate),
                            transactionItem.getCurrency(),
                            transactionItem.getBillingCurrency(),
                            transactionItem.getBillingExchangeRate()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_acquirer_exchange_rate))) {
                    row = addFormattedRow(key, binding.row3,
                            getString(R.string.lbl_acquirer_exchange_rate),
                            transactionItem.getCurrency(),
                            transactionItem.getAcqBillingCurrency(),
                            transactionItem.getAcqExchangeRate()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_status))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_Txn_Sts),
                            transactionItem.getState()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_issuer_trx_reference))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_tx_id),
                            transactionItem.getIssuerTrxRef()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_voucher_code))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_voucher_cashout),
                            transactionItem.getVoucherCode()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_create_time))) {
                    // A resource flag can drop this row even when the key is listed; the create
                    // time still appears in the header.
                    if (getResources().getBoolean(R.bool.show_transaction_create_time)) {
                        row = addTextRow(key, binding.row3,
                                getString(R.string.lbl_txwallet_createtime),
                                createTime
                        );
                    }
                } else if (key.equals(getString(R.string.trx_details_keys_expired_date))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_expiration_time),
                            expiryTime
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_bank))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_bank),
                            transactionItem.getBank()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_atm))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_ATM),
                            transactionItem.getAtm()
                    );
                } else if (key.equals(getString(R.string.trx_details_key_receiver_mobile))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_receiver_mobile_number),
                            transactionItem.getReceiverMobile()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_reject_message))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_reject_message),
                            transactionItem.getRejectMessage()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_update_time))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_last_update_time),
                            updateTime
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_update_message))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_last_update_message),
                            transactionItem.getUpdateMessage()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_acquirer_trx_reference))) {
                    row = addTextRow(key, binding.row3,
                            getString(R.string.lbl_acquirer_trx_reference),
                            transactionItem.getAcquirerTrxRef()
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_from_member))) {
                    // The member code is replaced by a known name when findLabelForCode finds one,
                    // and the row label depends on the intent.
                    String fMember = transactionItem.getFromMember();
                    String customName = findLabelForCode(fMember);
                    row = addTextRow(key, binding.row3,
                            CharArrays.getIntentLabel(this,
                                    transactionItem.getIntent(),
                                    R.string.lbl_from_member_senderbank),
                            (!TextUtils.isEmpty(customName) ? customName :
                                    fMember)
                    );
                } else if (key.equals(getString(R.string.trx_details_keys_to_member))) {
                    String toMember = transactionItem.getToMember();
                    String customName = findLabelForCode(toMember);
                    row = addTextRow(key, binding.row3,
                            CharArrays.getIntentLabel(this,
                                    transactionItem.getIntent(),
                                    R.string.lbl_to_member_senderbank),
                            (!TextUtils.isEmpty(customName) ? customName :
                                    toMember));
                } else if (key.equals(getString(R.string.trx_details_keys_wallet_source))) {
                    row = addTextRow(key, binding.row3,
                            CharArrays.getIntentLabel(this,
                                    transactionItem.getIntent(),
                                    R.string.lbl_wallet_source
                            ),
                            transactionItem.getWalletSource());
                } else if (key.equals(getString(R.string.trx_details_keys_wallet_destination))) {
                    row = addTextRow(key, binding.row3,
                            CharArrays.getIntentLabel(this,
                                    transactionItem.getIntent(),
                                    R.string.lbl_wallet_destination
                            ),
                            transactionItem.getWalletDestination());
                } else if (key.equals(getString(R.string.trx_details_keys_from_account))) {
                    // When from and to member are the same non-empty code, the account number is
                    // looked up in the application's balances and replaced by that account's
                    // display name; without a match the raw number is shown.
                    String fromAccount = transactionItem.getAccountNumber();
                    if(!TextUtils.isEmpty(transactionItem.getToMember())
                            && !TextUtils.isEmpty(transactionItem.getFromMember())
                            && transactionItem.getToMember().equals(transactionItem.getFromMember())) {
                        AccountBalance fromAccountBalance =
                                ((AmaMobileApplication) getApplicationContext()).findByIden(fromAccount);
                        if(fromAccountBalance != null) {
                            fromAccount = AppUtils.formatDisplayName(this, fromAccountBalance.getAccount());
                        }
                    }
                    row = addTextRow(key,
                            binding.row3,
                            CharArrays.getIntentLabel(this,
                                    transactionItem.getIntent(),
                                    R.string.lbl_fromaccount_card),
                            fromAccount);
                } else if (key.equals(getString(R.string.trx_details_key_biller_service))) {
                    // The name is found by locating the biller whose reference equals the to
                    // member, then that biller's service whose reference equals the item's
                    // service; the first match ends both loops. With no service or no match the
                    // value stays null and no row is built.
                    String serviceName = null;
                    String service = transactionItem.getService();
                    String mBiller = transactionItem.getToMember();
                    if (null != service) {
                        List<Biller> billersList = referenceData.getParams().getBillers();
                        if (null != billersList) {
                            for (Biller biller : billersList) {
                                if (biller.getBillerRef().equals(mBiller) && null != biller.getServices()) {
                                    for (BillerService billerService : (List<BillerService>) biller.getServices()) {
                                        if (null != billerService.getServiceRef() && billerService.getServiceRef().equals(service)) {
                                            serviceName = billerService.getValue();
                                            break;
                                        }
                                    }
                                    if (null != serviceName) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    row = addTextRow(key, binding.row3,
                            getString(R.string.bp_biller_service),
                            serviceName);
                } else if (key.equals(getString(R.string.trx_details_keys_msg))) {
                    row = addTextRow(key,
                            binding.row3,
                            getString(R.string.lbl_message),
                            transactionItem.getMsg());
                } else if (key.equals(getString(R.string.trx_details_keys_mandate_destination))) {
                    row = addTextRow(key,
                            binding.row3,
                            CharArrays.getIntentLabel(this,
                                    transactionItem.getIntent(),
                                    R.string.lbl_bulk_account_destination),
                            transactionItem.getDstCompanyName());
                } else if (key.equals(getString(R.string.trx_details_keys_mandate_source))) {
                    row = addTextRow(key,
                            binding.row3,
                            CharArrays.getIntentLabel(this,
                                    transactionItem.getIntent(),
                                    R.string.lbl_bulk_account_source),
                            transactionItem.getSrcCompanyName());
                } else if (key.equals(getString(R.string.trx_details_keys_before_balance))) {
                    // Balance rows pass a null direction, so they have no sign or colour; the
                    // currency argument comes from resolveDisplayAccount and may be an account
                    // number rather than a currency code.
                    row = addAmountRow(binding.row3,
                            getString(R.string.lbl_balance_before),
                            transactionItem.getAccountBalanceBefore(),
                            resolveDisplayAccount(transactionItem),
                            null);
                } else if (key.equals(getString(R.string.trx_details_keys_after_balance))) {
                    row = addAmountRow(binding.row3,
                            getString(R.string.lbl_balance_after),
                            transactionItem.getAccountBalanceAfter(),
                            resolveDisplayAccount(transactionItem),
                            null);
                } else if (key.equals(getString(R.string.trx_details_keys_company_src))) {
                    // formatAddress turns the organization object into text; an empty result
                    // leaves the row out.
                    row = addTextRow(key, binding.row3,
                            CharArrays.getIntentLabel(this,
                                    transactionItem.getIntent(),
                                    R.string.lbl_company_src),
                            AppUtils.formatAddress(transactionItem.getSrcOrganization()));
                } else if (key.equals(getString(R.string.trx_details_keys_company_dst))) {
                    row = addTextRow(key, binding.row3,
                            CharArrays.getIntentLabel(this,
                                    transactionItem.getIntent(),
                                    R.string.lbl_company_dst),
                            AppUtils.formatAddress(transactionItem.getDstOrganization()));
                }
                if (row != null) {
                    detailViews.put(key, row);
                }
            }
            // Each sender field shows its row only when non-empty, and the results are combined
            // with OR, so any single shown field makes the sender section visible. The |= form
            // still calls every bindOptionalRow, so the rows for empty fields are hidden too.
            RemittanceCustomer SenderData = transactionItem.getSenderCustomerData();
            boolean hasSenderData = false;
            if (SenderData != null) {
                hasSenderData |= bindOptionalRow(binding.row13, binding.label16,
                        SenderData.getIdnumber());
                hasSenderData |= bindOptionalRow(binding.row16, binding.label18,
                        SenderData.getFirstname());
                hasSenderData |= bindOptionalRow(binding.row18, binding.label20,
                        SenderData.getMiddlename());
                hasSenderData |= bindOptionalRow(binding.row14, binding.label17,
                        SenderData.getSecondname());
                hasSenderData |= bindOptionalRow(binding.row17, binding.label19,
                        SenderData.getPhone());
                // Only null names count here: if all three are null the sender title reads as
                // anonymous, but an empty string keeps the existing title. The text is set even
                // when the section ends up hidden.
                if (SenderData.getFirstname() == null
                        && SenderData.getSecondname() == null
                        && SenderData.getMiddlename() == null) {
                    binding.label21.setText(R.string.trx_lbl_anonymous);
                }
            }
            binding.row15.setVisibility(hasSenderData ? View.VISIBLE : View.GONE);


            // Receiver data follows the same rules as the sender, with address and country rows
            // added and the same null-only anonymous title.
            RemittanceCustomer ReceiverData = transactionItem.getReceiverCustomerData();
            boolean hasReceiverData = false;
            if (ReceiverData != null) {
                hasReceiverData |= bindOptionalRow(binding.row5, binding.label7,
                        ReceiverData.getIdnumber());
                hasReceiverData |= bindOptionalRow(binding.row8, binding.label9,
                        ReceiverData.getFirstname());
                hasReceiverData |= bindOptionalRow(binding.row10, binding.label11,
                        ReceiverData.getMiddlename());
                hasReceiverData |= bindOptionalRow(binding.row6, binding.label8,
                        ReceiverData.getSecondname());
                hasReceiverData |= bindOptionalRow(binding.row9, binding.label10,
                        ReceiverData.getPhone());
                hasReceiverData |= bindOptionalRow(binding.row12, binding.label14,
                        ReceiverData.getAddress());
                hasReceiverData |= bindOptionalRow(binding.row11, binding.label13,
                        ReceiverData.getCountry());
                if (ReceiverData.getFirstname() == null
                        && ReceiverData.getSecondname() == null
                        && ReceiverData.getMiddlename() == null) {
                    binding.label12.setText(R.string.trx_lbl_anonymous);
                }
            }
            binding.row7.setVisibility(hasReceiverData ? View.VISIBLE : View.GONE);

        }
    }
    /**
     * Shows the row with the value in its label, or hides the row when the value is null or empty.
     * The return value says whether it was shown, which callers use to decide on the enclosing
     * section; being static, it reads no activity state.
     */
    public static boolean bindOptionalRow(View row, TextView label, String value) {
        if (!TextUtils.isEmpty(value)) {
            label.setText(value);
            row.setVisibility(View.VISIBLE);
            return true;
        }
        row.setVisibility(View.GONE);
        return false;
    }
    /**
     * Same rule for a single text view: text set and visible when non-empty, otherwise hidden with
     * its previous text left in place.
     */
    public static void bindOptionalText(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the value shown in the currency slot of balance rows. Direction 02 prefers the billing
     * currency and 01 the acquirer billing currency; each then tries accountNumber and finally the
     * item's currency, while any other direction uses the item's currency. For example direction
     * 02 with an empty billing currency and accountNumber set returns accountNumber.
     */
    public final String resolveDisplayAccount(TransactionHistoryItem item) {
        if (item == null) {
            // A null item returns accountNumber, or null when that is empty.
            return !TextUtils.isEmpty(accountNumber) ? accountNumber : null;
        }
        if ("02".equals(item.getDirection())) {
            if (!TextUtils.isEmpty(item.getBillingCurrency())) {
                return item.getBillingCurrency();
            }
            if (!TextUtils.isEmpty(accountNumber)) {
                return accountNumber;
            }
            return item.getCurrency();
        }
        if ("01".equals(item.getDirection())) {
            if (!TextUtils.isEmpty(item.getAcqBillingCurrency())) {
                return item.getAcqBillingCurrency();
            }
            if (!TextUtils.isEmpty(accountNumber)) {
                return accountNumber;
            }
            return item.getCurrency();
        }
        return item.getCurrency();
    }

    /**
     * Looks up a display name for a member code in the profile, trying billers, wallet holders,
     * remittance members and MNOs in that order. The first match wins, so a code listed twice gets
     * the earlier list's name. It returns null for an empty code or no match, and callers then
     * show the raw code.
     */
    public final String findLabelForCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        String customName = null;
        List<Biller> billers = referenceData.getParams().getBillers();
        Biller currentBiller = null;
        for (Biller nextBiller : billers) {
            if (nextBiller.getBillerRef().equals(code)) {
                currentBiller = nextBiller;
                break;
            }
        }
        if (currentBiller != null) {
            return currentBiller.getValue();
        }
        List<WalletHolder> walletHolders = referenceData.getParams().getWalletHolders();
        for (WalletHolder nextHolder : walletHolders) {
            if (nextHolder.getIden().equals(code)) {
                customName = nextHolder.getDescription();
                break;
            }
        }
        if (customName != null) {
            return customName;
        }
        Iterator remittanceMembers = StringFormatter.iterateMembers(referenceData);
        while (remittanceMembers.hasNext()) {
            RemittanceMember nextMember = (RemittanceMember) remittanceMembers.next();
            if (nextMember.getIden().equals(code)) {
                customName = nextMember.getDescription();
                break;
            }
        }
        if (customName != null) {
            return customName;
        }
        for (Mno mno : (List<Mno>) referenceData.getParams().getMnos()) {
            if (mno.getReference().equals(code)) {
                return mno.getDescription();
            }
        }
        return null;
    }

    /**
     * The progress bar and the content layout are always given opposite visibilities.
     */
    public final void setLoading(boolean state) {
        binding.progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.row2.setVisibility(!state ? View.VISIBLE : View.GONE);
    }

    /**
     * Undoes hideContent after a PDF snapshot. Rows are found by key, so only rows that were built
     * come back, and none while detailViews is null. Amount rows have no copy icon and are skipped
     * by the instanceof check.
     */
    public final void showContent() {
        // row1 is shown again without a check, while row4 returns only when hasContact was set by
        // populateDetails.
        binding.row1.setVisibility(View.VISIBLE);
        if (hasContact) {
            binding.row4.setVisibility(View.VISIBLE);
        }
        if (detailViews != null) {
            String[] keys = getResources().getStringArray(R.array.trx_details_keys_hidden_in_pdf);
            for (String key : keys) {
                ViewBinding row = (ViewBinding) detailViews.get(key);
                if (row != null) {
                    row.getRoot().setVisibility(View.VISIBLE);
                }
            }
            for (String key : clickableKeys) {
                ViewBinding row = (ViewBinding) detailViews.get(key);
                if (row instanceof IconWithLabelsBinding) {
                    ((IconWithLabelsBinding) row).icon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Hides row4, row1, the rows whose keys are in the hidden-in-PDF array and the copy icons, so
     * the snapshot holds only the remaining details. It must be followed by showContent, which
     * reverses these steps.
     */
    public final void hideContent() {
        binding.row4.setVisibility(View.GONE);
        binding.row1.setVisibility(View.GONE);
        if (detailViews != null) {
            String[] keys = getResources().getStringArray(R.array.trx_details_keys_hidden_in_pdf);
            for (String key : keys) {
                ViewBinding row = (ViewBinding) detailViews.get(key);
                if (row != null) {
                    row.getRoot().setVisibility(View.GONE);
                }
            }
            for (String key : clickableKeys) {
                ViewBinding row = (ViewBinding) detailViews.get(key);
                if (row instanceof IconWithLabelsBinding) {
                    ((IconWithLabelsBinding) row).icon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns null without inflating when the rate or either currency is missing or the formatted
     * text is empty; otherwise the row gets its label, its text and the copy action for its key.
     */
    public final IconWithLabelsBinding addFormattedRow(String key, LinearLayout container, String label, String currencyA, String currencyB, Double value) {
        if (value != null && !TextUtils.isEmpty(currencyA) && !TextUtils.isEmpty(currencyB)) {
            String formatted = AppUtils.buildExchangeRateText(this, currencyA, currencyB, value);
            if (TextUtils.isEmpty(formatted)) {
                return null;
            }
            IconWithLabelsBinding row = IconWithLabelsBinding.inflate(getLayoutInflater(), container);
            row.label1.setText(label);
            row.label2.setText(formatted);
            configureRowAction(key, row, label, formatted);
            return row;
        }
        return null;
    }

    /**
     * Returns null without inflating when the value is empty, which is how missing fields drop out
     * of the detail list.
     */
    public final IconWithLabelsBinding addTextRow(String key, LinearLayout container, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        IconWithLabelsBinding row = IconWithLabelsBinding.inflate(getLayoutInflater(), container);
        row.label1.setText(label);
        row.label2.setText(value);
        configureRowAction(key, row, label, value);
        return row;
    }

    /**
     * Returns null for a null amount. Otherwise it inflates an amount row, adds it to the
     * container, and then binds its three views, throwing if one is missing; by then the row is
     * already in the container.
     */
    public final RelativeRowBinding addAmountRow(LinearLayout container, String label, Double amount, String currency, String direction) {
        if (amount == null) {
            return null;
        }
        MoneyAmount amt = new MoneyAmount(amount);
        // Only a result of zero or more replaces the decimals that MoneyAmount already holds; a
        // negative result keeps them.
        int decimals = AppUtils.getCurrencyDecimals(this, currency);
        if (decimals >= 0) {
            amt.decimals = decimals;
        }
        View rowView = getLayoutInflater().inflate(R.layout.item_transaction_current_amount_details, container, false);
        container.addView(rowView);
        int missingId = R.id.amount_currency_text;
        TextView currencyView = (TextView) ViewFinder.findChildViewById(rowView, R.id.amount_currency_text);
        if (currencyView != null) {
            missingId = R.id.amount_label_text;
            TextView labelView = (TextView) ViewFinder.findChildViewById(rowView, R.id.amount_label_text);
            if (labelView != null) {
                missingId = R.id.amount_value_text;
                TextView amountView = (TextView) ViewFinder.findChildViewById(rowView, R.id.amount_value_text);
                if (amountView != null) {
                    RelativeRowBinding bindingRow = new RelativeRowBinding((LinearLayout) rowView, currencyView, labelView, amountView, 9);
                    // With a direction, the amount is signed only for 01 and its colour comes from
                    // getStatusColor; with none, the sign and text colour are left unchanged.
                    if (!TextUtils.isEmpty(direction)) {
                        amt.sign = "01".equals(direction);
                        int color = AppUtils.getStatusColor(this, direction);
                        amountView.setTextColor(color);
                    }
                    String formattedAmount = amt.toDisplayString();
                    // An empty currency shows no symbol; otherwise translate turns the code into
                    // its display text.
                    String symbol = !TextUtils.isEmpty(currency) ? AppUtils.translate(this, currency) : "";
                    labelView.setText(label);
                    // A resource flag decides whether the formatted amount is passed through
                    // formatAmount for thousands separators.
                    amountView.setText(getResources().getBoolean(R.bool.country_thousands_separator)
                            ? MoneyAmount.formatAmount(this, formattedAmount)
                            : formattedAmount);
                    currencyView.setText(symbol);
                    return bindingRow;
                }
            }
        }
        String resourceName = rowView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void configureRowAction(String key, IconWithLabelsBinding binding, String label, String value) {
        // Every icon gets a fresh id from generateViewId, so rows inflated from the same layout do
        // not share an icon id. The icon is visible and clickable only for keys in clickableKeys,
        // and its listener receives this row's label and value.
        binding.icon.setId(View.generateViewId());
        if (clickableKeys.contains(key)) {
            binding.icon.setVisibility(View.VISIBLE);
            binding.icon.setOnClickListener(new MultiActionClickListener(this, label, value, 0));
        } else {
            binding.icon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new dialog on each call, with biometrics following the app setting, sets its title
     * and attaches a PinSubmitTask that carries the response; actionDialog keeps the latest
     * dialog.
     */
    public final void showActionDialog(TransactionResponse response) {
        actionDialog = new TransactionPasswordDialog(this, AppUtils.isBiometricEnabled(this));
        String title = getString(R.string.title_submit_tx_action);
        actionDialog.binding.titleLabel.setText(title);
        actionDialog.listener = new PinSubmitTask(this, response, 5);
        actionDialog.show();
    }

    /**
     * Without every required permission it requests only the first missing one and returns without
     * a PDF; if the missing list is empty it also returns.
     */
    public final void refreshDetails() {
        if (!loader.hasPermission()) {
            ArrayList<String> permissions = loader.getMissingPermissions();
            if (!permissions.isEmpty()) {
                launcher.launch(permissions.get(0));
            }
            return;
        }
        // Hide, snapshot and show run in this order on one thread, so the PDF of row2 leaves out
        // the hidden views and the screen is restored right after.
        hideContent();
        AppUtils.savePdfAndNotify(this, AppUtils.createPdf(binding.row2));
        showContent();
    }

}
