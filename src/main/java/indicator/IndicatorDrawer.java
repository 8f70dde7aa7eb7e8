/*
 * Passes drawing on to a drawer chosen from the options' style. Style 2 gives a ScaleDrawer with
 * argument 0, style 4 a ScaleDrawer with argument 1, and any other style a TextFieldComponent.
 */
package indicator;

import android.graphics.Canvas;

import options.IndicatorOptions;

import kotlin.jvm.internal.Intrinsics;

public final class IndicatorDrawer implements Drawer {
    public BaseIndicatorDrawer drawer;

    public IndicatorDrawer(IndicatorOptions indicatorOptions) {
        Intrinsics.checkNotNullParameter(indicatorOptions, "indicatorOptions");
        initDrawer(indicatorOptions);
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawer iDrawer = this.drawer;
        // The constructor always sets drawer, so this branch runs only if the public field was set
        // to null later; it throws UninitializedPropertyAccessException.
        if (iDrawer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIDrawer");
            throw null;
        }
        iDrawer.draw(canvas);
    }

    public final void initDrawer(IndicatorOptions indicatorOptions) {
        Intrinsics.checkNotNullParameter(indicatorOptions, "indicatorOptions");
        int style = indicatorOptions.style;
        this.drawer = style != 2 ? style != 4 ? new TextFieldComponent(indicatorOptions) : new ScaleDrawer(indicatorOptions, 1) : new ScaleDrawer(indicatorOptions, 0);
    }
}
