// Stand-in for the dash and round-rectangle drawers of com.zhpan.indicator, which no registry here
// serves (see README.md): only the members the app calls.
package indicator;

import android.graphics.Canvas;

import options.IndicatorOptions;

/**
 * One bar a page, slider height high, the current page's in the checked width and colour: square
 * corners for variant 0 (dash), round ones for variant 1 (round rectangle).
 */
public final class ScaleDrawer extends BaseIndicatorDrawer {
    public final int variant;

    public ScaleDrawer(IndicatorOptions indicatorOptions, int variant) {
        super(indicatorOptions);
        this.variant = variant;
    }

    @Override
    public void draw(Canvas canvas) {
        float left = 0;
        float radius = variant == 1 ? options.sliderHeight / 2 : 0;
        for (int page = 0; page < options.pageSize; page++) {
            boolean checked = page == options.currentPosition;
            float width = checked ? options.checkedSliderWidth : options.normalSliderWidth;
            paint.setColor(checked ? options.checkedSliderColor : options.normalSliderColor);
            canvas.drawRoundRect(left, 0, left + width, options.sliderHeight, radius, radius, paint);
            left += width + options.sliderGap;
        }
    }
}
