/*
 * Holds the views of one detail layout that comes in three shapes, so a screen can reach them as
 * fields once the views are found. The parameter types of each constructor pick the shape and fix
 * mSwitch to 0, 2 or 1. The same fields then hold different view types in each shape, and getRoot
 * reads mSwitch to choose which stored view is the top of the hierarchy. A caller that needs more
 * than a field's declared type must cast it according to mSwitch.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import androidx.viewbinding.ViewBinding;

//Привязка представлений; mSwitch задаёт вариант макета
public final class DetailLayoutBinding implements ViewBinding {
    /**
     * Set once by the constructor that is called: 0 with a RelativeRowBinding header, 2 with a
     * RadioRowBinding header, 1 with a RelativeLayout first parameter. No other value is ever
     * stored.
     */
    public final int mSwitch;
    public final LinearLayout root;
    /**
     * Declared as Object because it holds a RelativeRowBinding in variant 0, a RadioRowBinding in
     * variant 2 and a CheckBox in variant 1.
     */
    public final Object headerBinding;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView priceView;
    /**
     * A LinearLayout in variants 0 and 2, but in variant 1 the RelativeLayout that getRoot
     * returns.
     */
    public final ViewGroup rowRoot;
    public final TextView statusView;
    public final TextView countView;
    public final TextView detailView;
    /**
     * A TextView in variants 0 and 2 and an ImageView in variant 1, hence the View type.
     */
    public final View iconView;
    public final TextView actionView;

    public DetailLayoutBinding(LinearLayout root,
                               RelativeRowBinding headerBinding,
                               LinearLayout rowRoot,
                               TextView nameView,
                               TextView dateView,
                               TextView priceView,
                               TextView statusView,
                               TextView countView,
                               TextView detailView,
                               TextView iconView,
                               TextView actionView) {
        mSwitch = 0;
        this.root = root;
        this.headerBinding = headerBinding;
        this.rowRoot = rowRoot;
        this.nameView = nameView;
        this.dateView = dateView;
        this.priceView = priceView;
        this.statusView = statusView;
        this.countView = countView;
        this.detailView = detailView;
        this.iconView = iconView;
        this.actionView = actionView;
    }

    public DetailLayoutBinding(LinearLayout root,
                               RadioRowBinding headerBinding,
                               TextView nameView,
                               TextView dateView,
                               TextView priceView,
                               LinearLayout rowRoot,
                               TextView statusView,
                               TextView countView,
                               TextView detailView,
                               TextView iconView,
                               TextView actionView) {
        mSwitch = 2;
        this.root = root;
        this.headerBinding = headerBinding;
        this.nameView = nameView;
        this.dateView = dateView;
        this.priceView = priceView;
        this.rowRoot = rowRoot;
        this.statusView = statusView;
        this.countView = countView;
        this.detailView = detailView;
        this.iconView = iconView;
        this.actionView = actionView;
    }

    /**
     * The leading RelativeLayout selects this variant. Here actionView receives a
     * ClickToSelectEditText, which the TextView field can only accept because that class is a
     * TextView subtype.
     */
    public DetailLayoutBinding(RelativeLayout rowRoot,
                               TextView nameView,
                               CheckBox headerBinding,
                               TextView dateView,
                               TextView priceView,
                               TextView statusView,
                               TextView countView,
                               TextView detailView,
                               ImageView iconView,
                               LinearLayout root,
                               ClickToSelectEditText actionView) {
        mSwitch = 1;
        this.rowRoot = rowRoot;
        this.nameView = nameView;
        this.headerBinding = headerBinding;
        this.dateView = dateView;
        this.priceView = priceView;
        this.statusView = statusView;
        this.countView = countView;
        this.detailView = detailView;
        this.iconView = iconView;
        this.root = root;
        this.actionView = actionView;
    }

    //Корневой View с типом, зависящим от варианта макета
    @Override
    public View getRoot() {
        // Variant 1 returns rowRoot, and the cast cannot fail because that constructor only
        // accepts a RelativeLayout there. Variants 0 and 2 both return root.
        switch (mSwitch) {
            case 0:
                return root;
            case 1:
                return (RelativeLayout) rowRoot;
            default:
                return root;
        }
    }
}
