package app.clicks;

import android.view.View;

/**
 * A click listener that runs the action it wraps.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final Runnable action;

    public ClickListenerWrapper(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
