// Stand-in for IndicatorView of com.zhpan:viewpagerindicator, which no registry here serves
// (see README.md): only the members the app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of slider dots, one per page of a ViewPager2; the dot of the current page is drawn solid,
 * the others faint.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 pager;
    private float sliderGap;
    private float normalSliderWidth;
    private float checkedSliderWidth;
    private float sliderHeight;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws one dot per page of the pager and follows its current page. */
    public void setupWithViewPager(ViewPager2 viewPager) {
        pager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    public void setSliderGap(float gap) {
        sliderGap = gap;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        normalSliderWidth = normalWidth;
        checkedSliderWidth = checkedWidth;
    }

    public void setSliderHeight(float height) {
        sliderHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getItemCount();
        float x = 0;
        for (int i = 0; i < count; i++) {
            boolean checked = i == pager.getCurrentItem();
            float width = checked ? checkedSliderWidth : normalSliderWidth;
            paint.setColor(checked ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRect(x, 0, x + width, sliderHeight, paint);
            x += width + sliderGap;
        }
    }
}
