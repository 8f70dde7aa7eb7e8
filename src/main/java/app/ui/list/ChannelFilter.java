/*
 * Filter for FilterableArrayAdapter that keeps OrganizationItem entries whose organization name or
 * code contains the typed text, ignoring case. performFiltering builds a new list from the
 * adapter's allItems. publishResults replaces the adapter's filteredItems with that list and
 * notifies the adapter, so getCount and getItem follow the latest result.
 */
package app.ui.list;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.billing.model.OrganizationItem;

public final class ChannelFilter extends Filter {
    public final FilterableArrayAdapter owner;

    public ChannelFilter(FilterableArrayAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();
        ArrayList list = new ArrayList();
        FilterableArrayAdapter adapter = this.owner;
        // Null or empty text returns every item, so clearing the query restores the full list.
        if (prefix == null || prefix.length() == 0) {
            list.addAll(adapter.allItems);
        } else {
            Iterator it = adapter.allItems.iterator();
            while (it.hasNext()) {
                OrganizationItem item = (OrganizationItem) it.next();
                // The name is tested first and the code only if the name fails, so an item
                // matching both is added once; for example, "BA" matches the name "Abacus".
                if (item.getOrganizationResponseObj().getName().toLowerCase().contains(prefix.toString().toLowerCase())) {
                    list.add(item);
                } else if (item.getOrganizationResponseObj().getCode().toLowerCase().contains(prefix.toString().toLowerCase())) {
                    list.add(item);
                }
            }
        }
        results.values = list;
        results.count = list.size();
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults filterResults) {
        this.owner.filteredItems.clear();
        // An empty result leaves filteredItems empty, so the list shows no rows.
        if (filterResults != null && filterResults.count > 0) {
            this.owner.filteredItems.addAll((List) filterResults.values);
        }
        this.owner.notifyDataSetChanged();
    }
}
