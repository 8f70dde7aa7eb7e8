package app.recycler.update;

import android.view.View;

/**
 * A list row's view holder; b0_2 (RecyclerView.ViewHolder) does the work.
 */
public abstract class ItemHolder extends b0_2 {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
