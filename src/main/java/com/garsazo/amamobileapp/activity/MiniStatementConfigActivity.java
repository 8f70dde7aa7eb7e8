/*
 * Lets the user pick an account and a date range and then request a mini statement by one of two
 * routes chosen with radio buttons. onCreate inflates the layout, checks that every required child
 * view exists and builds the binding, then setUpScreen loads the stored profile, reads the
 * resource-configured limits, fills in default dates and wires the listeners and date pickers. The
 * listener objects receive this activity and work on its public fields, such as selectedAccount,
 * startDate, endDate and the two pickers. submitRequest checks those fields. Once the permission
 * check passes, it either fetches transaction history through the TaskHandler or opens a
 * transaction password dialog carrying a PaymentRequest.
 */
package com.garsazo.amamobileapp.activity;

import app.dispatch2.TaskDispatcher;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.listeners.MiniStatementConfigClickListener;
import app.listeners.MiniStatementDateListener;
import app.listeners.MiniStatementPickerListener;
import app.listeners.MiniStatementRadioListener;
import app.listeners.PinSubmitTask;

import app.ui.list.SummaryAdapter;

import app.form.MultiHandler;

import app.binding.FormLayoutBinding2;
import app.binding.RelativeRowBinding;
import app.binding.TableRowBinding;

import app.beneficiary.ActionRunnable;

import app.rules.AppUtils;

import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;

import app.payment3.TransactionType;

import app.wallet.model.TransactionHistoryItem;

import app.bill.model.BillResponse;

import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;

import app.picker.BasePickerAdapter;

import app.permission.PermissionRequirement;

import history.HistoryRequest;

import wallet.payment.PaymentRequest;

import app.api.ApiException;

import startup.AppInitializer;

import app.datepicker.DatePickerFactory;

import app.clicks.ClickListenerWrapper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class MiniStatementConfigActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public FormLayoutBinding2 binding;
    public Profile userProfile;

    public LinkedHashMap<String, String> accountOptions;

    public TransactionPasswordDialog progressDialog;


    /**
     * Epoch milliseconds. A value of 0 means the date is unset, and submitRequest rejects it.
     * endDate is exclusive: it holds the midnight after the end date that is displayed.
     */
    public long startDate, endDate;
    public BasePickerAdapter startDatePicker, endDatePicker;
    public PermissionRequirement accountCheck;
    public ActivityResultLauncher<String> accountLauncher;

    /**
     * Loaded from R.integer.max_retry in setUpScreen and unboxed in submitRequest, so it must be
     * set before a submit happens.
     */
    public Integer retryCount;

    /**
     * Parsed from R.string.min_start_date as dd/MM/yyyy. It stays null when that string is empty,
     * fails to parse or parses to null.
     */
    public Calendar minDate;

    public TaskHandler apiService;

    public MultiHandler sessionTracker;

    /**
     * Starts as an empty list and is replaced by the profile's accounts when there are any.
     * selectedAccount defaults to the first entry.
     */
    public List<WalletAccount> accounts;
    public WalletAccount selectedAccount;

    /**
     * Filled from boolean and integer resources in setUpScreen.
     */
    public boolean showOptionB, firstDayOfMonthOnly, allowFutureDates;
    public int maxMonthsBack, defaultDaysRange, minDaysRange, maxDaysRange;

    /**
     * Chooses the counterparty text for a history row from the transaction type parsed from the
     * item's intent. It also gives the row's view a freshly generated id on each bind. For
     * example, a BILL_PAYMENT item with an empty receiver mobile whose first bill has a non-empty
     * reference shows that reference.
     */
    public static void bindStatementItem(@NonNull TableRowBinding holder, @NonNull TransactionHistoryItem item) {
        TextView view = (TextView) holder.extraBinding;

        final int viewId = View.generateViewId();
        view.setId(viewId);

        final TransactionType current = TransactionType.parse(item.getIntent());
        // Used when parse returns null for the intent; the row falls back to the item's
        // description.
        if (current == null) {
            view.setText(item.getDescription());

        } else if (current == TransactionType.BILL_PAYMENT) {
            // Fallback order for bill payments: receiver mobile, then the bill reference of the
            // first entry in the bill list, then the service name.
            if (!TextUtils.isEmpty(item.getReceiverMobile())) {
                view.setText(item.getReceiverMobile());
            } else if (item.getBillList() != null && !item.getBillList().isEmpty() && !TextUtils.isEmpty(((BillResponse) item.getBillList().get(0)).getBillRef()))
                view.setText(((BillResponse) item.getBillList().get(0)).getBillRef());
            else {
                view.setText(item.getService());
            }
        } else if (current == TransactionType.MOBILE_RELOAD || current == TransactionType.CARDLESS_WITHDRAWAL || current == TransactionType.CASH_OUT || current == TransactionType.ECOMMERCE_WITHDRAWAL) {
            view.setText(item.getReceiverMobile());

        } else if (current == TransactionType.MOBILE_TRANSFER && "01".equals(item.getDirection())) {
            // Only transfers with direction "01" show the wallet source. Transfers in other
            // directions fall through to the description in the final else.
            view.setText(item.getWalletSource());

        } else if (current == TransactionType.INC_REMIT || current == TransactionType.UNREG_INC_REMIT || current == TransactionType.BULK_INC_REMIT) {
            // The incoming remittance types show the formatted receiver customer data, while the
            // types in the later branch show the sender's data.
            view.setText(AppUtils.formatAddressFrom(item.getReceiverCustomerData()));

        } else if (current == TransactionType.MERCHANT_PURCHASE) {
            view.setText(item.getDstCompanyName());

        } else if (current == TransactionType.UPD_INC_REMIT || current == TransactionType.UPD_UNREG_INC_REMIT || current == TransactionType.INC_WAL_REMIT || current == TransactionType.CASH_IN) {
            view.setText(AppUtils.formatAddressFrom(item.getSenderCustomerData()));

        } else
            view.setText(item.getDescription());
    }

    /**
     * Works on a copy, so the caller's Calendar is not changed. The copy is moved by maxMonthsBack
     * months and capped at the current instant. Example: with maxMonthsBack 3, an input on the 1st
     * of a month becomes the 1st three months later. If that moment is still in the future, the
     * method returns now, including the current time of day.
     */
    @NonNull
    public final Calendar clampToToday(@NonNull Calendar input) {
        Calendar clamped = Calendar.getInstance();
        clamped.setTimeInMillis(input.getTimeInMillis());
        clamped.add(Calendar.MONTH, maxMonthsBack);
        Calendar now = Calendar.getInstance();
        if (clamped.getTimeInMillis() > now.getTimeInMillis()) {
            return now;
        } else {
            return clamped;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        View view = getLayoutInflater().inflate(R.layout.activity_mini_statement_config, null, false);
        // missingId is updated before each lookup, so when a lookup returns null the exception
        // names that view, which is the first one missing.
        int missingId = R.id.account_statement_radio;
        RadioButton walletRadio = (RadioButton) ViewFinder.findChildViewById(view, R.id.account_statement_radio);
        if (walletRadio != null) {
            missingId = R.id.account_type_group;
            RadioGroup typeGroup = (RadioGroup) ViewFinder.findChildViewById(view, R.id.account_type_group);
            if (typeGroup != null) {
                missingId = R.id.account_bank_radio;
                RadioButton bankRadio = (RadioButton) ViewFinder.findChildViewById(view, R.id.account_bank_radio);
                if (bankRadio != null) {
                    missingId = R.id.account_picker;
                    ClickToSelectEditText accountPicker = (ClickToSelectEditText) ViewFinder.findChildViewById(view, R.id.account_picker);
                    if (accountPicker != null) {
                        missingId = R.id.account_label;
                        TextView accountLabel = (TextView) ViewFinder.findChildViewById(view, R.id.account_label);
                        if (accountLabel != null) {
                            missingId = R.id.app_bar;
                            View headerView = ViewFinder.findChildViewById(view, R.id.app_bar);
                            if (headerView != null) {
                                RelativeRowBinding header = RelativeRowBinding.bind(headerView);
                                missingId = R.id.from_date;
                                EditText fromDate = (EditText) ViewFinder.findChildViewById(view, R.id.from_date);
                                if (fromDate != null) {
                                    missingId = R.id.from_date_label;
                                    TextView fromDateLabel = (TextView) ViewFinder.findChildViewById(view, R.id.from_date_label);
                                    if (fromDateLabel != null) {
                                        missingId = R.id.main_content;
                                        // main_content is only checked for presence; the root of
                                        // the binding is the inflated view itself, cast to
                                        // LinearLayout.
                                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.main_content) != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            missingId = R.id.to_date;
                                            EditText toDate = (EditText) ViewFinder.findChildViewById(view, R.id.to_date);
                                            if (toDate != null) {
                                                missingId = R.id.to_date_label;
                                                TextView toDateLabel = (TextView) ViewFinder.findChildViewById(view, R.id.to_date_label);
                                                if (toDateLabel != null) {
                                                    missingId = R.id.tv_submit;
                                                    TextView submitView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_submit);
                                                    if (submitView != null) {
                                                        binding = new FormLayoutBinding2(root, walletRadio, typeGroup, bankRadio,
                                                                accountPicker, accountLabel, header, fromDate, fromDateLabel,
                                                                toDate, toDateLabel, submitView);
                                                        // setUpScreen reads the binding, so it can only run
                                                        // after the binding is assigned here.
                                                        setContentView(root);
                                                        setUpScreen();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The message carries the resource name of the view
        // that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setUpScreen() {
        ((TextView) ((RelativeRowBinding) binding.headerBinding).titleView).setText(R.string.statement_setup);
        ((RadioGroup) binding.imageBinding).setOnCheckedChangeListener(new MiniStatementRadioListener(this));

        ((RadioButton) binding.hintView).setChecked(true);
        // Created here because onResume and onStop use it and run after onCreate.
        sessionTracker = new MultiHandler();
        userProfile = SharedPreferencesUtil.getProfile(this);
        accountCheck = new PermissionRequirement(this, 2);

        accountOptions = ServiceItem.getKeyValueAllServices(userProfile);
        // Without the BANK_MINI_STATEMENT flag the type group is hidden. hintView stays checked,
        // so a submit takes the history route.
        if (!AppUtils.isFlagEnabled(userProfile, TransactionType.BANK_MINI_STATEMENT)) {
            ((RadioGroup) binding.imageBinding).setVisibility(View.GONE);
        }
        // These limits come from resources. The first-day-of-month flag is read again from
        // resources further down, not from the firstDayOfMonthOnly field.
        retryCount = getResources().getInteger(R.integer.max_retry);
        firstDayOfMonthOnly = getResources().getBoolean(R.bool.statement_first_day_of_month_only);
        maxDaysRange = getResources().getInteger(R.integer.statement_max_days_range);
        minDaysRange = getResources().getInteger(R.integer.statement_min_days_range);
        defaultDaysRange = getResources().getInteger(R.integer.statement_default_days_range);
        maxMonthsBack = getResources().getInteger(R.integer.statement_max_months_back);
        allowFutureDates = getResources().getBoolean(R.bool.statement_allow_future_dates);
        showOptionB = getResources().getBoolean(R.bool.statement_show_option_b);

        final String minDateStr = getString(R.string.min_start_date);
        if (!TextUtils.isEmpty(minDateStr)) {
            final String DATE_FORMAT = "dd/MM/yyyy";
            DateFormat sdf = new SimpleDateFormat(DATE_FORMAT, AppInitializer.getLocale());
            // A ParseException and a null parse result are handled the same way: minDate is
            // cleared and no lower bound comes from the string.
            try {
                Date minDate = sdf.parse(minDateStr);
                if (minDate != null) {
                    Calendar minDateCal = Calendar.getInstance();
                    minDateCal.setTimeInMillis(minDate.getTime());
                    this.minDate = minDateCal;
                } else {
                    this.minDate = null;
                }
            } catch (ParseException e) {
                this.minDate = null;
            }
        } else {
            this.minDate = null;
        }
        // registerForActivityResult is called during creation, as the Activity Result API requires
        // registration before the activity is started. Permission results go to a
        // MiniStatementDateListener.
        final ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        accountLauncher = registerForActivityResult(
                permissionContract, new MiniStatementDateListener(this));

        accounts = new ArrayList<>();

        if (userProfile != null && userProfile.getParams() != null) {
            if (userProfile.getParams().getAccounts() != null && !userProfile.getParams().getAccounts().isEmpty()) {

                accounts = userProfile.getParams().getAccounts();

                // The first account is preselected and any error on the picker is cleared. The
                // null check covers a list whose first element is null.
                selectedAccount = accounts.get(0);
                ((ClickToSelectEditText) binding.fieldStatus).setText(AppUtils.formatDisplayName(this, selectedAccount));

                if (selectedAccount != null) {
                    ((ClickToSelectEditText) binding.fieldStatus).setError(null);
                }
            }
        }

        // The adapter gets the same list passed to setItemsWithAdapter, which is empty when the
        // profile has no accounts.
        final SummaryAdapter adapter = new SummaryAdapter(this, accounts);
        ((ClickToSelectEditText) binding.fieldStatus).setItemsWithAdapter(accounts, adapter);
        ((ClickToSelectEditText) binding.fieldStatus).setOnItemSelectedListener(new MiniStatementPickerListener(this));

        ((ImageView) ((RelativeRowBinding) binding.headerBinding).imageView).setOnClickListener(new MiniStatementConfigClickListener(this, 0));

        binding.fieldError.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(13, this)));

        // Default start is midnight today, moved to the 1st when the flag is set and then back one
        // month. Example: on the 20th with the flag off, the start is the 20th of the previous
        // month at 00:00; with the flag on, it is the 1st of the previous month.
        final Calendar firstDay = AppUtils.getTodayStartCalendar();
        // If first-day-of-month-only is required, set the date of today to 1st of month
        if (getResources().getBoolean(R.bool.statement_first_day_of_month_only)) {
            firstDay.set(Calendar.DAY_OF_MONTH, 1);
        }

        firstDay.add(Calendar.MONTH, -1);

        startDate = firstDay.getTime().getTime();
        ((EditText) binding.fieldPrice).setText(AppUtils.formatDate(startDate));

        // Default end is midnight today, or the 1st of this month when the flag is set. Example:
        // on the 20th with the flag off, the field shows the 20th and endDate becomes the 21st at
        // 00:00.
        final Calendar lastDay = AppUtils.getTodayStartCalendar();

        if (getResources().getBoolean(R.bool.statement_first_day_of_month_only)) {
            lastDay.set(Calendar.DAY_OF_MONTH, 1);
        }

        ((EditText) binding.fieldCheckbox).setText(AppUtils.formatDate(lastDay.getTime().getTime()));
        // The end bound is exclusive, so it points to the start of the next day
        lastDay.add(Calendar.DAY_OF_MONTH, 1);
        endDate = lastDay.getTime().getTime();

        // The start picker reports through MiniStatementDateListener and the end picker through
        // MiniStatementPickerListener. Bounds are set before setDialogTag and markDismissed.
        startDatePicker = DatePickerFactory.create(this, getSupportFragmentManager());
        {
            Calendar bound = Calendar.getInstance();
            startDatePicker.setMinDate(bound.getTimeInMillis());
            startDatePicker.setMaxDate(bound.getTimeInMillis());

            startDatePicker.setDialogTag();
            startDatePicker.markDismissed();
        }
        startDatePicker.setListener(new MiniStatementDateListener(this));
        ((EditText) binding.fieldPrice).setOnClickListener(new MiniStatementConfigClickListener(this, 2));

        // The end picker is set up like the start picker. Its field's click listener is built with
        // code 1, and the start field's with code 2.
        endDatePicker = DatePickerFactory.create(this, getSupportFragmentManager());
        {
            Calendar bound = Calendar.getInstance();
            endDatePicker.setMinDate(bound.getTimeInMillis());
            endDatePicker.setMaxDate(bound.getTimeInMillis());

            endDatePicker.setDialogTag();
            endDatePicker.markDismissed();
        }
        endDatePicker.setListener(new MiniStatementPickerListener(this));
        ((EditText) binding.fieldCheckbox).setOnClickListener(new MiniStatementConfigClickListener(this, 1));

        // The base URL stored in preferences selects the TaskHandler instance that submitRequest
        // uses for the history fetch.
        String url = SharedPreferencesUtil.getPref(this, "BASE_URL");

        apiService = TaskHandler.getInstance(url);
    }

    /**
     * The session task starts here and stops in onStop. Both read the same sess_upd_listener flag,
     * so a start is always paired with a stop.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (getResources().getBoolean(R.bool.sess_upd_listener))
            sessionTracker.startPeriodicTask(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(R.bool.sess_upd_listener))
            sessionTracker.stopPeriodicTask();
    }

    /**
     * All three checks run before the early return, so every empty field shows its error. Focus
     * ends on the last one that failed. Example: with no account and startDate 0, both fields get
     * errors and the start date field keeps focus.
     */
    public final void submitRequest() {
        boolean isAttempt = true;
        if (selectedAccount == null) {
            ((ClickToSelectEditText) binding.fieldStatus).setError(getString(R.string.text_error_empty));
            ((ClickToSelectEditText) binding.fieldStatus).requestFocus();
            isAttempt = false;
        }

        if (startDate == 0) {
            ((EditText) binding.fieldPrice).setError(getString(R.string.text_error_empty));
            ((EditText) binding.fieldPrice).requestFocus();
            isAttempt = false;
        }

        if (endDate == 0) {
            ((EditText) binding.fieldCheckbox).setError(getString(R.string.text_error_empty));
            ((EditText) binding.fieldCheckbox).requestFocus();
            isAttempt = false;
        }
        if (!isAttempt) {
            return;
        }

        // Neither request is sent until the permission check passes. Otherwise the else branch
        // asks for a missing permission.
        if (accountCheck.hasPermission()) {
            // The two radio checks are independent ifs. Which route runs depends only on which
            // button is checked. This route reads userProfile.getParams() without a null check.
            if (((RadioButton) binding.hintView).isChecked()) {
                final HistoryRequest request = new HistoryRequest();

                request.setFromDate(this.startDate);
                request.setToDate(this.endDate);
                request.setIntents(TransactionType.filterInquirable(userProfile.getParams().getAllServices()));
                request.setMiniStatement(true);
                final String accountId = selectedAccount.getId();
                final int retryCount = this.retryCount;
                // The loading dialog is handed to the TaskDispatcher with code 12. If
                // fetchTransactions throws ApiException, the dialog is dismissed here and the
                // error is shown.
                final LoadingDialog dialog = LoadingDialog.show(this, "", getString(R.string.loading_please_wait));
                try {
                    apiService.fetchTransactions(
                            accountId,
                            AppUtils.getLastLoginName(this),
                            request,
                            null,
                            0,
                            retryCount,
                            true,
                            false,
                            new TaskDispatcher(this, 12, dialog)
                    );
                } catch (ApiException ex) {
                    dialog.dismiss();
                    AppUtils.showError(this, ex);
                }
            }
            // This route builds a zero-amount PaymentRequest stamped with the current time and the
            // selected account's currency, using the BANK_MINI_STATEMENT intent. It then shows a
            // password dialog. The PinSubmitTask listener is attached after show().
            if (((RadioButton) binding.titleBinding).isChecked()) {
                final Long createTime = Calendar.getInstance().getTime().getTime();
                final PaymentRequest paymentRequest = new PaymentRequest();
                paymentRequest.setLoginName(AppUtils.getLastLoginName(this));
                paymentRequest.setFromaccount(selectedAccount.getId());
                paymentRequest.setAmount("0");

                paymentRequest.setCreatetime(createTime);

                paymentRequest.setCurrency(selectedAccount.getCurrency());
                paymentRequest.setIntent(TransactionType.BANK_MINI_STATEMENT.getIntent());
                paymentRequest.setTomember(userProfile.getWalletholder().getIden());

                progressDialog = new TransactionPasswordDialog(this, AppUtils.isBiometricEnabled(this));
                progressDialog.show();
                progressDialog.listener = new PinSubmitTask(
                        this,
                        paymentRequest, 2

                );
            }
        } else {
            // Only the first missing permission is requested. When the missing list is empty,
            // nothing happens.
            if (!accountCheck.getMissingPermissions().isEmpty()) {
                accountLauncher.launch((String) accountCheck.getMissingPermissions().get(0));
            }
        }
    }
}
