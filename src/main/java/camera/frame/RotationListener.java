/*
 * Watches device orientation at the normal sensor rate. When the display rotation differs from the
 * one stored on the CameraOwner, it records the new value. It then posts a ConfigSyncRunnable of
 * kind 10 on the handler's BarcodeView target, to run 250 ms later.
 */
package camera.frame;

import app.sync.ConfigSyncRunnable;
import app.listeners.MultiCallbackHandler;
import camera.orientation.CameraOwner;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.BarcodeView;

public final class RotationListener extends OrientationEventListener {
    public final CameraOwner owner;

    public RotationListener(final CameraOwner owner, final Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);

        this.owner = owner;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        WindowManager windowManager = (WindowManager) owner.windowManager;
        MultiCallbackHandler handler = (MultiCallbackHandler) owner.handler;

        // Nothing happens until the owner has both a window manager and a handler.
        if (windowManager != null && handler != null) {

            int rotation = windowManager.getDefaultDisplay().getRotation();
            // Orientation events arrive for small tilts too. Only a change of display rotation,
            // such as ROTATION_0 to ROTATION_90, reaches the post.
            if (rotation != this.owner.rotation) {
                // Rotation changed, handle it after a short delay
                this.owner.rotation = rotation;
                ((BarcodeView) handler.target).postDelayed(new ConfigSyncRunnable(10, handler), 250);
            }
        }
    }
}
