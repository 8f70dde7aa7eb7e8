package app.actionmode;

import android.view.MenuInflater;
import android.view.View;

import menu.Menu2;

/**
 * Base for an action mode. Subclasses answer every call, and the two fields are plain shared
 * storage.
 */
public abstract class ActionMode2 {
    /**
     * This is a free slot for caller data, and nothing in this class reads it.
     */
    public Object tag;

    /**
     * A subclass may answer isTitleOptional from its view instead of this field, so the two can
     * differ unless both are set together.
     */
    public boolean titleOptional;

    public abstract boolean isTitleOptional();

    /**
     * Set title optional.
     *
     * @param titleOptional Option to be set.
     * @see #isTitleOptional()
     */
    public abstract void setTitleOptional (boolean titleOptional);

    /**
     * Invalidate this action mode.
     */
    public abstract void invalidate ();

    /**
     * Finish this action mode.
     */
    public abstract void finish ();

    /**
     * Gets the action bar's menu.
     *
     * @return Menu2.
     */
    public abstract Menu2 getMenu ();

    /**
     * Gets the action title.
     *
     * @return Char sequence.
     */
    public abstract CharSequence getTitle ();

    /**
     * Gets the sub-title of the action bar.
     *
     * @return Char sequence.
     */
    public abstract CharSequence getSubtitle ();

    /**
     * Gets his action mode's custom view.
     *
     * @return View.
     */
    public abstract View getCustomView ();

    /**
     * Sets the action mode title.
     *
     * @param title Title.
     */
    public abstract void setTitle (CharSequence title);

    /**
     * Sets the action mode title.
     *
     * @param resId The title.
     */
    public abstract void setTitle (int resId);

    /**
     * Sets the action bar sub-title.
     *
     * @param subtitle Sub-title.
     */
    public abstract void setSubtitle (CharSequence subtitle);

    /**
     * Sets the action bar sub-title.
     *
     * @param resId Sub-title.
     */
    public abstract void setSubtitle (int resId);

    /**
     * Sets the custom view of this action mode.
     *
     * @param view View to set.
     */
    public abstract void setCustomView (View view);

    /**
     * Gets the associated menu inflater.
     *
     * @return Menu inflater.
     */
    public abstract MenuInflater getMenuInflater ();
}
