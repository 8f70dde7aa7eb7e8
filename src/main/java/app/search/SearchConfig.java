package app.search;

/**
 * The settings of a slot table (a library piece): the range of indexes it has slots for, its
 * heuristic and four costs; build() prepares it for use (nothing to prepare here).
 */
public final class SearchConfig {
    public int minIndex;
    public int maxIndex;
    public Heuristic heuristic;
    public Cost firstCost;
    public Cost secondCost;
    public Cost thirdCost;
    public Cost fourthCost;

    public void build() {
    }
}
