package m;

/** A provider (a library piece): get gives the value. */
public interface Z_2 {
    Object get();
}
