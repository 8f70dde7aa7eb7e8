/*
 * lists payment-request transactions (intent REQUEST_TO_PAY) for one wallet account of the
 * signed-in profile inside a HistoryFragment tagged PayRequestHistFragment. onCreate inflates
 * view_history, builds the binding, loads the profile, keeps only the accounts not marked as
 * unpayable and attaches the fragment. loadHistory then switches the fragment to its progress
 * state and calls sendPaymentOrder through TaskHandler, with RequestHistoryCallbacks receiving the
 * reply. showRequests fills the fragment adapter, or falls back to an empty list with the empty
 * view, and swaps the progress bar back out for the list. showAll chooses between the stored
 * requestFilter and a fresh one from buildRequestFilter.
 */
package com.garsazo.amamobileapp.activity;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.listeners.RequestHistoryCallbacks;
import app.listeners.RequestHistoryClickListener;

import app.fragments.HistoryFragment;
import app.fragments.HistoryListener;

import app.picker.BasePickerAdapter;

import app.billing.model.AccountBalance;

import app.binding.RadioRowBinding;
import app.binding.RelativeRowBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import history.HistoryRequest;

import app.api.ApiException;

import app.rules.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import app.model.Profile;
import app.model.WalletAccount;

import app.wallet.model.BalanceResponse;

import app.payment3.TransactionStatus;
import app.payment3.TransactionType;

/**
fetches the payment request transactions of the session accounts
 */
public class RequestHistoryActivity extends BaseActivity implements HistoryListener {

    public static final int DEFAULT_CODE = 0;

    /**
    api service
     */
    public TaskHandler apiService;

    /**
    logged in user profile
     */
    public Profile session;

    /**
    accounts available for this session
     */
    public ArrayList accounts;

    /**
    screen views
     */
    public RadioRowBinding binding;

    /**
    account whose history is shown
     */
    public WalletAccount currentRequest;

    public String requestId;

    /**
    balance of the selected account
     */
    public AccountBalance currency;

    public BasePickerAdapter fromPicker;
    public BasePickerAdapter toPicker;

    public long fromDateMillis;
    public long toDateMillis;

    /**
    filter sent with the history request
    @see #buildRequestFilter()
     */
    public HistoryRequest requestFilter;

    public HistoryRequest filterDraft;

    public Dialog dateDialog;
    public ClickToSelectEditText selectorOne;
    public ClickToSelectEditText selectorTwo;
    public TextView labelOne;
    public TextView labelTwo;
    public EditText fromDateEdit;
    public EditText toDateEdit;
    public CheckBox acquirerBox;
    public CheckBox issuerBox;

    /**
    when set, the stored filter is used instead of a new one
    @see #buildRequestFilter()
     */
    public boolean showAll = false;

    /**
    transaction intent used in the filter
     */
    public final String intent = TransactionType.REQUEST_TO_PAY.getIntent();

    /**
    number of records per request
     */
    public int pageSize = 20;

    /**
    @return the history fragment, if added
     */
    public final HistoryFragment getHistoryFragment() {
        // returns null when no fragment with this tag is attached, for example after onCreate
        // found no usable accounts and skipped the fragment transaction.
        return (HistoryFragment) getSupportFragmentManager().findFragmentByTag("PayRequestHistFragment");
    }

    /**
    builds the filter for payment request history
    with all transaction states
     */
    public final HistoryRequest buildRequestFilter() {

        // a new filter replaces requestFilter on every call, so when showAll is set later,
        // loadHistory reuses whatever this method built last.
        requestFilter = new HistoryRequest();
        // singletonList is immutable; code that wants to add further intents has to pass in a new
        // list.
        requestFilter.setIntents(Collections.singletonList(intent));
        // TransactionStatus.listNames supplies every status name, so no transaction is excluded by
        // state.
        requestFilter.setState(TransactionStatus.listNames());

        return requestFilter;
    }

    /**
    fetch payment request history of the given account
     */
    public final void loadHistory(final WalletAccount accepted) {

        AmaMobileApplication app = (AmaMobileApplication) getApplicationContext();
        // the balance is looked up by account id through the application object and stored in
        // currency so that showRequests can be given it, even on the error path.
        currency = app.findByIden(accepted.getId());
        currentRequest = accepted;

        // the header text is set to the account id before the request is sent, so it changes even
        // if the call fails.
        HistoryFragment historyFragment = getHistoryFragment();
        ((TextView) historyFragment.binding.header).setText(accepted.getId());

        // show progress while loading
        HistoryFragment loadingFragment = getHistoryFragment();
        // guards the progress switch, which hides the list and shows the spinner until
        // showRequests reverses both.
        if (loadingFragment != null) {
            ((StickyListHeadersListView) loadingFragment.binding.button3).setVisibility(View.GONE);
            ((ProgressBar) loadingFragment.binding.button2).setVisibility(View.VISIBLE);
        }

        try {
            // the fourth and fifth arguments are 0 and pageSize, so one call fetches at most
            // pageSize records: the transactions_history_count resource once onCreate has run,
            // otherwise the field default of 20.
            apiService.sendPaymentOrder(accepted.getId(),
                                        AppUtils.getLastLoginName(this),
                                        showAll ? requestFilter : buildRequestFilter(),
                                        0,
                                        pageSize,
                                        new RequestHistoryCallbacks(RequestHistoryActivity.this));
        }
        catch (ApiException e) {

            // on ApiException the message is shown in a dialog, and then showRequests(null, ...)
            // takes its empty branch, which also hides the progress bar that was just shown.
            String message = e.getMessage();
            AppUtils.showLinkifiedDialog(this,
                                         getString(R.string.something_went_wrong),
                                         message);
            // create empty item
            showRequests(null, currency);
        }
    }

    /**
    apply payment request history for input wallet
    @param balance operation
    @param accepted to pay
     */
    public final void showRequests(BalanceResponse balance, AccountBalance accepted) {

        // when the fragment is gone, for example after the activity lost it, the result is
        // silently dropped.
        HistoryFragment historyFragment = getHistoryFragment();
        if (null != historyFragment) {
            // the whole response, including null, is stored on the fragment as its viewModel
            // before the list is chosen.
            historyFragment.viewModel = balance;
            // a null response, a null history and an empty history all lead to the same empty
            // branch.
            if (balance != null && balance.getHistory() != null && !balance.getHistory().isEmpty()) {
                historyFragment.adapter.setItems(balance.getHistory(), accepted);
            }
            else {
                // an empty list is still set so that rows from an earlier account are cleared; the
                // fragment header layout becomes the list's empty view.
                historyFragment.adapter.setItems(new ArrayList<>(), accepted);
                ((StickyListHeadersListView) historyFragment.binding.button3).setEmptyView(historyFragment.headerBinding.rootLayout);
            }
            ((StickyListHeadersListView) historyFragment.binding.button3).setVisibility(View.VISIBLE);
            ((ProgressBar) historyFragment.binding.button2).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflated with no parent and attach set to false; the root is later cast to LinearLayout,
        // so the layout's top element must be one.
        View root = getLayoutInflater().inflate(R.layout.view_history, null, false);
        // missingId always holds the ID of the lookup in progress, so the exception at the end
        // names the view that was absent.
        int missingId = 2131361877;
        View headerView = ViewFinder.findView(root, 2131361877);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            // the content view must exist because the fragment transaction below replaces into
            // R.id.content.
            if (ViewFinder.findView(root, R.id.content) != null) {
                LinearLayout layout = (LinearLayout) root;
                binding = new RadioRowBinding(0, layout, header);
                setContentView(layout);
                // the API base URL comes from the BASE_URL preference, so this preference has to
                // be stored before this screen opens.
                apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

                // view title
                ((TextView) ((RelativeRowBinding) binding.content).titleView).setText(getString(R.string.hist_item_transfer_request));

                session = SharedPreferencesUtil.getProfile(this);
                // overrides the field default of 20, and must run before any loadHistory call to
                // take effect.
                pageSize = getResources().getInteger(R.integer.transactions_history_count);
                Profile profile = session;
                accounts = new ArrayList<>();

                // accounts explicitly marked as not payable are left out
                if (profile != null && profile.getParams() != null && profile.getParams().getAccounts() != null) {
                    for (WalletAccount account : (List<WalletAccount>) profile.getParams().getAccounts()) {
                        // getPayAuthorized returns a Boolean: null or true keeps the account and
                        // only an explicit false skips it, so with flags {null, false, true} two
                        // of three accounts are kept.
                        if (account.getPayAuthorized() != null && !account.getPayAuthorized()) {
                            continue;
                        }
                        accounts.add(account);
                    }
                }

                ((ImageView) ((RelativeRowBinding) binding.content).imageView).setOnClickListener(new RequestHistoryClickListener(this, 0));

                // create fragment unless it already exists i.e on rotation
                if (accounts.isEmpty()) {
                    // with no usable accounts only an error dialog appears and no fragment is
                    // attached, so getHistoryFragment returns null afterwards.
                    String title = getString(R.string.something_went_wrong);
                    String error = getString(R.string.error_transaction_fetch_account);
                    AppUtils.showLinkifiedDialog(this, title, error);
                }
                else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("PayRequestHistFragment");

                    // after a rotation the fragment manager has restored the tagged fragment,
                    // which is reused instead of creating a second one.
                    if (fragment == null) {
                        fragment = new HistoryFragment();

                        // initial fragment params
                        Bundle bundle = new Bundle();
                        // the new fragment gets an empty argument bundle, so it starts with no
                        // parameters.
                        fragment.setArguments(bundle);
                    }

                    // attach the fragment
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction record = supportFragmentManager.beginTransaction();
                    // replace puts the fragment in R.id.content under the tag that
                    // getHistoryFragment searches for.
                    record.replace(R.id.content, fragment, "PayRequestHistFragment");
                    record.commit();
                }
                // leaves onCreate on success so that the missing-view exception below is not
                // reached.
                return;
            }
            // reached only when the header view was found but R.id.content was not.
            missingId = R.id.content;
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
