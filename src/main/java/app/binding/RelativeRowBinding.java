/*
 * Holds the views of several small layouts whose roots differ in type. It has one general
 * constructor that takes the variant, plus four fixed-variant constructors told apart by their
 * parameter types. In every constructor progressBar aliases frameView and iconView aliases
 * imageView. bind looks up three required children of an existing RelativeLayout and builds
 * variant 0, and getRoot casts root according to mSwitch.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ViewFinder;
import androidx.viewbinding.ViewBinding;

import ru.rambler.libs.swipe_layout.SwipeLayout;

//Привязка представлений для нескольких макетов; mSwitch задаёт вариант макета
public final class RelativeRowBinding implements ViewBinding {
    public final int mSwitch;
    /**
     * A ViewGroup so it can hold the RelativeLayout, ConstraintLayout, DrawerLayout or
     * LinearLayout that getRoot casts to.
     */
    public final ViewGroup root;
    public final Object titleView;     //textView заголовок
    public final Object frameView;
    public final Object progressBar;
    public final Object imageView;
    /** The header's icon: the view kept in imageView. */
    public final Object iconView;

    /**
     * Variants 1, 2, 4 and 5, and any number above 8, can only come from here. The caller must
     * pass a root of the type getRoot casts to for that number.
     */
    public RelativeRowBinding(ViewGroup root,
                              Object titleView,
                              View frameView,
                              Object imageView,
                              int variant) {
        mSwitch = variant;
        this.root = root;
        this.titleView = titleView;
        this.frameView = frameView;
        this.progressBar = this.frameView;
        this.imageView = imageView;
        this.iconView = this.imageView;
    }

    public RelativeRowBinding(LinearLayout root,
                              ImageView imageView,
                              TextView titleView,
                              LinearLayout frameView) {
        mSwitch = 8;
        this.root = root;
        this.imageView = imageView;
        this.iconView = this.imageView;
        this.titleView = titleView;
        this.frameView = frameView;
        this.progressBar = this.frameView;
    }

    /**
     * frameView holds a nested RelativeRowBinding, imageView the RecyclerView and titleView the
     * footer TextView, so in variant 3 the field names do not describe what the fields hold.
     */
    public RelativeRowBinding(LinearLayout root,
                              RelativeRowBinding headerBinding,
                              RecyclerView listView,
                              TextView footerView) {
        mSwitch = 3;
        this.root = root;
        this.frameView = headerBinding;
        this.progressBar = this.frameView;
        this.imageView = listView;
        this.iconView = this.imageView;
        this.titleView = footerView;
    }

    /**
     * The leading ImageView is what sets this signature apart from variant 8's. frameView holds a
     * TextView here.
     */
    public RelativeRowBinding(ImageView imageView,
                              LinearLayout root,
                              TextView titleView,
                              TextView frameView) {
        mSwitch = 7;
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.iconView = this.imageView;
        this.frameView = frameView;
        this.progressBar = this.frameView;
    }

    //Привязка данных компонета
    public RelativeRowBinding(RelativeLayout root,
                              LinearLayout imageView,
                              TextView titleView,
                              SwipeLayout frameView) {
        mSwitch = 6;
        this.root = root;
        this.frameView = imageView;
        this.progressBar = this.frameView;
        this.titleView = titleView;
        this.imageView = frameView;
        this.iconView = this.imageView;
    }

    //Привязка к уже созданному View
    public static RelativeRowBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException instead of the missing-view message.
        RelativeLayout layout = (RelativeLayout) rootView;
        int id;
        // id is assigned before each search, so a break leaves it naming the first missing child,
        // which the throw reports by resource name.
        Bindings:
        {
            id = 2131361881;
            TextView title = (TextView) ViewFinder.findChild(rootView, id);
            if (title == null) {
                break Bindings;
            }
            id = 2131362370;
            FrameLayout container = (FrameLayout) ViewFinder.findChild(rootView, id);
            if (container == null) {
                break Bindings;
            }
            id = 2131362375;
            ImageView image = (ImageView) ViewFinder.findChild(rootView, id);
            if (image == null) {
                break Bindings;
            }
            return new RelativeRowBinding(layout, title, container, image, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    //Корневой View с типом, зависящим от варианта макета
    @Override
    public View getRoot() {
        // The casts match the types the fixed constructors require: RelativeLayout for 6,
        // LinearLayout for 3, 7 and 8, and for 0 the RelativeLayout that bind uses.
        switch (mSwitch) {
            case 0:
                return (RelativeLayout) root;
            case 1:
                return (ConstraintLayout) root;
            case 2:
                return (DrawerLayout) root;
            case 3:
                return (LinearLayout) root;
            case 4:
                return (LinearLayout) root;
            case 5:
                return (ConstraintLayout) root;
            case 6:
                return (RelativeLayout) root;
            case 7:
                return (LinearLayout) root;
            case 8:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }
}
