/*
 * Reports, per kind, whether a runtime permission is held and which permissions to request: kind 0
 * is fingerprint or biometric use, 1 is notification posting, any other value is external storage
 * writing. Both methods use the same API bounds, so a permission needing no grant on the running
 * version gives true and an empty array.
 */
package app.permission;

import compat.PermissionBase;

import compat.ContextHelper;

import android.app.Activity;
import android.os.Build;

public final class PermissionRequirement extends PermissionBase {
    public final int kind;

    public PermissionRequirement(Activity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public final boolean hasPermission() {
        switch (this.kind) {
            case 0:
                int sdk = Build.VERSION.SDK_INT;
                boolean granted = true;
                // At API 23 or below true is returned unchecked; API 24 to 27 checks
                // USE_FINGERPRINT and API 28 up USE_BIOMETRIC, so API 26 checks USE_FINGERPRINT.
                if (sdk > 23) {
                    String permission;
                    if (sdk < 28) {
                        permission = "android.permission.USE_FINGERPRINT";
                    } else {
                        permission = "android.permission.USE_BIOMETRIC";
                    }

                    Activity activity = (Activity)this.host;
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (ContextHelper.checkSelfPermission(activity, permission) != 0) {
                        granted = false;
                    }
                }

                return granted;
            case 1:
                return Build.VERSION.SDK_INT < 33 || ContextHelper.checkSelfPermission((Activity)this.host, "android.permission.POST_NOTIFICATIONS") == 0;
            default:
                // From API 33 storage counts as granted without a check, matching the empty array
                // returned below.
                return Build.VERSION.SDK_INT >= 33 || ContextHelper.checkSelfPermission((Activity)this.host, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        }
    }

    @Override
    public final String[] getPermissions() {
        switch (this.kind) {
            case 0:
                int sdk = Build.VERSION.SDK_INT;
                if (sdk <= 23) {
                    return new String[0];
                }
                String[] permissions = new String[1];
                if (sdk < 28) {
                    permissions[0] = "android.permission.USE_FINGERPRINT";
                    return permissions;
                }

                permissions[0] = "android.permission.USE_BIOMETRIC";
                return permissions;
            case 1:
                return Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.POST_NOTIFICATIONS"} : new String[0];
            default:
                return Build.VERSION.SDK_INT >= 33 ? new String[0] : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }
    }
}
