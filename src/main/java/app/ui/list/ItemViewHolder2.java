package app.ui.list;

import android.widget.LinearLayout;

import app.binding.ButtonRowBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.update.ItemHolder;

/**
 * Holder for a ButtonRowBinding row. The binding's root must be a LinearLayout, or the cast
 * throws.
 */
public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final ButtonRowBinding binding;

    public ItemViewHolder2(ButtonRowBinding binding) {
        super((LinearLayout) binding.rootLayout);
        this.binding = binding;
    }
}
