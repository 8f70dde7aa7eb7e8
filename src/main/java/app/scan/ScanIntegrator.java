package app.scan;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * What a scan request is built from, as zxing-android-embedded's IntentIntegrator keeps it (a
 * library piece): the calling activity, the accepted formats, the extras for the scanner, the
 * capture screen and the request code. The caller builds the scan intent from these.
 */
public final class ScanIntegrator {
    public final Activity activity;
    public Collection<String> formats;
    public final Map<String, Object> extras = new HashMap<>();
    public Class<?> captureActivity;
    /** The request code the scan result comes back under. */
    public int requestCode = IntentIntegrator.REQUEST_CODE;

    public ScanIntegrator(Activity activity) {
        this.activity = activity;
    }
}
