/*
 * Binds a LinearLayout row with an editable field and a label, plus a variant number given by the
 * caller.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InputRowBinding implements ViewBinding {
    /**
     * Every branch of getRoot returns rootLayout, so any int, including values outside 0 to 2,
     * gives the same root.
     */
    public final int variant;
    public final EditText inputField;
    public final LinearLayout rootLayout;
    public final TextView labelView;

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            case 2:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public InputRowBinding(LinearLayout rootLayout, EditText inputField, TextView labelView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.labelView = labelView;
    }
}
