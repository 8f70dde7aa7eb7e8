/*
 * Bundles the views of several layouts that share one binding shape. An integer variant tells them
 * apart: the general constructor receives it, and the typed constructor always sets it to 0. Both
 * constructors store one argument under two names each, so title is button1, progressBar is
 * button2 and inputLayout is button3 in every variant. getRoot casts the stored root according to
 * variant, so the root given at construction must have the type that variant expects.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.widgets.views.AmaRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {

    // Which of the layouts sharing this binding class was bound; decides the root's type
    public final int variant;
    @NonNull public final ViewGroup rootLayout;
    @NonNull public final Object header;
    @NonNull public final View button1;
    /** A dialog's title text: the view kept in button1. */
    public final View title;
    @NonNull public final View button2;
    @NonNull public final View button3;
    /** Variant 7's search field layout (button3), whose hint the selection dialog sets. */
    @NonNull public final View inputLayout;
    @NonNull public final View recyclerView;
    /** The history screen's progress bar (variant 4): the view kept in button2. */
    public final View progressBar;

    /**
     * General constructor. The header, the buttons and the recycler view are typed only as Object
     * or View so that any variant's widgets fit, and the caller supplies the variant number that
     * getRoot later switches on.
     */
    public ButtonRowBinding(@NonNull ViewGroup rootLayout,
            @NonNull Object header,
            @NonNull View button1,
            @NonNull View button2,
            @NonNull View button3,
            @NonNull View recyclerView,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.header = header;
        this.button1 = button1;
        this.title = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.inputLayout = button3;
        this.recyclerView = recyclerView;
        this.progressBar = button2;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Variant 5 requires a RelativeLayout root, and every other value, including unknown ones,
        // requires a LinearLayout. With a root of another type, the cast throws ClassCastException
        // when the root is requested, not when the binding is built.
        switch (variant) {
            case 0:
                return (LinearLayout) rootLayout;
            case 1:
                return (LinearLayout) rootLayout;
            case 2:
                return (LinearLayout) rootLayout;
            case 3:
                return (LinearLayout) rootLayout;
            case 4:
                return (LinearLayout) rootLayout;
            case 5:
                return (RelativeLayout) rootLayout;
            case 6:
                return (LinearLayout) rootLayout;
            default:
                return (LinearLayout) rootLayout;
        }
    }

    /**
     * Typed constructor for variant 0. Its parameter order differs from the general constructor's:
     * recyclerView comes before button2 and button3, so arguments must follow this position.
     */
    public ButtonRowBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeRowBinding header,
            @NonNull Button button1,
            @NonNull AmaRecyclerView recyclerView,
            @NonNull Button button2,
            @NonNull Button button3) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.header = header;
        this.button1 = button1;
        this.title = button1;
        this.recyclerView = recyclerView;
        this.button2 = button2;
        this.button3 = button3;
        this.inputLayout = button3;
        this.progressBar = button2;
    }
}
