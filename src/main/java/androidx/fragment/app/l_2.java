package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

/**
 * A DialogFragment as its view observer sees it (a library piece): t0 whether it shows as a
 * dialog, x0 its dialog, M() its view.
 */
public class l_2 extends DialogFragment {
    public boolean t0;
    public Dialog x0;

    public View M() {
        return requireView();
    }
}
