package recycler;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What a list layout pass recorded about one row (a library piece): flags 1 disappeared, 4 has
 * pre-layout info, 8 has post-layout info. Records are pooled.
 */
public final class LayoutRecord {
    public static final Pools.SimplePool POOL = new Pools.SimplePool(20);

    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    public static LayoutRecord obtain() {
        LayoutRecord record = (LayoutRecord) POOL.acquire();
        return record == null ? new LayoutRecord() : record;
    }
}
