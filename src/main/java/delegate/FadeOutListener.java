package delegate;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.dispatch2.DispatchHolder;

/**
 * Ends the fade-out of an action mode's context view (a library piece): the view is hidden, its
 * popup dismissed and the fade forgotten. holder's secondary is the CompatDelegate.
 */
public final class FadeOutListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final DispatchHolder holder;

    public FadeOutListener(int kind, DispatchHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(View view) {
        CompatDelegate delegate = (CompatDelegate) holder.secondary;
        delegate.contextView.setVisibility(View.GONE);
        if (delegate.modePopup != null) {
            delegate.modePopup.dismiss();
        }
        delegate.fadeAnimator.setListener(null);
        delegate.fadeAnimator = null;
        ViewCompat.requestApplyInsets(delegate.subDecor);
    }
}
