package app.recycler.update;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView.LayoutManager under its one-letter members (a library piece): u(i) the i-th child,
 * n the width, E()/F() the left and right padding.
 */
public abstract class L_2 extends RecyclerView.LayoutManager {
    public int n;

    public View u(int index) {
        return getChildAt(index);
    }

    public int E() {
        return getPaddingLeft();
    }

    public int F() {
        return getPaddingRight();
    }

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        n = widthSize;
        super.setMeasuredDimension(widthSize, heightSize);
    }
}
