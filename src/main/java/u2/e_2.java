package u2;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Play services' GoogleApiAvailability under the name the login screen uses: d is the shared
 * instance and c shows the error dialog, both handed on to the library.
 */
public final class e_2 {
    public static final e_2 d = new e_2();

    public boolean c(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return GoogleApiAvailability.getInstance().showErrorDialogFragment(activity, errorCode, requestCode, cancelListener);
    }
}
