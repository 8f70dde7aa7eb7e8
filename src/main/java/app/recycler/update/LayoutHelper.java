package app.recycler.update;

import android.view.View;

/**
 * What a bounds check reads from its list layout (a library piece): the parent's usable start
 * and end, its children, and where a child starts and ends.
 */
public interface LayoutHelper {
    int getStartBound();

    int getEndBound();

    View getChildAt(int index);

    int getDecoratedStart(View view);

    int getDecoratedEnd(View view);
}
