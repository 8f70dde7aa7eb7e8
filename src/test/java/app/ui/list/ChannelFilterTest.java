/*
 * Checks the search filter of FilterableArrayAdapter on two organisation items. The filter's two
 * steps are run directly: performFiltering computes the matches from allItems, and publishResults
 * writes them to filteredItems, which getCount and getItem then read. The matching covers name or
 * code with case ignored, each item listed once, and empty text showing everything.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import app.billing.model.OrganizationItem;
import contacts.Organization;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChannelFilterTest {

    /**
     * Builds an OrganizationItem from a Gson-parsed Organization with only a name and a code.
     */
    private static OrganizationItem item(String name, String code) {
        return new OrganizationItem(new Gson().fromJson(
                "{\"name\":\"" + name + "\",\"code\":\"" + code + "\"}", Organization.class));
    }

    private final OrganizationItem cabin = item("Cabin", "C01");
    private final OrganizationItem water = item("Water", "W77");

    private FilterableArrayAdapter adapter() {
        FilterableArrayAdapter adapter = new FilterableArrayAdapter(
                RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, new ArrayList());
        // The lists are filled directly, so the filter starts with both items in both lists.
        adapter.allItems = new ArrayList(Arrays.asList(cabin, water));
        adapter.filteredItems = new ArrayList(adapter.allItems);
        return adapter;
    }

    private static void filter(FilterableArrayAdapter adapter, String text) {
        ChannelFilter filter = (ChannelFilter) adapter.getFilter();
        // Calling both steps in the test thread applies the result at once, with no filter thread
        // or looper involved.
        filter.publishResults(text, filter.performFiltering(text));
    }

    @Test
    public void matchesNameOrCodeIgnoringCaseAndListsEachItemOnce() {
        FilterableArrayAdapter adapter = adapter();

        filter(adapter, "AB");
        // "AB" matches "Cabin" with case ignored.
        assertEquals(Arrays.asList(cabin), adapter.filteredItems);

        filter(adapter, "w7");
        assertEquals(1, adapter.getCount());
        // "w7" matches only Water's code W77, and the adapter's count and item read from the
        // filtered list.
        assertEquals(water, adapter.getItem(0));

        filter(adapter, "c");
        // "c" matches Cabin's name and its code C01, yet Cabin is listed once; Water contains no c
        // in either field.
        assertEquals(Arrays.asList(cabin), adapter.filteredItems);
    }

    @Test
    public void emptyTextShowsAllAndNoMatchShowsNothing() {
        FilterableArrayAdapter adapter = adapter();

        filter(adapter, "zz");
        assertEquals(0, adapter.getCount());

        filter(adapter, "");
        // Empty text brings back all items in their original order.
        assertEquals(Arrays.asList(cabin, water), adapter.filteredItems);
    }
}
