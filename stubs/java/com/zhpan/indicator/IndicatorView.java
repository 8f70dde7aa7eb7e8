// Stand-in for IndicatorView of com.zhpan.indicator, which no registry here serves (see
// README.md): only the members the app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of page marks under a ViewPager2: one slider per page, the current page's one in the
 * checked colour and width.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 pager;
    private int currentPage;
    private float sliderGap;
    private float sliderHeight;
    private float normalSliderWidth;
    private float checkedSliderWidth;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        sliderGap = sliderHeight = normalSliderWidth = checkedSliderWidth = 8 * density;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        pager = viewPager;
        currentPage = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        invalidate();
    }

    public void setSliderGap(float gap) {
        sliderGap = gap;
    }

    public void setSliderHeight(float height) {
        sliderHeight = height;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        normalSliderWidth = normalWidth;
        checkedSliderWidth = checkedWidth;
    }

    private int pageCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }

    /** As tall as a slider, so that wrap_content leaves the rest of the column to the views below. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(sliderHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (int page = 0; page < pageCount(); page++) {
            float width = page == currentPage ? checkedSliderWidth : normalSliderWidth;
            paint.setColor(page == currentPage ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRoundRect(left, 0, left + width, sliderHeight, sliderHeight / 2, sliderHeight / 2, paint);
            left += width + sliderGap;
        }
    }
}
