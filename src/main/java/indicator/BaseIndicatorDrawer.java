/*
 * Base class for indicator drawers that holds the shared options, an anti-aliased Paint and a
 * PositionInfo(3); subclasses supply draw.
 */
package indicator;

import position.PositionInfo;

import android.animation.ArgbEvaluator;
import android.graphics.Paint;

import options.IndicatorOptions;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseIndicatorDrawer implements Drawer {
    public ArgbEvaluator argbEvaluator;

    public float offset;
    public final IndicatorOptions options;
    public final Paint paint;
    public final PositionInfo interpolator;

    public float scale;

    public BaseIndicatorDrawer(IndicatorOptions indicatorOptions) {
        Intrinsics.checkNotNullParameter(indicatorOptions, "mIndicatorOptions");
        this.options = indicatorOptions;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        interpolator = new PositionInfo(3);
        int mode = indicatorOptions.slideMode;
        // For every other slide mode argbEvaluator stays null.
        if (mode == 4 || mode == 5) {
            // These modes blend colours and need an evaluator
            this.argbEvaluator = new ArgbEvaluator();
        }
    }

    /**
     * The options' size is cast to int and then 3 is added, so a size of 5 gives 8.
     */
    public int getItemCount() {
        return (int) this.options.getSize() + 3;
    }
}
