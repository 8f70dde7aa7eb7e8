package app.gestures;

import android.view.GestureDetector;

/**
 * A gesture listener that keeps the handler it is given; the detector's default answers apply.
 */
public final class GestureCallbackAdapter extends GestureDetector.SimpleOnGestureListener {
    public final Object handler;

    public GestureCallbackAdapter(Object handler) {
        this.handler = handler;
    }
}
