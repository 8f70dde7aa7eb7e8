/*
 * Click listener that removes the item at a position fixed at construction from the record
 * adapter's extra list, then refreshes the adapter.
 */
package app.ui.list;

import android.view.View;

import java.util.ArrayList;

public final class RemoveItemListener implements View.OnClickListener {
    public final RecordListAdapter adapter;
    public final int position;

    public RemoveItemListener(RecordListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecordListAdapter adapter = this.adapter;
        // Only positions below the last index are removed: with four items, positions 0 to 2 are
        // removed and position 3 is left in place.
        if (((ArrayList) adapter.extra).size() - 1 > this.position) {
            ((ArrayList) adapter.extra).remove(this.position);
            adapter.notifyDataSetChanged();
        }
    }
}
