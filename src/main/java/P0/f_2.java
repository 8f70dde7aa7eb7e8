package P0;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view lookup the screens' bindings call: hands on to ViewBindings.findChildViewById. */
public final class f_2 {

    public static <T extends View> T g(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
