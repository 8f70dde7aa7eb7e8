/*
 * Checks that SelectableEditText with cursorMin set to 3 raises a caret or selection start below 3
 * up to 3, while leaving selection ends and later positions unchanged.
 */
package com.garsazo.amamobileapp.widgets.views;

import static org.junit.Assert.assertEquals;

import com.garsazo.amamobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectableEditTextTest {

    private static SelectableEditText field(String cursorMin) {
        return new SelectableEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.cursorMin, cursorMin).build());
    }

    @Test
    public void keepsTheCaretAndSelectionAtOrAfterCursorMin() {
        SelectableEditText field = field("3");
        assertEquals(3, field.getCursorMin());
        // The text is seven characters long, so positions 5 and 6 are valid.
        field.setText("+218912");

        field.setSelection(1);
        // A caret at 1 is moved up to 3.
        assertEquals(3, field.getSelectionStart());

        field.setSelection(0, 5);
        // The start 0 becomes 3, and the end 5 is kept.
        assertEquals(3, field.getSelectionStart());
        assertEquals(5, field.getSelectionEnd());

        field.setSelection(6);
        // A caret already at or past 3 stays where it was put.
        assertEquals(6, field.getSelectionStart());
    }
}
