/*
 * ArrayAdapter over organization items whose count and items come from filteredItems, not the base
 * list. The ChannelFilter returned by getFilter fills filteredItems from allItems.
 */
package app.ui.list;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.billing.model.OrganizationItem;

public final class FilterableArrayAdapter extends ArrayAdapter {
    /**
     * The constructor leaves both lists unset, so they must be assigned before getCount or
     * filtering runs.
     */
    public ArrayList allItems;
    public ArrayList filteredItems;

    public FilterableArrayAdapter(Context context, int i, List organizationItems) {
        super(context, i, organizationItems);
    }

    @Override
    public final int getCount() {
        return this.filteredItems.size();
    }

    @Override
    public final Object getItem(int i) {
        return (OrganizationItem) this.filteredItems.get(i);
    }

    @Override
    public final Filter getFilter() {
        return new ChannelFilter(this);
    }
}
