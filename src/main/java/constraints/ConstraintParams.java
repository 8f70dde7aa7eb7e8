package constraints;

import androidx.constraintlayout.solver.widgets.HelperWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout's layout params with the helper's solver widget open to ConstraintHelper.
 */
public class ConstraintParams extends ConstraintLayout.LayoutParams {
    public HelperWidget widget;

    public ConstraintParams(int width, int height) {
        super(width, height);
    }
}
