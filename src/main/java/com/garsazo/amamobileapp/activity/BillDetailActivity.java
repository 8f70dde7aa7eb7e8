/*
 * Bill detail screen. It binds its layout with ordered lookups that throw when a view is missing,
 * then showBill reads the BILLER, SERVICE and BILL extras and fills each label, hiding any label
 * whose value is empty. The due amount is formatted with the currency's decimal count, the status
 * letter is mapped to a paid or unpaid text, and a key/value row is added for each additional data
 * entry. The header title and back icon are set even when no bill was passed.
 */
package com.garsazo.amamobileapp.activity;

import app.rules.AppUtils;

import app.binding.DetailLayoutBinding;
import app.binding.RelativeRowBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;

import app.dispatch2.ViewFinder;

import app.listeners.ViewClickListener;

import java.util.Map;

import app.bill.model.BillResponse;

import app.model.Biller;
import app.model.BillerService;

import app.wallet.MoneyAmount;

import app.payment3.BillPaymentState;

public class BillDetailActivity extends BaseActivity {

    /**
     * Passed to ViewClickListener as its index for the header back icon.
     */
    public static final int NONE = 0;
    public Biller biller;
    public BillerService service;
    public BillResponse bill;

    public DetailLayoutBinding binding;

    /**
     * A non-empty value is shown and the label made visible; a null or empty value hides the label
     * and leaves its old text in place.
     */
    public static void setTextOrHide(TextView label, String value) {

        if (!TextUtils.isEmpty(value)) {
            label.setText(value);
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same ordered lookup pattern: missingId is updated before each lookup so the throw below
        // names the view that was not found.
        View root = getLayoutInflater().inflate(2131558437, null, false);

        // id of the view that is looked up next, reported when it is missing
        int missingId = 2131361877;
        View headerView = ViewFinder.find(root, 2131361877);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = 2131361969;
            LinearLayout extrasLayout = (LinearLayout) ViewFinder.find(root, 2131361969);
            if (extrasLayout != null) {
                missingId = 2131361966;
                TextView firstText = (TextView) ViewFinder.find(root, 2131361966);
                if (firstText != null) {
                    missingId = 2131361980;
                    TextView secondText = (TextView) ViewFinder.find(root, 2131361980);
                    if (secondText != null) {
                        missingId = 2131362106;
                        TextView thirdText = (TextView) ViewFinder.find(root, 2131362106);
                        if (thirdText != null) {
                            missingId = 2131362110;
                            TextView fourthText = (TextView) ViewFinder.find(root, 2131362110);
                            if (fourthText != null) {
                                missingId = 2131362179;
                                TextView fifthText = (TextView) ViewFinder.find(root, 2131362179);
                                if (fifthText != null) {
                                    missingId = 2131362180;
                                    TextView sixthText = (TextView) ViewFinder.find(root, 2131362180);
                                    if (sixthText != null) {
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        missingId = 2131362826;
                                        TextView seventhText = (TextView) ViewFinder.find(root, 2131362826);
                                        if (seventhText != null) {
                                            missingId = 2131362889;
                                            TextView eighthText = (TextView) ViewFinder.find(root, 2131362889);
                                            if (eighthText != null) {
                                                binding = new DetailLayoutBinding(rootLayout, header, extrasLayout,
                                                        firstText, secondText, thirdText, fourthText, fifthText,
                                                        sixthText, seventhText, eighthText);
                                                setContentView(rootLayout);

                                                // Called only after the binding is assigned, because
                                                // showBill reads its views.
                                                showBill();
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
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void showBill() {

        Bundle extras = getIntent().getExtras();

        // Without extras, all three fields stay null, so only the header title and back listener
        // are set.
        if (extras != null) {
            biller = (Biller) extras.getSerializable("BILLER");
            service = (BillerService) extras.getSerializable("SERVICE");
            bill = (BillResponse) extras.getSerializable("BILL");
        }

        if (bill != null) {

            String dueDate = AppUtils.formatDate(bill.getDueTime());
            String postingDate = AppUtils.formatDate(bill.getCreateTime());

            // A missing biller or service passes null, which hides that label instead of showing
            // empty text.
            setTextOrHide(binding.nameView, biller != null ? biller.getValue(): null);
            setTextOrHide(((TextView) binding.iconView), service != null ? service.getValue(): null);
            setTextOrHide(binding.dateView, bill.getBillRef());
            setTextOrHide(binding.priceView, postingDate);
            setTextOrHide(binding.statusView, dueDate);

            // The currency's decimal count replaces the MoneyAmount default only when it is zero
            // or more, so a negative result keeps the default.
            MoneyAmount ma = new MoneyAmount(bill.getDueAmount());
            int decimal = AppUtils.getCurrencyDecimals(this, bill.getCurrency());
            if(decimal >= 0) {
                ma.decimals = decimal;
            }
            String amt = ma.toDisplayString();

            setTextOrHide(binding.countView, amt);

            setTextOrHide(binding.detailView, AppUtils.translate(this, bill.getCurrency()));

            String paytStatusDisplay = null;


            String status = bill.getStatus();

            // An empty or null status leaves paytStatusDisplay null, so the status label is
            // hidden.
            if (!TextUtils.isEmpty(status)) {

                // the enum constant is looked up by the first letter of the status
                switch (BillPaymentState.valueOf(String.valueOf(status.toUpperCase().charAt(0)))) {

                    // For example, "paid" becomes 'P' and "Unpaid" becomes 'U'; a first letter
                    // that matches no BillPaymentState constant makes valueOf throw
                    // IllegalArgumentException.
                    case P: {
                        paytStatusDisplay = getString(R.string.paid);
                        break;
                    }
                    case U: {
                        paytStatusDisplay = getString(R.string.un_paid);
                        break;
                    }
                    default: {
                        // Any other constant gives an empty string, which hides the label just as
                        // a missing status does.
                        paytStatusDisplay = "";
                        break;
                    }
                }

            }



            setTextOrHide(binding.actionView, paytStatusDisplay);

            Map<String, String> extraFieldMap = bill.getAdditionalData();

            if (extraFieldMap != null) {

                for (Map.Entry<String, String> kv : extraFieldMap.entrySet()) {

                    // Each row is inflated against the container so it gets the container's layout
                    // params, and is attached before its labels are looked up.
                    ViewGroup container = (LinearLayout) binding.rowRoot;
                    View row = getLayoutInflater().inflate(R.layout.row_extra_entity, container, false);
                    container.addView(row);

                    // Same missing-id pattern inside each row: the key label is checked first,
                    // then the value label.
                    int rowMissingId = R.id.key_label;
                    TextView key = (TextView) ViewFinder.find(row, R.id.key_label);
                    if (key != null) {
                        rowMissingId = R.id.value_label;
                        TextView value = (TextView) ViewFinder.find(row, R.id.value_label);
                        if (value != null) {
                            key.setText(kv.getKey());
                            value.setText(kv.getValue());
                            // Moves on to the next map entry, so the throw below runs only when a
                            // row lacks one of its labels.
                            continue;
                        }
                    }

                    String resourceName = row.getResources().getResourceName(rowMissingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

            }

        }

        ((TextView) ((RelativeRowBinding) binding.headerBinding).titleView).setText(R.string.activity_title_details);
        ((ImageView) ((RelativeRowBinding) binding.headerBinding).imageView).setOnClickListener(new ViewClickListener(NONE, this));

    }

}
