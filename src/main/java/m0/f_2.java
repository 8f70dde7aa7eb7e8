package m0;

/** A scroll listener (a library piece): u is told the position and its offset. */
public interface f_2 {
    void u(int position, float offset);
}
