/*
 * Binds an action mode to an ActionBarContextView and a DispatchHolder. Title, subtitle, the
 * title-optional flag and the custom view are forwarded to the view, while finishing and
 * invalidating are reported through the callback. As the menu's MenuCallback, it turns item
 * selections into dispatchActionItemClicked calls on the holder's primary Coordinator. The public
 * fields context, actionBarView, callback and menu must be set before use, because the methods use
 * them without null checks.
 */
package app.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import app.dispatch2.Coordinator;
import app.dispatch2.DispatchHolder;
import menu.Menu2;
import menu.MenuCallback;

import java.lang.ref.WeakReference;

public final class StandaloneActionMode extends ActionMode2 implements MenuCallback {
    public Context context;

    public ActionBarContextView actionBarView;

    public DispatchHolder callback;

    public WeakReference customViewRef;

    /**
     * If true, this mode has been finished.
     */
    public boolean finished;

    /**
     * Action bar menu.
     */
    public Menu2 menu;

    @Override
    public final void finish ()
    {
        // Repeated calls return here, so onActionModeDestroyed fires only once for each mode.
        if (finished)
            return;

        finished = true;
        callback.onActionModeDestroyed (this);
    }

    @Override
    public final View getCustomView ()
    {
        // The view is held weakly, so this mode does not keep it alive; the result is null if the
        // view was collected or never set.
        return customViewRef != null ? (View)customViewRef.get () : null;
    }

    @Override
    public final Menu2 getMenu ()
    {
        return menu;
    }

    @Override
    public final boolean onMenuItemSelected (final Menu2 m, final MenuItem i)
    {
        // This fails with ClassCastException unless callback.primary is a Coordinator.
        return ((Coordinator)callback.primary).dispatchActionItemClicked (this, i);
    }

    @Override
    public final void onMenuModeChange (final Menu2 arg0)
    {
        // The prepare callback runs again before the overflow menu opens, so the menu it shows
        // reflects the change.
        invalidate ();
        actionBarView.showOverflowMenu ();
    }

    @Override
    public final MenuInflater getMenuInflater ()
    {
        // A new inflater is built on every call, from the view's context.
        return new MenuInflater2 (actionBarView.getContext ());
    }

    @Override
    public final CharSequence getSubtitle ()
    {
        return actionBarView.getSubtitle ();
    }

    @Override
    public final CharSequence getTitle ()
    {
        return actionBarView.getTitle ();
    }

    @Override
    public final void invalidate ()
    {
        final Menu2 m = menu;
        callback.onActionModePrepared (this, m);
    }

    @Override
    public final boolean isTitleOptional ()
    {
        // This reads the view's state, not the titleOptional field.
        return actionBarView.isTitleOptional ();
    }

    @Override
    public final void setCustomView (final View customView)
    {
        actionBarView.setCustomView (customView);
        // A null view clears the reference, so getCustomView then returns null.
        customViewRef = customView != null ? new WeakReference (customView) : null;
    }

    @Override
    public final void setSubtitle (final int resId)
    {
        setSubtitle (context.getString (resId));
    }

    @Override
    public final void setSubtitle (final CharSequence subtitle)
    {
        actionBarView.setSubtitle (subtitle);
    }

    @Override
    public final void setTitle (final int resId)
    {
        setTitle (context.getString (resId));
    }

    @Override
    public final void setTitle (final CharSequence title)
    {
        actionBarView.setTitle (title);
    }

    @Override
    public final void setTitleOptional (final boolean titleOptional)
    {
        this.titleOptional = titleOptional;
        actionBarView.setTitleOptional (titleOptional);
    }
}
