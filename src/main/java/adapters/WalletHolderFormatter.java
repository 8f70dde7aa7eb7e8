/*
 * Adapts a list of wallet holders to a list view, one platform single-line text row per holder,
 * with the label built by AppUtils from the holder. A null list shows as an empty list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.WalletHolder;
import app.rules.AppUtils;

import java.util.List;

/** The rows of the wallet holder choice: one line each, the holder's label. */
public final class WalletHolderFormatter extends BaseAdapter {
    public final Context context;
    /**
     * Must hold WalletHolder objects, since getView casts each one.
     */
    public final List items;

    public WalletHolderFormatter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows, so the view never asks getItem or getView for an item.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, and only a missing one is inflated; either way it
        // must be a TextView.
        TextView row = (TextView) (view != null ? view
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(AppUtils.getWalletHolderLabel(context, (WalletHolder) items.get(position)));
        return row;
    }
}
