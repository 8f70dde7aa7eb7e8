package u2;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Play services' GoogleApiAvailabilityLight under the name the login screen uses: e is its version code. */
public final class i_2 {
    public static final int e = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
}
