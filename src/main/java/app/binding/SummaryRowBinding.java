/*
 * Binds a LinearLayout row with title, subtitle and hint texts and one editable field, plus a
 * variant the caller chooses.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SummaryRowBinding implements ViewBinding {
    /**
     * getRoot returns rootView whether this is 0 or anything else.
     */
    public final int variant;
    public final TextView hintView;
    public final TextView titleView;
    public final LinearLayout rootView;
    public final EditText inputField;
    public final TextView subtitleView;

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    public SummaryRowBinding(LinearLayout rootView, TextView titleView, TextView subtitleView, EditText inputField, TextView hintView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputField = inputField;
        this.hintView = hintView;
    }
}
