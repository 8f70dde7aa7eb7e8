/*
 * Drives a remittance entry form. onCreateView checks that every required child view exists and
 * packs them into a DetailFormBinding. onViewCreated loads the profile, keeps only pay-authorized
 * accounts, picks the first enabled remittance type and chooses a default account and its
 * currency. The chosen purpose decides, through integers read from resource arrays, which receiver
 * and sender fields are shown and how many of them must be filled. Input moves from the views into
 * the public String fields through readFormFields, and validateForm, fillTransaction and
 * showConfirmation read those fields rather than the views, so readFormFields has to run first or
 * they see stale values. prepareTransaction builds a new or edited FavoriteResponse from the
 * fields, and submitTransaction sends it through the TaskHandler behind a loading dialog.
 */
package app.fragments;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.list.AccountHost;
import app.ui.list.SummaryAdapter;
import app.api.ApiException;
import payment2.Payment;
import app.binding.DetailFormBinding;
import app.dialogs.LoadingDialog;
import app.dialogs.PasswordChangeDialog;
import app.dispatch2.MultiCallback;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.listeners.DialogConfirmAction;
import app.listeners.InputWatcher;
import startup.AppInitializer;
import app.model.Currency;
import app.model.Profile;
import app.model.RemittanceMember;
import app.model.ServiceItem;
import app.model.WalletAccount;
import app.payment.FavoriteAccountType;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.payment.TransferField;
import app.permission.ContactsUtils;
import wallet.payment.PaymentRequest;
import wallet.payment.RemittanceCustomer;
import app.rules.AppUtils;
import app.form.MultiHandler;
import app.beneficiary.StringFormatter;
import app.payment3.TransactionType;
import app.clicks.ClickListenerWrapper;
import app.wallet.MoneyAmount;
import app.wallet.ViewState;
import app.text.watch.TextTransformWatcher;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

/**
 * Keeps the form state in public fields so that helper listeners such as FragmentCallbackBridge,
 * AccountSelectListener and DialogConfirmAction, which receive this fragment, can reach it.
 * Receiver and sender values have three possible states: null after clearForm or when
 * readFormFields finds nothing, "" after applyRemitType, or sanitized text after readFormFields.
 * TextUtils.isEmpty treats null and "" alike, so every validation here counts both as missing.
 */
public class RemitFormFragment extends Fragment {
    /**
     * Built in onViewCreated from the "BASE_URL" preference. submitTransaction calls
     * manageFavorite on it, so it is null until the view has been created.
     */
    public TaskHandler remitService;

    /**
     * Mirror the collapsed or expanded state set by setReceiverExpanded and setSenderExpanded.
     * applyRemitType resets them to receiver open and sender closed for both known remittance
     * types.
     */
    public boolean isReceiverExpanded = true;
    public boolean isSenderExpanded = false;
    /**
     * The attaching Activity, cast in onAttach. The code reads getAccounts, which returns the
     * FavoriteResponse used as a template for new favourites, and getSettings, and calls
     * setLoading on it.
     */
    public AccountHost hostListener;
    /**
     * Intent string of a TransactionType. onViewCreated sets it to INC_REMIT when that flag is
     * enabled, otherwise to UNREG_INC_REMIT when that flag is enabled, and otherwise leaves it
     * null, in which case requireField reports it as missing.
     */
    public String selectedRemitType;
    /**
     * Id of the account shown in accountInput. It is set from the current wallet, from the first
     * enabled account or by selectCurrency when the currency changes. It stays null when no
     * account is pay-authorized.
     */
    public String selectedAccountId;
    /**
     * Receiver values written by readFormFields and read by validateForm, which passes all ten in
     * this order to validateRequiredFields, and by fillTransaction, which sends only the names and
     * the phone.
     */
    public String receiverFirstName;
    public String receiverMiddleName;
    public String receiverSurname;
    public String receiverLastName;
    public String receiverAddressLine1;
    public String receiverAddressLine2;
    public String receiverCity;
    public String receiverState;
    public String receiverPostcode;
    public String receiverPhone;
    /**
     * Assigned in onCreateView only after every required view was found, so any method that runs
     * after that can use its members without null checks.
     */
    public DetailFormBinding binding;
    /**
     * Profile that supplies the accounts, currencies and enabled transaction types. If nothing set
     * it before onViewCreated, it is read from SharedPreferencesUtil, and onPurposeSelected
     * repeats that fallback.
     */
    public Profile remitConfig;
    /**
     * Accounts whose getPayAuthorized is Boolean.TRUE. A null flag counts as not authorized. The
     * account picker shows this list, and selectCurrency searches it for an account in the new
     * currency.
     */
    public ArrayList<WalletAccount> enabledAccounts;
    /**
     * Maps a transaction intent to its display label. onViewCreated uses it to show the selected
     * remittance type in remitTypeInput.
     */
    public LinkedHashMap<String, String> labelMap;
    /**
     * Key of the selected purpose. getPurposeIndex maps it to the field-visibility integer, and
     * validateForm maps it to the minimum count of filled fields.
     */
    public String purposeCode;
    /**
     * favCreate is built from the host template for a new favourite. favEdit is the favourite
     * passed to editFavorite. When favEdit is set, prepareTransaction always fills favEdit and
     * leaves favCreate untouched.
     */
    public FavoriteResponse favCreate;
    public FavoriteResponse favEdit;
    /**
     * Rebuilt from scratch by each fillTransaction call, so keys from an earlier call never carry
     * over. Null field values are stored as null.
     */
    public HashMap<String, String> favoriteData;
    /**
     * Runs its periodic task only between onResume and onStop, and only while the same boolean
     * resource is true in both callbacks.
     */
    public MultiHandler connectivityMonitor;
    public ActivityResultLauncher<Void> pickContactLauncher;
    public AmaMobileApplication app;
    /**
     * True when at least one of the ten receiver or sender values was non-empty after the last
     * readFormFields. applyRemitType also clears hasReceiverInfo.
     */
    public boolean hasReceiverInfo = false;
    public boolean hasSenderInfo = false;
    /**
     * The getIsoNum of the selected currency, not the label shown in currencyInput. It is null
     * when selectCurrency got null, and "" right after applyRemitType.
     */
    public String currencyCode;
    /**
     * When true, onViewCreated shows alternateActionText instead of detailsActionText, and
     * validateForm skips the amount and currency checks.
     */
    public boolean isUnregistered = false;
    public String senderFirstName;
    public String senderMiddleName;
    public String senderSurname;
    public String senderLastName;
    public String senderAddressLine1;
    public String senderAddressLine2;
    public String senderCity;
    public String senderState;
    public String senderPostcode;
    public String senderPhone;
    public String remarks;
    /**
     * Reloaded from a boolean resource on every onResume.
     */
    public boolean isFeeEnabled = false;
    /**
     * Amount text after digit normalization, with commas removed while the amount-formatting flag
     * is on. It is "" when the field was empty, which requireField then reports as missing.
     */
    public String amount;
    /**
     * The InputWatcher that clearForm last attached to the amount field. Keeping the reference
     * lets the next clearForm remove it first, so repeated calls do not stack watchers that each
     * reformat the text.
     */
    private InputWatcher amountWatcher;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof AccountHost)) {
            throw new RuntimeException(context + " must hold the member");
        }
        this.hostListener = (AccountHost) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root must be a LinearLayout; it is cast at the end of the lookup block.
        View view = inflater.inflate(2131558540, container, false);
        int id;
        // Each lookup stores its resource id in id before searching, so when a view is missing,
        // the break leaves id holding that exact view and the exception after the block can name
        // it.
        missingId:
        {
            id = 2131361901;
            TextView alternateActionText = (TextView) ViewFinder.findChildViewById(view, id);
            if (alternateActionText == null) break missingId;
            id = 2131361926;
            EditText amountInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (amountInput == null) break missingId;
            id = 2131361929;
            // Some views are only checked for existence and are not passed to the binding, so a
            // layout without them still fails here even though nothing reads them.
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131362112;
            ClickToSelectEditText currencyInput = (ClickToSelectEditText) ViewFinder.findChildViewById(view, id);
            if (currencyInput == null) break missingId;
            id = 2131362115;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131362148;
            EditText remarksInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (remarksInput == null) break missingId;
            id = 2131362149;
            LinearLayout detailsContainer = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (detailsContainer == null) break missingId;
            id = 2131362267;
            ClickToSelectEditText accountInput = (ClickToSelectEditText) ViewFinder.findChildViewById(view, id);
            if (accountInput == null) break missingId;
            id = 2131362269;
            LinearLayout accountContainer = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (accountContainer == null) break missingId;
            id = 2131362354;
            ClickToSelectEditText remitTypeInput = (ClickToSelectEditText) ViewFinder.findChildViewById(view, id);
            if (remitTypeInput == null) break missingId;
            id = 2131362355;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131362358;
            CheckBox feeCheckBox = (CheckBox) ViewFinder.findChildViewById(view, id);
            if (feeCheckBox == null) break missingId;
            id = 2131362627;
            if ((Button) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131362628;
            if ((Button) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = 2131362635;
            TextView receiverErrorText = (TextView) ViewFinder.findChildViewById(view, id);
            if (receiverErrorText == null) break missingId;
            id = 2131362637;
            EditText receiverCityInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (receiverCityInput == null) break missingId;
            id = 2131362638;
            LinearLayout receiverCityLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverCityLayout == null) break missingId;
            id = 2131362639;
            EditText receiverStateInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (receiverStateInput == null) break missingId;
            id = 2131362640;
            LinearLayout receiverStateLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverStateLayout == null) break missingId;
            id = 2131362641;
            EditText receiverPostcodeInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (receiverPostcodeInput == null) break missingId;
            id = 2131362642;
            LinearLayout receiverPostcodeLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverPostcodeLayout == null) break missingId;
            id = 2131362643;
            LinearLayout receiverSection = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverSection == null) break missingId;
            id = 2131362644;
            ImageView receiverToggleIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (receiverToggleIcon == null) break missingId;
            id = 2131362656;
            EditText receiverFirstNameInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (receiverFirstNameInput == null) break missingId;
            id = 2131362657;
            LinearLayout receiverFirstNameLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverFirstNameLayout == null) break missingId;
            id = 2131362662;
            EditText receiverAddressLine2Input = (EditText) ViewFinder.findChildViewById(view, id);
            if (receiverAddressLine2Input == null) break missingId;
            id = 2131362663;
            LinearLayout receiverAddressLine2Layout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverAddressLine2Layout == null) break missingId;
            id = 2131362664;
            EditText receiverAddressLine1Input = (EditText) ViewFinder.findChildViewById(view, id);
            if (receiverAddressLine1Input == null) break missingId;
            id = 2131362665;
            LinearLayout receiverAddressLine1Layout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverAddressLine1Layout == null) break missingId;
            id = 2131362666;
            EditText receiverMiddleNameInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (receiverMiddleNameInput == null) break missingId;
            id = 2131362667;
            LinearLayout receiverMiddleNameLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverMiddleNameLayout == null) break missingId;
            id = 2131362671;
            EditTextWithClickableDrawable receiverPhoneInput = (EditTextWithClickableDrawable) ViewFinder.findChildViewById(view, id);
            if (receiverPhoneInput == null) break missingId;
            id = 2131362672;
            LinearLayout receiverPhoneLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverPhoneLayout == null) break missingId;
            id = 2131362673;
            LinearLayout receiverNameGroup = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverNameGroup == null) break missingId;
            id = 2131362674;
            EditText receiverLastNameInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (receiverLastNameInput == null) break missingId;
            id = 2131362675;
            LinearLayout receiverLastNameLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverLastNameLayout == null) break missingId;
            id = 2131362676;
            EditText receiverSurnameInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (receiverSurnameInput == null) break missingId;
            id = 2131362677;
            LinearLayout receiverSurnameLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (receiverSurnameLayout == null) break missingId;
            id = 2131362787;
            TextView detailsActionText = (TextView) ViewFinder.findChildViewById(view, id);
            if (detailsActionText == null) break missingId;
            id = 2131362789;
            EditText senderCityInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (senderCityInput == null) break missingId;
            id = 2131362790;
            LinearLayout senderCityLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderCityLayout == null) break missingId;
            id = 2131362791;
            EditText senderStateInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (senderStateInput == null) break missingId;
            id = 2131362792;
            LinearLayout senderStateLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderStateLayout == null) break missingId;
            id = 2131362793;
            EditText senderPostcodeInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (senderPostcodeInput == null) break missingId;
            id = 2131362794;
            LinearLayout senderPostcodeLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderPostcodeLayout == null) break missingId;
            id = 2131362795;
            LinearLayout senderSection = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderSection == null) break missingId;
            id = 2131362796;
            ImageView senderToggleIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (senderToggleIcon == null) break missingId;
            id = 2131362808;
            EditText senderFirstNameInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (senderFirstNameInput == null) break missingId;
            id = 2131362809;
            LinearLayout senderFirstNameLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderFirstNameLayout == null) break missingId;
            id = 2131362811;
            EditText senderAddressLine2Input = (EditText) ViewFinder.findChildViewById(view, id);
            if (senderAddressLine2Input == null) break missingId;
            id = 2131362812;
            LinearLayout senderAddressLine2Layout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderAddressLine2Layout == null) break missingId;
            id = 2131362813;
            EditText senderAddressLine1Input = (EditText) ViewFinder.findChildViewById(view, id);
            if (senderAddressLine1Input == null) break missingId;
            id = 2131362814;
            LinearLayout senderAddressLine1Layout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderAddressLine1Layout == null) break missingId;
            id = 2131362815;
            EditText senderMiddleNameInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (senderMiddleNameInput == null) break missingId;
            id = 2131362816;
            LinearLayout senderMiddleNameLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderMiddleNameLayout == null) break missingId;
            id = 2131362817;
            EditTextWithClickableDrawable senderPhoneInput = (EditTextWithClickableDrawable) ViewFinder.findChildViewById(view, id);
            if (senderPhoneInput == null) break missingId;
            id = 2131362818;
            LinearLayout senderPhoneLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderPhoneLayout == null) break missingId;
            id = 2131362819;
            TextView senderErrorText = (TextView) ViewFinder.findChildViewById(view, id);
            if (senderErrorText == null) break missingId;
            id = 2131362820;
            LinearLayout senderNameGroup = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderNameGroup == null) break missingId;
            id = 2131362821;
            EditText senderLastNameInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (senderLastNameInput == null) break missingId;
            id = 2131362822;
            LinearLayout senderLastNameLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderLastNameLayout == null) break missingId;
            id = 2131362823;
            EditText senderSurnameInput = (EditText) ViewFinder.findChildViewById(view, id);
            if (senderSurnameInput == null) break missingId;
            id = 2131362824;
            LinearLayout senderSurnameLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (senderSurnameLayout == null) break missingId;
            id = 2131362958;
            EditTextWithClickableDrawable purposeInput = (EditTextWithClickableDrawable) ViewFinder.findChildViewById(view, id);
            if (purposeInput == null) break missingId;
            id = 2131362959;
            TextView sectionTitleText = (TextView) ViewFinder.findChildViewById(view, id);
            if (sectionTitleText == null) break missingId;
            id = 2131362960;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;

            // Reached only when every lookup succeeded. A missing view jumps past this point to
            // the NullPointerException below.
            LinearLayout root = (LinearLayout) view;
            binding = new DetailFormBinding(root, alternateActionText, amountInput, currencyInput,
                    remarksInput, detailsContainer, accountInput, accountContainer, remitTypeInput,
                    feeCheckBox, receiverErrorText, receiverCityInput, receiverCityLayout, receiverStateInput,
                    receiverStateLayout, receiverPostcodeInput, receiverPostcodeLayout, receiverSection,
                    receiverToggleIcon, receiverFirstNameInput, receiverFirstNameLayout,
                    receiverAddressLine2Input, receiverAddressLine2Layout, receiverAddressLine1Input,
                    receiverAddressLine1Layout, receiverMiddleNameInput, receiverMiddleNameLayout,
                    receiverPhoneInput, receiverPhoneLayout, receiverNameGroup, receiverLastNameInput,
                    receiverLastNameLayout, receiverSurnameInput, receiverSurnameLayout, detailsActionText,
                    senderCityInput, senderCityLayout, senderStateInput, senderStateLayout,
                    senderPostcodeInput, senderPostcodeLayout, senderSection, senderToggleIcon,
                    senderFirstNameInput, senderFirstNameLayout, senderAddressLine2Input,
                    senderAddressLine2Layout, senderAddressLine1Input, senderAddressLine1Layout,
                    senderMiddleNameInput, senderMiddleNameLayout, senderPhoneInput, senderPhoneLayout,
                    senderErrorText, senderNameGroup, senderLastNameInput, senderLastNameLayout,
                    senderSurnameInput, senderSurnameLayout, purposeInput, sectionTitleText);
            return root;
        }
        // getResourceName turns the numeric id into its resource name, so the message points at
        // the missing view rather than at a bare number.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        // A TaskHandler is fetched for the stored base URL on each view creation, so a changed
        // preference takes effect the next time the form is shown.
        remitService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(getContext(), "BASE_URL"));
        // A profile set before the view exists is kept; only a missing one is read from
        // preferences.
        if (remitConfig == null) {
            remitConfig = SharedPreferencesUtil.getProfile(getContext());
        }
        // Built from remitConfig, so it has to follow the profile fallback above.
        labelMap = ServiceItem.getKeyValueAuthorized(remitConfig);

        // Swaps which action text is visible. The click listeners below are still attached to both
        // texts.
        if (this.isUnregistered) {
            binding.detailsActionText.setVisibility(View.GONE);
            binding.alternateActionText.setVisibility(View.VISIBLE);
        }

        // A new monitor is made for each view. onResume and onStop start and stop whichever
        // instance the field holds at that time.
        connectivityMonitor = new MultiHandler();

        // The purpose field is read-only until a remittance type enables it
        EditTextWithClickableDrawable purposeInput = binding.purposeInput;
        Context context = purposeInput.getContext();
        purposeInput.setEnabled(false);
        purposeInput.setBackground(AppCompatResources.getDrawable(context, 2131231217));
        purposeInput.setTypeface(Typeface.SANS_SERIF);
        purposeInput.setOnClickListener(null);
        purposeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        ContactsUtils.registerContactPicker(this, new FragmentCallbackBridge(this));
        pickContactLauncher = ContactsUtils.registerContactPicker(this, new FragmentCallbackBridge(this));

        // Rebuilt on each onViewCreated, so accounts whose authorization changed in the profile
        // are picked up. If the profile, its params or its account list is null, the list stays
        // empty.
        enabledAccounts = new ArrayList<>();
        if (remitConfig != null && remitConfig.getParams() != null) {
            List<WalletAccount> accounts = remitConfig.getParams().getAccounts();
            if (accounts != null) {
                for (WalletAccount walletAccount : accounts) {
                    // Checking for null before unboxing avoids a NullPointerException on accounts
                    // with no pay flag, and treats them as not authorized.
                    if (walletAccount.getPayAuthorized() != null && walletAccount.getPayAuthorized()) {
                        enabledAccounts.add(walletAccount);
                    }
                }
            }
        }

        // Both action texts share the DelayedAction class with different integer arguments, and
        // each is wrapped in ClickListenerWrapper before it is attached.
        binding.detailsActionText.setOnClickListener(new ClickListenerWrapper(new DelayedAction(this, 0)));
        binding.alternateActionText.setOnClickListener(new ClickListenerWrapper(new DelayedAction(this, 1)));

        // The toggle icons pass different integer arguments to one listener class; the expanded
        // state itself is kept by setSenderExpanded and setReceiverExpanded.
        binding.senderToggleIcon.setOnClickListener(new ToggleClickListener(this, 0));
        binding.receiverToggleIcon.setOnClickListener(new ToggleClickListener(this, 1));

        // Unlike the account loop above, this line reads remitConfig.getParams() directly, so it
        // expects a profile with params to be present.
        binding.currencyInput.setItems(remitConfig.getParams().getCurrencies());
        binding.currencyInput.setOnItemSelectedListener(new FragmentCallbackBridge(this));

        // The picker and its SummaryAdapter receive the same list instance, so both show the
        // filtered accounts.
        binding.accountInput.setItemsWithAdapter(enabledAccounts, new SummaryAdapter(getContext(), enabledAccounts));
        binding.accountInput.setOnItemSelectedListener(new AccountSelectListener(this));

        // One bridge instance is shared for the phone field's drawable click, which the contact
        // icon set on the next lines makes visible at the right end of the field.
        final FragmentCallbackBridge contactClickListener = new FragmentCallbackBridge(this);

        binding.receiverPhoneInput.setDrawableClickListener(contactClickListener);
        binding.receiverPhoneInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);

        // INC_REMIT takes precedence; UNREG_INC_REMIT is used only when INC_REMIT is disabled.
        // With neither flag, selectedRemitType stays as it was and applyRemitType below may hide
        // both customer sections.
        if (AppUtils.isFlagEnabled(remitConfig, TransactionType.INC_REMIT)) {
            selectedRemitType = TransactionType.INC_REMIT.getIntent();
            binding.remitTypeInput.setText(labelMap.get(selectedRemitType));
        } else if (AppUtils.isFlagEnabled(remitConfig, TransactionType.UNREG_INC_REMIT)) {
            selectedRemitType = TransactionType.UNREG_INC_REMIT.getIntent();
            binding.remitTypeInput.setText(labelMap.get(selectedRemitType));
        }

        // The type is chosen by the profile flags above, so the field is display-only and cannot
        // take focus.
        binding.remitTypeInput.setEnabled(false);
        binding.remitTypeInput.setFocusable(false);

        // Runs before an account is chosen below. On a first creation selectedAccountId is still
        // null, so applyRemitType selects the first profile currency, and the account branch then
        // replaces it with the account's own currency when one matches.
        applyRemitType(selectedRemitType);

        // The current wallet is used only when it is pay-authorized; otherwise the first enabled
        // account is used. Either way selectCurrencyForAccount selects the matching currency
        // without moving the account again.
        final WalletAccount account = SharedPreferencesUtil.getCurrentWallet(getActivity());
        if (account != null && account.getPayAuthorized() != null && account.getPayAuthorized()) {
            selectedAccountId = account.getId();
            binding.accountInput.setText(AppUtils.formatDisplayName(getActivity(), account));
            selectCurrencyForAccount(account);
        } else {
            if (!enabledAccounts.isEmpty()) {
                WalletAccount defaultAccount = enabledAccounts.get(0);
                selectedAccountId = defaultAccount.getId();
                binding.accountInput.setText(AppUtils.formatDisplayName(getActivity(), defaultAccount));
                selectCurrencyForAccount(defaultAccount);
            } else {
                // Shown when no pay-authorized account exists. selectedAccountId then stays unset,
                // so validateForm later fails the account check, or shows this same dialog again
                // if the account container is hidden.
                AppUtils.showLinkifiedDialog(getActivity(), AppUtils.getStringResource(this, app, 2131952004), AppUtils.getStringResource(this, app, 2131952461));
            }
        }

        // One ViewState instance is shared by every name input: the seven addValidator calls and
        // the watcher on the sender last name all read the same tag and enabled values.
        ViewState viewState = new ViewState();
        viewState.tag = AppUtils.getStringResource(this, app, 2131952129);
        viewState.enabled = false;

        StringFormatter.addValidator(binding.receiverFirstNameInput, viewState);
        StringFormatter.addValidator(binding.receiverMiddleNameInput, viewState);
        StringFormatter.addValidator(binding.receiverSurnameInput, viewState);
        StringFormatter.addValidator(binding.receiverLastNameInput, viewState);
        StringFormatter.addValidator(binding.senderFirstNameInput, viewState);
        StringFormatter.addValidator(binding.senderMiddleNameInput, viewState);
        StringFormatter.addValidator(binding.senderSurnameInput, viewState);
        // The sender last name gets a TextTransformWatcher directly instead of going through
        // addValidator, but with the same shared ViewState.
        binding.senderLastNameInput.addTextChangedListener(new TextTransformWatcher(binding.senderLastNameInput, viewState));

        // The receiver and sender phone watchers share a separate ViewState with its own tag.
        ViewState viewState1 = new ViewState();
        viewState1.tag = AppUtils.getStringResource(this, app, 2131952130);
        binding.receiverPhoneInput.addTextChangedListener(new TextTransformWatcher(binding.receiverPhoneInput, viewState1));
        binding.senderPhoneInput.addTextChangedListener(new TextTransformWatcher(binding.senderPhoneInput, viewState1));

        // The remarks field has its own ViewState with visible and enabled both false.
        ViewState viewState3 = new ViewState();
        viewState3.visible = false;
        viewState3.tag = getString(2131952128);
        viewState3.enabled = false;
        binding.remarksInput.addTextChangedListener(new TextTransformWatcher(binding.remarksInput, viewState3));

        // app is assigned only here, at the end of onViewCreated, so the getStringResource calls
        // earlier in this method run while app is still the value it had before.
        app = (AmaMobileApplication) v.getContext().getApplicationContext();
    }

    @Override
    public final void onResume() {
        // super.onResume runs first, as the Fragment lifecycle expects.
        super.onResume();

        getResources().getBoolean(2131034122);
        // Read on each resume, so a resource change applied while the fragment was stopped is
        // picked up.
        this.isFeeEnabled = getResources().getBoolean(2131034180);

        // The host is put into its loading state on every resume.
        this.hostListener.setLoading(true);
        if (getResources().getBoolean(2131034119)) {
            // Started only under the boolean resource; onStop checks the same resource before
            // stopping, so start and stop stay paired.
            this.connectivityMonitor.startPeriodicTask(getContext());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Stops the task started in onResume, using the same resource check so a task is never
        // stopped without having been started under that flag.
        if (getResources().getBoolean(2131034119)) {
            this.connectivityMonitor.stopPeriodicTask();
        }
    }

    /**
     * Shows a loading dialog and passes it to MultiCallback, so the callback, not this method,
     * closes it when the request finishes. On ApiException the dialog is dismissed here and the
     * user is logged out.
     */
    public final void submitTransaction(FavoriteResponse transaction) {
        final LoadingDialog ld = LoadingDialog.show(
                getActivity(),
                "",
                getString(2131952188)
        );

        try {
            // The integer argument goes to MultiCallback together with this fragment and the
            // dialog.
            this.remitService.manageFavorite(transaction, new MultiCallback(this, 20, ld));
        } catch (ApiException ae) {
            ld.dismiss();
            AppUtils.logoutUser(getActivity(), true);
        }
    }

    /**
     * Chooses between create and edit. favEdit takes precedence; with no favEdit and no host
     * template, nothing is built. Both paths copy the current field values through
     * fillTransaction, so readFormFields should run before this.
     */
    public final void prepareTransaction() {
        if (hostListener.getAccounts() != null && this.favEdit == null) {
            // The host object itself is filled and marked with the ADD action; the code does not
            // copy it, so its fields change in place.
            this.favCreate = hostListener.getAccounts();
            fillTransaction(this.favCreate);
            this.favCreate.setAction(FavoriteAction.ADD.name());
            this.favCreate.setLoginName(AppUtils.getLastLoginName(getActivity()));
        } else if (this.favEdit != null) {
            fillTransaction(this.favEdit);
            // The edit path sets the login name but keeps whatever action favEdit already carries.
            this.favEdit.setLoginName(AppUtils.getLastLoginName(getActivity()));
        }
    }

    /**
     * Returns true when at least one check failed, the opposite of a validity flag. Each check is
     * joined with |=, which never short-circuits, so every failing field gets its error and the
     * last failing field checked ends up with focus.
     */
    public final boolean validateForm() {
        boolean error = false;
        error |= this.requireField(selectedRemitType, this.binding.remitTypeInput);
        // When the account container is visible, an empty account is marked on the field. When it
        // is hidden, the dialog is the only feedback because there is no visible field to mark.
        if (binding.accountContainer.getVisibility() == View.VISIBLE) {
            error |= this.requireField(selectedAccountId, binding.accountInput);
        } else if (TextUtils.isEmpty(selectedAccountId)) {
            AppUtils.showLinkifiedDialog(getActivity(), AppUtils.getStringResource(this, app, 2131952004), AppUtils.getStringResource(this, app, 2131952461));
            error = true;
        }

        // Unregistered flows skip amount and currency entirely, even when those fields hold
        // values.
        if (!this.isUnregistered) {
            error |= this.requireField(amount, binding.amountInput);
            error |= this.requireField(currencyCode, binding.currencyInput);
        }

        error |= this.requireField(purposeCode, binding.purposeInput);

        // The phone pattern comes from a string resource. An empty pattern or an empty receiver
        // phone skips the check; emptiness of the phone is left to the required-field count below.
        String phoneRegex = getString(2131952429);
        if (!TextUtils.isEmpty(phoneRegex) && !TextUtils.isEmpty(receiverPhone)) {
            EditTextWithClickableDrawable field = binding.receiverPhoneInput;
            boolean valid;
            String inputValue = TextUtils.isEmpty(receiverPhone) ? "" : receiverPhone;
            try {
                if (!inputValue.matches(phoneRegex)) {
                    // The error message ends with the raw pattern, so the user sees the exact
                    // expected format.
                    field.setError(field.getContext().getString(2131952428) + "\n: " + phoneRegex);
                    field.requestFocus();
                    valid = false;
                } else {
                    valid = true;
                }
            } catch (final PatternSyntaxException ex) {
                // A malformed pattern does not block the form
                valid = true;
            }
            error |= !valid;
        }

        if (selectedRemitType != null) {
            // Receiver and sender counts are checked only for the two remittance types; any other
            // parsed type, or an unknown one, skips them.
            final TransactionType transactionType = TransactionType.parse(selectedRemitType);
            if (transactionType == TransactionType.INC_REMIT || transactionType == TransactionType.UNREG_INC_REMIT) {
                final String purposeKey = this.purposeCode;
                // A second pair of resource arrays, different from the pair in getPurposeIndex,
                // maps purpose keys to the minimum number of filled fields.
                final String[] keyArray = getResources().getStringArray(2130903067);
                final int[] valueArray = getResources().getIntArray(2130903068);
                int totalRequiredFields;
                // The arrays are matched by position. Example: keys ["A","B"] with values [3,5]
                // and purpose "B" give index 1, so 5 of the 10 receiver values must be non-empty.
                // Arrays of different lengths, or a purpose not in the list, fall back to a
                // default integer resource.
                if (keyArray.length == valueArray.length) {
                    int index = -1;
                    for (int i = 0; i < keyArray.length; i++) {
                        if (keyArray[i].equals(purposeKey)) {
                            index = i;
                            break;
                        }
                    }
                    if (index == -1) {
                        totalRequiredFields = getResources().getInteger(2131427415);
                    } else {
                        totalRequiredFields = valueArray[index];
                    }
                } else {
                    totalRequiredFields = getResources().getInteger(2131427415);
                }

                // The three arrays must list the same ten fields in the same order, because
                // validateRequiredFields pairs them by index and throws when their lengths differ.
                error |= this.validateRequiredFields(
                        new String[]{
                                receiverFirstName,
                                receiverMiddleName,
                                receiverSurname,
                                receiverLastName,
                                receiverAddressLine1,
                                receiverAddressLine2,
                                receiverCity,
                                receiverState,
                                receiverPostcode,
                                receiverPhone
                        },
                        new View[]{binding.receiverFirstNameLayout, binding.receiverMiddleNameLayout,
                                binding.receiverSurnameLayout, binding.receiverLastNameLayout,
                                binding.receiverAddressLine1Layout, binding.receiverAddressLine2Layout,
                                binding.receiverCityLayout, binding.receiverStateLayout,
                                binding.receiverPostcodeLayout, binding.receiverPhoneLayout},
                        new EditText[]{binding.receiverFirstNameInput, binding.receiverMiddleNameInput,
                                binding.receiverSurnameInput, binding.receiverLastNameInput,
                                binding.receiverAddressLine1Input, binding.receiverAddressLine2Input,
                                binding.receiverCityInput, binding.receiverStateInput,
                                binding.receiverPostcodeInput, binding.receiverPhoneInput},
                        binding.receiverSection,
                        binding.receiverErrorText,
                        totalRequiredFields
                );
                // The sender section is checked only for UNREG_INC_REMIT, and it uses the same
                // minimum as the receiver.
                if (transactionType == TransactionType.UNREG_INC_REMIT) {
                    error |= this.validateRequiredFields(
                            new String[]{senderFirstName, senderMiddleName, senderSurname, senderLastName,
                                    senderAddressLine1, senderAddressLine2, senderCity, senderState,
                                    senderPostcode, senderPhone},
                            new View[]{binding.senderFirstNameLayout, binding.senderMiddleNameLayout,
                                    binding.senderSurnameLayout, binding.senderLastNameLayout,
                                    binding.senderAddressLine1Layout, binding.senderAddressLine2Layout,
                                    binding.senderCityLayout, binding.senderStateLayout,
                                    binding.senderPostcodeLayout, binding.senderPhoneLayout},
                            new EditText[]{binding.senderFirstNameInput, binding.senderMiddleNameInput,
                                    binding.senderSurnameInput, binding.senderLastNameInput,
                                    binding.senderAddressLine1Input, binding.senderAddressLine2Input,
                                    binding.senderCityInput, binding.senderStateInput,
                                    binding.senderPostcodeInput, binding.senderPhoneInput},
                            binding.senderSection,
                            binding.senderErrorText,
                            totalRequiredFields
                    );
                }
            }
        }

        return error;
    }

    /**
     * Does nothing without getActivity() or when isAdded() is false. Without a fee, the dialog has a title and an
     * empty message. With a fee, the message lists the payment type, the amounts and the account,
     * one per line. Each amount is followed by the text of the currency field.
     */
    public final void showConfirmation(
            Payment paymentRequest,
            boolean isFee,
            PaymentRequest paymentRequestOrig
    ) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The dialog is shown before its callback and texts are set, so its content is filled in
        // after it is already on screen.
        final PasswordChangeDialog confirmation = new PasswordChangeDialog(getActivity(), 2);
        confirmation.show();
        // The confirm action receives the original PaymentRequest, not the Payment carrying the
        // commission.
        confirmation.callback = new DialogConfirmAction(this, confirmation, paymentRequestOrig, 6);
        if (!isFee) {
            confirmation.setHeader(AppUtils.getStringResource(this, app, 2131952772));
            confirmation.setMessage("");
        } else {
            confirmation.setHeader(AppUtils.getStringResource(this, app, 2131952773));
            final StringBuilder charges = new StringBuilder();

            final String paymentTypeText = String.format(AppUtils.getStringResource(this, app, 2131952627), this.binding.remitTypeInput.getText());
            charges.append(paymentTypeText).append("\n");

            if (paymentRequest.getCommission() != null) {
                // The same currency decimals apply to the net, fee and total lines.
                int fraction = AppUtils.getCurrencyDecimals(getActivity(), paymentRequestOrig.getCurrency());

                // Net amount: when the commission is included, it is subtracted from the entered
                // amount. Example: amount "100", commission 2.5, included gives 97.5; not included
                // gives 100.
                double currentBalanceMinusServiceCharge = Double.parseDouble(paymentRequestOrig.getAmount());
                // booleanValue unboxes the flag, so a null included-flag throws here.
                if (paymentRequestOrig.getIscommissionincluded().booleanValue()) {
                    currentBalanceMinusServiceCharge = Double.parseDouble(paymentRequestOrig.getAmount()) - paymentRequest.getCommission().doubleValue();
                }

                final MoneyAmount amount = new MoneyAmount(currentBalanceMinusServiceCharge);
                amount.grouping = true;
                amount.setDecimals(fraction);
                String formatted = amount.toDisplayString();

                // The same boolean resource that reformats the amount input also reformats each
                // amount line.
                if (getResources().getBoolean(2131034137)) {
                    formatted = MoneyAmount.formatAmount(getContext(), formatted);
                }

                StringFormatter.appendFormatted(AppUtils.getStringResource(this, app, 2131951693), new Object[]{formatted}, charges, " ");
                // Each amount line ends with the text shown in currencyInput, not with the
                // request's currency code.
                charges.append(this.binding.currencyInput.getText()).append("\n");

                final MoneyAmount service = new MoneyAmount(paymentRequest.getCommission());
                service.grouping = true;
                service.setDecimals(fraction);
                String formattedServiceCharge = service.toDisplayString();

                if (getResources().getBoolean(2131034137)) {
                    formattedServiceCharge = MoneyAmount.formatAmount(getContext(), formattedServiceCharge);
                }

                StringFormatter.appendFormatted(AppUtils.getStringResource(this, app, 2131951818), new Object[]{formattedServiceCharge}, charges, " ");
                charges.append(this.binding.currencyInput.getText()).append("\n");

                // Total: when the commission is not included, it is added to the amount. Example:
                // "100" with 2.5 not included gives 102.5; included gives 100, so the net line and
                // the total always differ by the commission.
                double currentBalance = Double.parseDouble(paymentRequestOrig.getAmount());
                if (!paymentRequestOrig.getIscommissionincluded().booleanValue()) {
                    currentBalance = paymentRequest.getCommission().doubleValue() + Double.parseDouble(paymentRequestOrig.getAmount());
                }
                final MoneyAmount total = new MoneyAmount(currentBalance);
                total.grouping = true;
                total.setDecimals(AppUtils.getCurrencyDecimals(getActivity(), paymentRequestOrig.getCurrency()));
                String formattedTotal = total.toDisplayString();
                if (getResources().getBoolean(2131034137)) {
                    formattedTotal = MoneyAmount.formatAmount(getContext(), formattedTotal);
                }

                StringFormatter.appendFormatted(AppUtils.getStringResource(this, app, 2131952694), new Object[]{formattedTotal}, charges, " ");
                charges.append(this.binding.currencyInput.getText()).append("\n");
            }

            // The account line prefers the account-number ending and falls back to the account id;
            // with neither, no account line is added.
            if (paymentRequest.getAccount() != null) {
                String accountNumberEnding = AppUtils.getAccountNumberEnding(paymentRequest.getAccount());
                if (!TextUtils.isEmpty(accountNumberEnding)) {
                    StringFormatter.appendFormatted(AppUtils.getStringResource(this, app, 2131952543), new Object[]{accountNumberEnding}, charges, "\n");
                } else if (!TextUtils.isEmpty(paymentRequest.getAccount().getId())) {
                    StringFormatter.appendFormatted(AppUtils.getStringResource(this, app, 2131952543), new Object[]{paymentRequest.getAccount().getId()}, charges, "\n");
                }
            }
            confirmation.setMessage(charges.toString());
        }
    }

    /**
     * Copies the receiver names, phone, currency code and amount into a fresh map, and uses the
     * receiver phone as the identifier with type MOBILE_NUMBER. The service is set to INC_REMIT
     * for both remittance types, and the target member comes from the host settings.
     */
    public final void fillTransaction(FavoriteResponse transaction) {
        this.favoriteData = new HashMap<>();
        favoriteData.put(TransferField.RECEIVER_CUS_DATA_FIRSTNAME.getKey(), receiverFirstName);
        favoriteData.put(TransferField.RECEIVER_CUS_DATA_LASTNAME.getKey(), receiverLastName);
        favoriteData.put(TransferField.RECEIVER_CUS_DATA_MIDDLENAME.getKey(), receiverMiddleName);
        favoriteData.put(TransferField.RECEIVER_CUS_DATA_SURNAME.getKey(), receiverSurname);
        favoriteData.put(TransferField.RECEIVER_CUS_DATA_PHONE.getKey(), receiverPhone);
        favoriteData.put(TransferField.CURRENCY.getKey(), currencyCode);
        favoriteData.put(TransferField.AMOUNT.getKey(), amount);

        transaction.setFavoriteKYC(favoriteData);
        transaction.setIdentifier(receiverPhone);
        transaction.setType(FavoriteAccountType.MOBILE_NUMBER.name());
        transaction.setService(TransactionType.INC_REMIT.getIntent());
        transaction.setTomember(this.hostListener.getSettings().getIden());
    }

    /**
     * Takes a saved favourite for editing: the form shows its values and prepareTransaction then
     * takes the edit path.
     */
    public final void editFavorite(final FavoriteResponse favorite) {
        this.favEdit = favorite;
        populateFromTransaction(favorite);
    }

    /**
     * Restores a favourite into the form from its KYC map; only names, phone, amount and currency
     * are restored. Missing keys give null, which clears the matching field.
     */
    public final void populateFromTransaction(final FavoriteResponse transaction) {
        final Map<String, String> fieldValues = transaction.getFavoriteKYC();
        final String receiverFirstName = fieldValues.get(TransferField.RECEIVER_CUS_DATA_FIRSTNAME.getKey());
        final String receiverLastName = fieldValues.get(TransferField.RECEIVER_CUS_DATA_LASTNAME.getKey());
        final String receiverSurname = fieldValues.get(TransferField.RECEIVER_CUS_DATA_SURNAME.getKey());
        final String receiverMiddleName = fieldValues.get(TransferField.RECEIVER_CUS_DATA_MIDDLENAME.getKey());
        // With this boolean resource set, all four name parts are joined into the first-name
        // field, but only when middle, surname and last name are all non-null. Example: "Ana",
        // "B", "C", "D" gives "Ana B C D"; a null middle name shows only "Ana".
        if (getResources().getBoolean(2131034138)) {
            if (receiverMiddleName != null && receiverSurname != null && receiverLastName != null) {
                binding.receiverFirstNameInput.setText(receiverFirstName + " " + receiverMiddleName + " " + receiverSurname + " " + receiverLastName);
            } else {
                binding.receiverFirstNameInput.setText(receiverFirstName);
            }
        } else {
            binding.receiverFirstNameInput.setText(receiverFirstName);
            binding.receiverLastNameInput.setText(receiverLastName);
            binding.receiverMiddleNameInput.setText(receiverMiddleName);
            binding.receiverSurnameInput.setText(receiverSurname);
        }
        binding.receiverPhoneInput.setText(fieldValues.get(TransferField.RECEIVER_CUS_DATA_PHONE.getKey()));

        String amount = fieldValues.get(TransferField.AMOUNT.getKey());
        // The stored amount has no commas; under the formatting flag it is formatted again before
        // display, matching what readFormFields strips back out.
        if (getResources().getBoolean(2131034137)) {
            amount = MoneyAmount.formatAmount(getContext(), amount);
        }
        binding.amountInput.setText(amount);

        final String favoriteCurrency = fieldValues.get(TransferField.CURRENCY.getKey());
        final List<Currency> availableCurrency = this.remitConfig.getParams().getCurrencies();
        // A currency code not in the profile list gives null, which selectCurrency treats as
        // clearing the currency.
        final Currency currency = AppUtils.findCountryByCode(favoriteCurrency, availableCurrency);

        // Passing true lets the account follow the favourite's currency when the account-follow
        // resource allows it.
        selectCurrency(currency, true);
    }

    // Field text, or "" when the field is empty
    private static String textOf(final CharSequence text) {
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }

    // Sanitized value with collapsed spaces, or null when nothing is left
    private static String stripInput(final String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        // For text that stripInvisibleChars leaves as "  Ana   Maria ", trim and the regex give
        // "Ana Maria". Text that becomes empty after cleaning returns null, never "".
        final String cleaned = AppUtils.stripInvisibleChars(raw).trim().replaceAll(" +", " ");
        return TextUtils.isEmpty(cleaned) ? null : cleaned;
    }

    /**
     * Copies every input into the matching field, sanitizing as it goes, and recomputes
     * hasSenderInfo and hasReceiverInfo. validateForm, fillTransaction and prepareTransaction read
     * only these fields, so they see what the views held at the last call.
     */
    public final void readFormFields() {
        final String dirtyAmount = textOf(binding.amountInput.getText());
        if (TextUtils.isEmpty(dirtyAmount)) {
            // An empty amount becomes "" rather than null, so the comma removal below cannot fail
            // on null and requireField still flags it.
            this.amount = "";
        } else {
            this.amount = AppUtils.normalizeDigits(AppUtils.stripInvisibleChars(dirtyAmount).trim().replaceAll(" +", " "));
        }

        // Under the flag that also drives formatAmount, commas are removed from the
        // stored amount. For example, "1,250.50" becomes "1250.50".
        if (getResources().getBoolean(2131034137)) {
            // The replacement is a plain comma match, so "1,250.50" becomes "1250.50". The stored
            // amount therefore uses the dot as its decimal separator only if the input did.
            this.amount = this.amount.replaceAll(",", "");
        }

        final String dirtyRemarks = textOf(binding.remarksInput.getText());
        // Remarks are only stripped of invisible characters; they are not trimmed and spaces are
        // not collapsed.
        this.remarks = TextUtils.isEmpty(dirtyRemarks) ? "" : AppUtils.stripInvisibleChars(dirtyRemarks);

        // Both flags are reset first, so a section emptied since the last call reads as false.
        this.hasReceiverInfo = false;
        this.hasSenderInfo = false;

        final String rawSenderFirstName = textOf(binding.senderFirstNameInput.getText());
        this.senderFirstName = stripInput(rawSenderFirstName);

        final String rawSenderMiddleName = textOf(binding.senderMiddleNameInput.getText());
        this.senderMiddleName = stripInput(rawSenderMiddleName);

        final String rawSenderSurname = textOf(binding.senderSurnameInput.getText());
        this.senderSurname = stripInput(rawSenderSurname);

        final String rawSenderLastname = textOf(binding.senderLastNameInput.getText());
        this.senderLastName = stripInput(rawSenderLastname);

        final String rawSenderAddress1 = textOf(binding.senderAddressLine1Input.getText());
        this.senderAddressLine1 = stripInput(rawSenderAddress1);

        final String rawSenderAddress2 = textOf(binding.senderAddressLine2Input.getText());
        this.senderAddressLine2 = stripInput(rawSenderAddress2);

        final String rawSenderCity = textOf(binding.senderCityInput.getText());
        this.senderCity = stripInput(rawSenderCity);

        final String rawSenderState = textOf(binding.senderStateInput.getText());
        this.senderState = stripInput(rawSenderState);

        final String rawSenderPostcode = textOf(binding.senderPostcodeInput.getText());
        this.senderPostcode = stripInput(rawSenderPostcode);

        final String rawSenderPhone = textOf(binding.senderPhoneInput.getText());
        this.senderPhone = stripInput(rawSenderPhone);

        // Any single non-empty sender value is enough to mark sender info as present.
        if (
                !TextUtils.isEmpty(this.senderFirstName)
                        || !TextUtils.isEmpty(this.senderMiddleName)
                        || !TextUtils.isEmpty(this.senderSurname)
                        || !TextUtils.isEmpty(this.senderLastName)
                        || !TextUtils.isEmpty(this.senderAddressLine1)
                        || !TextUtils.isEmpty(this.senderAddressLine2)
                        || !TextUtils.isEmpty(this.senderCity)
                        || !TextUtils.isEmpty(this.senderState)
                        || !TextUtils.isEmpty(this.senderPostcode)
                        || !TextUtils.isEmpty(this.senderPhone)
        ) {
            this.hasSenderInfo = true;
        }

        final String rawReceiverFirstname = textOf(binding.receiverFirstNameInput.getText());
        receiverFirstName = stripInput(rawReceiverFirstname);

        final String rawReceiverMiddlename = textOf(binding.receiverMiddleNameInput.getText());
        receiverMiddleName = stripInput(rawReceiverMiddlename);

        final String rawReceiverSurname = textOf(binding.receiverSurnameInput.getText());
        receiverSurname = stripInput(rawReceiverSurname);

        final String rawReceiverLastname = textOf(binding.receiverLastNameInput.getText());
        receiverLastName = stripInput(rawReceiverLastname);

        final String rawReceiverAddress1 = textOf(binding.receiverAddressLine1Input.getText());
        receiverAddressLine1 = stripInput(rawReceiverAddress1);

        final String rawReceiverAddress2 = textOf(binding.receiverAddressLine2Input.getText());
        receiverAddressLine2 = stripInput(rawReceiverAddress2);

        final String rawReceiverCity = textOf(binding.receiverCityInput.getText());
        receiverCity = stripInput(rawReceiverCity);

        final String rawReceiverState = textOf(binding.receiverStateInput.getText());
        receiverState = stripInput(rawReceiverState);

        final String rawReceiverPostcode = textOf(binding.receiverPostcodeInput.getText());
        receiverPostcode = stripInput(rawReceiverPostcode);

        final String rawReceiverPhone = textOf(this.binding.receiverPhoneInput.getText());
        this.receiverPhone = stripInput(rawReceiverPhone);

        // Same rule as the sender: one non-empty receiver value marks receiver info as present.
        if (
                !TextUtils.isEmpty(this.receiverFirstName)
                        || !TextUtils.isEmpty(this.receiverMiddleName)
                        || !TextUtils.isEmpty(this.receiverSurname)
                        || !TextUtils.isEmpty(this.receiverLastName)
                        || !TextUtils.isEmpty(this.receiverAddressLine1)
                        || !TextUtils.isEmpty(this.receiverAddressLine2)
                        || !TextUtils.isEmpty(this.receiverCity)
                        || !TextUtils.isEmpty(this.receiverState)
                        || !TextUtils.isEmpty(this.receiverPostcode)
                        || !TextUtils.isEmpty(this.receiverPhone)
        ) {
            this.hasReceiverInfo = true;
        }
    }

    // Field visibility flags configured for the given purpose
    public final int getPurposeIndex(final Context context, final String purposeKey) {
        // The two resource arrays are matched by position. Arrays of different lengths, an empty
        // purpose or a purpose not in the list all return the same default integer resource.
        // Example: keys ["A","B"] with values [3,12] and purpose "B" return 12.
        final String[] keyArray = getResources().getStringArray(2130903066);
        final int[] valueArray = getResources().getIntArray(2130903065);
        // Only the first two fallbacks read the default through the passed Context; the last one
        // uses the fragment's own resources.
        if (keyArray.length != valueArray.length) return context.getResources().getInteger(2131427410);
        if (TextUtils.isEmpty(purposeKey)) return context.getResources().getInteger(2131427410);

        int index = -1;
        for (int i = 0; i < keyArray.length; i++) {
            if (keyArray[i].equals(purposeKey)) {
                index = valueArray[i];
                break;
            }
        }
        if (index == -1) {
            return getResources().getInteger(2131427410);
        }

        return index;
    }

    /**
     * Removes the field errors and hides both section error texts. validateForm and
     * validateRequiredFields only set errors and never remove them, so old messages stay until
     * this runs.
     */
    public final void clearErrors() {
        binding.amountInput.setError(null);
        binding.currencyInput.setError(null);
        binding.remarksInput.setError(null);
        binding.remitTypeInput.setError(null);
        binding.purposeInput.setError(null);
        binding.accountInput.setError(null);
        binding.senderErrorText.setVisibility(View.GONE);

        binding.senderFirstNameInput.setError(null);
        binding.senderMiddleNameInput.setError(null);
        binding.senderSurnameInput.setError(null);
        binding.senderLastNameInput.setError(null);
        binding.senderAddressLine1Input.setError(null);
        binding.senderAddressLine2Input.setError(null);
        binding.senderCityInput.setError(null);
        binding.senderStateInput.setError(null);
        binding.senderPostcodeInput.setError(null);
        binding.senderPhoneInput.setError(null);
        binding.receiverErrorText.setVisibility(View.GONE);

        binding.receiverFirstNameInput.setError(null);
        binding.receiverMiddleNameInput.setError(null);
        binding.receiverSurnameInput.setError(null);
        binding.receiverLastNameInput.setError(null);
        binding.receiverAddressLine1Input.setError(null);
        binding.receiverAddressLine2Input.setError(null);
        binding.receiverCityInput.setError(null);
        binding.receiverStateInput.setError(null);
        binding.receiverPostcodeInput.setError(null);
        binding.receiverPhoneInput.setError(null);
    }

    /**
     * Sets every sanitized field to null and empties every input, including purposeInput. It
     * leaves purposeCode, currencyCode, the account and the remittance type as they are, so
     * callers that want the purpose shown must set it again afterwards.
     */
    public final void clearForm() {
        this.remarks = null;
        this.amount = null;

        senderPhone = null;
        senderPostcode = null;
        senderState = null;
        senderCity = null;
        senderAddressLine2 = null;
        senderAddressLine1 = null;
        senderLastName = null;
        senderSurname = null;
        senderMiddleName = null;
        senderFirstName = null;

        receiverPhone = null;
        receiverPostcode = null;
        receiverState = null;
        receiverCity = null;
        receiverAddressLine2 = null;
        receiverAddressLine1 = null;
        receiverLastName = null;
        receiverSurname = null;
        receiverMiddleName = null;
        receiverFirstName = null;

        // The amount is emptied before the watcher is replaced, so an earlier watcher, if any,
        // still sees this change.
        this.binding.amountInput.setText(null);
        if (getResources().getBoolean(2131034137)) {
            TextView amountView = this.binding.amountInput;
            if (amountWatcher != null) {
                amountView.removeTextChangedListener(amountWatcher);
            }
            // Under the formatting flag the old watcher is removed and a new one is added each
            // time, so exactly one InputWatcher is attached to the amount field afterwards.
            amountWatcher = new InputWatcher(2, amountView);
            amountView.addTextChangedListener(amountWatcher);
        }
        this.binding.remarksInput.setText(null);
        this.binding.purposeInput.setText(null);
        this.binding.senderFirstNameInput.setText(null);
        this.binding.senderMiddleNameInput.setText(null);
        this.binding.senderSurnameInput.setText(null);
        this.binding.senderLastNameInput.setText(null);
        this.binding.senderAddressLine1Input.setText(null);
        this.binding.senderAddressLine2Input.setText(null);
        this.binding.senderCityInput.setText(null);
        this.binding.senderStateInput.setText(null);
        this.binding.senderPostcodeInput.setText(null);
        this.binding.senderPhoneInput.setText(null);

        this.binding.receiverFirstNameInput.setText(null);
        this.binding.receiverMiddleNameInput.setText(null);
        this.binding.receiverSurnameInput.setText(null);
        this.binding.receiverLastNameInput.setText(null);
        this.binding.receiverAddressLine1Input.setText(null);
        this.binding.receiverAddressLine2Input.setText(null);
        this.binding.receiverCityInput.setText(null);
        this.binding.receiverStateInput.setText(null);
        this.binding.receiverPostcodeInput.setText(null);
        this.binding.receiverPhoneInput.setText(null);
        // Unchecking the fee box is part of the reset, but isFeeEnabled is left as onResume set
        // it.
        this.binding.feeCheckBox.setChecked(false);
    }

    /**
     * Stores the purpose before anything else, so the choice survives even when the view is
     * already gone and the method returns early.
     */
    public final void onPurposeSelected(final String purpose) {
        this.purposeCode = purpose;
        // If binding is null, the view has been destroyed.
        if (this.binding == null) {
            return;
        }

        if (this.remitConfig == null) {
            this.remitConfig = SharedPreferencesUtil.getProfile(getContext());
        }

        // Computed before clearForm, but clearForm does not touch purposeCode, so the order here
        // only matters for the views.
        final int code = this.getPurposeIndex(getContext(), purpose);

        // Clearing also empties purposeInput, which is why the member description is set again at
        // the end of this method.
        this.clearForm();

        // Only the receiver layout is updated here; the sender layout keeps what configureSections
        // last set. Flag 64 is not queried for either section.
        final RemittanceCustomer.CustomerFieldFlags flags = new RemittanceCustomer.CustomerFieldFlags(code);

        this.setReceiverFieldVisibility(
                flags.hasFlag(1),
                flags.hasFlag(2),
                flags.hasFlag(4),
                flags.hasFlag(8),
                flags.hasFlag(16),
                flags.hasFlag(32),
                flags.hasFlag(128),
                flags.hasFlag(256),
                flags.hasFlag(512),
                flags.hasFlag(1024)
        );

        // With no matching member the purpose field stays empty after clearForm, even though
        // purposeCode holds the new key.
        final RemittanceMember member = AppUtils.findRemittanceMember(purpose, this.remitConfig);
        if (member != null) {
            binding.purposeInput.setText(member.getDescription());
        }
    }

    /**
     * Shows the currency and stores its code. With updateAccount true, it may also move the
     * account selection to an account in that currency. Does nothing when isAdded() is false or getContext()
     * returns null.
     */
    public final void selectCurrency(final Currency currency, final boolean updateAccount) {
        if (!isAdded()) return;

        final Context context = getContext();
        if (context == null) return;

        // A null currency clears both the shown text and the stored code.
        if (currency == null) {
            this.binding.currencyInput.setText(null);
            this.currencyCode = null;
        } else {
            this.binding.currencyInput.setText(currency.getValue());
            // Two values are kept: the display label in the field and the ISO number in
            // currencyCode, which is what validateForm checks and fillTransaction sends.
            this.currencyCode = currency.getIsoNum();

            // Both the caller's updateAccount and this boolean resource must be true before the
            // account can change.
            final boolean shouldUpdateAccount = context.getResources().getBoolean(2131034149);
            if (updateAccount && shouldUpdateAccount) {
                WalletAccount selectedAccount = null;
                if (!TextUtils.isEmpty(this.selectedAccountId))
                    selectedAccount = AppUtils.findItemById(this.selectedAccountId, this.remitConfig);
                // The account is replaced when no account is selected, when the current one is
                // explicitly not pay-authorized, or when its currency differs from the new one. If
                // enabledAccounts has no account in that currency, the selection stays as it was.
                if (selectedAccount == null || (selectedAccount.getPayAuthorized() != null && !selectedAccount.getPayAuthorized()) || !selectedAccount.getCurrency().equals(currency.getIsoNum())) {
                    final WalletAccount account = AppUtils.findMatchingCountryItem(currency, this.enabledAccounts);
                    if (account != null) {
                        this.selectedAccountId = account.getId();
                        this.binding.accountInput.setText(AppUtils.formatDisplayName(getContext(), account));
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a profile currency has the account's ISO number. It passes false to
     * selectCurrency so that selecting the currency cannot move the account again.
     */
    public final boolean selectCurrencyForAccount(final WalletAccount fromAccount) {
        if (!isAdded() || fromAccount == null) return false;

        if (this.remitConfig == null) return false;

        if (this.remitConfig.getParams() == null) return false;

        // An empty currency list returns false here; callers then fall back to the first currency
        // only when the list is non-empty, so nothing is selected in that case.
        if (this.remitConfig.getParams().getCurrencies() == null || this.remitConfig.getParams().getCurrencies().isEmpty()) return false;

        final List<Currency> currencyList = this.remitConfig.getParams().getCurrencies();
        for (Currency currency : currencyList) {
            if (currency.getIsoNum().equals(fromAccount.getCurrency())) {
                this.selectCurrency(currency, false);
                return true;
            }
        }
        return false;
    }

    public final void applyRemitType(final String remitType) {
        // With no type, both customer sections and all their fields are hidden and no values are
        // cleared.
        if (TextUtils.isEmpty(remitType)) {
            this.configureSections(false, false);
            return;
        }

        // Clear currency and receiver data when the remittance type changes
        this.currencyCode = "";
        this.amount = "";

        // Receiver values become "" and the inputs are emptied; sender values and inputs are left
        // as they were.
        this.receiverLastName = "";
        this.receiverSurname = "";
        this.receiverMiddleName = "";
        this.receiverFirstName = "";
        this.receiverAddressLine2 = "";
        this.receiverAddressLine1 = "";
        this.receiverPhone = "";
        this.receiverPostcode = "";
        this.receiverState = "";
        this.receiverCity = "";

        this.hasReceiverInfo = false;

        this.binding.receiverFirstNameInput.setText("");
        this.binding.receiverMiddleNameInput.setText("");
        this.binding.receiverSurnameInput.setText("");
        this.binding.receiverLastNameInput.setText("");
        this.binding.receiverAddressLine1Input.setText("");
        this.binding.receiverAddressLine2Input.setText("");
        this.binding.receiverCityInput.setText("");
        this.binding.receiverStateInput.setText("");
        this.binding.receiverPostcodeInput.setText("");
        this.binding.receiverPhoneInput.setText("");

        // Titles are reset to defaults first, and the known types below set the section title
        // again.
        this.binding.sectionTitleText.setText(AppUtils.getStringResource(this, app, 2131952689));
        this.binding.detailsActionText.setText(AppUtils.getStringResource(this, app, 2131952607));

        TransactionType type = TransactionType.parse(remitType);
        if (type != null) {
            switch (type) {
                case INC_REMIT:
                    // configureSections ends by removing the purpose drawable and making the field
                    // focusable, so the drawable and focus settings here must come after it or
                    // they would be undone.
                    this.configureSections(false, true);
                    this.binding.purposeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                    this.binding.purposeInput.setFocusable(false);

                    this.binding.sectionTitleText.setText(AppUtils.getStringResource(this, app, 2131952448));

                    setSenderExpanded(false);
                    setReceiverExpanded(true);
                    break;
                case UNREG_INC_REMIT:
                    // The only difference from INC_REMIT is that the sender section is configured
                    // as well.
                    this.configureSections(true, true);
                    this.binding.purposeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                    this.binding.purposeInput.setFocusable(false);

                    this.binding.sectionTitleText.setText(AppUtils.getStringResource(this, app, 2131952448));

                    setSenderExpanded(false);
                    setReceiverExpanded(true);
                    break;
                default:
                    break;
            }
        } else {
            // A type string that TransactionType.parse cannot read shows a toast, but the currency
            // selection below still runs.
            Toast.makeText(getActivity(), AppUtils.getStringResource(this, app, 2131952186), Toast.LENGTH_SHORT).show();
        }

        // Select the currency of the selected account, or the first one
        if (this.remitConfig != null &&
                this.remitConfig.getParams() != null &&
                this.remitConfig.getParams().getCurrencies() != null &&
                !this.remitConfig.getParams().getCurrencies().isEmpty()) {
            // Without an account, the first profile currency is used. With an account, its
            // currency is used, and the first currency is the fallback when the account is missing
            // or no currency matches.
            if (TextUtils.isEmpty(selectedAccountId)) {
                selectCurrency((Currency) this.remitConfig.getParams().getCurrencies().get(0), false);
            } else {
                final WalletAccount account = AppUtils.findItemById(selectedAccountId, this.remitConfig);
                final boolean success = selectCurrencyForAccount(account);
                if (!success) {
                    selectCurrency((Currency) this.remitConfig.getParams().getCurrencies().get(0), false);
                }
            }
        }
    }

    /**
     * Shows the account container according to a boolean resource, and shows the details container
     * and fee box. It then sets each customer field's visibility from the current purpose's
     * integer, or hides the whole section when its argument is false.
     */
    public final void configureSections(final boolean unregistered, final boolean unregisteredRecipient) {
        final Context context = getContext();
        if (context == null) return;

        final boolean showAccount = context.getResources().getBoolean(2131034178);
        // This visibility decides which branch validateForm takes for the account check.
        this.binding.accountContainer.setVisibility(showAccount ? View.VISIBLE : View.GONE);

        this.binding.detailsContainer.setVisibility(View.VISIBLE);
        this.binding.feeCheckBox.setVisibility(View.VISIBLE);

        // On the first call from onViewCreated purposeCode is usually null, so getPurposeIndex
        // returns the default integer.
        final int purposeIndex = getPurposeIndex(context, this.purposeCode);

        // Sender
        if (unregistered) {
            final RemittanceCustomer.CustomerFieldFlags flags = new RemittanceCustomer.CustomerFieldFlags(purposeIndex);
            this.setSenderFieldVisibility(
                    flags.hasFlag(1),
                    flags.hasFlag(2),
                    flags.hasFlag(4),
                    flags.hasFlag(8),
                    flags.hasFlag(16),
                    flags.hasFlag(32),
                    flags.hasFlag(128),
                    flags.hasFlag(256),
                    flags.hasFlag(512),
                    flags.hasFlag(1024)
            );
        } else {
            this.setSenderFieldVisibility(false, false, false, false, false, false, false, false, false, false);
        }

        // Receiver
        if (unregisteredRecipient) {
            final RemittanceCustomer.CustomerFieldFlags flags = new RemittanceCustomer.CustomerFieldFlags(purposeIndex);
            this.setReceiverFieldVisibility(
                    flags.hasFlag(1),
                    flags.hasFlag(2),
                    flags.hasFlag(4),
                    flags.hasFlag(8),
                    flags.hasFlag(16),
                    flags.hasFlag(32),
                    flags.hasFlag(128),
                    flags.hasFlag(256),
                    flags.hasFlag(512),
                    flags.hasFlag(1024)
            );
        } else {
            this.setReceiverFieldVisibility(false, false, false, false, false, false, false, false, false, false);
        }

        // Ends with the purpose field plain and focusable; applyRemitType adds its drawable back
        // afterwards for the known types.
        binding.purposeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.purposeInput.setDrawableClickListener(null);
        binding.purposeInput.setFocusable(true);
    }

    /**
     * Rotation is 0 when open and 180 when closed, applied with zero duration so the icon snaps
     * instantly.
     */
    public final void setReceiverExpanded(final boolean isExpanded) {
        this.isReceiverExpanded = isExpanded;

        binding
                .receiverToggleIcon
                .animate()
                .rotation(isExpanded ? 0.0F : 180.0F)
                .setDuration(0L);
        this.binding.receiverSection.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        if (isExpanded) {
            // The error text is only meant for a collapsed section, where validateRequiredFields
            // shows it in place of field errors, so opening the section hides it.
            binding.receiverErrorText.setVisibility(View.GONE);
        }
    }

    public final void setReceiverFieldVisibility(
            final boolean isFirstNameVisible,
            final boolean isMiddleNameVisible,
            final boolean isSurnameVisible,
            final boolean isLastNameVisible,
            final boolean isAddress1Visible,
            final boolean isAddress2Visible,
            final boolean isCityVisible,
            final boolean isStateVisible,
            final boolean isPostcodeVisible,
            final boolean isReceiverPhoneNumberVisible
    ) {
        // The group is hidden when all ten fields are hidden, so an empty section leaves no blank
        // container.
        final boolean isAnyFieldVisible = isFirstNameVisible || isMiddleNameVisible || isSurnameVisible || isLastNameVisible
                || isAddress1Visible || isAddress2Visible || isCityVisible || isStateVisible || isPostcodeVisible
                || isReceiverPhoneNumberVisible;
        this.binding.receiverNameGroup.setVisibility(isAnyFieldVisible ? View.VISIBLE : View.GONE);

        this.binding.receiverFirstNameLayout.setVisibility(isFirstNameVisible ? View.VISIBLE : View.GONE);
        this.binding.receiverMiddleNameLayout.setVisibility(isMiddleNameVisible ? View.VISIBLE : View.GONE);
        this.binding.receiverSurnameLayout.setVisibility(isSurnameVisible ? View.VISIBLE : View.GONE);
        this.binding.receiverLastNameLayout.setVisibility(isLastNameVisible ? View.VISIBLE : View.GONE);
        this.binding.receiverAddressLine1Layout.setVisibility(isAddress1Visible ? View.VISIBLE : View.GONE);
        this.binding.receiverAddressLine2Layout.setVisibility(isAddress2Visible ? View.VISIBLE : View.GONE);
        this.binding.receiverCityLayout.setVisibility(isCityVisible ? View.VISIBLE : View.GONE);
        this.binding.receiverStateLayout.setVisibility(isStateVisible ? View.VISIBLE : View.GONE);
        this.binding.receiverPostcodeLayout.setVisibility(isPostcodeVisible ? View.VISIBLE : View.GONE);
        this.binding.receiverPhoneLayout.setVisibility(isReceiverPhoneNumberVisible ? View.VISIBLE : View.GONE);
    }

    public final void setSenderExpanded(final boolean isExpanded) {
        this.isSenderExpanded = isExpanded;

        binding
                .senderToggleIcon
                .animate()
                .rotation(isExpanded ? 0.0F : 180.0F)
                .setDuration(0L);
        // Same rule as the receiver: open shows the section and hides its collapsed-state error
        // text.
        this.binding.senderSection.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        if (isExpanded) {
            binding.senderErrorText.setVisibility(View.GONE);
        }
    }

    public final void setSenderFieldVisibility(
            final boolean isFirstNameVisible,
            final boolean isMiddleNameVisible,
            final boolean isSurnameVisible,
            final boolean isLastNameVisible,
            final boolean isAddressLine1Visible,
            final boolean isAddressLine2Visible,
            final boolean isCityVisible,
            final boolean isStateVisible,
            final boolean isPostcodeVisible,
            final boolean isPhoneVisible
    ) {
        // The sender group follows the same rule: it is hidden only when every sender field is
        // hidden.
        final boolean isAnyFieldVisible = isFirstNameVisible || isMiddleNameVisible || isSurnameVisible || isLastNameVisible
                || isAddressLine1Visible || isAddressLine2Visible || isCityVisible || isStateVisible || isPostcodeVisible
                || isPhoneVisible;
        this.binding.senderNameGroup.setVisibility(isAnyFieldVisible ? View.VISIBLE : View.GONE);

        this.binding.senderFirstNameLayout.setVisibility(isFirstNameVisible ? View.VISIBLE : View.GONE);
        this.binding.senderMiddleNameLayout.setVisibility(isMiddleNameVisible ? View.VISIBLE : View.GONE);
        this.binding.senderSurnameLayout.setVisibility(isSurnameVisible ? View.VISIBLE : View.GONE);
        this.binding.senderLastNameLayout.setVisibility(isLastNameVisible ? View.VISIBLE : View.GONE);
        this.binding.senderAddressLine1Layout.setVisibility(isAddressLine1Visible ? View.VISIBLE : View.GONE);
        this.binding.senderAddressLine2Layout.setVisibility(isAddressLine2Visible ? View.VISIBLE : View.GONE);
        this.binding.senderCityLayout.setVisibility(isCityVisible ? View.VISIBLE : View.GONE);
        this.binding.senderStateLayout.setVisibility(isStateVisible ? View.VISIBLE : View.GONE);
        this.binding.senderPostcodeLayout.setVisibility(isPostcodeVisible ? View.VISIBLE : View.GONE);
        this.binding.senderPhoneLayout.setVisibility(isPhoneVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when fewer than minimumRequired values are non-empty. Hidden fields still count
     * as unfilled, but only visible ones get an error. A minimum of zero never fails, and a
     * minimum above the array length always fails.
     */
    public final boolean validateRequiredFields(
            final String[] values,
            final View[] layouts,
            final EditText[] fields,
            final View sectionSimple,
            final View sectionComplex,
            final int minimumRequired
    ) {
        boolean error = false;

        if (
                values.length != fields.length
                || fields.length != layouts.length
        ) {
            // The three arrays are paired by index, so a length mismatch stops here before any
            // index could go out of range.
            throw new RuntimeException("invalid number of arguments");
        }

        int passed = 0;
        final ArrayList<Integer> failed = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                passed++;
            } else {
                failed.add(i);
            }
        }

        // Example: minimum 4, ten values with 3 non-empty gives passed 3. An open section marks
        // each visible empty field with a message built from 4 - 3 = 1; a collapsed section shows
        // only its error text.
        if (minimumRequired > passed) {
            // A collapsed section only shows its error text
            if (sectionSimple.getVisibility() != View.VISIBLE) {
                sectionComplex.setVisibility(View.VISIBLE);
            } else {
                for (final Integer index : failed) {
                    if (layouts[index].getVisibility() == View.VISIBLE) {
                        // The count is formatted with the app's locale, so digits follow that
                        // locale.
                        fields[index].setError(String.format(AppInitializer.getLocale(),
                                AppUtils.getStringResource(this, app, 2131952015), minimumRequired - passed));
                        // Focus is requested for each failing field in turn, so the last visible
                        // empty field keeps it.
                        fields[index].requestFocus();
                    }
                }
            }
            error = true;
        }

        return error;
    }

    /**
     * Returns true on error, matching validateForm's |= chaining. Null and "" both count as empty,
     * and the field gets the error and focus.
     */
    public final boolean requireField(final String value, final EditText field) {
        if (TextUtils.isEmpty(value)) {
            field.setError(AppUtils.getStringResource(this, app, 2131952008));
            field.requestFocus();
            return true;
        }
        return false;
    }
}
