package app.recycler.update;

/**
 * A list adapter whose rows are ItemHolders; D_2 (RecyclerView's Adapter) does the work.
 */
public abstract class RecyclerAdapter extends D_2<ItemHolder> {
}
