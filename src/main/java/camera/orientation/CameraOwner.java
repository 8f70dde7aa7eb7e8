package camera.orientation;

import android.view.WindowManager;

/**
 * The barcode scanner's rotation watch (a library piece): the window whose display rotation is
 * read, the callback told of a change, and the last rotation seen.
 */
public final class CameraOwner {
    public WindowManager windowManager;
    public Object handler;
    public int rotation;
}
