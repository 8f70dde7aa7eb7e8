/*
 * Touch listener whose type code selects one of three behaviours. Type 0 starts a drag on a
 * SlideAndDragListView for a row tagged with its position, type 1 feeds events to a fragment's
 * gesture detector, and any other type times a press on a dropdown popup. Every branch returns
 * false, so no event is consumed here.
 */
package app.ui.list;

import app.listeners.UpdateServiceCallback;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.yydcdut.sdlv.SlideAndDragListView;

import app.fragments.CardHistoryFragment;
import popup.DropdownHost;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public TouchDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int tag = this.type;
        Object obj = this.target;
        switch (tag) {
            case 0:
                // Dragging starts only when the view's tag is an Integer, which is passed to
                // startDrag as the row position. The adapter's items field is cast to
                // UpdateServiceCallback to reach the activity's list pane.
                if (view.getTag() != null && (view.getTag() instanceof Integer)) {
                    UpdateServiceCallback callback = (UpdateServiceCallback) ((RecordListAdapter) obj).items;
                    ((SlideAndDragListView) callback.activity.binding.pane3).startDrag((Integer) view.getTag());
                    return false;
                }
                return false;
            case 1:
                ((CardHistoryFragment) obj).gestureDetector.onTouchEvent(event);
                return false;
            default:
                int action = event.getAction();
                // getX and getY are relative to the touched view and are truncated to int before
                // being tested against the popup's width and height.
                int x = (int) event.getX();
                int y = (int) event.getY();
                DropdownHost dropdown = (DropdownHost) obj;
                PopupWindow popupWindow;
                // A press (action 0) inside the showing popup's width and height schedules the
                // delayed task after 250 ms. A release or cancel (action 1 or 3) always cancels it,
                // so the task runs only on a hold of at least that long.
                if (action == 0 && (popupWindow = dropdown.popupWindow) != null && popupWindow.isShowing() && x >= 0 && x < dropdown.popupWindow.getWidth() && y >= 0 && y < dropdown.popupWindow.getHeight())
                    dropdown.handler.postDelayed(dropdown.delayedTask, 250L);
                else if (action == 1 || action == 3) {
                    Handler handler = dropdown.handler;
                    Runnable task = dropdown.delayedTask;
                    handler.removeCallbacks(task);
                }
                return false;
        }
    }
}
