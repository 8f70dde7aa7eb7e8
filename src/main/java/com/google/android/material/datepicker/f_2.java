package com.google.android.material.datepicker;

import java.util.ArrayList;

/**
 * Combines date validators: a date is valid when the operator accepts it for the list.
 */
public interface f_2 {
    boolean v(ArrayList validators, long date);
}
