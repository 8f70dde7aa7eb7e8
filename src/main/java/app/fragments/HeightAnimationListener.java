/*
 * Update listener that applies each value of an integer animator as the layout height of a
 * HomeFragment view: overlayView for action 0, extraView for any other action.
 */
package app.fragments;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class HeightAnimationListener
implements ValueAnimator.AnimatorUpdateListener {

    public final int action;
    public final HomeFragment owner;

    public HeightAnimationListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.owner = homeFragment;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        switch (this.action) {

            case 0: {
                // The cast needs an animator built with ValueAnimator.ofInt; a float animator
                // would throw ClassCastException here.
                int animatedValue = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams params = ((RelativeLayout) this.owner.binding.overlayView).getLayoutParams();

                // Changing height on the params alone does not relayout the view; passing them
                // back through setLayoutParams requests the new layout.
                params.height = animatedValue;
                ((RelativeLayout) this.owner.binding.overlayView).setLayoutParams(params);

                return;
            }

            default: {
                int animatedValue = (int) valueAnimator.getAnimatedValue();

                // Same steps as action 0, applied to extraView.
                ViewGroup.LayoutParams params = ((LinearLayout) this.owner.binding.extraView).getLayoutParams();

                params.height = animatedValue;
                ((LinearLayout) this.owner.binding.extraView).setLayoutParams(params);

                return;
            }

        }
    }

}
