package app.ui.list;

import app.binding.IconRowBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.update.ItemHolder;

/**
 * Keeps the IconRowBinding so a rebind skips view lookups.
 */
public final class ServiceViewHolder extends RecyclerView.ViewHolder {
    public final IconRowBinding binding;

    public ServiceViewHolder(IconRowBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
