package app.recycler.update;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter under its one-letter name (a library piece); RecyclerView's Adapter does the work.
 */
public abstract class D_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
