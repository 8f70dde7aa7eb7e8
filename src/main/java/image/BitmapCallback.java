package image;

import android.graphics.Bitmap;

import transition.BitmapTransition;

/**
 * Receives a loaded bitmap with the transition to show it with.
 */
public interface BitmapCallback {
    void j(Bitmap bitmap, BitmapTransition transition);
}
