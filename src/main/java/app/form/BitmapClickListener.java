/*
 * Opens the owner's image dialog for one fixed bitmap when the view is clicked.
 */
package app.form;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapClickListener implements View.OnClickListener {
    public final int action;
    public final TextFieldComponent owner;
    public final Bitmap bitmap;

    public BitmapClickListener(TextFieldComponent owner, Bitmap bitmap, int action) {
        this.action = action;
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View v) {
        // The action code picks a branch, but every branch, including unknown codes, makes the
        // same showImageDialog call, so the code has no effect on the result.
        switch (action) {
            case 0:
                owner.showImageDialog(this.bitmap);
                break;
            case 1:
                this.owner.showImageDialog(this.bitmap);
                break;
            default:
                this.owner.showImageDialog(this.bitmap);
        }


    }
}
