// Stand-in for the indicator options of com.zhpan.indicator, which no registry here serves (see
// README.md): only the members the app calls.
package options;

import android.graphics.Color;

/**
 * How an IndicatorView draws its page marks: the style (0 circle, 2 dash, 4 round rectangle), the
 * slide mode (4 scale and 5 colour blend colours), the pages, the current one, and the marks'
 * sizes and colours.
 */
public class IndicatorOptions {
    public int style;
    public int slideMode;
    public int pageSize;
    public int currentPosition;
    public float sliderGap;
    public float sliderHeight;
    public float normalSliderWidth;
    public float checkedSliderWidth;
    public int normalSliderColor = Color.LTGRAY;
    public int checkedSliderColor = Color.DKGRAY;

    public int getSize() {
        return pageSize;
    }
}
