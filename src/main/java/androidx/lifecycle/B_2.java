package androidx.lifecycle;

/** An Observer under its one-letter name: the library's onChanged hands on to y. */
public interface B_2 extends Observer<Object> {
    void y(Object value);

    @Override
    default void onChanged(Object value) {
        y(value);
    }
}
