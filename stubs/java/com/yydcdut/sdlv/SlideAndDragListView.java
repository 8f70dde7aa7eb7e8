// Stand-in for SlideAndDragListView of com.yydcdut:sdlv, which no registry here serves (see
// README.md): only the members the app calls. It shows its adapter's rows like a ListView; rows
// are not dragged or slid open.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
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

    /** Starts dragging the row at position: the listener is told where the drag begins. */
    public boolean startDrag(int position) {
        if (onDragDropListener != null) {
            onDragDropListener.onDragViewStart(position);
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
