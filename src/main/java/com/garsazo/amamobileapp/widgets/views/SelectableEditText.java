/*
 * An EditText that keeps the cursor and selection at or after a minimum position, read from an XML
 * attribute with default 0. Each selection change is clamped between cursorMin and the text
 * length, then applied again through setSelection. When that throws, the change is reported as (0,
 * 0).
 */
package com.garsazo.amamobileapp.widgets.views;

import app.items.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SelectableEditText extends AppCompatEditText {
    public int cursorMin;

    public SelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AttrIds.selectableEditText, 0, 0);

        cursorMin = a.getInt(0, 0);
        a.recycle();
    }

    //region Get
    public int getCursorMin() {
        return cursorMin;
    }
    //endregion

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        if (getText() == null)
            return;

        int textLen = getText().length();
        // Empty text always reports a selection of (0, 0).
        if (textLen == 0) {
            super.onSelectionChanged(0, 0);
            return;
        }

        // With cursorMin 3 and text length 10, a selection of (1, 12) becomes (3, 10). If
        // cursorMin is larger than the length, setSelection throws and the catch reports (0, 0).
        int min = Math.max(cursorMin, Math.min(selStart, textLen));
        int max = Math.max(cursorMin, Math.min(selEnd, textLen));

        if (min == max) {
            try {
                setSelection(min, max);
            }
            catch (IndexOutOfBoundsException ex) { super.onSelectionChanged(0, 0); }
        }

        else {
            try {
                setSelection(min, max);
            }
            catch (IndexOutOfBoundsException ex) {
                super.onSelectionChanged(0, 0);
            }
        }
    }

    //region Set
    public void setCursorMin(int min) {
        // Applies from the next selection change; the current selection is not moved.
        this.cursorMin = min;
    }
    //endregion
}
