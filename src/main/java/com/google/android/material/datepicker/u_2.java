package com.google.android.material.datepicker;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * A date picker dialog's switch between the calendar and text input, as the header toggle's click
 * handler (ViewClickListener kind 17) drives it (a library piece; the app shows Material's own
 * MaterialDatePicker).
 */
public class u_2 {
    /** The confirm button, enabled only while a date is selected. */
    public View b1;
    /** The header toggle between calendar and text input. */
    public CheckableImageButton Z0;
    /** 0 for the calendar, 1 for text input. */
    public int O0;
    public final Selection selection = new Selection();

    /** The selected date (q), null while none is. */
    public static final class Selection {
        public Long q;
    }

    public Selection W() {
        return selection;
    }

    /** Describes the toggle by the mode it switches to. */
    public void c0(CheckableImageButton toggle) {
        toggle.setContentDescription(toggle.isChecked() ? "calendar" : "text input");
    }

    /** Shows the grid or the text field for the current mode. */
    public void a0() {
    }
}
