package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.rambler.libs.swipe_layout.SwipeLayout;
import app.recycler.update.ItemHolder;

/**
 * The fields stay null until FavoriteListAdapter.onCreateViewHolder assigns them after
 * construction.
 */
public final class FavoriteViewHolder extends RecyclerView.ViewHolder {

    public SwipeLayout swipeLayout;
    public TextView title;
    public LinearLayout container;

    public FavoriteViewHolder(View view) {
        super(view);
    }
}
