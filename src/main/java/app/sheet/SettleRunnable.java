package app.sheet;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Settles a side sheet into a state once its parent's layout pass is done (a library piece); kind
 * tells the sheet's runnables apart.
 */
public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;
    public final int kind;

    public SettleRunnable(SideSheetBehavior behavior, int state, int kind) {
        this.behavior = behavior;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        behavior.r(state);
    }
}
