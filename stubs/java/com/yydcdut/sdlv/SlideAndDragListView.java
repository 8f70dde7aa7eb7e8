// Stand-in for SlideAndDragListView of com.yydcdut:sdlv, which no registry here serves (see
// README.md): only the members the app calls. It shows its adapter's rows like a ListView; a row
// whose drag was started follows the finger, and the listener is told each place it moves to
// (the listener moves its data, as the library asks). Rows are not slid open.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/** A list whose rows could be dragged to a new place and slid sideways to show a menu. */
public class SlideAndDragListView extends ListView {
    public Menu menu;
    public OnDragDropListener onDragDropListener;

    public SlideAndDragListView(Context context) {
        super(context);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setOnDragDropListener(OnDragDropListener listener) {
        this.onDragDropListener = listener;
    }

    /** The place of the row being dragged, INVALID_POSITION when none is. */
    private int dragPosition = INVALID_POSITION;

    /** Starts dragging the row at position: the listener is told where the drag begins. */
    public boolean startDrag(int position) {
        dragPosition = position;
        if (onDragDropListener != null) {
            onDragDropListener.onDragViewStart(position);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragPosition != INVALID_POSITION || super.onInterceptTouchEvent(event);
    }

    /** While a row is dragged, it moves to each row the finger passes over and drops where it is let go. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        int over = pointToPosition((int) event.getX(), (int) event.getY());
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && over != INVALID_POSITION && over != dragPosition) {
            if (onDragDropListener != null) {
                onDragDropListener.onDragDropViewMoved(dragPosition, over);
            }
            dragPosition = over;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (onDragDropListener != null) {
                onDragDropListener.onDragViewDown(dragPosition);
            }
            dragPosition = INVALID_POSITION;
        }
        return true;
    }

    /** Told where a drag starts, moves and ends. */
    public interface OnDragDropListener {
        default void onDragViewStart(int beginPosition) {
        }

        default void onDragDropViewMoved(int fromPosition, int toPosition) {
        }

        default void onDragViewDown(int finalPosition) {
        }
    }
}
