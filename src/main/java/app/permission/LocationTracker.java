/*
 * Supplies device location to login screens. The constructor picks a provider once: GPS whenever
 * the device lists it, else the best fine-accuracy provider. Permission checks and the permission
 * list both use ACCESS_FINE_LOCATION alone. Each fix is copied to the LoginActivity of every
 * holder in listeners; only fixes not from a mock provider also reach the auth request and shared
 * preferences.
 */
package app.permission;

import compat.PermissionBase;

import compat.ContextHelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import app.listeners.LoginActivityHolder;

import java.util.ArrayList;
import java.util.Iterator;

public final class LocationTracker extends PermissionBase implements LocationListener {
    public static LocationTracker instance;
    public final LoginActivity activity;
    public final ArrayList listeners = new ArrayList();
    public final LocationManager locationManager;
    public final String provider;

    public LocationTracker(LoginActivity activity) {
        super(activity);
        this.activity = activity;
        this.locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        // getAllProviders also lists providers that are switched off, so GPS is chosen even when
        // the user has disabled it.
        if (this.locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            this.provider = LocationManager.GPS_PROVIDER;
        } else {
            Criteria criteria = new Criteria();
            // Accuracy 1 is Criteria.ACCURACY_FINE; with enabledOnly false, disabled providers
            // count too, and the result can be null when none matches.
            criteria.setAccuracy(1);
            this.provider = this.locationManager.getBestProvider(criteria, false);
        }

    }

    @Override
    public final boolean hasPermission() {
        return ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final String[] getPermissions() {
        return new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    }

    @Override
    public final void onLocationChanged(Location location) {
        location.getLatitude();
        location.getLongitude();
        // listeners is a raw list, so each element is cast here; an element of any other type
        // throws ClassCastException mid-loop.
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            LoginActivityHolder holder = (LoginActivityHolder)iterator.next();
            LoginActivity loginActivity = holder.activity;
            // Both fields are set even for mocked fixes.
            loginActivity.latitude = location.getLatitude();
            loginActivity.longitude = location.getLongitude();

            // Mocked locations are not passed on to the request or stored.
            if (!location.isFromMockProvider()) {
                loginActivity.authRequest.setLatitude(loginActivity.latitude);
                loginActivity.authRequest.setLongitude(loginActivity.longitude);

                String currentLatitude = String.valueOf(location.getLatitude());
                String currentLongitude = String.valueOf(location.getLongitude());

                SharedPreferencesUtil.putPref(loginActivity, "CURRENT_LATITUDE", currentLatitude);
                SharedPreferencesUtil.putPref(loginActivity, "CURRENT_LONGITUDE", currentLongitude);
            }
        }

    }

    /**
     * The provider callbacks are empty, so provider and status changes never alter the chosen
     * provider.
     */
    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
