package app.recycler.update;

import android.view.View;

/**
 * What a layout manager tells ViewBoundsCheck about its children and its own edges (a library
 * piece: RecyclerView keeps ViewBoundsCheck.Callback package-private).
 */
public interface BoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
