package controllers;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import trackers.StateTracker;

/**
 * The constraint controller of work that needs a network that is not roaming (a library piece).
 */
public final class NetworkController extends ConstraintController {
    public NetworkController(StateTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec spec) {
        return spec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(Object state) {
        return !Boolean.TRUE.equals(state);
    }
}
