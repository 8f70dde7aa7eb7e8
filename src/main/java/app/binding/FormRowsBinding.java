/*
 * Keeps the views of either of two form layouts behind one set of field names, with variant
 * recording which constructor ran: 0 for the first, 1 for the second. Both constructors fill every
 * final field, but they put different view types in the same slot. For example, firstPicker holds
 * a ClickToSelectEditText in variant 0 and a LinearLayout in variant 1, which is why several
 * fields are declared as plain View or TextView. Callers that need a concrete type must cast
 * according to variant.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.CustomSwitchView;

/** Binding shared by two layouts; {@code variant} tells which constructor built it. */
public final class FormRowsBinding implements ViewBinding {
    public final int variant;
    @NonNull public final LinearLayout root;
    @NonNull public final RelativeRowBinding section;
    @NonNull public final TextView firstInput;
    /**
     * Declared as View because variant 0 stores a ClickToSelectEditText here and variant 1 a
     * LinearLayout. Likewise, secondInput holds an EditText or a RelativeLayout, and fourthPicker
     * holds a ClickToSelectEditText or any View.
     */
    @NonNull public final View firstPicker;
    @NonNull public final View secondInput;
    /**
     * Declared as TextView, the common type of the ClickToSelectEditText stored in variant 0 and
     * the CustomSwitchView stored in variant 1.
     */
    @NonNull public final TextView secondPicker;
    @NonNull public final TextView firstLabel;
    @NonNull public final LinearLayout firstRow;
    @NonNull public final TextView thirdPicker;
    @NonNull public final LinearLayout secondRow;
    @NonNull public final TextView secondLabel;
    @NonNull public final View fourthPicker;
    @NonNull public final TextView thirdLabel;
    @NonNull public final LinearLayout thirdRow;
    @NonNull public final TextView fifthPicker;
    @NonNull public final LinearLayout fourthRow;
    @NonNull public final TextView fourthLabel;

    /**
     * Variant 0 constructor. Java tells the two constructors apart by parameter types; for
     * example, the second argument is a RelativeRowBinding here and a TextView in the other. The
     * parameter orders also differ from each other and from the field order, so match arguments by
     * name.
     */
    public FormRowsBinding(@NonNull LinearLayout root, @NonNull RelativeRowBinding section,
            @NonNull EditText firstInput, @NonNull ClickToSelectEditText firstPicker,
            @NonNull EditText secondInput, @NonNull ClickToSelectEditText secondPicker,
            @NonNull TextView firstLabel, @NonNull LinearLayout firstRow,
            @NonNull ClickToSelectEditText thirdPicker, @NonNull LinearLayout secondRow,
            @NonNull TextView secondLabel, @NonNull ClickToSelectEditText fourthPicker,
            @NonNull TextView thirdLabel, @NonNull LinearLayout thirdRow,
            @NonNull ClickToSelectEditText fifthPicker, @NonNull LinearLayout fourthRow,
            @NonNull TextView fourthLabel) {
        this.variant = 0;
        this.root = root;
        this.section = section;
        this.firstInput = firstInput;
        this.firstPicker = firstPicker;
        this.secondInput = secondInput;
        this.secondPicker = secondPicker;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.thirdPicker = thirdPicker;
        this.secondRow = secondRow;
        this.secondLabel = secondLabel;
        this.fourthPicker = fourthPicker;
        this.thirdLabel = thirdLabel;
        this.thirdRow = thirdRow;
        this.fifthPicker = fifthPicker;
        this.fourthRow = fourthRow;
        this.fourthLabel = fourthLabel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Both cases return the same root field, so the result is the LinearLayout passed to
        // whichever constructor ran.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    public FormRowsBinding(@NonNull LinearLayout root, @NonNull TextView firstLabel,
            @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
            @NonNull RelativeRowBinding section, @NonNull LinearLayout firstRow,
            @NonNull LinearLayout secondRow, @NonNull TextView firstInput,
            @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
            @NonNull RelativeLayout secondInput, @NonNull LinearLayout firstPicker,
            @NonNull CustomSwitchView secondPicker, @NonNull TextView thirdPicker,
            @NonNull View fourthPicker, @NonNull TextView fifthPicker) {
        // In variant 1, firstInput is a plain TextView rather than an EditText, so text-entry
        // calls that suit variant 0 need a variant check first.
        this.variant = 1;
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.section = section;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.firstInput = firstInput;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.secondInput = secondInput;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
        this.fourthPicker = fourthPicker;
        this.fifthPicker = fifthPicker;
    }
}
