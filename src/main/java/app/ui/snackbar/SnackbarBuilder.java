package app.ui.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** The app's message bar: a Material Snackbar on the given view, shown for the long duration. */
public final class SnackbarBuilder {
    private SnackbarBuilder() {
    }

    public static Snackbar make(View view, CharSequence text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }
}
