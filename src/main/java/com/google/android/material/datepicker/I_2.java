package com.google.android.material.datepicker;

/**
 * A year cell of the calendar's year grid, with the calendar it switches (a library piece; the
 * app shows Material's own picker).
 */
public class I_2 {
    public final Calendar d;

    public I_2(Calendar calendar) {
        this.d = calendar;
    }

    /** The calendar's shown month (q0), its bounds (p0) and its grid (selector). */
    public static final class Calendar {
        public w_2 q0;
        public c_2 p0;
        public q_2 selector;

        public void T(w_2 month) {
            q0 = month;
        }

        public void U(q_2 grid) {
            selector = grid;
        }
    }
}
