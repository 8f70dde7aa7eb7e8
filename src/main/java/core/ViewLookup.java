package core;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The main screen's view lookup: hands on to ViewBindings.findChildViewById. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
