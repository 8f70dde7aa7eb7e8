/*
 * Shows an enrollment form for a wallet product, built from the static walletSession and the
 * WALLET_REQUEST_IDEN extra. onCreate binds the layout. Only when the session has a selected
 * product with fields and a request identifier is given does it set up the disclaimer checkbox,
 * choose the selected product, fill the product selector and build the dynamic form through
 * GenericComponent. applyWalletItems then rebuilds the form for the selected product, carrying
 * over values from the fields held in walletItems. walletSession is static, so every instance of
 * this activity shares it, and this file only reads it.
 */
package com.garsazo.amamobileapp.activity;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.listeners.PendingResultActivity;
import app.listeners.EnrollmentBackClickListener;

import app.form.GenericComponent;
import app.form.MultiHandler;

import app.binding.DetailLayoutBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import java.util.List;

import contacts.Product;

import app.dialogs.LoadingDialog;

import app.inquiry.EnrollmentInquiryResponse;

import app.model.DynamicFieldParam;

import app.callback.ResultRouter;

import app.beneficiary.ActionRunnable;

import app.clicks.ClickListenerWrapper;

public class EnrollmentActivationActivity extends PendingResultActivity {
    public TaskHandler apiService;
    public DetailLayoutBinding binding;
    /**
     * Read from ALLOW_NEW_ENROLLMENTS; decides whether a selected product absent from the
     * session's list is appended to it.
     */
    public boolean allowNewItems;
    public LoadingDialog progressHelper;
    /**
     * Fields the form currently shows. applyWalletItems reads them as the previous values and then
     * replaces them with the new product's fields.
     */
    public List walletItems;
    public Product selectedItem;
    public static EnrollmentInquiryResponse walletSession;
    /**
     * Taken from the WALLET_REQUEST_IDEN extra; an empty or absent value leaves the form unbuilt.
     */
    public String requestIdentifier;
    public MultiHandler lifecycleHelper;

    // Carry entered values over to the selected product's fields and rebuild the form
    public final void applyWalletItems(List list, Product wallet) {
        GenericComponent.collectInvalidFields();
        List<DynamicFieldParam> items = wallet.getDataFields();

        // Retain previous wallet fields
        for (DynamicFieldParam field : items) {
            // For each new field, the first previous field with the same iden and type is matched,
            // and the break stops the search there. getIden() and getType() of previous fields
            // must not be null, since equals is called on them.
            for (DynamicFieldParam previous : (List<DynamicFieldParam>) list) {
                boolean match = previous.getIden().equals(field.getIden()) && previous.getType().equals(field.getType());
                if (match) {
                    String value1 = previous.getValue();
                    // && binds before ||, so the previous value is copied when it is non-empty, or
                    // when the new field has no default. A previous "123" is copied; a previous ""
                    // with default "X" keeps "X"; a previous "" with no default copies "".
                    if (value1 != null && !value1.isEmpty() || TextUtils.isEmpty(field.getDefaultValue())) {
                        field.setValue(previous.getValue());
                    }

                    break;
                }
            }
        }

        // Views from the previous build are removed before createComponents runs again, and only
        // when a container exists.
        if (GenericComponent.container != null) {
            GenericComponent.container.removeAllViews();
        }

        GenericComponent.createComponents(this, binding.root, items);
        GenericComponent.refreshAll();
        GenericComponent.dispatchAction(getResources().getColor(R.color.full_transparent));
        // Storing the new list makes the next call compare against this product's fields.
        walletItems = items;
    }

    // Initialize views and controls
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558447, null, false);
        // Each required view is checked in turn with missingId set beforehand, so the exception at
        // the end names the first absent view.
        int missingId = 2131361895;
        TextView nameText = (TextView) ViewFinder.findChildViewById(view, 2131361895);
        if (nameText != null) {
            missingId = 2131361915;
            CheckBox termsBox = (CheckBox) ViewFinder.findChildViewById(view, 2131361915);
            if (termsBox != null) {
                missingId = 2131362012;
                TextView dateText = (TextView) ViewFinder.findChildViewById(view, 2131362012);
                if (dateText != null) {
                    missingId = 2131362013;
                    TextView priceText = (TextView) ViewFinder.findChildViewById(view, 2131362013);
                    if (priceText != null) {
                        missingId = 2131362017;
                        TextView noteText = (TextView) ViewFinder.findChildViewById(view, 2131362017);
                        if (noteText != null) {
                            missingId = 2131362018;
                            // This layout, like the one checked further down, must be present but
                            // is not kept in the binding.
                            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362018) != null) {
                                missingId = 2131362019;
                                TextView statusText = (TextView) ViewFinder.findChildViewById(view, 2131362019);
                                if (statusText != null) {
                                    missingId = 2131362293;
                                    TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131362293);
                                    if (titleText != null) {
                                        missingId = 2131362375;
                                        ImageView iconImage = (ImageView) ViewFinder.findChildViewById(view, 2131362375);
                                        if (iconImage != null) {
                                            missingId = 2131362846;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362846) != null) {
                                                missingId = 2131362849;
                                                LinearLayout fieldsLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362849);
                                                if (fieldsLayout != null) {
                                                    missingId = 2131363045;
                                                    ClickToSelectEditText productSelector =
                                                            (ClickToSelectEditText) ViewFinder.findChildViewById(view, 2131363045);
                                                    if (productSelector != null) {
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        binding = new DetailLayoutBinding(root, nameText, termsBox,
                                                                dateText, priceText, noteText, statusText, titleText,
                                                                iconImage, fieldsLayout, productSelector);
                                                        setContentView(root);
                                                        Intent intent = getIntent();
                                                        Bundle extras = intent.getExtras();
                                                        if (extras != null) {
                                                            // Without extras, requestIdentifier stays null,
                                                            // which sends the screen to the hidden-controls
                                                            // branch below.
                                                            requestIdentifier = extras.getString("WALLET_REQUEST_IDEN");
                                                        }

                                                        SharedPreferencesUtil.getProfile(this);
                                                        lifecycleHelper = new MultiHandler();

                                                        // All four must hold for the form to be built: a
                                                        // session, a selected product, a non-empty field
                                                        // list on that product, and a non-empty request
                                                        // identifier.
                                                        if (walletSession != null && walletSession.getSelectedProduct() != null &&
                                                                walletSession.getSelectedProduct().getDataFields() != null &&
                                                                !walletSession.getSelectedProduct().getDataFields().isEmpty() &&
                                                                !TextUtils.isEmpty(requestIdentifier)) {
                                                            allowNewItems = getResources().getBoolean(R.bool.ALLOW_NEW_ENROLLMENTS);
                                                            apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
                                                            String disclaimerUrl = getString(R.string.disclaimer_url);
                                                            String disclaimerText = getResources().getString(R.string.disclaimer_message);
                                                            // The disclaimer becomes HTML with a link to
                                                            // disclaimer_url. Html.fromHtml turns it into spans,
                                                            // and LinkMovementMethod lets the link be tapped
                                                            // inside the checkbox label.
                                                            disclaimerText += " <a href='" + disclaimerUrl + "'>" +
                                                                    getResources().getString(R.string.enrollment_disclaimer) + "</a>";
                                                            ((CheckBox) binding.headerBinding).setText(Html.fromHtml(disclaimerText));
                                                            ((CheckBox) binding.headerBinding).setMovementMethod(LinkMovementMethod.getInstance());
                                                            List<Product> itemList = walletSession.getProducts();
                                                            Product item = walletSession.getSelectedProduct();
                                                            boolean contains = false;
                                                            int position = 0;
                                                            // position ends at the index of the first product
                                                            // whose iden matches the selected one, or stays 0
                                                            // when none does.
                                                            for (int j = 0; j < itemList.size(); j++) {
                                                                if (itemList.get(j).getProductIden().equals(item.getProductIden())) {
                                                                    contains = true;
                                                                    position = j;
                                                                    break;
                                                                }
                                                            }

                                                            contains = itemList.stream().anyMatch(product -> product.getProductIden().equals(item.getProductIden()));

                                                            // Four cases. If the product is absent and new
                                                            // enrollments are allowed, it is appended and
                                                            // selected. An empty list gets the product appended
                                                            // anyway. A product already listed is selected from
                                                            // the list at position. Otherwise the first product
                                                            // is selected; for example, list [P1, P2] with
                                                            // selected P3 and allowNewItems false selects P1.
                                                            if (!contains && allowNewItems) {
                                                                itemList.add(item);
                                                                selectedItem = item;
                                                            }
                                                            else if (itemList.isEmpty()) {
                                                                itemList.add(item);
                                                                selectedItem = item;
                                                            }
                                                            else if (contains) {
                                                                // This picks the list's own object, not the
                                                                // session's selected product, though both share the
                                                                // iden.
                                                                selectedItem = itemList.get(position);
                                                            }
                                                            else {
                                                                selectedItem = itemList.get(0);
                                                            }

                                                            ((ClickToSelectEditText) binding.actionView).setItems(itemList);
                                                            ((ClickToSelectEditText) binding.actionView).setText(selectedItem.getName());
                                                            ((ClickToSelectEditText) binding.actionView).setOnItemSelectedListener(new ResultRouter(7, this));
                                                            // The form is first built from the session's fields;
                                                            // applyWalletItems then rebuilds it from
                                                            // selectedItem's fields, copying matching values
                                                            // over.
                                                            walletItems = walletSession.getFields();
                                                            GenericComponent.createComponents(this, binding.root, walletItems);
                                                            GenericComponent.refreshAll();
                                                            GenericComponent.dispatchAction(getResources().getColor(R.color.full_transparent));
                                                            // After this call, walletItems holds selectedItem's
                                                            // fields.
                                                            applyWalletItems(walletItems, selectedItem);
                                                        }
                                                        else {
                                                            ((CheckBox) binding.headerBinding).setVisibility(View.GONE);
                                                            // Returning here leaves the listeners below unset,
                                                            // so the name button stays hidden and has no click
                                                            // handler.
                                                            binding.nameView.setVisibility(View.GONE);
                                                            return;
                                                        }

                                                        // EnrollmentBackClickListener gets index 0 for the
                                                        // icon, 1 for the date view and 2 for the price
                                                        // view. The name view runs ActionRunnable 8 through
                                                        // ClickListenerWrapper.
                                                        binding.nameView.setVisibility(View.VISIBLE);
                                                        ((ImageView) binding.iconView).setOnClickListener(new EnrollmentBackClickListener(this, 0));
                                                        binding.dateView.setOnClickListener(new EnrollmentBackClickListener(this, 1));
                                                        binding.priceView.setOnClickListener(new EnrollmentBackClickListener(this, 2));
                                                        binding.nameView.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(8, this)));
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Started only under REMOTE_NOTIFICATION_ENABLED, the same flag onStop checks before stopping.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean remoteEnabled = getResources().getBoolean(R.bool.REMOTE_NOTIFICATION_ENABLED);
        if (remoteEnabled) {
            lifecycleHelper.startPeriodicTask(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        boolean remoteEnabled = getResources().getBoolean(R.bool.REMOTE_NOTIFICATION_ENABLED);
        if (remoteEnabled) {
            lifecycleHelper.stopPeriodicTask();
        }
    }
}
