/*
 * Holds ready references to the views of a twelve-row form and a nested summary-row binding, so
 * callers reach each input, label and row without lookups. Rows one to six and eight to twelve
 * each have an input, a label and a container, while row seven has only an input and a container.
 * Rows eleven and twelve use EditTextWithClickableDrawable inputs. The constructor only assigns
 * fields, and getRoot returns the LinearLayout root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

public final class FormLayoutBinding implements ViewBinding {
    public final TextView ninthLabel;
    public final TextView eleventhLabel;
    public final TextView tenthLabel;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView twelfthLabel;
    public final TextView thirdLabel;
    public final TextView sixthLabel;
    public final TextView fifthLabel;
    public final TextView fourthLabel;
    public final TextView eighthLabel;
    public final LinearLayout eighthRow;
    public final LinearLayout ninthRow;
    public final EditTextWithClickableDrawable eleventhInput;
    public final EditText eighthInput;
    public final EditText fourthInput;
    public final EditText ninthInput;
    public final EditText fifthInput;
    public final EditText thirdInput;
    public final LinearLayout firstRow;
    public final LinearLayout fifthRow;
    public final LinearLayout sixthRow;
    public final EditTextWithClickableDrawable twelfthInput;
    public final EditText sixthInput;
    public final LinearLayout eleventhRow;
    public final EditText secondInput;
    public final EditText firstInput;
    public final LinearLayout secondRow;
    public final EditText tenthInput;
    public final LinearLayout tenthRow;
    /**
     * A nested binding, not a plain view, so its own views are reached through this object.
     */
    public final RelativeRowBinding summaryRow;
    public final LinearLayout thirdRow;
    public final LinearLayout twelfthRow;
    public final EditText seventhInput;
    /**
     * getRoot returns this view.
     */
    public final LinearLayout rootView;
    public final LinearLayout fourthRow;
    public final LinearLayout seventhRow;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Arguments are grouped per row as input, label, container, except row twelve, which takes the
     * label before the input. Several neighbours share a type, so a swapped pair still compiles
     * and silently binds the wrong view. Each argument must match this order exactly.
     */
    public FormLayoutBinding(LinearLayout rootView, RelativeRowBinding summaryRow, EditText firstInput, TextView firstLabel, LinearLayout firstRow, EditText secondInput, TextView secondLabel, LinearLayout secondRow, EditText thirdInput, TextView thirdLabel, LinearLayout thirdRow, EditText fourthInput, TextView fourthLabel, LinearLayout fourthRow, EditText fifthInput, TextView fifthLabel, LinearLayout fifthRow, EditText sixthInput, TextView sixthLabel, LinearLayout sixthRow, EditText seventhInput, LinearLayout seventhRow, EditText eighthInput, TextView eighthLabel, LinearLayout eighthRow, EditText ninthInput, TextView ninthLabel, LinearLayout ninthRow, EditText tenthInput, TextView tenthLabel, LinearLayout tenthRow, EditTextWithClickableDrawable eleventhInput, TextView eleventhLabel, LinearLayout eleventhRow, TextView twelfthLabel, EditTextWithClickableDrawable twelfthInput, LinearLayout twelfthRow) {
        this.rootView = rootView;
        this.summaryRow = summaryRow;
        this.firstInput = firstInput;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.secondInput = secondInput;
        this.secondLabel = secondLabel;
        this.secondRow = secondRow;
        this.thirdInput = thirdInput;
        this.thirdLabel = thirdLabel;
        this.thirdRow = thirdRow;
        this.fourthInput = fourthInput;
        this.fourthLabel = fourthLabel;
        this.fourthRow = fourthRow;
        this.fifthInput = fifthInput;
        this.fifthLabel = fifthLabel;
        this.fifthRow = fifthRow;
        this.sixthInput = sixthInput;
        this.sixthLabel = sixthLabel;
        this.sixthRow = sixthRow;
        // Row seven has no label, so only two views are assigned for it.
        this.seventhInput = seventhInput;
        this.seventhRow = seventhRow;
        this.eighthInput = eighthInput;
        this.eighthLabel = eighthLabel;
        this.eighthRow = eighthRow;
        this.ninthInput = ninthInput;
        this.ninthLabel = ninthLabel;
        this.ninthRow = ninthRow;
        this.tenthInput = tenthInput;
        this.tenthLabel = tenthLabel;
        this.tenthRow = tenthRow;
        this.eleventhInput = eleventhInput;
        this.eleventhLabel = eleventhLabel;
        this.eleventhRow = eleventhRow;
        // Assigned label first to follow the constructor's order for row twelve.
        this.twelfthLabel = twelfthLabel;
        this.twelfthInput = twelfthInput;
        this.twelfthRow = twelfthRow;
    }
}
