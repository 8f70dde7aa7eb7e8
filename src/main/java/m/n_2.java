package m;

/** A state listener (a library piece): n is told the new state. */
public interface n_2 {
    void n(int state);
}
