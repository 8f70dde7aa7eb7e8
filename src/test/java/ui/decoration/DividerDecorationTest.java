/*
 * Lays out a plain RecyclerView with a LinearLayoutManager, a 7-pixel DividerDecoration and two
 * 100×20 rows. It then checks that each row gets a 7-pixel bottom inset and that the second row
 * starts below the first row plus its divider.
 */
package ui.decoration;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DividerDecorationTest {

    @Test
    public void recyclerViewLeavesTheDividerHeightBelowEveryRow() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // Without a layout manager the list lays out no children.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.addItemDecoration(new DividerDecoration(7, 0xff000000));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row has a fixed height of 20, so the positions below can be predicted
                // exactly.
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // The list is never attached to a window, so it is measured and laid out by hand; 100×200
        // leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);

        RecyclerView.LayoutManager manager = list.getLayoutManager();
        assertEquals(2, list.getChildCount());
        assertEquals(7, manager.getBottomDecorationHeight(list.getChildAt(0)));
        assertEquals(7, manager.getBottomDecorationHeight(list.getChildAt(1)));
        // The first row takes 20 and its divider 7, so the second row's top is 27; both rows with
        // dividers need 54 of the 200, which is why two children exist.
        assertEquals(27, list.getChildAt(1).getTop());
    }
}
