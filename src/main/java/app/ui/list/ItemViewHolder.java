/*
 * Recycler item holder for a radio row of FavoriteListAdapter, keeping the row binding and the
 * owning adapter. In the constructor, the row's FrameLayout root gets a ViewClickListener built
 * with this holder, so clicks on the whole row go through it.
 */
package app.ui.list;

import android.widget.FrameLayout;
import app.recycler.update.ItemHolder;

import app.binding.RadioRowBinding;
import app.listeners.ViewClickListener;
import app.recycler.update.ItemHolder;

public final class ItemViewHolder extends ItemHolder {
    public final RadioRowBinding binding;
    public final FavoriteListAdapter listener;

    public ItemViewHolder(FavoriteListAdapter favoriteListAdapter, RadioRowBinding radioRowBinding) {
        super((FrameLayout) radioRowBinding.view);
        this.listener = favoriteListAdapter;
        this.binding = radioRowBinding;
        ((FrameLayout) radioRowBinding.view).setOnClickListener(new ViewClickListener(12, this));
    }
}
