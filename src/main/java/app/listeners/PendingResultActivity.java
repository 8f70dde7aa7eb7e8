/*
 * Base activity that keeps a form component waiting for an activity result or a permission answer
 * in static fields, so the wait outlives a single activity instance. onActivityResult passes a
 * successful result to the pending component and then to the secondary one, and clears both.
 * Permission request 2100 calls onIndexChanged on both when granted, or onIndexSelected on the
 * primary only when denied. Save and restore walk GenericComponent's static component list; save
 * creates GenericComponent.valuesByKey and restore clears it. After a restore, secondaryCallback
 * is looked up from the pending component's descriptor id.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.garsazo.amamobileapp.activity.BaseActivity;

import app.form.GenericComponent;

import java.util.HashMap;
import java.util.List;

public abstract class PendingResultActivity extends BaseActivity {

    /**
     * Static, so every subclass and instance shares a single pending component.
     */
    public static GenericComponent pendingCallback = null;
    public static GenericComponent secondaryCallback = null;

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // walk the components until one returns false, then drop the saved values
        if (null != GenericComponent.valuesByKey) {
            List<GenericComponent> views = GenericComponent.components;

            boolean controllerClick = true;
            for (GenericComponent view : views) {
                if (controllerClick && view.isReadOnly()) {
                    continue;
                }
                controllerClick = false;
            }

            // Cleared after the walk, so a later restore with no save in between skips this block.
            GenericComponent.valuesByKey = null;
        }

        // When no component is pending, any earlier secondary callback is dropped as well.
        if(null != pendingCallback) {
            secondaryCallback = GenericComponent.findByName(pendingCallback.descriptor.getIden());
        } else {
            secondaryCallback = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle instanceState) {
        super.onSaveInstanceState(instanceState);

        if(null != GenericComponent.components) {
            // A fresh map is made on each save, but only when the component list exists.
            GenericComponent.valuesByKey = new HashMap<>();

            List<GenericComponent> views = GenericComponent.components;

            // walk the components until one returns false
            boolean viewActive = true;
            for (GenericComponent view : views) {
                if (viewActive && view.isClickable()) {
                    continue;
                }
                viewActive = false;
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results leave both callbacks set, so a later result can still reach them.
        if (resultCode == RESULT_OK && null != pendingCallback) {
            pendingCallback.onActivityResult(requestCode, data);

            if(null != secondaryCallback) {
                // The secondary callback is told after the primary and then cleared.
                secondaryCallback.onActivityResult(requestCode, data);
                secondaryCallback = null;
            }

            // secondaryCallback is cleared here, as on the permission-granted path.
            pendingCallback = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 2100 is handled here. Other codes reach only the superclass.
        if(2100 == requestCode) {
            // An empty grantResults array is treated the same as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if(null != pendingCallback) {
                    pendingCallback.onIndexChanged(requestCode);

                    if(null != secondaryCallback) {
                        secondaryCallback.onIndexChanged(requestCode);
                        secondaryCallback = null;
                    }

                    pendingCallback = null;
                }

            } else {
                // On denial only the primary callback is told; secondaryCallback is cleared
                // without being notified.
                if(null != pendingCallback) {
                    pendingCallback.onIndexSelected(requestCode);
                    secondaryCallback = null;
                    pendingCallback = null;
                }
            }
        }
    }
}
