/*
 * Inflates a row layout into a parent and checks that two required ImageViews exist. It wraps them
 * in a binding whose root type depends on mSwitch; the same titleBinding object is also exposed as
 * image and input.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.dispatch2.ViewFinder;
import androidx.viewbinding.ViewBinding;

//Привязка представлений; mSwitch задаёт вариант макета
public final class ImageRowBinding2 implements ViewBinding {
    public final int mSwitch;
    /**
     * Typed as ViewGroup so one class can hold any of the LinearLayout, RelativeLayout or
     * FrameLayout roots that getRoot casts to.
     */
    public final ViewGroup root;
    public final Object titleBinding;
    public final Object image;
    /** The same view, as the autocomplete field's text watcher reads it. */
    public final Object input;
    public final View iconBinding;     //изображение

    public ImageRowBinding2(ViewGroup root,
                            Object titleBinding,
                            View iconBinding,
                            int variant) {
        mSwitch = variant;
        this.root = root;
        this.titleBinding = titleBinding;
        this.image = this.titleBinding;
        this.input = this.titleBinding;
        this.iconBinding = iconBinding;
    }

    //Создаёт макет и сразу добавляет его в parent
    public static ImageRowBinding2 inflate(LayoutInflater inflater,
                                           ViewGroup parent) {
        // Passing parent with attachToRoot false lets the parent supply layout params, and addView
        // then attaches the row. parent must be non-null, and the row is already attached if a
        // later lookup throws.
        View rootView = inflater.inflate(2131558430, parent, false);
        parent.addView(rootView);
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view, which the throw below reports.
        Bindings:
        {
            id = 2131361902;
            ImageView titleBinding = (ImageView) ViewFinder.findChild(rootView, id);
            if (titleBinding == null) {
                break Bindings;
            }
            LinearLayout layout = (LinearLayout) rootView;
            id = 2131362233;
            ImageView iconBinding = (ImageView) ViewFinder.findChild(rootView, id);
            if (iconBinding == null) {
                break Bindings;
            }
            return new ImageRowBinding2(layout, titleBinding, iconBinding, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    //Корневой View с типом, зависящим от варианта макета
    @Override
    public View getRoot() {
        switch (mSwitch) {
            case 0:
                // inflate always builds variant 0 with a LinearLayout root. For the other variants
                // the caller must pass the root type cast here, or the cast throws
                // ClassCastException.
                return (LinearLayout) root;
            case 1:
                return (LinearLayout) root;
            case 2:
                return (RelativeLayout) root;
            case 3:
                return (LinearLayout) root;
            case 4:
                return (FrameLayout) root;
            default:
                return (LinearLayout) root;
        }
    }
}
