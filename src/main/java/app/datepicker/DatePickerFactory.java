/*
 * Gives the forms and filters their date picker through one static call: each call returns a new
 * Material picker adapter bound to the given context and fragment manager.
 */
package app.datepicker;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.picker.BasePickerAdapter;
import app.picker.MaterialDatePickerAdapter;

/**
 * Makes the date pickers of the forms and filters.
 */
public final class DatePickerFactory {
    private DatePickerFactory() {
    }

    public static BasePickerAdapter create(Context context, FragmentManager fragmentManager) {
        return new MaterialDatePickerAdapter(context, fragmentManager);
    }
}
