/*
 * Binds several layouts through one shape: a root, a header object and three panes, with variant
 * choosing the root's cast in getRoot. inflate and inflateActions each inflate a layout without a
 * parent, look up the header and the panes by id, wrap the header in a RelativeRowBinding, and
 * build variant 0 or variant 8. A lookup that returns null stops the sequence, and the method
 * throws NullPointerException naming that resource. The constructor also stores pane2 as
 * viewPager, and pane3 as both tabLayout and messageText; getErrorText returns that same pane3.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.dispatch2.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class MainPanelBinding implements ViewBinding {

    // Which of the layouts sharing this binding class was bound; decides the root's type
    public final int variant;
    @NonNull public final ViewGroup rootLayout;
    @NonNull public final Object content;
    @NonNull public final View pane1;
    @NonNull public final View pane2;
    @NonNull public final View pane3;
    /** The pager and the tab strip of the pager layout: the views kept in pane2 and pane3. */
    public final View viewPager;
    public final View tabLayout;
    /** pane3 of the forgot-password screen, the text its errors are shown on in a snackbar. */
    public final View messageText;

    /**
     * Constructor used by both inflate methods. The variant must match the root's real type,
     * because getRoot casts according to it.
     */
    public MainPanelBinding(@NonNull ViewGroup rootLayout,
            @NonNull Object content,
            @NonNull View pane1,
            @NonNull View pane2,
            @NonNull View pane3,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.content = content;
        this.pane1 = pane1;
        this.pane2 = pane2;
        this.pane3 = pane3;
        this.viewPager = pane2;
        this.tabLayout = pane3;
        this.messageText = pane3;
    }

    @NonNull
    public static MainPanelBinding inflate(@NonNull LayoutInflater inflater) {
        int id;
        // Inflating with a null parent and attachToParent false returns the layout's own root,
        // detached. The caller must add it to a hierarchy.
        View root = inflater.inflate(2131558450, null, false);
        missing: {
        id = 2131361877;
        View contentView = ViewFinder.findChildViewById(root, id);
        if (contentView == null) break missing;
        // The header view is wrapped right after its null check, before the panes are checked.
        RelativeRowBinding content = RelativeRowBinding.bind(contentView);
        id = 2131362221;
        // This child must exist for inflation to succeed, but it is not kept in any field.
        if (ViewFinder.findChildViewById(root, id) == null) break missing;
        id = 2131362720;
        ListView pane1 = (ListView) ViewFinder.findChildViewById(root, id);
        if (pane1 == null) break missing;
        id = 2131362788;
        ViewPager2 pane2 = (ViewPager2) ViewFinder.findChildViewById(root, id);
        if (pane2 == null) break missing;
        id = 2131362902;
        TabLayout pane3 = (TabLayout) ViewFinder.findChildViewById(root, id);
        if (pane3 != null) {
            // The root is cast to LinearLayout to match variant 0, whose getRoot case casts it to
            // LinearLayout again.
            return new MainPanelBinding((LinearLayout) root,
                    content,
                    pane1,
                    pane2,
                    pane3,
                    0);
        }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MainPanelBinding inflateActions(@NonNull LayoutInflater inflater) {
        int id;
        View root = inflater.inflate(2131558639, null, false);
        missing: {
        id = 2131361877;
        View contentView = ViewFinder.findChildViewById(root, id);
        if (contentView == null) break missing;
        RelativeRowBinding content = RelativeRowBinding.bind(contentView);
        id = 2131362336;
        ImageView pane1 = (ImageView) ViewFinder.findChildViewById(root, id);
        if (pane1 == null) break missing;
        id = 2131362745;
        Button pane2 = (Button) ViewFinder.findChildViewById(root, id);
        if (pane2 == null) break missing;
        id = 2131362837;
        Button pane3 = (Button) ViewFinder.findChildViewById(root, id);
        if (pane3 != null) {
            // Variant 8 falls to getRoot's default case, which also expects a LinearLayout.
            return new MainPanelBinding((LinearLayout) root,
                    content,
                    pane1,
                    pane2,
                    pane3,
                    8);
        }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Variant 1 needs a RelativeLayout root, 2 a ConstraintLayout, 5 a FrameLayout, and every
        // other value a LinearLayout. A mismatch throws ClassCastException here rather than at
        // construction.
        switch (variant) {
            case 0:
                return (LinearLayout) rootLayout;
            case 1:
                return (RelativeLayout) rootLayout;
            case 2:
                return (ConstraintLayout) rootLayout;
            case 3:
                return (LinearLayout) rootLayout;
            case 4:
                return (LinearLayout) rootLayout;
            case 5:
                return (FrameLayout) rootLayout;
            case 6:
                return (LinearLayout) rootLayout;
            case 7:
                return (LinearLayout) rootLayout;
            default:
                return (LinearLayout) rootLayout;
        }
    }

    /** The forgot-password screen's error anchor: the view in pane3, where its reset errors show. */
    public View getErrorText() {
        return pane3;
    }
}
