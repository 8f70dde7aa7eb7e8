/*
 * Binds three layouts into one shape, with one constructor per variant. Variant 0 takes a header
 * binding and a ListView, variant 1 a GridView and a Button, and variant 2 a TextView, Buttons and
 * ImageViews. Fields whose type changes by variant are typed Object or View. progressBar is set to
 * indicator by all three constructors, while emptyView, contentLayout and listView are set only
 * for variant 0. bind builds variant 2 by looking up each required child in turn. When a lookup
 * returns null, it throws NullPointerException naming that child's resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dispatch2.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {

    // Which of the layouts sharing this binding class was bound
    public final int variant;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final Object content;
    @NonNull public final LinearLayout row1;
    @NonNull public final View primaryView;
    @NonNull public final View secondaryView;
    /**
     * Holds a RadioRowBinding in variants 0 and 1 but an ImageView in variant 2, which is why it
     * is typed Object.
     */
    @NonNull public final Object holder;
    @NonNull public final View indicator;
    /**
     * The same object as indicator in every variant. In variant 2 that is an ImageView, so callers
     * cannot assume a ProgressBar here.
     */
    public final View progressBar;
    /** Variant 0 (the notification list) under the names its readers use; null in the others. */
    public View emptyView;
    public View contentLayout;
    public View listView;

    public ListPanelBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeRowBinding content,
            @NonNull LinearLayout row1,
            @NonNull LinearLayout primaryView,
            @NonNull ListView secondaryView,
            @NonNull RadioRowBinding holder,
            @NonNull ProgressBar indicator) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.content = content;
        this.row1 = row1;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.holder = holder;
        this.indicator = indicator;
        this.progressBar = this.indicator;
        this.emptyView = row1;
        this.contentLayout = primaryView;
        this.listView = secondaryView;
    }

    @Override
    @NonNull
    public View getRoot() {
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
     * Variant 1 constructor. Its parameter order differs from variant 0's, and emptyView,
     * contentLayout and listView stay null.
     */
    public ListPanelBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView primaryView,
            @NonNull LinearLayout row1,
            @NonNull GridView content,
            @NonNull RadioRowBinding holder,
            @NonNull ProgressBar indicator,
            @NonNull Button secondaryView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.primaryView = primaryView;
        this.row1 = row1;
        this.content = content;
        this.holder = holder;
        this.indicator = indicator;
        this.progressBar = this.indicator;
        this.secondaryView = secondaryView;
    }

    public ListPanelBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout row1,
            @NonNull TextView primaryView,
            @NonNull Button content,
            @NonNull Button secondaryView,
            @NonNull ImageView holder,
            @NonNull ImageView indicator) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.row1 = row1;
        this.primaryView = primaryView;
        this.content = content;
        this.secondaryView = secondaryView;
        this.holder = holder;
        this.indicator = indicator;
        this.progressBar = this.indicator;
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull View root) {
        LinearLayout rootLayout = (LinearLayout) root;
        int id;
        // Labelled block. Each failed lookup breaks out while id still holds the id that failed,
        // so the code after the block reports exactly that resource. Leaving the block without
        // returning means the last lookup returned null.
        missing: {
        id = 2131362342;
        LinearLayout row1 = (LinearLayout) ViewFinder.findChildViewById(root, id);
        if (row1 == null) break missing;
        id = 2131362344;
        TextView primaryView = (TextView) ViewFinder.findChildViewById(root, id);
        if (primaryView == null) break missing;
        id = 2131362345;
        Button content = (Button) ViewFinder.findChildViewById(root, id);
        if (content == null) break missing;
        id = 2131362346;
        Button secondaryView = (Button) ViewFinder.findChildViewById(root, id);
        if (secondaryView == null) break missing;
        id = 2131362728;
        ImageView holder = (ImageView) ViewFinder.findChildViewById(root, id);
        if (holder == null) break missing;
        id = 2131362749;
        ImageView indicator = (ImageView) ViewFinder.findChildViewById(root, id);
        if (indicator != null) {
            return new ListPanelBinding(rootLayout,
                    row1,
                    primaryView,
                    content,
                    secondaryView,
                    holder,
                    indicator);
        }
        }
        // getResourceName turns the numeric id into its resource name, and concat appends that
        // name to the fixed message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
