package app.recycler.update;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder under its one-letter name (a library piece); RecyclerView's ViewHolder does the work.
 */
public abstract class b0_2 extends RecyclerView.ViewHolder {
    public b0_2(View itemView) {
        super(itemView);
    }
}
