package app.recycler.update;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row's view holder; RecyclerView's ViewHolder does the work.
 */
public abstract class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
