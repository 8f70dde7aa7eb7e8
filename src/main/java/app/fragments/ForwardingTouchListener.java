/*
 * Touch listener that passes a HomeFragment's touch events to one of its two gesture detectors.
 */
package app.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Action 0 feeds touches to gestureDetector, and any other action feeds them to
 * gestureDetector2.
 */
public final class ForwardingTouchListener
implements View.OnTouchListener {

    public final int action;
    public final HomeFragment owner;

    public ForwardingTouchListener(HomeFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    /**
     * Both paths return false, so the event is not consumed and the touched view still handles it
     * normally after the detector sees it.
     */
    public final boolean onTouch(View touchedView, MotionEvent event) {

        switch (this.action) {
            case 0: {
                owner.gestureDetector.onTouchEvent(event);
                return false;
            }

            default: {
                break;
            }

        }

        owner.gestureDetector2.onTouchEvent(event);
        return false;
    }

}
