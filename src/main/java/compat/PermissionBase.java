package compat;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * A set of runtime permissions that one feature needs, checked against the host activity.
 */
public abstract class PermissionBase {
    public final Object host;

    public PermissionBase(Activity activity) {
        this.host = activity;
    }

    public abstract boolean hasPermission();

    public abstract String[] getPermissions();

    /** The permissions of getPermissions that the host has not been granted yet, in their order. */
    public ArrayList<String> getMissingPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission((Activity) host, permission) != 0) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
