package P0;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view lookup g of the bindings and adapters: hands on to ViewBindings.findChildViewById. */
public final class f_2 {
    private f_2() {
    }

    public static <T extends View> T g(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
