package com.google.android.material.timepicker;

/**
 * A part of the time picker that brings its views up to date when posted (a library piece).
 */
public abstract class f_2 {
    public abstract void m();
}
