/*
 * Binds a LinearLayout row whose label is also exposed as accountName. bind inflates the row
 * layout itself and checks for the required child view. Instances from bind carry variant 1, and
 * those from the three-view constructor carry variant 0.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

public final class SelectRowBinding implements ViewBinding {
    public final int variant;
    public final TextView labelView;
    public final TextView accountName;
    public final LinearLayout rootLayout;

    public SelectRowBinding(LinearLayout rootLayout, TextView labelView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        // accountName and labelView are the same object, so a change through either is seen
        // through both.
        this.accountName = (TextView) this.labelView;
    }

    public static SelectRowBinding bind(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // container itself.
        View inflate = layoutInflater.inflate(2131558525, null, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362209);
        // If the child is found, the row is built with variant 1. If it is not found, the code
        // falls through to the exception below.
        if (textView != null) {
            return new SelectRowBinding((LinearLayout) inflate, textView, 1);
        }
        // The resource name of the missing id goes into the message, which names the view the
        // layout lacked.
        String resourceName = inflate.getResources().getResourceName(2131362209);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * selectField is not stored. Only the root and label are kept, and the variant is fixed at 0.
     */
    public SelectRowBinding(LinearLayout rootLayout, ClickToSelectEditText selectField, TextView labelView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.accountName = (TextView) this.labelView;
    }
}
