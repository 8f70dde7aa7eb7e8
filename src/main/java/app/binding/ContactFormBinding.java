/*
 * Holds one form layout's views as final fields, all set by a single constructor that takes them
 * in declaration order. getRoot returns the LinearLayout passed first. The header is a nested
 * RelativeRowBinding rather than a view. Four extra fields give role names to views already held:
 * currencyInput and paymentTypeInput repeat picker1 and picker2, and both recipientField and
 * recipientInput repeat clearableInput1. Writing through any of these names therefore reaches the
 * same widget.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import androidx.viewbinding.ViewBinding;

public final class ContactFormBinding implements ViewBinding {

    @NonNull public final LinearLayout rootLayout;
    /**
     * A nested binding rather than a view. Its own children are reached through it, not through
     * fields of this class.
     */
    @NonNull public final RelativeRowBinding header;
    @NonNull public final EditText input1;
    @NonNull public final LinearLayout row1;
    @NonNull public final ClickToSelectEditText picker1;
    @NonNull public final LinearLayout row2;
    @NonNull public final EditTextWithClickableDrawable clearableInput1;
    @NonNull public final TextView label1;
    @NonNull public final LinearLayout row3;
    @NonNull public final ClickToSelectEditText picker2;
    @NonNull public final LinearLayout row4;
    @NonNull public final EditTextWithClickableDrawable clearableInput2;
    @NonNull public final TextView label2;
    @NonNull public final LinearLayout row5;
    @NonNull public final LinearLayout row6;
    @NonNull public final EditText input2;
    @NonNull public final TextView label3;
    @NonNull public final LinearLayout row7;
    @NonNull public final EditText input3;
    @NonNull public final TextView label4;
    @NonNull public final LinearLayout row8;
    @NonNull public final EditText input4;
    @NonNull public final TextView label5;
    @NonNull public final LinearLayout row9;
    @NonNull public final EditText input5;
    @NonNull public final TextView label6;
    @NonNull public final LinearLayout row10;
    @NonNull public final EditText input6;
    @NonNull public final TextView label7;
    /** The voucher screen's currency and payment type pickers and its recipient field. */
    public final ClickToSelectEditText currencyInput;
    public final ClickToSelectEditText paymentTypeInput;
    public final EditTextWithClickableDrawable recipientField;
    /**
     * The same object as recipientField, since both copy clearableInput1 in the constructor. Both
     * are final, so the two names cannot drift apart after construction.
     */
    public final EditTextWithClickableDrawable recipientInput;
    /**
     * The fields from here down are declared after the alias group. The constructor still assigns
     * them in parameter order, like the rest.
     */
    @NonNull public final LinearLayout row11;
    @NonNull public final EditText input7;
    @NonNull public final LinearLayout row12;
    @NonNull public final EditText input8;
    @NonNull public final TextView label8;
    @NonNull public final LinearLayout row13;
    @NonNull public final EditTextWithClickableDrawable clearableInput3;
    @NonNull public final TextView label9;
    @NonNull public final LinearLayout row14;
    @NonNull public final EditText input9;
    @NonNull public final TextView label10;
    @NonNull public final LinearLayout row15;
    @NonNull public final EditText input10;
    @NonNull public final TextView label11;
    @NonNull public final LinearLayout row16;
    @NonNull public final TextView label12;
    @NonNull public final EditText input11;
    @NonNull public final TextView label13;

    /**
     * Takes forty-seven views, many of the same few types, in field declaration order. Callers
     * must keep this order exactly, because the compiler cannot tell apart two arguments of the
     * same type.
     */
    public ContactFormBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeRowBinding header,
            @NonNull EditText input1,
            @NonNull LinearLayout row1,
            @NonNull ClickToSelectEditText picker1,
            @NonNull LinearLayout row2,
            @NonNull EditTextWithClickableDrawable clearableInput1,
            @NonNull TextView label1,
            @NonNull LinearLayout row3,
            @NonNull ClickToSelectEditText picker2,
            @NonNull LinearLayout row4,
            @NonNull EditTextWithClickableDrawable clearableInput2,
            @NonNull TextView label2,
            @NonNull LinearLayout row5,
            @NonNull LinearLayout row6,
            @NonNull EditText input2,
            @NonNull TextView label3,
            @NonNull LinearLayout row7,
            @NonNull EditText input3,
            @NonNull TextView label4,
            @NonNull LinearLayout row8,
            @NonNull EditText input4,
            @NonNull TextView label5,
            @NonNull LinearLayout row9,
            @NonNull EditText input5,
            @NonNull TextView label6,
            @NonNull LinearLayout row10,
            @NonNull EditText input6,
            @NonNull TextView label7,
            @NonNull LinearLayout row11,
            @NonNull EditText input7,
            @NonNull LinearLayout row12,
            @NonNull EditText input8,
            @NonNull TextView label8,
            @NonNull LinearLayout row13,
            @NonNull EditTextWithClickableDrawable clearableInput3,
            @NonNull TextView label9,
            @NonNull LinearLayout row14,
            @NonNull EditText input9,
            @NonNull TextView label10,
            @NonNull LinearLayout row15,
            @NonNull EditText input10,
            @NonNull TextView label11,
            @NonNull LinearLayout row16,
            @NonNull TextView label12,
            @NonNull EditText input11,
            @NonNull TextView label13) {
        // Every field is final, so each must be assigned exactly once in this constructor. The
        // assignments follow parameter order, except that the alias block sits right after picker2
        // is stored.
        this.rootLayout = rootLayout;
        this.header = header;
        this.input1 = input1;
        this.row1 = row1;
        this.picker1 = picker1;
        this.row2 = row2;
        this.clearableInput1 = clearableInput1;
        this.label1 = label1;
        this.row3 = row3;
        this.picker2 = picker2;
        // Each alias takes the same argument as its source field. As a result, currencyInput ==
        // picker1, paymentTypeInput == picker2 and recipientField == recipientInput ==
        // clearableInput1 hold for the object's whole lifetime.
        this.currencyInput = picker1;
        this.paymentTypeInput = picker2;
        this.recipientField = clearableInput1;
        this.recipientInput = clearableInput1;
        this.row4 = row4;
        this.clearableInput2 = clearableInput2;
        this.label2 = label2;
        this.row5 = row5;
        this.row6 = row6;
        this.input2 = input2;
        this.label3 = label3;
        this.row7 = row7;
        this.input3 = input3;
        this.label4 = label4;
        this.row8 = row8;
        this.input4 = input4;
        this.label5 = label5;
        this.row9 = row9;
        this.input5 = input5;
        this.label6 = label6;
        this.row10 = row10;
        this.input6 = input6;
        this.label7 = label7;
        this.row11 = row11;
        this.input7 = input7;
        this.row12 = row12;
        this.input8 = input8;
        this.label8 = label8;
        this.row13 = row13;
        this.clearableInput3 = clearableInput3;
        this.label9 = label9;
        this.row14 = row14;
        this.input9 = input9;
        this.label10 = label10;
        this.row15 = row15;
        this.input10 = input10;
        this.label11 = label11;
        this.row16 = row16;
        this.label12 = label12;
        this.input11 = input11;
        this.label13 = label13;
    }

    /**
     * There is no variant, so the stored LinearLayout is returned without any cast.
     */
    @Override
    @NonNull
    public View getRoot() { return rootLayout; }
}
