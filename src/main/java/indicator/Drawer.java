/*
 * Declares the single draw(Canvas) operation that indicator drawers implement.
 */
package indicator;

import android.graphics.Canvas;

public interface Drawer {
    void draw(Canvas canvas);
}
