// Stand-in for the circle drawer of com.zhpan.indicator, which no registry here serves (see
// README.md): only the members the app calls.
package indicator;

import android.graphics.Canvas;

import options.IndicatorOptions;

/**
 * One circle a page, as wide as its slider, the current page's in the checked colour.
 */
public final class TextFieldComponent extends BaseIndicatorDrawer {
    public TextFieldComponent(IndicatorOptions indicatorOptions) {
        super(indicatorOptions);
    }

    @Override
    public void draw(Canvas canvas) {
        float left = 0;
        float centerY = Math.max(options.normalSliderWidth, options.checkedSliderWidth) / 2;
        for (int page = 0; page < options.pageSize; page++) {
            boolean checked = page == options.currentPosition;
            float width = checked ? options.checkedSliderWidth : options.normalSliderWidth;
            paint.setColor(checked ? options.checkedSliderColor : options.normalSliderColor);
            canvas.drawCircle(left + width / 2, centerY, width / 2, paint);
            left += width + options.sliderGap;
        }
    }
}
