package app.view;

import android.view.View;

/** An accessibility action on a view (a library piece): onClick performs it and tells whether it ran. */
public interface ViewListener {
    boolean onClick(View view);
}
