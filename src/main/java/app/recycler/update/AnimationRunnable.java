/*
 * Runs one of two deferred jobs on a RecyclerView, chosen by type when the runnable executes. Type
 * 0 may request a layout, set a flag or call a method on the view, depending on its state. Any
 * other type drains the four pending queues of the view's DefaultAnimator in a fixed order.
 * Removals start at once, and changes and moves start after the removal duration. Additions wait
 * for the removals plus the longer of the change and move durations, so each phase begins once the
 * earlier ones have had time to finish.
 */
package app.recycler.update;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.view.ViewCompatHelper;

public final class AnimationRunnable implements Runnable {
    /**
     * Zero picks the layout branch in run; every other value picks the animation branch.
     */
    public final int type;
    public final RecyclerView recyclerView;

    public AnimationRunnable(RecyclerView recyclerView, int type) {
        this.type = type;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView rv = this.recyclerView;

        switch (type) {
            case 0: {
                // This branch does nothing unless rv.K is set and no layout is already pending;
                // rv.I and rv.N then choose among requestLayout, setting rv.M, or calling rv.p().
                if (rv.K && !rv.isLayoutRequested()) {
                    if (!rv.I) {
                        rv.requestLayout();
                    } else if (rv.N) {
                        rv.M = true;
                    } else {
                        rv.p();
                    }
                }
                break;
            }
            default: {
                // The cast below requires the animator held in f0 to be a DefaultAnimator whenever
                // it is non-null.
                ItemAnimatorBase itemAnimator = rv.f0;

                if (itemAnimator != null) {
                    DefaultAnimator defaultAnimator = ((DefaultAnimator) itemAnimator);
                    ArrayList<ItemHolder> pendingRemovals = defaultAnimator.pendingRemovals;
                    // Each queue's emptiness is read before any queue is cleared, because the
                    // later phases choose their delays from these flags after the lists have been
                    // emptied.
                    boolean hasPendingRemovals = !pendingRemovals.isEmpty();
                    ArrayList<ChangeInfo> pendingChanges = defaultAnimator.pendingChanges;
                    boolean hasPendingChanges = !pendingChanges.isEmpty();
                    ArrayList<MoveInfo> pendingMoves = defaultAnimator.pendingMoves;
                    boolean hasPendingMoves = !pendingMoves.isEmpty();
                    ArrayList<ItemHolder> pendingAdditions = defaultAnimator.pendingAdditions;
                    boolean hasPendingAdditions = !pendingAdditions.isEmpty();

                    if (hasPendingRemovals || hasPendingChanges || hasPendingAdditions || hasPendingMoves) {
                        for (ItemHolder holder : pendingRemovals) {
                            View itemView = holder.itemView;
                            // Each removal fades its view to alpha 0 over removeDuration, and the
                            // holder stays in removeAnimations while the fade runs.
                            ViewPropertyAnimator animation = itemView.animate();
                            defaultAnimator.removeAnimations.add(holder);
                            animation.setDuration(defaultAnimator.removeDuration).alpha(0.0F).setListener(new RemoveAnimationListener(defaultAnimator, holder, animation, itemView)).start();
                        }

                        pendingRemovals.clear();

                        if (hasPendingChanges) {
                            // Changes are copied into a new batch, recorded in changesList, and
                            // the pending list is cleared. Items queued before the delayed
                            // runnable fires therefore start a batch of their own instead of
                            // joining this one.
                            ArrayList<ChangeInfo> changes = new ArrayList();
                            changes.addAll(pendingChanges);
                            defaultAnimator.changesList.add(changes);
                            pendingChanges.clear();
                            PendingAnimationRunnable runnable = new PendingAnimationRunnable(defaultAnimator, changes, 0);

                            // When removals ran in this pass, the batch is posted on the first
                            // change's view to start after removeDuration; otherwise it runs at
                            // once. The batch is never empty here, so get(0) has an element.
                            if (hasPendingRemovals) {
                                View view = ((ChangeInfo) changes.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                                view.postOnAnimationDelayed(runnable, defaultAnimator.removeDuration);
                            } else {
                                runnable.run();
                            }
                        }

                        if (hasPendingMoves) {
                            // Moves are batched and delayed by the same rule as changes, so the
                            // two phases start together.
                            ArrayList<MoveInfo> moves = new ArrayList();
                            moves.addAll(pendingMoves);
                            defaultAnimator.movesList.add(moves);
                            pendingMoves.clear();
                            PendingAnimationRunnable runnable = new PendingAnimationRunnable(defaultAnimator, moves, 1);

                            if (hasPendingRemovals) {
                                View view = ((MoveInfo) moves.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                                view.postOnAnimationDelayed(runnable, defaultAnimator.removeDuration);
                            } else {
                                runnable.run();
                            }
                        }

                        if (hasPendingAdditions) {
                            ArrayList<ItemHolder> additions = new ArrayList();
                            additions.addAll(pendingAdditions);
                            defaultAnimator.additionsList.add(additions);
                            pendingAdditions.clear();
                            PendingAnimationRunnable runnable = new PendingAnimationRunnable(defaultAnimator, additions, 2);

                            // Additions wait for every earlier phase present. For example,
                            // removeDuration 120, changeDuration 250 and moveDuration 200, with
                            // all three phases present, give 120 + max(250, 200) = 370 ms. With no
                            // removals, the delay is just the longer of the other durations
                            // present.
                            if (hasPendingRemovals || hasPendingChanges || hasPendingMoves) {
                                long resolvedDelay = hasPendingRemovals ? defaultAnimator.removeDuration : 0L;
                                long backendDelay = hasPendingChanges ? defaultAnimator.changeDuration : 0L;
                                long moveDelay = hasPendingMoves ? defaultAnimator.moveDuration : 0L;
                                long totalDelay = resolvedDelay + Math.max(backendDelay, moveDelay);
                                View view = ((ItemHolder) additions.get(0)).itemView;
                                WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                                view.postOnAnimationDelayed(runnable, totalDelay);
                            } else {
                                runnable.run();
                            }
                        }
                    }
                }

                // rv.D0 is cleared at the end of this branch whether or not an animator existed or
                // anything was pending.
                rv.D0 = false;
            }
        }
    }
}
