/*
 * Decides, by its kind number, which WorkManager constraint a work spec carries, and treats a
 * tracked state as constraining unless it is exactly Boolean.TRUE.
 */
package controllers;

import androidx.work.impl.model.WorkSpec;

import trackers.StateTracker;

/**
 * The constraint controller of one kind (a library piece): 0 battery charging, 1 battery not
 * low, 2 network connected, 3 network unmetered, 4 storage not low.
 */
public final class TypedController extends ConstraintController {
    public final int kind;

    public TypedController(StateTracker tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    public TypedController(StateTracker tracker) {
        // Without a kind, the controller checks battery not low.
        this(tracker, 1);
    }

    @Override
    public boolean hasConstraint(WorkSpec spec) {
        switch (kind) {
            case 0:
                return spec.constraints.requiresCharging();
            case 1:
                return spec.constraints.requiresBatteryNotLow();
            case 3:
                return spec.constraints.getRequiredNetworkType() == androidx.work.NetworkType.UNMETERED;
            case 4:
                return spec.constraints.requiresStorageNotLow();
            // Kind 2 and any number outside 0 to 4 land here, so kind 7, for example, also reports
            // a constraint whenever any network type is required.
            default:
                return spec.constraints.getRequiredNetworkType() != androidx.work.NetworkType.NOT_REQUIRED;
        }
    }

    @Override
    public boolean isConstrained(Object state) {
        return !Boolean.TRUE.equals(state);
    }
}
