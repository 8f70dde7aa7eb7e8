/*
 * Shows a summary of a Payment that the launching intent passes in its extras under
 * "CUSTOMER_INFO". onCreate inflates the layout, requires each child view, and builds a
 * SummaryBinding before filling in the rows. The recipient row shows a description looked up in
 * the stored profile: wallet holders first, then billers, then MNOs, falling back to the raw
 * identifier. The other rows come from the first destination account's identifier and its
 * verification data. Every row follows the setOptionalText rule: it is shown with its text when
 * the value is non-empty and hidden otherwise.
 */
package com.garsazo.amamobileapp.activity;

import app.dispatch2.ViewFinder;

import app.listeners.CustomerInfoClickListener;

import app.binding.RelativeRowBinding;
import app.binding.SummaryBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import wallet.payment.AccountInfosRequest;
import wallet.payment.CustomerDetails;

import java.util.List;

import app.model.Biller;
import app.model.Mno;
import app.model.Profile;
import app.model.WalletHolder;

import payment2.Payment;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class CustomerInfoActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any row is filled.
     */
    public SummaryBinding binding;
    /**
     * Read from the intent extras; the lookups below depend on it.
     */
    public Payment payment;
    /**
     * Profile loaded from shared preferences; it supplies the wallet, biller and MNO lists used to
     * resolve the recipient.
     */
    public Profile sessionData;
    /**
     * Used as the index of the destination account whose details are shown.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the row. The else branch sets
     * VISIBLE explicitly, which restores a row that the layout or an earlier call had hidden.
     */
    public static void setOptionalText(final View row, final TextView valueView, final String valueText) {
        if (!TextUtils.isEmpty(valueText)) {
            valueView.setText(valueText);
            row.setVisibility(View.VISIBLE);
        } else {
            row.setVisibility(View.GONE);
        }
    }

    // Looks up a required child view and fails with the view's resource name when it is missing.
    private static View requireView(View root, int id) {
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558445);
        View root = getLayoutInflater().inflate(2131558445, null, false);
        // Each requireView call throws with the resource name if the view is absent, so a layout
        // change that drops one of these IDs fails here rather than later.
        RelativeRowBinding headerBinding = RelativeRowBinding.bind(requireView(root, 2131361877));
        TextView label1 = (TextView) requireView(root, 2131361905);
        LinearLayout row1 = (LinearLayout) requireView(root, 2131361909);
        TextView label2 = (TextView) requireView(root, 2131361953);
        TextView label3 = (TextView) requireView(root, 2131362049);
        LinearLayout row2 = (LinearLayout) requireView(root, 2131362050);
        // Required in the layout but not kept in the binding.
        requireView(root, 2131362086);
        TextView label4 = (TextView) requireView(root, 2131362131);
        TextView label5 = (TextView) requireView(root, 2131362200);
        LinearLayout row3 = (LinearLayout) requireView(root, 2131362204);
        TextView label6 = (TextView) requireView(root, 2131362249);
        LinearLayout row4 = (LinearLayout) requireView(root, 2131362252);
        TextView label7 = (TextView) requireView(root, 2131362326);
        LinearLayout row5 = (LinearLayout) requireView(root, 2131362329);
        TextView label8 = (TextView) requireView(root, 2131362330);
        LinearLayout row6 = (LinearLayout) requireView(root, 2131362332);
        TextView label9 = (TextView) requireView(root, 2131362437);
        LinearLayout row7 = (LinearLayout) requireView(root, 2131362440);
        TextView label10 = (TextView) requireView(root, 2131362453);
        LinearLayout row8 = (LinearLayout) requireView(root, 2131362456);
        TextView label11 = (TextView) requireView(root, 2131362515);
        TextView label12 = (TextView) requireView(root, 2131362601);
        LinearLayout row9 = (LinearLayout) requireView(root, 2131362604);
        LinearLayout rootLayout = (LinearLayout) root;
        TextView label13 = (TextView) requireView(root, 2131362769);
        LinearLayout row10 = (LinearLayout) requireView(root, 2131362772);
        TextView label14 = (TextView) requireView(root, 2131362885);
        LinearLayout row11 = (LinearLayout) requireView(root, 2131362886);
        TextView label15 = (TextView) requireView(root, 2131362898);
        LinearLayout row12 = (LinearLayout) requireView(root, 2131362899);
        TextView label16 = (TextView) requireView(root, 2131363041);
        LinearLayout row13 = (LinearLayout) requireView(root, 2131363042);
        // The arguments are positional, so their order must match the SummaryBinding constructor
        // exactly.
        binding = new SummaryBinding(rootLayout, headerBinding, label1, row1, label2, label3, row2, label4,
                label5, row3, label6, row4, label7, row5, label8, row6, label9, row7, label10, row8, label11,
                label12, row9, label13, row10, label14, row11, label15, row12, label16, row13);
        View view = rootLayout;
        setContentView(view);

        ((TextView) binding.header.titleView).setText(2131951974);
        sessionData = SharedPreferencesUtil.getProfile(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The launching intent must supply the Payment as a Serializable under this key.
            payment = (Payment) bundle.getSerializable("CUSTOMER_INFO");
        }

        ((View) binding.header.imageView).setOnClickListener(new CustomerInfoClickListener(this, 0));

        // Codes 0 and 1 let CustomerInfoClickListener tell the header image tap apart from the
        // label2 tap.
        binding.label2.setOnClickListener(new CustomerInfoClickListener(this, 1));

        // Resolution order is wallet holder, then biller, then MNO, then the raw value. For
        // example, if toMember is "X", no wallet matches, and a biller with reference "X" has
        // description "Y", the row shows "Y"; if nothing matches, it shows "X".
        final String toMember = payment.getToMember();
        if (!TextUtils.isEmpty(toMember)) {
            List<WalletHolder> wallets = sessionData.getParams().getWalletHolders();
            String walletDescription = null;
            // The first wallet whose iden equals toMember wins, and later duplicates are ignored.
            for (WalletHolder wallet : wallets) {
                if (wallet.getIden().equals(toMember)) {
                    walletDescription = wallet.getDescription();
                    break;
                }
            }
            // Billers are searched only when no wallet matched.
            if (walletDescription == null) {
                Biller biller = null;
                List<Biller> billers = sessionData.getParams().getBillers();
                for (Biller b : billers) {
                    if (b.getBillerRef().equals(toMember)) {
                        biller = b;
                        break;
                    }
                }

                if (biller != null) {
                    walletDescription = biller.getDescription();
                } else {
                    // MNOs are searched only when no biller matched. If no MNO matches either,
                    // walletDescription stays null and the raw toMember is shown.
                    List<Mno> mnoes = sessionData.getParams().getMnos();
                    for (Mno mno : mnoes) {
                        if (mno.getReference().equals(toMember)) {
                            walletDescription = mno.getDescription();
                            break;
                        }
                    }
                }
            }
            final String valueText0 = (walletDescription != null) ? walletDescription : toMember;
            setOptionalText(binding.row7, binding.label9, valueText0);
        } else {
            // toMember is null or empty on this branch, so the call hides row7.
            setOptionalText(binding.row7, binding.label9, toMember);
        }
        final List<AccountInfosRequest> accounts = payment.getDstaccounts();
        // Only the first destination account is shown. When the list is null or empty, the account
        // rows keep the visibility the layout gave them.
        if (accounts != null && !accounts.isEmpty()) {
            final AccountInfosRequest customer = accounts.get(DEFAULT_VALUE);
            final String customerIden = customer.getIden();
            setOptionalText(binding.row13, binding.label16, customerIden);
            final CustomerDetails verificationData = customer.getVerificationData();
            // Without verification data, only the identifier row is updated, and the remaining
            // rows keep their layout defaults.
            if (verificationData != null) {
                // Each verification value is tied to one fixed row and label pair. The calls are
                // independent of each other, so their order does not matter.
                final String valueText3 = verificationData.getLabel3Value();
                setOptionalText(binding.row2, binding.label3, valueText3);
                final String valueText5 = verificationData.getLabel6Value();
                setOptionalText(binding.row4, binding.label6, valueText5);
                final String valueText8 = verificationData.getLabel10Value();
                setOptionalText(binding.row8, binding.label10, valueText8);
                final String valueText12 = verificationData.getLabel15Value();
                setOptionalText(binding.row12, binding.label15, valueText12);
                final String valueText6 = verificationData.getLabel13Value();
                setOptionalText(binding.row10, binding.label13, valueText6);
                final String valueText10 = verificationData.getLabel8Value();
                setOptionalText(binding.row6, binding.label8, valueText10);
                final String valueText9 = verificationData.getLabel7Value();
                setOptionalText(binding.row5, binding.label7, valueText9);
                final String valueText1 = verificationData.getLabel5Value();
                setOptionalText(binding.row3, binding.label5, valueText1);
                final String valueText11 = verificationData.getLabel12Value();
                setOptionalText(binding.row9, binding.label12, valueText11);
                final String valueText7 = verificationData.getLabel14Value();
                setOptionalText(binding.row11, binding.label14, valueText7);
                final String valueText2 = verificationData.getLabel1Value();
                setOptionalText(binding.row1, binding.label1, valueText2);
            }
        }
    }

}
