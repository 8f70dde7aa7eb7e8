/*
 * Displays a bitmap with a title and message in a dialog. The constructor inflates the layout,
 * requires the title, image and message views, and keeps them in a RelativeRowBinding. setImage
 * shows or hides the image view, and show() does nothing once the hosting activity is finishing.
 * Tapping outside cancels the dialog, and taps on the title go to a ViewClickListener built with
 * this dialog.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.activity.BaseActivity;

import app.binding.RelativeRowBinding;
import app.listeners.ViewClickListener;
import app.dispatch2.ViewFinder;
import app.rules.AppUtils;

public final class ImageDialog extends BaseDialog {
    public final RelativeRowBinding binding;

    public ImageDialog(BaseActivity activity) {
        super(activity, 2132018316);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
        View root = this.getLayoutInflater().inflate(2131558542, null, false);
        int missingId;
        TextView titleView;
        // missingId is set before each lookup so that, if that lookup returns null, the exception
        // at the end names the absent view.
        missingId = 2131362057;
        titleView = (TextView) ViewFinder.findChildViewById(root, missingId);
        if (titleView != null) {
            missingId = 2131362283;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (imageView != null) {
                missingId = 2131362284;
                TextView messageView = (TextView) ViewFinder.findChildViewById(root, missingId);
                if (messageView != null) {
                    LinearLayout layout = (LinearLayout) root;
                    this.binding = new RelativeRowBinding(imageView, layout, titleView, messageView);
                    this.setContentView(layout);
                    this.setCanceledOnTouchOutside(true);
                    ((TextView) binding.titleView).setOnClickListener(new ViewClickListener(18, this));
                    return;
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setImage(Bitmap bitmap) {
        // A null bitmap sets the image view to GONE, so it takes no space, and clears it; any
        // other bitmap is made visible and then set.
        if (bitmap != null) {
            ((ImageView) (binding.imageView)).setVisibility(View.VISIBLE);
            ((ImageView) (binding.imageView)).setImageBitmap(bitmap);
        } else {
            ((ImageView) (binding.imageView)).setVisibility(View.GONE);
            ((ImageView) (binding.imageView)).setImageBitmap(null);
        }
    }

    @Override
    public final void show() {
        if(AppUtils.isActivityFinishing(this.getContext())) return;
        super.show();
    }
}
