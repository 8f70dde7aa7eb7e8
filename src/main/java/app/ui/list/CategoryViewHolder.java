package app.ui.list;

import app.binding.TwoIconsBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.update.ItemHolder;

/**
 * Keeps the TwoIconsBinding so a rebind skips view lookups.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TwoIconsBinding binding;
    
    public CategoryViewHolder(TwoIconsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
