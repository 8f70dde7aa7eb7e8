package androidx.activity;

/**
 * Waits for an activity's next draw before reporting it fully drawn (a library piece): r is the
 * report waiting to run.
 */
public final class j_2 {
    public Runnable r;
}
