/*
 * Binds two layouts into one shape. Variant 1 comes from inflate, which inflates a row layout
 * detached and looks up sixteen children by id in turn. If a lookup returns null, it throws
 * NullPointerException naming that child; otherwise the root is the LinearLayout. Variant 0 comes
 * from a second constructor whose root is the ConstraintLayout stored in anchorView, with
 * rootLayout holding an inner LinearLayout. In both variants, currencyInput, transactionTypeInput
 * and accountInput alias divider1, divider2 and label7. The other role-named fields are set only
 * for variant 0.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch2.ViewFinder;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import androidx.viewbinding.ViewBinding;

public final class ResultRowBinding implements ViewBinding {

    // 1 for the list-row layout built by inflate(), 0 for the layout rooted at anchorView
    public final int variant;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView label1;
    @NonNull public final TextView label2;
    /**
     * A TextView in variant 1, but the ConstraintLayout root in variant 0. That is why getRoot
     * reads the variant 0 root from here.
     */
    @NonNull public final View anchorView;
    /**
     * A TextView in variant 1, and a RelativeRowBinding in variant 0.
     */
    @NonNull public final Object header;
    @NonNull public final LinearLayout row1;
    @NonNull public final LinearLayout row2;
    @NonNull public final TextView label3;
    @NonNull public final TextView label4;
    @NonNull public final TextView label5;
    @NonNull public final LinearLayout row3;
    @NonNull public final TextView label6;
    /**
     * divider1 to divider3 hold a LinearLayout, a TableLayout and a TextView in variant 1, but two
     * ClickToSelectEditTexts and an ImageView in variant 0. A caller must check variant before
     * casting them.
     */
    @NonNull public final View divider1;
    /**
     * The same object as divider1: a LinearLayout in variant 1 and a picker in variant 0.
     */
    public final View currencyInput;
    @NonNull public final View divider2;
    /**
     * The same object as divider2: a TableLayout in variant 1 and a picker in variant 0.
     */
    public final View transactionTypeInput;
    @NonNull public final View divider3;
    @NonNull public final TextView label7;
    /** Variant 0's form fields under the names the payment's answer clears them by (null in variant 1). */
    public ClickToSelectEditText primarySelect, secondarySelect;
    public EditText primaryInput, secondaryInput, tertiaryInput;
    public EditTextWithClickableDrawable drawableInput;
    /**
     * The same object as label7: a TextView in variant 1 and an EditTextWithClickableDrawable in
     * variant 0.
     */
    public final View accountInput;
    /** Variant 0's fields under the names the QR code generator's listeners read (null in variant 1). */
    public EditText amountInput, walletDestinationInput;
    public EditTextWithClickableDrawable accountCodeInput, accountField;
    public ClickToSelectEditText fromAccountInput;

    /**
     * Variant 1 constructor, called by inflate. Here anchorView and header are TextViews, and all
     * variant 0 role names stay null.
     */
    public ResultRowBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView label1,
            @NonNull TextView label2,
            @NonNull TextView anchorView,
            @NonNull TextView header,
            @NonNull LinearLayout row1,
            @NonNull LinearLayout row2,
            @NonNull TextView label3,
            @NonNull TextView label4,
            @NonNull TextView label5,
            @NonNull LinearLayout row3,
            @NonNull TextView label6,
            @NonNull LinearLayout divider1,
            @NonNull TableLayout divider2,
            @NonNull TextView divider3,
            @NonNull TextView label7) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.anchorView = anchorView;
        this.header = header;
        this.row1 = row1;
        this.row2 = row2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.row3 = row3;
        this.label6 = label6;
        this.divider1 = divider1;
        this.currencyInput = this.divider1;
        this.divider2 = divider2;
        this.transactionTypeInput = this.divider2;
        this.divider3 = divider3;
        this.label7 = label7;
        this.accountInput = this.label7;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The variant 0 case returns anchorView cast to ConstraintLayout. The cast succeeds only
        // because the variant 0 constructor requires a ConstraintLayout in that position.
        switch (variant) {
            case 0:
                return (ConstraintLayout) anchorView;
            default:
                return rootLayout;
        }
    }

    @NonNull
    public static ResultRowBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent, so the binding's root stays detached until a
        // caller adds it to a hierarchy.
        View root = inflater.inflate(2131558484, null, false);
        int id;
        missing: {
        id = 2131361858;
        TextView label1 = (TextView) ViewFinder.findChildViewById(root, id);
        if (label1 == null) break missing;
        id = 2131361861;
        TextView label2 = (TextView) ViewFinder.findChildViewById(root, id);
        if (label2 == null) break missing;
        id = 2131362114;
        TextView anchorView = (TextView) ViewFinder.findChildViewById(root, id);
        if (anchorView == null) break missing;
        id = 2131362116;
        TextView header = (TextView) ViewFinder.findChildViewById(root, id);
        if (header == null) break missing;
        id = 2131362120;
        LinearLayout row1 = (LinearLayout) ViewFinder.findChildViewById(root, id);
        if (row1 == null) break missing;
        id = 2131362121;
        LinearLayout row2 = (LinearLayout) ViewFinder.findChildViewById(root, id);
        if (row2 == null) break missing;
        id = 2131362123;
        TextView label3 = (TextView) ViewFinder.findChildViewById(root, id);
        if (label3 == null) break missing;
        id = 2131362124;
        TextView label4 = (TextView) ViewFinder.findChildViewById(root, id);
        if (label4 == null) break missing;
        id = 2131362131;
        TextView label5 = (TextView) ViewFinder.findChildViewById(root, id);
        if (label5 == null) break missing;
        id = 2131362308;
        LinearLayout row3 = (LinearLayout) ViewFinder.findChildViewById(root, id);
        if (row3 == null) break missing;
        id = 2131362458;
        // This image must exist for the binding to succeed, yet it is neither passed to the
        // constructor nor kept.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(root, id);
        if (imageView == null) break missing;
        id = 2131362566;
        TextView label6 = (TextView) ViewFinder.findChildViewById(root, id);
        if (label6 == null) break missing;
        id = 2131362945;
        LinearLayout divider1 = (LinearLayout) ViewFinder.findChildViewById(root, id);
        if (divider1 == null) break missing;
        id = 2131362990;
        TableLayout divider2 = (TableLayout) ViewFinder.findChildViewById(root, id);
        if (divider2 == null) break missing;
        id = 2131363043;
        TextView divider3 = (TextView) ViewFinder.findChildViewById(root, id);
        if (divider3 == null) break missing;
        id = 2131363044;
        TextView label7 = (TextView) ViewFinder.findChildViewById(root, id);
        if (label7 != null) {
            return new ResultRowBinding((LinearLayout) root,
                    label1,
                    label2,
                    anchorView,
                    header,
                    row1,
                    row2,
                    label3,
                    label4,
                    label5,
                    row3,
                    label6,
                    divider1,
                    divider2,
                    divider3,
                    label7);
        }
        }
        // id still holds the last id tried, so the message names the child that was missing. For
        // example, if label1 to label5 are found but row3 is not, id equals row3's id when the
        // block is left.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 0 constructor. Parameter names do not describe their roles: anchorView comes first,
     * the root LinearLayout fifth, and label3 to label5 arrive as EditTexts. Match arguments by
     * position, not by name.
     */
    public ResultRowBinding(@NonNull ConstraintLayout anchorView,
            @NonNull RelativeRowBinding header,
            @NonNull EditText label3,
            @NonNull ClickToSelectEditText label6,
            @NonNull LinearLayout rootLayout,
            @NonNull ClickToSelectEditText divider1,
            @NonNull EditText label4,
            @NonNull TextView label1,
            @NonNull ImageView divider3,
            @NonNull ClickToSelectEditText divider2,
            @NonNull LinearLayout row1,
            @NonNull TextView label2,
            @NonNull EditTextWithClickableDrawable label7,
            @NonNull LinearLayout row2,
            @NonNull LinearLayout row3,
            @NonNull EditText label5) {
        this.variant = 0;
        this.anchorView = anchorView;
        this.header = header;
        this.label3 = label3;
        this.label6 = label6;
        this.rootLayout = rootLayout;
        this.divider1 = divider1;
        this.currencyInput = this.divider1;
        this.label4 = label4;
        this.label1 = label1;
        this.divider3 = divider3;
        this.divider2 = divider2;
        this.transactionTypeInput = this.divider2;
        this.row1 = row1;
        this.label2 = label2;
        this.label7 = label7;
        this.accountInput = this.label7;
        this.row2 = row2;
        this.row3 = row3;
        this.label5 = label5;
        // Several role names share one object. amountInput and primaryInput are label3;
        // walletDestinationInput and tertiaryInput are label5; fromAccountInput and primarySelect
        // are label6; and accountCodeInput, accountField, drawableInput and accountInput are
        // label7. These role names are not final, so reassigning one does not update the others.
        this.primarySelect = label6;
        this.secondarySelect = divider2;
        this.primaryInput = label3;
        this.secondaryInput = label4;
        this.tertiaryInput = label5;
        this.drawableInput = label7;
        this.amountInput = label3;
        this.walletDestinationInput = label5;
        this.accountCodeInput = label7;
        this.accountField = label7;
        this.fromAccountInput = label6;
    }
}
