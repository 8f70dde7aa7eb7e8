package app.dispatch2;

/**
 * Names one generation of a unit of background work: the work spec's id and its generation.
 */
public final class DialogClickListener {
    public final String workSpecId;
    public final int generation;

    public DialogClickListener(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DialogClickListener)) {
            return false;
        }
        DialogClickListener id = (DialogClickListener) other;
        return workSpecId.equals(id.workSpecId) && generation == id.generation;
    }

    @Override
    public int hashCode() {
        return workSpecId.hashCode() * 31 + generation;
    }
}
