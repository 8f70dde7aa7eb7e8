package controllers;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import trackers.StateTracker;

/**
 * The constraint controller of work that needs a metered network (a library piece).
 */
public final class NetworkStatusController extends ConstraintController {
    public NetworkStatusController(StateTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec spec) {
        return spec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Object state) {
        return !Boolean.TRUE.equals(state);
    }
}
