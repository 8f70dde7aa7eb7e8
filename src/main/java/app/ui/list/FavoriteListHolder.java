package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.FavoriteListActivity;

import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.MultiClickListener;
import app.payment.FavoriteResponse;
import app.recycler.update.ItemHolder;
import app.recycler.update.RecyclerAdapter;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * The favourites list of FavoriteListActivity, laid out like FavoriteListAdapter's mode 0: one
 * swipe row per FavoriteResponse showing its label. Tapping the label returns the favourite
 * (MultiClickListener kind 2); tapping the row asks to delete it (ActionClickListener kind 3).
 * items is the caller's list, kept as it is.
 */
public final class FavoriteListHolder extends RecyclerAdapter {
    public final List items;
    public final FavoriteListActivity activity;

    public FavoriteListHolder(List items, FavoriteListActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
        FavoriteViewHolder holder = new FavoriteViewHolder(v);
        holder.title = (TextView) v.findViewById(R.id.titleTextView);
        holder.container = (LinearLayout) v.findViewById(R.id.containerLayout);
        holder.swipeLayout = (SwipeLayout) v.findViewById(R.id.sample2);
        return holder;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int pos) {
        FavoriteViewHolder row = (FavoriteViewHolder) holder;
        row.title.setText(((FavoriteResponse) this.items.get(pos)).getLabel());
        row.container.setOnClickListener(new ActionClickListener(this, row, pos, 3));
        row.title.setOnClickListener(new MultiClickListener(this, pos, 2));
    }
}
