package app.ui.list;

import app.binding.TwoIconsBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.update.ItemHolder;

/**
 * Keeps the binding so a bind reaches both icons and the label; the item view is the binding root.
 */
public final class RowViewHolder2 extends RecyclerView.ViewHolder {

    public final TwoIconsBinding binding;

    public RowViewHolder2(TwoIconsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
