/*
 * Inflates a layout whose root is a LinearLayout holding one required ImageView, and exposes that
 * image under several field names. inflate checks that the child exists before building the
 * binding, and getRoot returns root for every variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dispatch2.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {
    public final int mSwitch;
    public final LinearLayout root;
    public final ImageView imageBinding;
    public final ImageView spinner;
    public final ImageView loadingView;
    public final ImageView anchor;
    /** The image, as the notification list's footer reads it. */
    public final ImageView emptyView;
    /** The image, as the contact screen's more-menu is anchored to it. */
    public final ImageView menuAnchor;

    public ImageLayoutBinding(LinearLayout root,
                              ImageView imageBinding,
                              int variant) {
        mSwitch = variant;
        this.root = root;
        this.imageBinding = imageBinding;
        // spinner, loadingView, anchor, emptyView and menuAnchor all refer to the single
        // imageBinding view, so every name sees the same object.
        this.spinner = (ImageView) this.imageBinding;
        this.loadingView = (ImageView) this.imageBinding;
        this.anchor = (ImageView) this.imageBinding;
        this.emptyView = imageBinding;
        this.menuAnchor = imageBinding;
    }

    public static ImageLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the inflated root comes back detached. The
        // later cast requires that root to be a LinearLayout.
        View rootView = inflater.inflate(2131558529, null, false);
        int id = 2131362621;
        ImageView imageBinding = (ImageView) ViewFinder.findChild(rootView, id);
        // A missing child is reported by its resource name here instead of being left as a null
        // field.
        if (imageBinding == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageLayoutBinding((LinearLayout) rootView, imageBinding, 2);
    }

    @Override
    public View getRoot() {
        switch (mSwitch) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }
}
