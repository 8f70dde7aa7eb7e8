package androidx.lifecycle;

/** A LifecycleOwner under its one-letter name (a library piece). */
public interface t_2 extends LifecycleOwner {
}
