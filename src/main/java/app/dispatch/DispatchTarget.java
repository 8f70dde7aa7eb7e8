package app.dispatch;

import app.dispatch2.DialogClickListener;

/**
 * The token of one started generation of background work (a library piece): the work it names.
 */
public final class DispatchTarget {
    public final DialogClickListener id;

    public DispatchTarget(DialogClickListener id) {
        this.id = id;
    }
}
