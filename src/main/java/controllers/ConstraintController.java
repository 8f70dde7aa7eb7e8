package controllers;

import androidx.work.impl.model.WorkSpec;

import trackers.StateTracker;

/**
 * Tells whether a unit of work has a constraint and whether a tracked device state keeps it
 * constrained (a library piece).
 */
public abstract class ConstraintController {
    public final StateTracker tracker;

    public ConstraintController(StateTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec spec);

    public abstract boolean isConstrained(Object state);
}
