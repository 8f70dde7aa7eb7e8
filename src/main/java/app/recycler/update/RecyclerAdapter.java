package app.recycler.update;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows are ItemHolders; RecyclerView's Adapter does the work.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<ItemHolder> {
}
