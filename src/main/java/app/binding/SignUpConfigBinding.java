/*
 * Holds the views of the sign-up configuration screen, all final and set by a single constructor;
 * input gets no parameter of its own but is set to the same object as productSelector, so both
 * fields always refer to one view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

/** The views of the sign-up configuration screen: category and product selectors, hints and actions. */
public final class SignUpConfigBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView backButton;
    public final LinearLayout categoryLayout;
    public final ClickToSelectEditText categorySelector;
    public final TextView infoText;
    public final LinearLayout secondaryAction;
    public final TextView infoDetailText;
    public final TextView headerText;
    public final ImageView primaryAction;
    public final LinearLayout productContainer;
    public final TextView productHint;
    public final TextView helpButton;
    public final TextView actionRow;
    public final LinearLayout hintPanel;
    public final ClickToSelectEditText productSelector;
    /**
     * Has no constructor parameter; it is pointed at productSelector.
     */
    public final ClickToSelectEditText input;

    /**
     * Fifteen parameters fill fifteen of the sixteen fields, in field order; the sixteenth, input,
     * is derived from productSelector.
     */
    public SignUpConfigBinding(RelativeLayout root,
            TextView backButton,
            LinearLayout categoryLayout,
            ClickToSelectEditText categorySelector,
            TextView infoText,
            LinearLayout secondaryAction,
            TextView infoDetailText,
            TextView headerText,
            ImageView primaryAction,
            LinearLayout productContainer,
            TextView productHint,
            TextView helpButton,
            TextView actionRow,
            LinearLayout hintPanel,
            ClickToSelectEditText productSelector) {
        this.root = root;
        this.backButton = backButton;
        this.categoryLayout = categoryLayout;
        this.categorySelector = categorySelector;
        this.infoText = infoText;
        this.secondaryAction = secondaryAction;
        this.infoDetailText = infoDetailText;
        this.headerText = headerText;
        this.primaryAction = primaryAction;
        this.productContainer = productContainer;
        this.productHint = productHint;
        this.helpButton = helpButton;
        this.actionRow = actionRow;
        this.hintPanel = hintPanel;
        this.productSelector = productSelector;
        // input and productSelector now name one object, so a change made through either shows
        // through the other, and if productSelector is null, input is null too.
        this.input = (ClickToSelectEditText) this.productSelector;
    }

    @Override
    public final View getRoot() {
        // Returns the RelativeLayout passed as root.
        return root;
    }
}
