/*
 * Presents an ActionMode2 through the platform ActionMode API, for callbacks that expect the
 * platform type. Every setter and getter hands on to the wrapped mode, so this wrapper keeps no
 * state of its own beyond the context. getMenu wraps the mode's menu with MenuWrapperICS on each
 * call, and the tag is read and written straight on the wrapped mode's field.
 */
package app.actionmode;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuWrapperICS;

/**
 * Shows an ActionMode2 as a platform action mode, for platform action mode callbacks.
 */
public class ActionModeWrapper extends ActionMode {
    public final Context context;
    public final ActionMode2 actionMode;

    public ActionModeWrapper(Context context, ActionMode2 actionMode) {
        this.context = context;
        this.actionMode = actionMode;
    }

    @Override
    public void setTitle(CharSequence title) {
        actionMode.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        actionMode.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionMode.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        actionMode.setSubtitle(resId);
    }

    @Override
    public void setCustomView(View view) {
        actionMode.setCustomView(view);
    }

    @Override
    public void invalidate() {
        actionMode.invalidate();
    }

    @Override
    public void finish() {
        actionMode.finish();
    }

    @Override
    public Menu getMenu() {
        // A new wrapper is made on every call, so two calls return different objects over the same
        // underlying menu.
        return new MenuWrapperICS(context, actionMode.getMenu());
    }

    @Override
    public CharSequence getTitle() {
        return actionMode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return actionMode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return actionMode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return actionMode.getMenuInflater();
    }

    @Override
    public boolean getTitleOptionalHint() {
        return actionMode.isTitleOptional();
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        actionMode.setTitleOptional(titleOptional);
    }

    @Override
    public Object getTag() {
        // The tag lives on the wrapped mode, so any two wrappers of one mode see the same tag.
        return actionMode.tag;
    }

    @Override
    public void setTag(Object tag) {
        actionMode.tag = tag;
    }
}
