package app.search;

/**
 * The bounds of a parent and one child, and the comparisons wanted between them (a library
 * piece). cost holds the wanted results in four groups of three bits (greater, equal, less):
 * child start to parent start, child start to parent end, child end to parent start, child end
 * to parent end. A group left at 0 is not checked.
 */
public final class SearchNode {
    public int startBound;
    public int endBound;
    public int nodeStart;
    public int nodeEnd;
    public int cost;

    /** True when every checked comparison has one of its wanted results. */
    public boolean isInRange() {
        return matches(nodeStart, startBound, 0) && matches(nodeStart, endBound, 4)
                && matches(nodeEnd, startBound, 8) && matches(nodeEnd, endBound, 12);
    }

    private boolean matches(int child, int parent, int shift) {
        if ((cost & (7 << shift)) == 0) {
            return true;
        }
        int result = child > parent ? 1 : child == parent ? 2 : 4;
        return (cost & (result << shift)) != 0;
    }
}
