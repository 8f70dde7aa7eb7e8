package app.ui.list;

import app.binding.IconRowBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.update.ItemHolder;

/**
 * Keeps the binding so a bind reaches child views without lookups; the item view is the root
 * layout.
 */
public final class GroupRowHolder extends RecyclerView.ViewHolder {

    public final IconRowBinding binding;

    public GroupRowHolder(IconRowBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
