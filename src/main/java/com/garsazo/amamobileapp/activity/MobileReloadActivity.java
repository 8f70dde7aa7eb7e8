/*
 * Runs a mobile credit top-up screen. The user picks an operator, then one of its services, then
 * one of that service's offers, and also a payer account and a recipient number; the activity
 * turns these choices into payment, loan-check and favorite requests. onCreate resolves the
 * layout's views, loads the profile, keeps only the authorised wallet accounts, attaches listener
 * objects that call back into selectProvider, selectVariant and selectOffer, and groups every
 * operator service into categories for the list shown first. Selection state lives in public
 * fields that readFormValues copies into string fields, which validateInputs, buildReloadRequest,
 * prepareRequest and showConfirmDialog then read, so readFormValues has to run before them.
 * Network calls go through the TaskHandler client, and on an ApiException the open dialog is
 * dismissed and the user is logged out.
 */
package com.garsazo.amamobileapp.activity;

import androidx.appcompat.content.res.AppCompatResources;
import app.beneficiary.ActionRunnable;
import app.beneficiary.StringFormatter;

import handlers.KeyWrapper;

import app.billing.model.MnoServiceObj;
import app.bill.model.BillResponse;

import app.binding.ChartCardBinding;
import app.binding.ImageRowBinding2;
import app.binding.RelativeRowBinding;

import app.dispatch2.MultiCallback;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.dialogs.LoadingDialog;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.TransactionPasswordDialog;

import app.api.ApiException;

import app.form.MultiHandler;

import app.listeners.DialogConfirmAction;
import app.listeners.InputWatcher;
import app.listeners.ItemSelectionListener;
import app.listeners.MobileReloadCallback;
import app.listeners.MobileReloadClickListener;
import app.listeners.MobileReloadFavoriteHandler;
import app.listeners.MobileReloadSelectionCallback;
import app.listeners.PinSubmitTask;
import app.listeners.RequestCallback;
import app.listeners.FilterPredicate;

import app.model.Currency;
import app.model.Mno;
import app.model.MnoService;
import app.model.PartnerServiceCategory;
import app.model.Profile;
import app.model.QueryOffer;
import app.model.ServiceItem;
import app.model.WalletAccount;

import app.payment.FavoriteAccountType;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.payment.TransferField;

import payment2.Payment;

import app.payment3.TransactionType;

import app.permission.ContactsUtils;

import contacts.ContactResultHandler;

import actions.ClickAction;

import app.clicks.ClickListenerWrapper;

import app.rules.AppUtils;

import app.text.watch.TextTransformWatcher;

import app.ui.list.RadioButtonAdapter;
import app.ui.list.ServiceListAdapter;
import app.ui.list.SummaryAdapter;

import app.wallet.MoneyAmount;
import app.wallet.ViewState;

import wallet.payment.PaymentRequest;
import wallet.payment.ReferenceKind;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.AutoGridView;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class MobileReloadActivity extends BaseActivity {

    /**
     * Static, so every instance shares it and it outlives any one activity. onActivityResult
     * passes it to ContactsUtils.pickContact when the permission request code comes back, so it
     * has to be set before that flow starts.
     */
    public static int pendingRequestCode;

    /**
     * Typed view holder built in onCreate. Its label, divider, row and content members are cast to
     * their widget types at each use.
     */
    public ChartCardBinding binding;
    /**
     * Toolbar binding inflated into the chart's frame view. Its title image is the favorite star,
     * and its icon image has its own click action.
     */
    public ImageRowBinding2 navBinding;

    // Payer account, recipient number, typed amount and offer currency.
    public String payerContactId, mobileNumber, amountText, productCode;
    // Operator reference, service reference and offer reference of the current selection.
    public String operatorName, serviceRef, offerRef;

    // Operator → Plan hierarchy → Amount.
    public Mno selectedOperator;
    /**
     * selectedPlan is always taken from selectedOperator's services and selectedOffer from
     * selectedPlan's offer list. Each selection step nulls every level below it before setting its
     * own value.
     */
    public MnoService selectedPlan;
    public QueryOffer selectedOffer;
    /**
     * Adapter of the amount grid. It is kept here so the selection methods can swap its items and
     * selected position without reading it back from the grid each time.
     */
    public RadioButtonAdapter amountAdapter;
    /**
     * Labels keyed by transaction intent, built from the profile. showConfirmDialog looks up the
     * reload intent here to write the transaction line.
     */
    public LinkedHashMap fieldLabels;

    /**
     * Holds the service and offer references. Every fillRequestParams call rebuilds it, and the
     * same map is attached to the favorite as its KYC data.
     */
    public HashMap requestParams;
    /**
     * Only setFavoriteState writes this field, which keeps it and the star icon in step.
     */
    public Boolean isFavorite = false;
    /**
     * Favorite that prepareRequest creates when the star is on and no pending favorite exists.
     */
    public FavoriteResponse newRequest;
    /**
     * Existing favorite being edited. While it is set, prepareRequest refreshes it instead of
     * creating a new one. selectVariant outside favorite mode and clearForm both drop it.
     */
    public FavoriteResponse pendingRequest;
    /**
     * Set in onCreate when the intent carries a non-empty FAVORITE extra. While it is true,
     * changing the service keeps the favorite state, label and pending favorite.
     */
    public boolean favoriteMode;
    public String favoriteLabel;
    /**
     * Holds only wallet accounts whose pay authorisation is explicitly true; an account with a
     * null flag is left out.
     */
    public ArrayList favoriteContacts;

    /**
     * Category created on first need and marked undefined. Every service that matches no partner
     * category is put under this one shared instance, so all of them fall into a single bucket.
     */
    public PartnerServiceCategory defaultSection;

    public Profile profile;
    public TaskHandler apiClient;
    /**
     * Runs a periodic task between onResume and onStop, and only when the start_poi flag is on.
     */
    public MultiHandler sessionTracker;
    public ActivityResultLauncher contactPickerLauncher;
    /**
     * Cleared whenever the service changes. showConfirmDialog reads its amount and currency to add
     * a bonus line.
     */
    public Payment promotion;
    /**
     * Keeps the password dialog opened by showContactPicker.
     */
    public TransactionPasswordDialog contactDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent. The root is later cast to LinearLayout for the binding and
        // becomes the content view.
        View root = getLayoutInflater().inflate(2131558460, null, false);
        ChartCardBinding inflated = null;
        // Holds the ID currently being looked up, so after a break it names the first view that
        // was not found.
        int missingId;
        // Resolve every child view of the layout; the first missing one aborts with its resource name.
        lookup:
        {
            missingId = 2131361877;
            View chartView = ViewFinder.findChildViewById(root, missingId);
            if (chartView == null) break lookup;
            RelativeRowBinding chartBinding = RelativeRowBinding.bind(chartView);
            missingId = 2131361901;
            TextView firstLabel = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (firstLabel == null) break lookup;
            missingId = 2131361926;
            EditText amountField = (EditText) ViewFinder.findChildViewById(root, missingId);
            if (amountField == null) break lookup;
            missingId = 2131361929;
            // Some containers are only checked for presence and are not handed to the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362038;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (iconView == null) break lookup;
            missingId = 2131362039;
            LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (firstRow == null) break lookup;
            missingId = 2131362112;
            ClickToSelectEditText firstDropdown = (ClickToSelectEditText) ViewFinder.findChildViewById(root, missingId);
            if (firstDropdown == null) break lookup;
            missingId = 2131362115;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362267;
            ClickToSelectEditText secondDropdown = (ClickToSelectEditText) ViewFinder.findChildViewById(root, missingId);
            if (secondDropdown == null) break lookup;
            missingId = 2131362269;
            LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (secondRow == null) break lookup;
            missingId = 2131362270;
            TextView secondLabel = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (secondLabel == null) break lookup;
            missingId = 2131362390;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362391;
            TextView thirdLabel = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (thirdLabel == null) break lookup;
            missingId = 2131362392;
            TextView fourthLabel = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (fourthLabel == null) break lookup;
            missingId = 2131362459;
            LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (thirdRow == null) break lookup;
            missingId = 2131362460;
            ClickToSelectEditText thirdDropdown = (ClickToSelectEditText) ViewFinder.findChildViewById(root, missingId);
            if (thirdDropdown == null) break lookup;
            missingId = 2131362462;
            RecyclerView serviceList = (RecyclerView) ViewFinder.findChildViewById(root, missingId);
            if (serviceList == null) break lookup;
            missingId = 2131362537;
            AutoGridView amountGrid = (AutoGridView) ViewFinder.findChildViewById(root, missingId);
            if (amountGrid == null) break lookup;
            missingId = 2131362585;
            TextView fifthLabel = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (fifthLabel == null) break lookup;
            missingId = 2131362668;
            EditTextWithClickableDrawable mobileNumberField = (EditTextWithClickableDrawable) ViewFinder.findChildViewById(root, missingId);
            if (mobileNumberField == null) break lookup;
            missingId = 2131362670;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362754;
            if ((ScrollView) ViewFinder.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362827;
            ClickToSelectEditText fourthDropdown = (ClickToSelectEditText) ViewFinder.findChildViewById(root, missingId);
            if (fourthDropdown == null) break lookup;
            // Reached only when every lookup succeeded; any break skips it and leaves inflated
            // null.
            inflated = new ChartCardBinding((LinearLayout) root, chartBinding, firstLabel, amountField, iconView,
                    firstRow, firstDropdown, secondDropdown, secondRow, secondLabel,
                    thirdLabel, fourthLabel, thirdRow, thirdDropdown, serviceList,
                    amountGrid, fifthLabel, mobileNumberField, fourthDropdown);
        }
        if (inflated == null) {
            // If, for example, the third lookup fails, missingId still holds that view's ID, and
            // the message ends with its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        binding = inflated;
        // Has to follow the binding assignment because the toolbar is inflated into the chart
        // binding's frame view.
        navBinding = ImageRowBinding2.inflate(getLayoutInflater(), (FrameLayout) ((RelativeRowBinding) binding.chart).frameView);
        setContentView(binding.rootLayout);

        profile = SharedPreferencesUtil.getProfile(this);
        // Built right after getProfile because the label map depends on the loaded profile, which
        // is passed on even when it is null.
        fieldLabels = ServiceItem.getValueKeyPreferred(profile);

        ((TextView) ((RelativeRowBinding) binding.chart).titleView).setText(R.string.mobile_credit_title_header);
        // Created here so it already exists when onResume first uses it.
        sessionTracker = new MultiHandler();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any non-empty FAVORITE value turns favorite mode on. One button is then hidden, the
            // other is shown and the star starts lit.
            favoriteMode = !TextUtils.isEmpty(bundle.getString("FAVORITE"));
            if (favoriteMode) {
                binding.label6.setVisibility(View.GONE);
                binding.label1.setVisibility(View.VISIBLE);
                setFavoriteState(true);
            }
            // An empty or missing label leaves favoriteLabel as it was, which is null on first
            // creation.
            String label = bundle.getString("FAVORITE_LABEL");
            if (!TextUtils.isEmpty(label)) {
                favoriteLabel = label;
            }
        }
        favoriteContacts = new ArrayList();
        if (profile != null && profile.getParams() != null) {
            List items = profile.getParams().getAccounts();
            if (items != null && !items.isEmpty()) {
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    WalletAccount acc = (WalletAccount) it.next();
                    // The flag is tested for null first, so a missing flag excludes the account
                    // instead of failing when the Boolean is unboxed.
                    if (acc.getPayAuthorized() != null && acc.getPayAuthorized()) {
                        favoriteContacts.add(acc);
                    }
                }
            }
        }

        // Amount grid starts with an empty adapter; offers are bound when a plan is selected.
        ((AutoGridView) binding.divider4).setAdapter(new RadioButtonAdapter(new ArrayList(), new MobileReloadSelectionCallback(this)));
        ((AutoGridView) binding.divider4).setOnItemSelectedListener(new ItemSelectionListener(2, this));
        // Read back from the grid so the field points at the very adapter instance the grid
        // displays.
        amountAdapter = (RadioButtonAdapter) ((AutoGridView) binding.divider4).getAdapter();
        ((AutoGridView) binding.divider4).setHorizontalSpacing((int) 10);
        ((AutoGridView) binding.divider4).setVerticalSpacing((int) 10);

        // With no operators, none of the three dropdowns gets items or a listener, so no selection
        // callback from them can fire.
        if (profile != null && profile.getParams() != null && profile.getParams().getMnos() != null && !profile.getParams().getMnos().isEmpty()) {
            ((ClickToSelectEditText) binding.label5).setItems(profile.getParams().getMnos());
            ((ClickToSelectEditText) binding.label5).setOnItemSelectedListener(new MobileReloadFavoriteHandler(this, 0));
            ((ClickToSelectEditText) binding.label7).setOnItemSelectedListener(new MobileReloadSelectionCallback(this));
            ((ClickToSelectEditText) binding.divider2).setItemsWithAdapter((List) favoriteContacts, new SummaryAdapter(this, favoriteContacts));
            ((ClickToSelectEditText) binding.divider2).setOnItemSelectedListener(new MobileReloadFavoriteHandler(this, 1));
        }

        if (getResources().getBoolean(R.bool.mock)) {
            // In mock builds the first operator is chosen at once. Through selectProvider this
            // also selects its first service and, if it has offers, its first offer. This runs
            // before the payer preselection below, so any account switch made by selectOffer here
            // can be replaced.
            selectProvider(0);
        }

        // Preselect the profile's current wallet if it is authorised; otherwise fall back to the first authorised account.
        WalletAccount current = SharedPreferencesUtil.getCurrentWallet(this);
        // Becomes true once the current wallet's ID is found among the authorised accounts. The
        // stored current object is the one selected, not the list element.
        boolean matched = false;
        if (current != null) {
            for (Iterator it2 = favoriteContacts.iterator(); it2.hasNext(); ) {
                WalletAccount acc2 = (WalletAccount) it2.next();
                if (acc2.getId().equals(current.getId())) {
                    setSelectedContact(current); matched = true; break;
                }
            }
        }
        // With no authorised accounts the payer stays unset, and validateInputs will then flag the
        // payer field.
        if (!matched && !favoriteContacts.isEmpty()) {
            setSelectedContact((WalletAccount) favoriteContacts.get(0));
        }

        if (getResources().getBoolean(R.bool.balance_check)) {
            binding.row2.setVisibility(View.VISIBLE);
        } else {
            binding.row2.setVisibility(View.GONE);
            // Only alert when no authorised account is available.
            if (favoriteContacts.isEmpty()) {
                AppUtils.showLinkifiedDialog(this,
                        getString(R.string.wallet_not_eligible_message),
                        getString(R.string.top_up_wallet));
            }
        }

        ((ImageView) ((RelativeRowBinding) binding.chart).imageView).setOnClickListener(new MobileReloadClickListener(this, 0));

        binding.label6.setOnClickListener(
                new ClickListenerWrapper(new ActionRunnable(14, this)));

        binding.label1.setOnClickListener(new MobileReloadClickListener(this, 1));

        binding.icon1.setOnClickListener(new MobileReloadClickListener(this, 2));

        ((ImageView) navBinding.titleBinding).setVisibility(View.GONE);
        ((ImageView) navBinding.iconBinding).setVisibility(View.VISIBLE);
        ((ImageView) navBinding.iconBinding).setOnClickListener(new ClickAction(5, this));
        ((ImageView) navBinding.titleBinding).setOnClickListener(new MobileReloadClickListener(this, 3));

        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the activity starts. Results go to MobileReloadFavoriteHandler with index 3.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MobileReloadFavoriteHandler(this, 3));
        contactPickerLauncher = launcher;

        // Mobile number field; the right drawable opens the contact picker.
        ((EditTextWithClickableDrawable) binding.divider5).setDrawableClickListener(new MobileReloadSelectionCallback(this));
        ((EditTextWithClickableDrawable) binding.divider5).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pick_contact, 0);

        ((EditTextWithClickableDrawable) binding.divider5).addTextChangedListener(new InputWatcher(0, this));

        // The client is built from the stored BASE_URL preference. Every send method below depends
        // on it being set here.
        apiClient = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

        // The screen opens on the service list with the form and the star hidden.
        setResultsVisible(true);

        // Group every (operator, service) pair under its partner service category.
        HashMap<PartnerServiceCategory, List<MnoServiceObj>> sections = new HashMap<>();
        if (profile != null && profile.getParams() != null && profile.getParams().getMnos() != null) {
            ArrayList<MnoServiceObj> opSvcs = new ArrayList<>();
            // mnoIdx moves on only for operators that have a service list. For example, with
            // operators [A without services, B with two services], B's pairs get mnoIdx 0 with
            // svcIdx 0 and 1.
            int mnoIdx = 0;
            for (Mno op : (List<Mno>) profile.getParams().getMnos()) {
                if (op.getServices() == null) continue;
                int svcIdx = 0;
                for (MnoService svc : (List<MnoService>) op.getServices()) {
                    opSvcs.add(new MnoServiceObj(op, mnoIdx, svc, svcIdx));
                    svcIdx++;
                }
                mnoIdx++;
            }
            for (MnoServiceObj os : opSvcs) {
                PartnerServiceCategory categorized;
                if (profile != null && profile.getParams() != null && profile.getParams().getPartnerServiceCategories() != null) {
                    MnoService service = os.getService();
                    // The first category that FilterPredicate accepts for this service wins; when
                    // several match, list order decides.
                    Optional match = profile.getParams().getPartnerServiceCategories().stream()
                            .filter(new FilterPredicate(1, service)).findFirst();
                    PartnerServiceCategory fallback = defaultSection;
                    if (fallback == null) {
                        (defaultSection = new PartnerServiceCategory()).markUndefined();
                        fallback = defaultSection;
                    }
                    categorized = (PartnerServiceCategory) match.orElse(fallback);
                } else {
                    // Without any partner categories in the profile, every service goes to the
                    // shared default section.
                    categorized = defaultSection;
                    if (categorized == null) {
                        (defaultSection = new PartnerServiceCategory()).markUndefined();
                        categorized = defaultSection;
                    }
                }
                // Buckets are looked up through HashMap, so grouping follows the category's equals
                // and hashCode, and the map's order is not the order in which services were added.
                List<MnoServiceObj> bucket = sections.get(categorized);
                if (bucket == null) { bucket = new ArrayList<>(); sections.put(categorized, bucket); }
                bucket.add(os);
            }
        }

        ServiceListAdapter adapter = new ServiceListAdapter(this, sections);
        ((RecyclerView) binding.divider3).setAdapter(adapter);
        // Taps in the list go to MobileReloadFavoriteHandler with index 2.
        adapter.listener = new MobileReloadFavoriteHandler(this, 2);

        ViewState state10 = new ViewState();
        state10.tag = getString(R.string.enter_MSISDN);
        // A second watcher on the number field, added after the InputWatcher. Its ViewState tag
        // carries the enter-MSISDN prompt string.
        TextTransformWatcher phoneWatcher = new TextTransformWatcher((EditText) binding.divider5, state10);
        ((EditTextWithClickableDrawable) binding.divider5).addTextChangedListener(phoneWatcher);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starts the same periodic task that onStop ends, so the two calls stay paired under the
        // same flag.
        if (getResources().getBoolean(R.bool.start_poi)) sessionTracker.startPeriodicTask(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(R.bool.start_poi)) sessionTracker.stopPeriodicTask();
    }

    // Copies the current selection and typed values into the form fields.
    public final void readFormValues() {
        // Each reference becomes null when its level is not selected, and validateInputs then
        // reports it as empty.
        operatorName = selectedOperator != null ? selectedOperator.getReference() : null;
        serviceRef = selectedPlan != null ? selectedPlan.getServiceRef() : null;
        offerRef = selectedOffer != null ? selectedOffer.getIden() : null;
        mobileNumber = ((EditTextWithClickableDrawable) binding.divider5).getText().toString();
        amountText = ((EditText) binding.content).getText().toString();
        // With truncate_reload_amount on, commas are removed, so "1,500" becomes "1500" and
        // buildReloadRequest can parse it. With the flag off, the text is kept as typed.
        if (getResources().getBoolean(R.bool.truncate_reload_amount)) {
            amountText = amountText.replaceAll(",", "");
        }
        // Replaces the ISO numeric code that selectOffer stored with the offer's own currency
        // value, so after this call the request and bill carry the offer currency.
        productCode = selectedOffer != null ? selectedOffer.getCurrency() : null;
    }

    // Per-field validation — marks every empty field with an error.
    public final boolean validateInputs() {
        // The single | makes every requireField run, so each empty field gets its error, not just
        // the first one. Focus ends on the last empty field in this order. The method returns true
        // only when no field was empty.
        return !(requireField(operatorName, (ClickToSelectEditText) binding.label5)
                | requireField(serviceRef, (ClickToSelectEditText) binding.label7)
                | requireField(payerContactId, (ClickToSelectEditText) binding.divider2)
                | requireField(mobileNumber, (EditTextWithClickableDrawable) binding.divider5)
                | requireField(amountText, (EditText) binding.content)
                | requireField(productCode, (ClickToSelectEditText) binding.divider1));
    }

    /**
     * Returns true for a null or empty value, after marking the field with the fld_empty error and
     * focusing it.
     */
    public final boolean requireField(String value, EditText editField) {
        if (TextUtils.isEmpty(value)) {
            editField.setError(getString(R.string.fld_empty));
            editField.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Clears the same six fields that validateInputs can mark.
     */
    public final void clearErrors() {
        ((ClickToSelectEditText) binding.label5).setError(null);
        ((ClickToSelectEditText) binding.label7).setError(null);
        ((ClickToSelectEditText) binding.divider2).setError(null);
        ((EditText) binding.content).setError(null);
        ((ClickToSelectEditText) binding.divider1).setError(null);
        ((EditTextWithClickableDrawable) binding.divider5).setError(null);
    }

    /**
     * A null account clears both the stored ID and the dropdown text.
     */
    public final void setSelectedContact(WalletAccount account) {
        if (account != null) {
            payerContactId = account.getId();
            ((ClickToSelectEditText) binding.divider2).setText(AppUtils.formatDisplayName(this, account));
        } else {
            payerContactId = null;
            ((ClickToSelectEditText) binding.divider2).setText((CharSequence) null);
        }
    }

    /**
     * Swaps the star drawable between the purple and plain versions to match the flag.
     */
    public final void setFavoriteState(boolean enabled) {
        isFavorite = enabled;
        (( ImageView) navBinding.titleBinding).setImageResource(enabled ? R.drawable.svg_purple_star : R.drawable.star);
    }

    // Operator selection — resets the form and loads the operator's services.
    public final void selectProvider(Integer position) {
        // Clears everything before looking up the new operator, so a null position leaves the
        // whole form empty.
        selectedOperator = null;
        selectedPlan = null;
        selectedOffer = null;
        ((ClickToSelectEditText) binding.label5).setText((CharSequence) null);
        ((ClickToSelectEditText) binding.label7).setText((CharSequence) null);
        ((EditText) binding.content).setText((CharSequence) null);
        ((ClickToSelectEditText) binding.divider1).setText((CharSequence) null);
        // A fresh empty list replaces the offers, and notifyDataSetChanged makes the grid redraw
        // without them.
        amountAdapter.items = (List) new ArrayList();
        amountAdapter.notifyDataSetChanged();
        ((ClickToSelectEditText) binding.label5).setText(position != null ? ((Mno) profile.getParams().getMnos().get(position.intValue())).getDescription() : null);
        selectedOperator = position != null ? (Mno) profile.getParams().getMnos().get(position) : null;

        // With no operator or no services, the service dropdown gets an empty list and
        // selectVariant is not called, so selectedPlan stays null.
        if (selectedOperator == null || selectedOperator.getServices() == null || selectedOperator.getServices().isEmpty()) {
            ((ClickToSelectEditText) binding.label7).setItems(new ArrayList());
        } else {
            ((ClickToSelectEditText) binding.label7).setItems((List) selectedOperator.getServices());
            // Picks the first service automatically, which in turn picks that service's first
            // offer when it has any.
            selectVariant(0);
        }
    }

    // Service selection — sets the service, fills the offer grid and shows the loan row when allowed.
    public final void selectVariant(Integer position) {
        // Outside favorite mode any service change drops the favorite: the label is cleared, the
        // star turned off and the pending favorite forgotten.
        if (!favoriteMode) {
            favoriteLabel = "";
            setFavoriteState(false);
            pendingRequest = null;
        }

        selectedPlan = null;
        selectedOffer = null;
        ((ClickToSelectEditText) binding.label7).setText((CharSequence) null);
        ((EditText) binding.content).setText((CharSequence) null);
        ((ClickToSelectEditText) binding.divider1).setText((CharSequence) null);
        amountAdapter.items = (List) new ArrayList();
        amountAdapter.notifyDataSetChanged();

        // Both a null position and a missing operator give a null plan, an empty service text and
        // a hidden loan row.
        selectedPlan = selectedOperator != null && position != null ? (MnoService) selectedOperator.getServices().get(position) : null;
        ((ClickToSelectEditText) binding.label7).setText(selectedPlan != null ? selectedPlan.getValue() : null);

        // The loan row is shown only for a selected plan that passes canUseOffer.
        boolean displayOffers = selectedPlan != null && canUseOffer(selectedPlan, profile);
        binding.row1.setVisibility(displayOffers ? View.VISIBLE : View.GONE);
        binding.label3.setText((CharSequence) null);
        binding.label4.setText((CharSequence) null);
        promotion = null;
        if (selectedPlan != null && selectedPlan.getListOffers() != null && !selectedPlan.getListOffers().isEmpty()) {
            // Two offers per row, 40dp per row.
            int rows = selectedPlan.getListOffers().size() / 2 + selectedPlan.getListOffers().size() % 2;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((AutoGridView) binding.divider4).getLayoutParams();
            layoutParams.height = (int) AppUtils.dpToPixels(rows * 40);
            ((AutoGridView) binding.divider4).setLayoutParams(layoutParams);

            amountAdapter.items = selectedPlan.getListOffers();
            amountAdapter.notifyDataSetChanged();
            // Called after the items are bound because selectOffer reads the offer from
            // selectedPlan's list by index.
            selectOffer(0);
        }
    }

    /**
     * Expects a non-null selectedPlan with an offer at this position. The grid's selected mark and
     * selectedOffer are both set from the same index.
     */
    public final void selectOffer(Integer position) {
        amountAdapter.selectedPosition = position;
        amountAdapter.notifyDataSetChanged();

        selectedOffer = (QueryOffer) selectedPlan.getListOffers().get(position);

        // Fixed-amount offers lock the amount field.
        boolean readOnly = selectedOffer.isReadOnlyAmount();
        ((EditText) binding.content).setEnabled(!readOnly);
        // A read-only amount gets the scaled background and a plain sans-serif face. An editable
        // one gets the edit background and LoginTextStyle2.
        if (readOnly) {
            Drawable bgDrawable = android.support.v4.media.session.a_2.m(this, R.drawable.spn_scaled);
            ((EditText) binding.content).setBackground(bgDrawable);
            ((EditText) binding.content).setTypeface(Typeface.SANS_SERIF);
        } else {
            Drawable bgDrawable = android.support.v4.media.session.a_2.m(this, R.drawable.edt_spn);
            ((EditText) binding.content).setBackground(bgDrawable);
            ((EditText) binding.content).setTextAppearance(this, R.style.LoginTextStyle2);
        }

        // The offer amount fills the field without grouping. When the offer has no amount, the
        // field keeps whatever text it already had.
        if (selectedOffer.getAmount() != null) {
            MoneyAmount moneyAmount = new MoneyAmount(selectedOffer.getAmount());
            moneyAmount.setDecimals(AppUtils.getCurrencyDecimals(this, selectedOffer.getCurrency()));
            moneyAmount.grouping = false;
            String text = moneyAmount.toDisplayString();
            if (getResources().getBoolean(R.bool.truncate_reload_amount))
                text = MoneyAmount.formatAmount(this, text);

            ((EditText) binding.content).setText(text);
        }

        // The offer currency is matched against the profile's currencies. When found, the alpha
        // code is shown and productCode becomes the ISO numeric code; when not found, both are
        // cleared.
        Currency country = AppUtils.findCountryByCode(selectedOffer.getCurrency(), profile.getParams().getCurrencies());
        if (country != null) {
            ((ClickToSelectEditText) binding.divider1).setText(country.getIsoAlph());
            productCode = country.getIsoNum();

            // Switch the payer account when the current one is unauthorised or in another currency.
            if (getResources().getBoolean(R.bool.change_recipient_on_currency)) {
                // A payer ID that is empty or not found in the profile gives a null account, which
                // always triggers a switch.
                WalletAccount currentRecipient = !TextUtils.isEmpty(payerContactId) ? AppUtils.findItemById(payerContactId, profile) : null;
                // A null pay flag counts as authorised here. A mismatch means the payer's currency
                // differs from the ISO numeric code of the offer currency.
                boolean currencyMismatchOrUnauthorised = currentRecipient == null
                        || (currentRecipient.getPayAuthorized() != null && !currentRecipient.getPayAuthorized())
                        || !currentRecipient.getCurrency().equals(country.getIsoNum());
                if (currencyMismatchOrUnauthorised) {
                    WalletAccount newRecipient = AppUtils.findMatchingCountryItem(country, favoriteContacts);
                    // If no authorised account has that currency, the current payer is kept.
                    if (newRecipient != null) setSelectedContact(newRecipient);
                }
            }
        } else {
            ((ClickToSelectEditText) binding.divider1).setText((CharSequence) null);
            productCode = null;
        }
    }

    /**
     * Opens a transaction password dialog, offering biometrics when they are enabled, and hands
     * the request to PinSubmitTask for the step after the PIN is submitted.
     */
    public final void showContactPicker(PaymentRequest request) {
        contactDialog = new TransactionPasswordDialog(this, AppUtils.isBiometricEnabled(this));
        contactDialog.show();
        contactDialog.listener = new PinSubmitTask(this, request, 3);
    }

    /**
     * prepareRequest runs first so the favorite fields match the form before the SMS code request
     * goes out. MobileReloadCallback receives the dialog and the request.
     */
    public static void submitTransaction(MobileReloadActivity activity, PaymentRequest request, TransactionPasswordDialog dialog) {
        Objects.requireNonNull(request);
        activity.prepareRequest();
        try {
            activity.apiClient.sendSmsCode(request, new MobileReloadCallback(activity, dialog, request));
        } catch (ApiException e) {
            // Dismissed before logout so the dialog is not left on screen.
            dialog.dismiss();

            AppUtils.logoutUser(activity, true);
        }
    }

    // Shows the service list and hides the form, or the other way round.
    public final void setResultsVisible(boolean visible) {
        ((RecyclerView) binding.divider3).setVisibility(visible ? View.VISIBLE : View.GONE);
        // Form row and list are always shown opposite each other; the star is visible only
        // together with the form.
        binding.row3.setVisibility(visible ? View.GONE : View.VISIBLE);
        (( ImageView) navBinding.titleBinding).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Reuses the caller's dialog while it is showing and otherwise opens a processing dialog, so
     * each call creates at most one.
     */
    public final void sendWithProgress(PaymentRequest request, LoadingDialog pbar) {
        if (pbar == null || !pbar.isShowing())
            pbar = LoadingDialog.show(this, "", getString(R.string.processing));

        Objects.requireNonNull(request);
        try {
            // The response goes to RequestCallback with index 2, which gets the same dialog and
            // request.
            apiClient.sendDeliveryRequest(request, new RequestCallback(this, pbar, request, 2));
        } catch (ApiException e) {
            pbar.dismiss();
            AppUtils.logoutUser(this, true);
        }
    }

    /**
     * Sends the SMS code for request; KeyWrapper carries nextRequest, the withDetails flag and the
     * dialog for the follow-up step. The dialog must be non-null because the failure path
     * dismisses it.
     */
    public final void sendChainedRequest(PaymentRequest request, PaymentRequest nextRequest, boolean withDetails, LoadingDialog dialog) {
        try {
            apiClient.sendSmsCode(request, new KeyWrapper(this, withDetails, nextRequest, dialog));
        } catch (ApiException e) {
            dialog.dismiss();
            AppUtils.logoutUser(this, true);
        }
    }

    /**
     * The pending favorite and label are cleared before selectProvider(null) empties the form; the
     * star is then turned off and the list shown last.
     */
    public static void clearForm(MobileReloadActivity activity) {
        activity.pendingRequest = null;
        activity.favoriteLabel = "";
        activity.selectProvider(null);
        activity.setFavoriteState(false);
        activity.setResultsVisible(true);
    }

    /**
     * Sends the favorite to manageFavorite behind a processing dialog, which MultiCallback with
     * index 13 receives along with the response.
     */
    public final void submitPayment(FavoriteResponse request) {
        LoadingDialog progressDialog = LoadingDialog.show(this, "", getString(R.string.processing));

        try {
            apiClient.manageFavorite(request, new MultiCallback(this, 13, progressDialog));
        } catch (ApiException e) {
            progressDialog.dismiss();
            e.getMessage();
            AppUtils.logoutUser(this, true);
        }
    }

    public final PaymentRequest buildReloadRequest() {
        // Creation time in epoch milliseconds, taken from the current clock.
        Long ts = Calendar.getInstance().getTime().getTime();

        PaymentRequest request = new PaymentRequest();
        request.setLoginName(AppUtils.getLastLoginName(this));
        request.setFromaccount(payerContactId);
        request.setCreatetime(ts);

        // The operator reference is sent as the receiving member, and the service reference as the
        // service.
        request.setTomember(operatorName);
        request.setService(serviceRef);

        request.setReceivermobile(mobileNumber);
        request.setAmount(amountText);
        request.setCurrency(productCode);

        request.setIntent(TransactionType.MOBILE_RELOAD.getIntent());

        // The single bill line repeats the amount and currency and carries the offer reference.
        BillResponse bill = new BillResponse();
        double dueAmount = 0.0;
        // For example, "250" gives 250.0. Null, blank or unparseable text such as "2,50" leaves
        // 0.0, while setAmount above still keeps the raw string.
        try {
            String text = amountText;
            if (text != null && !text.trim().isEmpty()) {
                dueAmount = Double.parseDouble(amountText.trim());
            }
        } catch (NumberFormatException e) {
        }
        bill.setDueAmount(dueAmount);
        bill.setCurrency(productCode);
        bill.setBillRef(offerRef);
        request.setBillList(Collections.singletonList(bill));

        return request;
    }

    /**
     * A loan check carries no payer, amount or currency; the service reference is sent both as the
     * service and in the inquiry map under the SERVICE_REF field name.
     */
    public final PaymentRequest buildLoanCheckRequest() {
        Long ts = Calendar.getInstance().getTime().getTime();

        PaymentRequest request = new PaymentRequest();
        request.setLoginName(AppUtils.getLastLoginName(this));
        request.setCreatetime(ts);
        request.setTomember(operatorName);
        request.setService(serviceRef);
        request.setReceivermobile(mobileNumber);

        request.setIntent(TransactionType.LOAN_CHECK.getIntent());

        HashMap<String, String> params = new HashMap<>();
        params.put(ReferenceKind.SERVICE_REF.getFieldName(), serviceRef);
        request.setBillInquiryData(params);

        return request;
    }

    // Builds a new favorite when marked, otherwise refreshes the pending one if any.
    public final void prepareRequest() {
        // Star off with no pending favorite does nothing. A pending favorite is refreshed whatever
        // the star says. Star on with no pending favorite builds a new one.
        if (!isFavorite || pendingRequest != null) {
            if (pendingRequest == null) return;

            fillRequestParams(pendingRequest);

            pendingRequest.setLoginName(AppUtils.getLastLoginName(this));
        } else {
            // The constructor receives requestParams as left by any earlier call, possibly null;
            // fillRequestParams right after replaces it with a fresh map.
            newRequest = new FavoriteResponse(null, mobileNumber, FavoriteAccountType.MOBILE_NUMBER.name(), TransactionType.MOBILE_RELOAD.getIntent(), FavoriteAction.ADD.name(), operatorName, favoriteLabel, requestParams);

            fillRequestParams(newRequest);

            newRequest.setLoginName(AppUtils.getLastLoginName(this));
        }
    }

    /**
     * Dereferences selectedPlan and selectedOffer, so it must only be called after a service and
     * an offer are selected.
     */
    public final void fillRequestParams(FavoriteResponse newRequest2) {
        requestParams = new HashMap();
        requestParams.put(TransferField.SERVICE_REF.getKey(), selectedPlan.getServiceRef());
        requestParams.put(TransferField.OFFER_REF.getKey(), selectedOffer.getIden());

        newRequest2.setFavoriteKYC(requestParams);
        newRequest2.setIdentifier(mobileNumber);
        newRequest2.setType(FavoriteAccountType.MOBILE_NUMBER.name());
        newRequest2.setService(TransactionType.MOBILE_RELOAD.getIntent());
        newRequest2.setTomember(operatorName);
    }

    /**
     * The callback is attached right after show. With biometrics off, the dialog gets only the
     * plain header and no message.
     */
    public final void showConfirmDialog(Payment commission, boolean biometrics, PaymentRequest request) {
        PasswordChangeDialog passworddialog = new PasswordChangeDialog(this, 2);
        passworddialog.show();
        passworddialog.callback = new DialogConfirmAction(this, passworddialog, request, 4);
        // Running debit total: request amount plus commission plus any bonus in the request
        // currency.
        double amnt = 0.0;

        if (biometrics) {
            passworddialog.setHeader(getString(R.string.title_confirm_password));

            StringBuilder sb = new StringBuilder();
            // The transaction line is added only when a label exists for the reload intent.
            String transactionType = (String) fieldLabels.get(TransactionType.MOBILE_RELOAD.getIntent());
            if (!TextUtils.isEmpty(transactionType))

                StringFormatter.appendFormatted(getString(R.string.fld_trans), new Object[]{transactionType}, sb, "\n");

            if (request.getAmount() != null) {
                MoneyAmount amount = new MoneyAmount(Double.valueOf(request.getAmount()));
                amount.grouping = true;
                amount.setDecimals(AppUtils.getCurrencyDecimals(this, request.getCurrency()));
                String displayAmount = amount.toDisplayString();
                if (getResources().getBoolean(R.bool.truncate_reload_amount)) {
                    displayAmount = MoneyAmount.formatAmount(this, displayAmount);
                }
                StringFormatter.appendFormatted(getString(R.string.fld_amount), new Object[]{displayAmount}, sb, " ");
                sb.append(((ClickToSelectEditText) binding.divider1).getText()).append("\n");
            }
            // The parsed request amount is the starting debit.
            amnt = Double.parseDouble(request.getAmount());

            if (commission != null) {
                if (commission.getCommission() != null) {
                    MoneyAmount s = new MoneyAmount(commission.getCommission());
                    s.grouping = true;
                    s.setDecimals(AppUtils.getCurrencyDecimals(this, request.getCurrency()));
                    String displayCommission = s.toDisplayString();
                    if (getResources().getBoolean(R.bool.truncate_reload_amount)) {
                        displayCommission = MoneyAmount.formatAmount(this, displayCommission);
                    }
                    StringFormatter.appendFormatted(getString(R.string.fld_service_charge), new Object[]{displayCommission}, sb, " ");
                    sb.append(((ClickToSelectEditText) binding.divider1).getText()).append("\n");
                    // The commission counts toward the debit, in the request currency.
                    amnt += commission.getCommission();
                }
            }

            // A promotion in another currency is shown separately instead of being added to the debit.
            double reload_amount = 0.0;
            if (promotion != null && promotion.getAmount() != 0.0) {
                MoneyAmount amount2 = new MoneyAmount(promotion.getAmount());
                amount2.grouping = true;
                amount2.setDecimals(AppUtils.getCurrencyDecimals(this, promotion.getCurrency()));
                String displayBonus = amount2.toDisplayString();
                if (getResources().getBoolean(R.bool.truncate_reload_amount)) {
                    displayBonus = MoneyAmount.formatAmount(this, displayBonus);
                }
                StringFormatter.appendFormatted(getString(R.string.text_deposit_lbl64), new Object[]{displayBonus}, sb, " ");
                sb.append(((ClickToSelectEditText) binding.divider1).getText()).append("\n");

                // For example, a bonus of 5 in the request currency is added to the debit. With an
                // empty or different currency it is kept aside and shown after the debit with its
                // own currency.
                if (TextUtils.isEmpty(promotion.getCurrency()) || !promotion.getCurrency().equals(request.getCurrency()))
                    reload_amount = promotion.getAmount();
                else
                    amnt += promotion.getAmount();
            }
            // The message is set only for a non-zero debit. For example, amount 100, commission 2
            // and a same-currency bonus of 5 give 107; with a bonus of 5 in another currency the
            // line reads 102 followed by "+ 5" and the translated bonus currency.
            if (amnt != 0.0) {
                MoneyAmount deductAmount = new MoneyAmount(amnt);
                deductAmount.grouping = true;
                deductAmount.setDecimals(AppUtils.getCurrencyDecimals(this, request.getCurrency()));
                String deduct = deductAmount.toDisplayString();
                if (getResources().getBoolean(R.bool.truncate_reload_amount)) {
                    deduct = MoneyAmount.formatAmount(this, deduct);
                }
                StringFormatter.appendFormatted(getString(R.string.debit_amount), new Object[]{deduct}, sb, " ");
                sb.append(((ClickToSelectEditText) binding.divider1).getText());
                if (reload_amount != 0) {

                    MoneyAmount dueManage = new MoneyAmount(reload_amount);
                    dueManage.grouping = true;
                    dueManage.setDecimals(AppUtils.getCurrencyDecimals(this, promotion.getCurrency()));

                    String reload = dueManage.toDisplayString();
                    if (getResources().getBoolean(R.bool.truncate_reload_amount)) {
                        reload = MoneyAmount.formatAmount(this, reload);
                    }

                    sb.append(" + ").append(reload).append(" ").append(AppUtils.translate(this, promotion.getCurrency()));
                }
                sb.append("\n");
                passworddialog.setMessage(sb.toString());
            }
            // The commission message is appended, but the dialog text is refreshed only when the
            // debit is non-zero, so with a zero debit no message is shown.
            if (commission != null && !TextUtils.isEmpty(commission.getMsg())) {
                StringFormatter.appendFormatted(getString(R.string.commission_label), new Object[]{commission.getMsg()}, sb, "\n");
                if (amnt != 0.0) passworddialog.setMessage(sb.toString());
            }
        } else {
            passworddialog.setHeader(getString(R.string.confirm_password));
            passworddialog.setMessage((String) null);
        }
    }

    /**
     * The non-short-circuit & always evaluates both sides. It returns true only when the service
     * has a loan check and the profile holds both LOAN_CHECK and LOAN_PAY types.
     */
    public static boolean canUseOffer(MnoService service, Profile profile) {
        return service.isHaveCheckLoan()
                & AppUtils.containsAllTypes(profile, Arrays.asList(new TransactionType[]{TransactionType.LOAN_CHECK, TransactionType.LOAN_PAY}), true);
    }

    /**
     * Returns the first favorite whose iden equals ref; null for an empty ref, a missing favorites
     * list or no match.
     */
    public final FavoriteResponse findFavoriteByRef(String ref) {
        if (TextUtils.isEmpty(ref))
            return null;
        if (profile == null || profile.getParams() == null || profile.getParams().getFavorites() == null)
            return null;

        for (FavoriteResponse favorite : (List<FavoriteResponse>) profile.getParams().getFavorites()) {
            String id = favorite.getIden();
            if (ref.equals(id))
                return favorite;
        }
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-launch the contact pick for the pending request code once read access is available.
        if (requestCode == 7000) {
            // The stored code is used only if read access is now granted; otherwise nothing
            // happens. Either way the method returns without looking at the result code.
            int pendingRequest = pendingRequestCode;
            if (ContactsUtils.checkReadContacts(this)) {
                ContactsUtils.pickContact(this, pendingRequest);
            }
            return;
        }
        // Any other result is ignored unless the result code is -1 and intent data is present.
        if (resultCode != -1 || data == null) return;
        if (requestCode == 7001) {
            // The picked contact's URI is read for phone numbers, which go to ContactResultHandler
            // together with the request code.
            ContactsUtils.loadPhoneNumbers(this, data.getData(), new ContactResultHandler(this, requestCode, 10));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back from the form returns to the service list; only back pressed while the list is
        // showing leaves the activity.
        if (((RecyclerView) binding.divider3).getVisibility() != View.VISIBLE)
            setResultsVisible(true);
        else
            super.onBackPressed();
    }

}
