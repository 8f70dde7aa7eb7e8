/*
 * Edit text whose touch handling checks, on each finger lift, whether the touch ended over the
 * left or right compound drawable, reports that side to the listener and consumes the event; other
 * touches get the standard edit-text handling.
 */
package com.garsazo.amamobileapp.widgets.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.menu.MenuListener;
import app.menu.MenuSide;

/**
 * An edit text whose left and right compound drawables act as buttons: a tap that ends on one of
 * them goes to the drawable click listener instead of placing the caret.
 */
public class EditTextWithClickableDrawable extends AppCompatEditText {
    public MenuListener drawableClickListener;

    public EditTextWithClickableDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuListener getDrawableClickListener() {
        return drawableClickListener;
    }

    public void setDrawableClickListener(MenuListener listener) {
        this.drawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && drawableClickListener != null) {
            // Compound drawables come back as left, top, right, bottom, so index 0 is left and 2
            // is right.
            Drawable[] drawables = getCompoundDrawables();
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            // Right zone runs from the inner padding edge inward by the drawable's width: width
            // 400, right padding 16, drawable 48 gives x ≥ 336. It is checked first, so it wins if
            // the zones overlap.
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                drawableClickListener.onDialogChoice(MenuSide.RIGHT);
                // Returning true keeps super from handling the lift, so the caret does not move.
                return true;
            }
            // Left zone: left padding 16 plus drawable 48 means x ≤ 64.
            if (left != null && event.getX() <= getPaddingLeft() + left.getBounds().width()) {
                drawableClickListener.onDialogChoice(MenuSide.LEFT);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
