/*
 * Holds the five views of one row, each set once by the constructor and marked non-null, so an
 * adapter can fill a row without looking views up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of one drawer row of CardListAdapter (layout card_row). */
public final class CardRowBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final ImageView icon;
    @NonNull public final LinearLayout background;
    @NonNull public final TextView label;
    /**
     * A plain View, so the layout may put any view type here.
     */
    @NonNull public final View indicator;

    public CardRowBinding(@NonNull RelativeLayout root, @NonNull ImageView icon, @NonNull LinearLayout background,
            @NonNull TextView label, @NonNull View indicator) {
        this.root = root;
        this.icon = icon;
        this.background = background;
        this.label = label;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the RelativeLayout of the row itself.
        return root;
    }
}
