/*
 * Keeps a RecyclerView's item holders in step with item changes and starts item animations for it.
 * dispatchUpdate forwards add, remove, update and move operations by their command code.
 * markRangeUpdated and the two offset methods rewrite the positions or flags of both attached
 * children and holders in the view's cache, then set a field on the view; the offset methods also
 * request a layout. animateDisappearance and animatePersistence compare a holder's pre-layout and
 * post-layout positions. They either ask the DefaultAnimator for a move or queue the holder in one
 * of its pending lists, which AnimationRunnable later drains.
 */
package app.recycler.update;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.layout.PositionInfo;

public final class UpdateDispatcher {
    public final RecyclerView recyclerView;

    public UpdateDispatcher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Command codes 1, 2, 4 and 8 map to added, removed, updated and moved, and any other code is
     * ignored. For a move, itemCount is passed unchanged as the second argument.
     */
    public void dispatchUpdate(UpdateOp updateOp) {
        int type = updateOp.cmd;
        RecyclerView recyclerView = this.recyclerView;

        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type == 8) {
                        recyclerView.D_3.onItemsMoved(updateOp.positionStart, updateOp.itemCount);
                    }
                } else {
                    recyclerView.D_3.onItemsUpdated(updateOp.positionStart, updateOp.itemCount);
                }
            } else {
                recyclerView.D_3.onItemsRemoved(updateOp.positionStart, updateOp.itemCount);
            }
        } else {
            recyclerView.D_3.onItemsAdded(updateOp.positionStart, updateOp.itemCount);
        }
    }

    /**
     * Scans every child, hidden ones included, for a valid holder at targetPosition. A match whose
     * view is not hidden is returned at once. A match whose view is hidden is only remembered, and
     * the result for it is null, so the method returns null whenever no non-hidden child matches.
     */
    public ItemHolder findViewHolderForPosition(int targetPosition) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.v.getAllChildCount();
        ItemHolder targetViewHolder = null;

        for (int i = 0; i < childCount; i++) {
            ItemHolder currentViewHolder = RecyclerView.M(recyclerView.v.getAllChildAt(i));

            if (currentViewHolder != null && !currentViewHolder.isInvalid() && currentViewHolder.position == targetPosition) {
                if (!recyclerView.v.hiddenViews.contains(currentViewHolder.itemView)) {
                    return currentViewHolder;
                }

                targetViewHolder = currentViewHolder;
            }
        }

        if (targetViewHolder == null) {
            return null;
        } else if (recyclerView.v.hiddenViews.contains(targetViewHolder.itemView)) {
            boolean verbose = RecyclerView.Q0;
            return null;
        }

        return targetViewHolder;
    }

    /**
     * Marks holders in the half-open range [startPosition, startPosition + itemCount); for
     * example, start 3 and count 2 mark positions 3 and 4 only.
     */
    public void markRangeUpdated(int startPosition, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.v.getAllChildCount();
        int endPosition = startPosition + itemCount;

        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.v.getAllChildAt(i);
            ItemHolder viewHolder = RecyclerView.M(view);

            // Attached children get flags 2 and 1024 and have their layout params marked
            // pendingUpdate; holders reporting shouldIgnore are left alone.
            if (viewHolder != null && !viewHolder.shouldIgnore()) {
                int position = viewHolder.position;

                if (position >= startPosition && position < endPosition) {
                    viewHolder.addFlags(2);
                    viewHolder.addFlags(1024);
                    ((ItemLayoutParams) view.getLayoutParams()).pendingUpdate = true;
                }
            }
        }

        RecycleCache recycleCache = recyclerView.s;
        ArrayList<ItemHolder> scrapList = recycleCache.cachedViews;

        // Matching cache entries only get flag 2 before being handed to recycleCachedViewAt; the
        // 1024 flag and the pendingUpdate mark go to attached children alone.
        for (int i = scrapList.size() - 1; i >= 0; i--) {
            ItemHolder scrapHolder = (ItemHolder) scrapList.get(i);

            if (scrapHolder != null) {
                int position = scrapHolder.position;

                if (position >= startPosition && position < endPosition) {
                    scrapHolder.addFlags(2);
                    recycleCache.recycleCachedViewAt(i);
                }
            }
        }

        recyclerView.B0 = true;
    }

    /**
     * Every attached or cached holder at or after insertedAtPosition shifts forward by count. For
     * example, inserting 2 items at position 5 moves a holder at 5 to 7 and leaves one at 4 in
     * place. Cached holders are shifted without the shouldIgnore check that attached ones get.
     */
    public void offsetPositionsForInsert(int insertedAtPosition, int count) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.v.getAllChildCount();

        for (int i = 0; i < childCount; i++) {
            ItemHolder viewHolder = RecyclerView.M(recyclerView.v.getAllChildAt(i));

            if (viewHolder != null && !viewHolder.shouldIgnore() && viewHolder.position >= insertedAtPosition) {
                if (RecyclerView.R0) {
                    viewHolder.toString();
                }

                viewHolder.offsetPosition(count, false);
                recyclerView.x0.structureChanged = true;
            }
        }

        ArrayList<ItemHolder> scrapList = recyclerView.s.cachedViews;
        int scrapSize = scrapList.size();

        for (int i = 0; i < scrapSize; i++) {
            ItemHolder scrapHolder = (ItemHolder) scrapList.get(i);

            if (scrapHolder != null && scrapHolder.position >= insertedAtPosition) {
                if (RecyclerView.R0) {
                    scrapHolder.toString();
                }

                scrapHolder.offsetPosition(count, false);
            }
        }

        recyclerView.requestLayout();
        recyclerView.A0 = true;
    }

    public void offsetPositionsForMove(int fromPosition, int toPosition) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.v.getAllChildCount();
        int end = fromPosition;
        int start = toPosition;
        int step = 1;

        // The affected block is every position between the two ends, inclusive. The moved holder
        // jumps by toPosition - fromPosition, and the others shift one step toward the gap it
        // left. Moving 2 to 5 takes the holder at 2 to 5 and those at 3, 4 and 5 to 2, 3 and 4.
        // Moving 5 to 2 takes 5 to 2 and those at 2, 3 and 4 to 3, 4 and 5.
        if (fromPosition < toPosition) {
            end = toPosition;
            start = fromPosition;
            step = -1;
        }

        for (int i = 0; i < childCount; i++) {
            ItemHolder viewHolder = RecyclerView.M(recyclerView.v.getAllChildAt(i));

            if (viewHolder != null) {
                int position = viewHolder.position;

                if (position >= start && position <= end) {
                    if (RecyclerView.R0) {
                        viewHolder.toString();
                    }

                    if (viewHolder.position == fromPosition) {
                        viewHolder.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        viewHolder.offsetPosition(step, false);
                    }

                    recyclerView.x0.structureChanged = true;
                }
            }
        }

        RecycleCache recycleCache = recyclerView.s;
        recycleCache.getClass();
        // Cached holders follow the same rule as attached children, with the range and step
        // recomputed the same way.
        int scrapStart = toPosition;
        int scrapEnd = fromPosition;
        int scrapStep = 1;

        if (fromPosition < toPosition) {
            scrapStart = fromPosition;
            scrapEnd = toPosition;
            scrapStep = -1;
        }

        ArrayList<ItemHolder> scrapList = recycleCache.cachedViews;
        int scrapSize = scrapList.size();

        for (int i = 0; i < scrapSize; i++) {
            ItemHolder scrapHolder = (ItemHolder) scrapList.get(i);

            if (scrapHolder != null) {
                int position = scrapHolder.position;

                if (position >= scrapStart && position <= scrapEnd) {
                    int offset = scrapStep;

                    if (position == fromPosition) {
                        offset = toPosition - fromPosition;
                    }

                    scrapHolder.offsetPosition(offset, false);

                    if (RecyclerView.R0) {
                        scrapHolder.toString();
                    }
                }
            }
        }

        recyclerView.requestLayout();
        recyclerView.A0 = true;
    }

    /**
     * Moves the holder when its pre-layout left and top differ from the post-layout ones.
     * Otherwise, including when preLayoutInfo is null, it resets the holder's animation, sets its
     * view to alpha 0 and queues it in pendingAdditions. The holder is made non-recyclable first
     * in every case, and postLayoutInfo is read whenever preLayoutInfo is non-null.
     */
    public void animateDisappearance(ItemHolder viewHolder, PositionInfo preLayoutInfo, PositionInfo postLayoutInfo) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.getClass();
        viewHolder.setIsRecyclable(false);
        DefaultAnimator defaultAnimator = (DefaultAnimator) recyclerView.f0;
        View itemView = viewHolder.itemView;
        boolean isAnimating;

        if (preLayoutInfo != null) {
            defaultAnimator.getClass();
            int left = preLayoutInfo.left;
            int top = preLayoutInfo.top;
            int right = postLayoutInfo.left;
            int bottom = postLayoutInfo.top;

            if (left != right || top != bottom) {
                isAnimating = defaultAnimator.animateMove(viewHolder, left, top, right, bottom);
                // W() is called here only when animateMove reports true, while the queuing branch
                // below always calls it.
                if (isAnimating) {
                    recyclerView.W();
                }

                return;
            }
        }

        defaultAnimator.resetAnimation(viewHolder);
        itemView.setAlpha(0.0F);
        defaultAnimator.pendingAdditions.add(viewHolder);
        isAnimating = true;

        if (isAnimating) {
            recyclerView.W();
        }
    }

    /**
     * Removes the holder from scrap via unscrapView first, then decides like animateDisappearance
     * but with a different fallback. A valid holder whose position changed is moved, and anything
     * else is queued in pendingRemovals. Without postLayoutInfo, the view's current left and top
     * serve as the post-layout position.
     */
    public void animatePersistence(ItemHolder viewHolder, PositionInfo preLayoutInfo, PositionInfo postLayoutInfo) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.s.unscrapView(viewHolder);
        recyclerView.h(viewHolder);
        viewHolder.setIsRecyclable(false);
        DefaultAnimator defaultAnimator = (DefaultAnimator) recyclerView.f0;
        defaultAnimator.getClass();
        int left = preLayoutInfo.left;
        int top = preLayoutInfo.top;
        View itemView = viewHolder.itemView;
        int layoutLeft;
        int layoutTop;

        if (postLayoutInfo == null) {
            layoutLeft = itemView.getLeft();
        } else {
            layoutLeft = postLayoutInfo.left;
        }

        if (postLayoutInfo == null) {
            layoutTop = itemView.getTop();
        } else {
            layoutTop = postLayoutInfo.top;
        }

        boolean isAnimating;

        if (!viewHolder.isInvalid() && (left != layoutLeft || top != layoutTop)) {
            // The view is laid out at its new place at the same size before animateMove gets the
            // old coordinates as its starting point.
            itemView.layout(layoutLeft, layoutTop, itemView.getWidth() + layoutLeft, layoutTop + itemView.getHeight());
            isAnimating = defaultAnimator.animateMove(viewHolder, left, top, layoutLeft, layoutTop);
        } else {
            defaultAnimator.resetAnimation(viewHolder);
            defaultAnimator.pendingRemovals.add(viewHolder);
            isAnimating = true;
        }

        if (isAnimating) {
            recyclerView.W();
        }
    }
}
