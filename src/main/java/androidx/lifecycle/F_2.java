package androidx.lifecycle;

/**
 * The lifecycle of the whole process (a library piece): q counts the started activities, r the
 * resumed ones, s and t tell whether a pause and a stop were sent, v is the registry the events go
 * to.
 */
public final class F_2 implements LifecycleOwner {
    public int q;
    public int r;
    public boolean s = true;
    public boolean t = true;
    public final LifecycleRegistry v = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return v;
    }
}
