package app.ui.list;

import android.widget.LinearLayout;

import app.binding.ImageRowBinding2;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.update.ItemHolder;

/**
 * Keeps the ImageRowBinding2 so a rebind skips view lookups.
 */
public final class RowViewHolder extends RecyclerView.ViewHolder {
    public final ImageRowBinding2 binding;

    public RowViewHolder(ImageRowBinding2 imageRowBinding2) {
        super((LinearLayout) imageRowBinding2.root);
        this.binding = imageRowBinding2;
    }
}
