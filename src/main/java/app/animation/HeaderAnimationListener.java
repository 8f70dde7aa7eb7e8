package app.animation;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.fragments.CardHistoryFragment;

/**
 * Applies each animated value as the pixel height of the card history header (the pager area),
 * as HeightAnimationListener does for the home screen.
 */
public final class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    public final CardHistoryFragment owner;

    public HeaderAnimationListener(int action, CardHistoryFragment owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ofInt does, or this cast throws.
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        RelativeLayout header = (RelativeLayout) owner.binding.bodyBinding;
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Setting the params back is what triggers a new layout with this height.
        params.height = animatedValue;
        header.setLayoutParams(params);
    }
}
