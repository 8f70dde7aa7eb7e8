/*
 * Gives typed access to each view of the Wecash bill list layout, each passed in once through the
 * constructor and never reassigned. The root LinearLayout is what getRoot hands to the screen. The
 * other fields let code fill the summary, due date and total texts, read the amount and date
 * inputs, drive the wallet selector and reach the unpaid and paid containers.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

/** The views of the Wecash bill list: the bill summary, due dates, amounts and the wallet selector. */
public final class BillListWecashBinding implements ViewBinding {
    /**
     * The outermost view; getRoot returns it, so it is the one to attach to a window or parent.
     */
    public final LinearLayout root;
    public final EditText amountField;
    /**
     * Same object as amountField, not a second view: text set or read through either field belongs
     * to one EditText.
     */
    public final EditText amountInput;
    public final TextView summaryAmount;
    public final LinearLayout summaryContainer;
    public final LinearLayout infoContainer;
    public final TextView infoText;
    public final LinearLayout dueDateContainer;
    public final TextView dueDateText;
    public final LinearLayout otherInfoContainer;
    public final TextView otherInfoText;
    public final LinearLayout otherDueDateContainer;
    public final TextView otherDueDateText;
    public final EditText dateInput;
    public final TextView totalAmountText;
    /**
     * A ClickToSelectEditText whose selection dialog picks the wallet; its selectedItem holds the
     * choice.
     */
    public final ClickToSelectEditText accountSelector;
    public final LinearLayout selectorContainer;
    public final LinearLayout unpaidContainer;
    public final TextView confirmButton;
    public final LinearLayout paidDetailsContainer;
    public final LinearLayout paidContainer;

    /**
     * Takes twenty views by position and has no separate amountInput argument; many neighbours
     * share a type, so swapping two same-typed arguments still compiles and misplaces text at run
     * time.
     */
    public BillListWecashBinding(LinearLayout root,
            EditText amountField,
            TextView summaryAmount,
            LinearLayout summaryContainer,
            LinearLayout infoContainer,
            TextView infoText,
            LinearLayout dueDateContainer,
            TextView dueDateText,
            LinearLayout otherInfoContainer,
            TextView otherInfoText,
            LinearLayout otherDueDateContainer,
            TextView otherDueDateText,
            EditText dateInput,
            TextView totalAmountText,
            ClickToSelectEditText accountSelector,
            LinearLayout selectorContainer,
            LinearLayout unpaidContainer,
            TextView confirmButton,
            LinearLayout paidDetailsContainer,
            LinearLayout paidContainer) {
        this.root = root;
        this.amountField = amountField;
        this.amountInput = (EditText) this.amountField;
        this.summaryAmount = summaryAmount;
        this.summaryContainer = summaryContainer;
        this.infoContainer = infoContainer;
        this.infoText = infoText;
        this.dueDateContainer = dueDateContainer;
        this.dueDateText = dueDateText;
        this.otherInfoContainer = otherInfoContainer;
        this.otherInfoText = otherInfoText;
        this.otherDueDateContainer = otherDueDateContainer;
        this.otherDueDateText = otherDueDateText;
        this.dateInput = dateInput;
        this.totalAmountText = totalAmountText;
        this.accountSelector = accountSelector;
        this.selectorContainer = selectorContainer;
        this.unpaidContainer = unpaidContainer;
        this.confirmButton = confirmButton;
        this.paidDetailsContainer = paidDetailsContainer;
        this.paidContainer = paidContainer;
    }

    /**
     * Returns root unchanged on every call; the binding creates no views itself.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
