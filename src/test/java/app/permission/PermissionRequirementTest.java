/*
 * Checks PermissionRequirement against a Robolectric activity, where the second constructor
 * argument picks the kind: 1 for posting notifications, 0 for biometric use and 2 for storage. The
 * tests assert what hasPermission and getMissingPermissions report before and after a grant made
 * through the activity's shadow.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequirementTest {

    @Test
    public void listsOnlyThePermissionsStillMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionRequirement notifications = new PermissionRequirement(activity, 1);
        PermissionRequirement biometric = new PermissionRequirement(activity, 0);

        assertFalse(notifications.hasPermission());
        assertEquals(Arrays.asList("android.permission.POST_NOTIFICATIONS"), notifications.getMissingPermissions());
        assertEquals(Arrays.asList("android.permission.USE_BIOMETRIC"), biometric.getMissingPermissions());

        // After this grant the same object reports the permission as held, so the check runs on
        // each call rather than once at construction.
        shadowOf(activity).grantPermissions("android.permission.POST_NOTIFICATIONS");

        assertTrue(notifications.hasPermission());
        assertEquals(Collections.emptyList(), notifications.getMissingPermissions());
    }

    @Test
    public void storageNeedsNoPermissionFromApi33() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionRequirement storage = new PermissionRequirement(activity, 2);

        // Nothing was granted, yet storage counts as held, since from API 33 it needs no runtime
        // permission.
        assertTrue(storage.hasPermission());
        assertEquals(Collections.emptyList(), storage.getMissingPermissions());
    }
}
