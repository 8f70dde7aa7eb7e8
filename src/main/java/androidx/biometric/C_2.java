package androidx.biometric;

import android.os.Handler;
import android.widget.TextView;

import app.sync.ConfigSyncRunnable;

/**
 * The fingerprint dialog's help text state (a library piece): its handler (C0), the runnable that
 * resets the dialog (D0) and the help text view (I0). FingerprintDialogFragment keeps these
 * private.
 */
public class C_2 {
    public final Handler C0 = new Handler(android.os.Looper.getMainLooper());
    public ConfigSyncRunnable D0;
    public TextView I0;
}
