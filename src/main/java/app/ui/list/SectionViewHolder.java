package app.ui.list;

import app.binding.SelectRowBinding;

import androidx.recyclerview.widget.RecyclerView;
import app.recycler.update.ItemHolder;

/**
 * Keeps the SelectRowBinding so a rebind skips view lookups.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final SelectRowBinding binding;

    public SectionViewHolder(SelectRowBinding selectRowBinding) {
        super(selectRowBinding.rootLayout);
        this.binding = selectRowBinding;
    }
}
