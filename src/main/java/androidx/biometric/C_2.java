package androidx.biometric;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import app.sync.ConfigSyncRunnable;

/**
 * The fingerprint dialog's help text state (a library piece): its handler (C0), the runnable that
 * resets the dialog (D0), the help text view (I0), the fingerprint icon (H0), the error and normal
 * text colours (F0, G0) and its view model's state (E0). FingerprintDialogFragment keeps these
 * private.
 */
public class C_2 {
    public final Handler C0 = new Handler(android.os.Looper.getMainLooper());
    public ConfigSyncRunnable D0;
    public TextView I0;
    public ImageView H0;
    public int F0;
    public int G0;
    public final DialogState E0 = new DialogState();

    public Context g() {
        return I0 != null ? I0.getContext() : null;
    }

    /** The fingerprint state shown last (y) and whether a negative-button press waits (h). */
    public static final class DialogState {
        public int y;
        public boolean negativeButtonPressPending;

        public void h(boolean pending) {
            negativeButtonPressPending = pending;
        }
    }
}
