/*
 * Holds the thirteen views of one row, each set once by the constructor and marked non-null;
 * getRoot returns the outer FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of one bill row of AddressListAdapter (layout 2131558487). */
public final class ItemRowBinding implements ViewBinding {
    /**
     * The outer view of the row, which getRoot hands back.
     */
    @NonNull public final FrameLayout root;
    /**
     * The only editable view in the row.
     */
    @NonNull public final EditText input;
    @NonNull public final TextView refText;
    @NonNull public final ImageView cancelButton;
    @NonNull public final LinearLayout container;
    @NonNull public final ImageView statusIcon;
    @NonNull public final ImageView confirmButton;
    @NonNull public final TextView currencyText;
    /**
     * Unlike the other buttons, which are ImageViews, this one is a FrameLayout, the same type as
     * root.
     */
    @NonNull public final FrameLayout startButton;
    @NonNull public final TextView amountText;
    @NonNull public final TextView dateText;
    @NonNull public final ImageView clearButton;
    @NonNull public final TextView statusText;

    /**
     * The parameters come in the same order as the fields, so the arguments map one to one; per
     * the annotations, none may be null.
     */
    public ItemRowBinding(@NonNull FrameLayout root, @NonNull EditText input, @NonNull TextView refText,
            @NonNull ImageView cancelButton, @NonNull LinearLayout container, @NonNull ImageView statusIcon,
            @NonNull ImageView confirmButton, @NonNull TextView currencyText, @NonNull FrameLayout startButton,
            @NonNull TextView amountText, @NonNull TextView dateText, @NonNull ImageView clearButton,
            @NonNull TextView statusText) {
        this.root = root;
        this.input = input;
        this.refText = refText;
        this.cancelButton = cancelButton;
        this.container = container;
        this.statusIcon = statusIcon;
        this.confirmButton = confirmButton;
        this.currencyText = currencyText;
        this.startButton = startButton;
        this.amountText = amountText;
        this.dateText = dateText;
        this.clearButton = clearButton;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the FrameLayout passed as root.
        return root;
    }
}
