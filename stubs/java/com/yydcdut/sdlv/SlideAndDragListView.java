// Stand-in for SlideAndDragListView of com.yydcdut.sdlv, which no registry here serves (see
// README.md): only the members the app calls.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to another place: startDrag picks up a row, moving the finger
 * reports each place it passes and lifting it drops the row there.
 */
public class SlideAndDragListView extends ListView {

    /** Told where a dragged row is; the app reorders its data in onDragDropViewMoved. */
    public interface OnDragDropListener {
        default void onDragViewStart(int beginPosition) {
        }

        default void onDragDropViewMoved(int fromPosition, int toPosition) {
        }

        default void onDragViewDown(int finalPosition) {
        }
    }

    private Menu menu;
    private OnDragDropListener dragDropListener;
    private int dragPosition = AdapterView.INVALID_POSITION;

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setOnDragDropListener(OnDragDropListener listener) {
        this.dragDropListener = listener;
    }

    public void startDrag(int position) {
        dragPosition = position;
        if (dragDropListener != null) {
            dragDropListener.onDragViewStart(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (position != AdapterView.INVALID_POSITION && position != dragPosition) {
                if (dragDropListener != null) {
                    dragDropListener.onDragDropViewMoved(dragPosition, position);
                }
                dragPosition = position;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dragDropListener != null) {
                dragDropListener.onDragViewDown(dragPosition);
            }
            dragPosition = AdapterView.INVALID_POSITION;
        }
        return true;
    }
}
