/*
 * Builds the form for a dynamic QR payment request, where the user picks a transaction type,
 * currency, account and payment method and enters an amount and remarks. onCreate binds the layout
 * views by hand and fills each selector from the saved Profile. It preselects a default in each
 * selector, keeping the choice in selectedTransactionType, selectedCurrencyCode,
 * selectedAccountCode and selectedPaymentTypeCode; listeners built with this activity handle later
 * picks. Resource booleans and profile flags decide which rows stay visible. readInputs,
 * clearErrors and validateRequired support reading and checking the form, and onResume and onStop
 * pair the start and stop of a periodic task behind one resource flag.
 */
package com.garsazo.amamobileapp.activity;

import codes.CharArrays;

import app.dispatch2.ViewFinder;
import app.dispatch2.TaskHandler;

import app.listeners.ChoiceClickListener;
import app.listeners.DynamicQrCodeGeneratorCallback;
import app.listeners.DynamicQrCodeGeneratorClickListener;
import app.listeners.DialogSelectionListener;
import app.listeners.InputWatcher;
import app.listeners.QrDialogClickListener;
import app.listeners.WalletSelectionCallback;

import app.form.MultiHandler;

import app.rules.AppUtils;

import app.binding.RelativeRowBinding;
import app.binding.ResultRowBinding;

import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;

import app.payment3.TransactionType;

import app.model.Currency;
import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;
import app.model.WalletHolder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class DynamicQrCodeGenerator extends BaseActivity {
    public ResultRowBinding binding;
    public String selectedAccountCode;
    public String selectedCurrencyCode;
    public String walletDestination;
    public String selectedPaymentTypeCode;
    public String selectedTransactionType;
    public Profile userProfile;
    public WalletSelectionCallback accountDrawableListener;
    public DynamicQrCodeGeneratorCallback accountSelectListener;
    public ArrayList paymentMethods;
    public static final int NO_SELECTION = 0;
    public String amount;
    public String remarks;
    public ArrayList filteredBillers;
    public TransactionPasswordDialog transactionRecord;
    public boolean showLogo;
    public LoadingDialog paymentDataSource;
    public MultiHandler screenTracker;
    public LinkedHashMap bankNames;
    public TaskHandler apiService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // The view is inflated with no parent and not attached here; setContentView attaches it
        // once every lookup below has succeeded.
        View view = inflater.inflate(2131558446, null, false);
        ResultRowBinding inflatedBinding = null;
        // Holds the id currently being checked, so the exception after the block can name
        // whichever view was absent.
        int missingId;
        // Look up every required view; a missing one aborts with its resource name
        bindViews:
        {
            missingId = 2131361877;
            View headerView = ViewFinder.findChildViewById(view, missingId);
            // Each break leaves the labeled block with inflatedBinding still null, which makes the
            // check after the block throw.
            if (headerView == null) break bindViews;
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = 2131361926;
            EditText firstEditText = (EditText) ViewFinder.findChildViewById(view, missingId);
            if (firstEditText == null) break bindViews;
            missingId = 2131361929;
            // These views are only checked for presence and are not passed to the binding.
            if (ViewFinder.findChildViewById(view, missingId) == null) break bindViews;
            missingId = 2131362107;
            ClickToSelectEditText firstSelect = (ClickToSelectEditText) ViewFinder.findChildViewById(view, missingId);
            if (firstSelect == null) break bindViews;
            missingId = 2131362108;
            LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (firstRow == null) break bindViews;
            missingId = 2131362112;
            ClickToSelectEditText secondSelect = (ClickToSelectEditText) ViewFinder.findChildViewById(view, missingId);
            if (secondSelect == null) break bindViews;
            missingId = 2131362115;
            if (ViewFinder.findChildViewById(view, missingId) == null) break bindViews;
            missingId = 2131362148;
            EditText secondEditText = (EditText) ViewFinder.findChildViewById(view, missingId);
            if (secondEditText == null) break bindViews;
            missingId = 2131362149;
            if (ViewFinder.findChildViewById(view, missingId) == null) break bindViews;
            missingId = 2131362289;
            TextView firstLabel = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (firstLabel == null) break bindViews;
            missingId = 2131362315;
            ImageView image = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (image == null) break bindViews;
            missingId = 2131362354;
            ClickToSelectEditText thirdSelect = (ClickToSelectEditText) ViewFinder.findChildViewById(view, missingId);
            if (thirdSelect == null) break bindViews;
            missingId = 2131362355;
            LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (secondRow == null) break bindViews;
            missingId = 2131362726;
            TextView secondLabel = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (secondLabel == null) break bindViews;
            missingId = 2131362958;
            EditTextWithClickableDrawable accountInput = (EditTextWithClickableDrawable) ViewFinder.findChildViewById(view, missingId);
            if (accountInput == null) break bindViews;
            missingId = 2131362948;
            LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (thirdRow == null) break bindViews;
            missingId = 2131363039;
            LinearLayout fourthRow = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (fourthRow == null) break bindViews;
            missingId = 2131363047;
            EditText thirdEditText = (EditText) ViewFinder.findChildViewById(view, missingId);
            if (thirdEditText == null) break bindViews;
            // The binding is built only when every lookup in the block has found its view.
            inflatedBinding = new ResultRowBinding((ConstraintLayout) view, header, firstEditText, firstSelect, firstRow,
                    secondSelect, secondEditText, firstLabel, image, thirdSelect,
                    secondRow, secondLabel, accountInput, thirdRow,
                    fourthRow, thirdEditText);
        }
        if (inflatedBinding == null) {
            // The message gives the resource entry name of the last id tried, which is the first
            // one that was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView(view);
        // Created here so that onResume, which runs after onCreate, can start its periodic task.
        screenTracker = new MultiHandler();

        Bundle extras = getIntent().getExtras();
        // The profile may be null. Most reads below check both the profile and its params before
        // use.
        userProfile = SharedPreferencesUtil.getProfile(this);

        String paymentType = null;
        if (extras != null) {
            // paymentType stays null when there are no extras or the key is absent.
            paymentType = extras.getString("PAYMENT_TYPE");
        }

        apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
        ((TextView) ((RelativeRowBinding) binding.header).titleView).setText(R.string.generate_dynamic_qrcode);

        if (userProfile!=null && userProfile.getParams()!=null ) {
            // bankNames is looked up by transaction-type code to get text for divider2 and the
            // title. It stays null when the profile or its params are missing.
            bankNames = ServiceItem.getKeyValueAuthorized(userProfile);
        }

        filteredBillers = new ArrayList<>();
        if (userProfile!=null && userProfile.getParams()!=null
                && userProfile.getParams().getAuthorizedServices()!=null && !userProfile.getParams().getAuthorizedServices().isEmpty()){
            List<ServiceItem> list = userProfile.getParams().getAuthorizedServices();
            // Copies the authorized services so that sorting does not reorder the profile's own
            // list. The sorted order decides which service becomes the default below.
            ArrayList<ServiceItem> serviceItems = new ArrayList<>(list) ;

            CharArrays.sortServices(this, serviceItems,userProfile);
            for (ServiceItem serviceItem:serviceItems) {
                boolean isMatch =false;
                String code = serviceItem.getIden();
                if (!TextUtils.isEmpty(code)){
                    // Services with an empty code, or a code that parses to null, are never
                    // matched.
                    TransactionType transactionType = TransactionType.parse(code);
                    if (transactionType != null){
                        // The shared static list is filled only when nothing has set it yet. In
                        // that case only MERCHANT_PURCHASE and MOBILE_TRANSFER qualify.
                        if (CharArrays.allowedTypes == null) {
                            CharArrays.allowedTypes = Arrays.asList(new TransactionType[]{TransactionType.MERCHANT_PURCHASE,
                                    TransactionType.MOBILE_TRANSFER});
                        }
                        // For example, with the default list a service parsing to MOBILE_TRANSFER
                        // is kept and one parsing to REQUEST_TO_PAY is dropped.
                        isMatch = CharArrays.allowedTypes.contains(transactionType);
                    }
                }
                if (isMatch) {
                    this.filteredBillers.add(serviceItem);
                }
            }
            if (this.filteredBillers == null || this.filteredBillers.isEmpty()) {
                // Applies only when the profile has authorized services but none of them match.
                // The type then falls back to the MERCHANT_PURCHASE intent and row1 is hidden. A
                // profile with no services skips this block, so row1 stays visible.
                selectedTransactionType = TransactionType.MERCHANT_PURCHASE.getIntent();
                binding.row1.setVisibility(View.GONE);
            }
        }

        paymentMethods = new ArrayList<>();
        if (userProfile!=null && userProfile.getParams()!=null
                && userProfile.getParams().getAccounts()!=null){
            List<WalletAccount> list = userProfile.getParams().getAccounts();
            for (WalletAccount walletAccount:list) {
                // A null payAuthorized counts as allowed. Only an explicit false excludes an
                // account.
                if (walletAccount.getPayAuthorized()==null || walletAccount.getPayAuthorized()) {
                    paymentMethods.add(walletAccount);
                }
            }
        }

        if (userProfile!=null && userProfile.getParams()!=null) {
            ((ClickToSelectEditText) binding.divider1).setItems(userProfile.getParams().getCurrencies());
        }
        ((ClickToSelectEditText) binding.divider1).setOnItemSelectedListener(new WalletSelectionCallback(this, 1));
        // The first currency is the default: its alphabetic ISO code is displayed and its numeric
        // code is stored.
        if (userProfile!=null && userProfile.getParams()!=null
                && userProfile.getParams().getCurrencies()!=null && !userProfile.getParams().getCurrencies().isEmpty()) {
            ((ClickToSelectEditText) binding.divider1).setText(((Currency) userProfile.getParams().getCurrencies().get(0)).getIsoAlph());
            selectedCurrencyCode = ((Currency) userProfile.getParams().getCurrencies().get(0)).getIsoNum();
        }

        // accountSelectListener is used when linked accounts are expanded and
        // accountDrawableListener otherwise. Each is attached to label7 in its own branch below.
        accountSelectListener = new DynamicQrCodeGeneratorCallback(this);
        accountDrawableListener = new WalletSelectionCallback(this, 2);

        binding.label7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrowdropdown, 0);
        // When this is true the user chooses among all wallet holders in the profile. When it is
        // false only the profile's own wallet holder is offered.
        boolean isExpanded = getResources().getBoolean(R.bool.expand_linked_accounts);
        if (isExpanded) {
            ((EditTextWithClickableDrawable) binding.label7).setDrawableClickListener(accountSelectListener);
            binding.label7.setOnClickListener(new DynamicQrCodeGeneratorClickListener(this,0));
            if (userProfile!=null && userProfile.getParams()!=null
                    && userProfile.getParams().getWalletHolders()!=null
                    && !userProfile.getParams().getWalletHolders().isEmpty()) {
                WalletHolder selectedHolder = null;
                for (WalletHolder walletHolder: (List<WalletHolder>) userProfile.getParams().getWalletHolders()) {
                    // Matches by iden against the profile's current wallet holder, which this
                    // branch expects to be non-null.
                    if (userProfile.getWalletholder().getIden().equals(walletHolder.getIden())) {
                        selectedHolder = walletHolder;
                        break;
                    }
                }
                // Fall back to the first wallet holder when the current one is not listed
                if (selectedHolder == null) {
                    selectedHolder = (WalletHolder) userProfile.getParams().getWalletHolders().get(0);
                }
                // The description is what the user sees, while the iden is what gets stored as the
                // selected account.
                binding.label7.setText(selectedHolder.getDescription());
                selectedAccountCode = selectedHolder.getIden();
            }
        }else{
            ((EditTextWithClickableDrawable) binding.label7).setDrawableClickListener(accountDrawableListener);
            binding.label7.setOnClickListener(new DynamicQrCodeGeneratorClickListener(this,1));
            if (userProfile!=null && userProfile.getParams()!=null
                    && userProfile.getWalletholder()!=null) {
                binding.label7.setText(userProfile.getWalletholder().getDescription());
                selectedAccountCode = userProfile.getWalletholder().getIden();
            }
        }

        ((ClickToSelectEditText) binding.label6).setItems(paymentMethods);
        ((ClickToSelectEditText) binding.label6).setOnItemSelectedListener(new DynamicQrCodeGeneratorCallback(this));
        // The wallet last saved in preferences is preselected only if an authorized payment method
        // with the same id is still present.
        WalletAccount currentWalletHolder = SharedPreferencesUtil.getCurrentWallet(this);
        boolean currentFound = false;
        if (currentWalletHolder != null) {
            for (WalletAccount walletAccount : (ArrayList<WalletAccount>) paymentMethods) {
                if (walletAccount.getId().equals(currentWalletHolder.getId())) {
                    selectedPaymentTypeCode = currentWalletHolder.getId();
                    binding.label6.setText(currentWalletHolder.getDescription());
                    currentFound = true;
                    break;
                }
            }
        }
        // Otherwise the first payment method (index NO_SELECTION, which is 0) is used. With an
        // empty list nothing is shown and selectedPaymentTypeCode stays null.
        if (!currentFound && !paymentMethods.isEmpty()) {
            selectedPaymentTypeCode = ((WalletAccount)paymentMethods.get(NO_SELECTION)).getId();
            binding.label6.setText(((WalletAccount)paymentMethods.get(NO_SELECTION)).getDescription());
        }

        // Non-empty here only after the MERCHANT_PURCHASE fallback above. It shows the bankNames
        // label when one exists and the raw intent string otherwise.
        if (!TextUtils.isEmpty(selectedTransactionType)){
            ((ClickToSelectEditText) binding.divider2).setText(bankNames.containsKey(selectedTransactionType)
                    ?(CharSequence) bankNames.get(selectedTransactionType):selectedTransactionType);
        }
        ((ClickToSelectEditText) binding.divider2).setItems(filteredBillers);
        ((ClickToSelectEditText) binding.divider2).setOnItemSelectedListener(new WalletSelectionCallback(this,0));
        // When any service matched, the first one overrides whatever text and type were set
        // before.
        if (!filteredBillers.isEmpty()) {
            ((ClickToSelectEditText) binding.divider2).setText(((ServiceItem)filteredBillers.get(NO_SELECTION)).getValue());
            selectedTransactionType = ((ServiceItem)filteredBillers.get(NO_SELECTION)).getIden();
        }

        // With REQUEST_TO_PAY disabled, rootLayout, row2, row3, label2 and divider3 are hidden.
        // Only when that flag is enabled does the profile's dynamic QR setting get checked, and if
        // it is false only row1 and label1 are hidden.
        if (!AppUtils.isFlagEnabled(userProfile, TransactionType.REQUEST_TO_PAY)){
            binding.rootLayout.setVisibility(View.GONE);
            binding.row2.setVisibility(View.GONE);
            binding.row3.setVisibility(View.GONE);
            binding.label2.setVisibility(View.GONE);
            binding.divider3.setVisibility(View.GONE);
        }else if (!userProfile.isDynamicqrcode()) {
            binding.row1.setVisibility(View.GONE);
            binding.label1.setVisibility(View.GONE);
        }

        // The watcher formats the amount as it is typed. readInputs strips commas under the same
        // flag, so the two must stay in step.
        if (getResources().getBoolean(R.bool.enable_amount_formatting)) {
            EditText editText = (EditText) binding.label3;
            editText.addTextChangedListener(new InputWatcher(2,editText));
        }

        // When the screen is opened for REQUEST_TO_PAY, the type selector is hidden and the title
        // becomes that type's bankNames label in upper case.
        if (!TextUtils.isEmpty(paymentType) && TransactionType.parse(paymentType) == TransactionType.REQUEST_TO_PAY) {
            binding.row1.setVisibility(View.GONE);
            binding.label1.setVisibility(View.GONE);
            ((TextView) ((RelativeRowBinding) binding.header).titleView).setText(((String) bankNames.get(paymentType)).toUpperCase(Locale.ROOT));
        }

        // These resource checks run after the profile checks, so a false value hides rootLayout or
        // row2 whatever the profile allows.
        boolean enableDynamicQrCode = getResources().getBoolean(R.bool.enable_dynamic_qrcode);
        if (!enableDynamicQrCode){
            binding.rootLayout.setVisibility(View.GONE);
        }

        boolean staticQrCode = getResources().getBoolean(R.bool.enable_static_qrcode);
        if (!staticQrCode){
            binding.row2.setVisibility(View.GONE);
        }


        ((ImageView) ((RelativeRowBinding) binding.header).imageView).setOnClickListener(new DynamicQrCodeGeneratorClickListener(this,2));
        // The index given to each listener selects which action that view triggers.
        binding.divider3.setOnClickListener(new DynamicQrCodeGeneratorClickListener(this,3));
        binding.label1.setOnClickListener(new DynamicQrCodeGeneratorClickListener(this,4));
        binding.label2.setOnClickListener(new DynamicQrCodeGeneratorClickListener(this,5));
    }

    public final void readInputs() {
        amount = binding.label3.getText().toString();
        if (getResources().getBoolean(R.bool.enable_amount_formatting)) {
            // For example, "1,250.50" becomes "1250.50". Without the flag the text is kept exactly
            // as typed.
            amount = amount.replaceAll(",", "");
        }

        remarks = binding.label4.getText().toString();
        // Repeats the fallback from onCreate, so a transaction type is still set when no service
        // matched.
        if (filteredBillers.isEmpty()) {
            selectedTransactionType = TransactionType.MERCHANT_PURCHASE.getIntent();
        }
    }


    /**
     * The dialog lists a single entry, the profile's own wallet holder. The positive button has no
     * listener, so it only closes the dialog.
     */
    public final void showAccountDialog() {
        WalletHolder walletHolder = userProfile.getWalletholder();
        final List<String> accounts = Collections.singletonList(walletHolder.getDescription());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(accounts.toArray(new String[0]), new DialogSelectionListener(this, walletHolder, accounts,0));
        builder.setPositiveButton(R.string.ok, null);
        builder.setNegativeButton(R.string.cancel, new QrDialogClickListener(this,1));
        builder.create().show();
    }

    public final void showBillerDialog() {
        // ChoiceClickListener receives the same list the labels were built from, in the same
        // order.
        List<WalletHolder> walletHolders = userProfile.getParams().getWalletHolders();
        List<String> holderLabels = new ArrayList<>();
        for (WalletHolder walletHolder : walletHolders) {
            holderLabels.add(walletHolder.getDescription());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(holderLabels.toArray(new String[0]), new ChoiceClickListener(this, walletHolders,1));
        builder.setPositiveButton(R.string.ok, null);
        builder.setNegativeButton(R.string.cancel, new QrDialogClickListener(this,2));
        builder.create().show();
    }

    public final void clearErrors(){
        binding.label3.setError(null);
        ((ClickToSelectEditText) binding.divider1).setError(null);
        ((ClickToSelectEditText) binding.divider2).setError(null);
        binding.label7.setError(null);
        binding.label5.setError(null);
    }

    /**
     * Returns true when s is null or empty, which means there is an error. In that case it also
     * puts the required-field message on el and moves focus to it.
     */
    public final boolean validateRequired(String s, EditText el) {
        boolean hasError = false;
        if (TextUtils.isEmpty(s)) {
            el.setError(getString(R.string.field_required));
            el.requestFocus();
            hasError = true;
        }
        return hasError;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate.
        showLogo = getResources().getBoolean(R.bool.show_payment_logo);
        if (getResources().getBoolean(R.bool.enable_qr_posting_task)) {
            // Start and stop are guarded by the same flag, so the task runs only while the
            // activity is between onResume and onStop.
            screenTracker.startPeriodicTask(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(R.bool.enable_qr_posting_task)) {
            screenTracker.stopPeriodicTask();
        }
    }
}
