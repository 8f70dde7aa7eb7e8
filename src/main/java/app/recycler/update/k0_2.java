package app.recycler.update;

import android.view.View;

/**
 * The bounds callback of RecyclerView's ViewBoundsCheck (a library piece): a(i) the i-th child,
 * k()/f() the parent's start and end, r(v)/p(v) a child's start and end.
 */
public interface k0_2 {
    View a(int index);

    int f();

    int k();

    int p(View view);

    int r(View view);
}
