/*
 * Groups attribute resource ids into public int arrays, one per view or behaviour, such as divider
 * settings or grid height limits. The arrays are shared and not copied, so changing an element
 * changes it for every reader.
 */
package app.items;

import com.garsazo.amamobileapp.R;

public abstract class AttrIds {

    public static final int[] actionAttrs = {
            R.attr.enterAction,
            R.attr.exitAction,
    };

    public static final int[] insetEdgeAttrs =
            {
                    R.attr.layout_dodgeInsetEdges,
                    R.attr.layout_insetEdge,
            };

    public static final int[] scrollViewAttrs =

            {R.attr.nestedScrollViewStyle};

    public static final int[] amaRecyclerView = {R.attr.dividerColor, R.attr.dividerWidth};

    public static final int[] autoGridView = {R.attr.maxGridHeight, R.attr.maxHeightPerRow};

    public static final int[] selectableEditText = {R.attr.cursorMin};
}
