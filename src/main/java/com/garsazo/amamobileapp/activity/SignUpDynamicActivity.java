/*
 * Shows a sign-up form built from a product's data fields and lets the user submit it. onCreate
 * looks up each required child view in turn, throwing a NullPointerException that names the first
 * id returning null, then builds a binding and turns the terms checkbox label into an HTML link.
 * It reads the "PRODUCT" and "IS_CONNECTED" extras; when the product has data fields,
 * GenericComponent builds inputs into a container, otherwise the screen goes back. Five click
 * listeners wrap SignUpDynamicSubmitTask with index 0, 1 or 2, and openNextScreen later picks
 * MainActivity or LoginActivity from isConnected.
 */
package com.garsazo.amamobileapp.activity;

import P0.f_2;

import app.dispatch2.TaskHandler;

import app.items.DialogClickHandler;

import app.listeners.PendingResultActivity;
import app.listeners.DialogDismissListener;
import app.listeners.SignUpDynamicSubmitTask;

import app.form.GenericComponent;

import app.rules.AppUtils;

import app.binding.FormLayoutBinding2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import contacts.Product;

import app.dialogs.LoadingDialog;

import app.clicks.ClickListenerWrapper;

public class SignUpDynamicActivity extends PendingResultActivity {
    /**
     * Index zero, shared by the three views wired to the same submit task.
     */
    public static final int DEFAULT_INDEX;

    /**
     * A single TaskHandler, obtained from the "BASE_URL" preference when the activity is
     * constructed.
     */
    public final TaskHandler apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
    public LoadingDialog dialogHelper;
    public Product product;
    public FormLayoutBinding2 binding;
    /**
     * Copied from the "IS_CONNECTED" extra; decides the header text, which panels show and which
     * screen openNextScreen opens.
     */
    public boolean isConnected;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * message is a format string filled from args; for example message "Code %s" with args "42"
     * shows "Code 42".
     */
    public final void showMessageDialog(String title, String message, String... args) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The cast to Object[] passes args on as the format arguments instead of as one single
        // argument.
        builder.setTitle(title).setMessage(String.format(message, (Object[]) args))
                .setPositiveButton(getString(2131952401), new DialogClickHandler(9, this));
        // The dialog's dismissal is handled by a DialogDismissListener tagged 1 with this
        // activity.
        builder.setOnDismissListener(new DialogDismissListener(1, this));
        builder.create().show();
    }

    /**
     * Connected users go to MainActivity, all others to LoginActivity, both opened through
     * startActivityClearTop.
     */
    public final void openNextScreen() {
        Class target = this.isConnected ? MainActivity.class : LoginActivity.class;
        AppUtils.startActivityClearTop(this, target);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558473, null, false);
        // missingId tracks the id being looked up, so when any lookup returns null the code falls
        // through to the end and the exception names that id.
        int missingId = 2131361916;
        CheckBox termsCheckBox = (CheckBox) f_2.g(view, 2131361916);
        if (termsCheckBox != null) {
            missingId = 2131361921;
            TextView backButton = (TextView) f_2.g(view, 2131361921);
            if (backButton != null) {
                missingId = 2131362017;
                TextView infoText = (TextView) f_2.g(view, 2131362017);
                if (infoText != null) {
                    missingId = 2131362018;
                    LinearLayout secondaryAction = (LinearLayout) f_2.g(view, 2131362018);
                    if (secondaryAction != null) {
                        missingId = 2131362019;
                        TextView infoDetailText = (TextView) f_2.g(view, 2131362019);
                        if (infoDetailText != null) {
                            missingId = 2131362293;
                            TextView headerText = (TextView) f_2.g(view, 2131362293);
                            if (headerText != null) {
                                missingId = 2131362375;
                                ImageView primaryAction = (ImageView) f_2.g(view, 2131362375);
                                if (primaryAction != null) {
                                    // The inflated view is cast to RelativeLayout with no check,
                                    // so the layout's root must be that type.
                                    RelativeLayout root = (RelativeLayout) view;
                                    missingId = 2131362845;
                                    TextView actionRow = (TextView) f_2.g(view, 2131362845);
                                    if (actionRow != null) {
                                        missingId = 2131362846;
                                        LinearLayout hintPanel = (LinearLayout) f_2.g(view, 2131362846);
                                        if (hintPanel != null) {
                                            missingId = 2131362848;
                                            TextView submitButton = (TextView) f_2.g(view, 2131362848);
                                            if (submitButton != null) {
                                                missingId = 2131362849;
                                                LinearLayout formContainer = (LinearLayout) f_2.g(view, 2131362849);
                                                if (formContainer != null) {
                                                    // The binding is built only after every lookup
                                                    // succeeded; its field names do not follow the
                                                    // constructor's argument names.
                                                    binding = new FormLayoutBinding2(root, termsCheckBox, backButton,
                                                            infoText, secondaryAction, infoDetailText, headerText,
                                                            primaryAction, actionRow, hintPanel, submitButton,
                                                            formContainer);
                                                    setContentView(root);
                                                    String termsUrl = getString(2131951686);
                                                    // Builds the checkbox label as text, then an anchor
                                                    // whose href is termsUrl; the LinkMovementMethod set
                                                    // below makes that link respond to taps.
                                                    String htmlText = getResources().getString(2131951684) + " <a href=\'"
                                                            + termsUrl + "\'>" +
                                                            getResources().getString(2131952501) + "</a>";
                                                    ((CheckBox) binding.fieldPrice).setText(Html.fromHtml(htmlText));
                                                    ((CheckBox) binding.fieldPrice).setMovementMethod(LinkMovementMethod.getInstance());

                                                    // Without extras, product stays null and the form is
                                                    // not built.
                                                    Bundle bundle = getIntent().getExtras();
                                                    if (bundle != null) {
                                                        product = (Product) bundle.getSerializable("PRODUCT");
                                                        isConnected = bundle.getBoolean("IS_CONNECTED");
                                                    }
                                                    if (isConnected) {
                                                        binding.fieldError.setText(getString(2131952559));
                                                    }

                                                    ((LinearLayout) binding.hintView).setVisibility(isConnected ? 8 : View.VISIBLE);
                                                    // 8 is the value of View.GONE, so this view and
                                                    // hintView are always shown in opposite states.
                                                    binding.root.setVisibility(isConnected ? View.VISIBLE : 8);

                                                    // All three checks must hold: a product, a non-null
                                                    // field list and at least one field.
                                                    if (product != null && product.getDataFields() != null && !product.getDataFields().isEmpty()) {
                                                        GenericComponent.createComponents(this, (LinearLayout) binding.fieldCheckbox, product.getDataFields());
                                                        GenericComponent.refreshAll();
                                                        GenericComponent.dispatchAction(getResources().getColor(2131100584));
                                                        binding.fieldStatus.setVisibility(View.VISIBLE);
                                                    } else {
                                                        // onBackPressed does not end onCreate, so the click
                                                        // wiring below still runs when the form is empty.
                                                        onBackPressed();
                                                    }

                                                    // Three views share the same task index,
                                                    // DEFAULT_INDEX, and each task is wrapped in
                                                    // ClickListenerWrapper.
                                                    binding.fieldNum.setOnClickListener(new ClickListenerWrapper(new SignUpDynamicSubmitTask(this, DEFAULT_INDEX)));
                                                    binding.titleBinding.setOnClickListener(new ClickListenerWrapper(new SignUpDynamicSubmitTask(this, DEFAULT_INDEX)));
                                                    binding.root.setOnClickListener(new ClickListenerWrapper(new SignUpDynamicSubmitTask(this, DEFAULT_INDEX)));

                                                    ((ImageView) binding.imageBinding).setOnClickListener(new ClickListenerWrapper(new SignUpDynamicSubmitTask(this, 1)));
                                                    // Task index 2 is attached only to fieldStatus, the
                                                    // view made visible above once the form is built.
                                                    binding.fieldStatus.setOnClickListener(new ClickListenerWrapper(new SignUpDynamicSubmitTask(this, 2)));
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
