package com.google.android.material.datepicker;

/** Which grid a calendar shows: days of a month or years (a library piece). */
public enum q_2 {
    DAY,
    YEAR
}
