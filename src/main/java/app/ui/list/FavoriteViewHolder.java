/*
 * Row holder for the favorites list; its swipe layout, title and container are public fields that
 * FavoriteListAdapter fills after construction, not this constructor.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.update.ItemHolder;

import ru.rambler.libs.swipe_layout.SwipeLayout;
import app.recycler.update.ItemHolder;

public final class FavoriteViewHolder extends ItemHolder {

    public SwipeLayout swipeLayout;
    public TextView title;
    public LinearLayout container;

    public FavoriteViewHolder(View view) {
        super(view);
    }
}
