package com.google.android.material.datepicker;

/**
 * A calendar month as the year grid's click handler (MultiClickListener's default kind) reads it
 * (a library piece; the app shows Material's own picker). It hands on to Material's Month.
 */
public final class w_2 {
    public final Month month;
    /** The month within its year, 0 for January. */
    public final int r;

    public w_2(Month month) {
        this.month = month;
        this.r = month.month;
    }

    /** The month of the given year. */
    public static w_2 c(int year, int month) {
        return new w_2(Month.create(year, month));
    }

    /** Negative, zero or positive as this month is before, equal to or after other. */
    public int a(w_2 other) {
        return month.compareTo(other.month);
    }
}
