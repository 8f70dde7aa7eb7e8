package com.google.android.material.datepicker;

/**
 * The first (q) and last (r) month a calendar may show (a library piece, standing for
 * CalendarConstraints' bounds).
 */
public final class c_2 {
    public w_2 q;
    public w_2 r;
}
