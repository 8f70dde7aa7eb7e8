package o0;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView child's layout params with its item decoration insets b (a library piece). */
public class M_2 extends RecyclerView.LayoutParams {
    public final Rect b = new Rect();

    public M_2(int width, int height) {
        super(width, height);
    }
}
