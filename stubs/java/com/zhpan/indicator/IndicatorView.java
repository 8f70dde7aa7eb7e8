// Stand-in for IndicatorView of com.zhpan.indicator, which no registry here serves (see
// README.md): only the members the app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import indicator.IndicatorDrawer;
import options.IndicatorOptions;

/**
 * A row of page marks under a ViewPager2: one slider per page, the current page's one in the
 * checked colour and width, drawn by the drawer the options' style picks.
 */
public class IndicatorView extends View {
    private final IndicatorOptions options = new IndicatorOptions();
    private final IndicatorDrawer drawer;
    private ViewPager2 pager;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        options.sliderGap = options.sliderHeight = options.normalSliderWidth = options.checkedSliderWidth = 8 * density;
        drawer = new IndicatorDrawer(options);
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        pager = viewPager;
        options.currentPosition = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                options.currentPosition = position;
                invalidate();
            }
        });
        invalidate();
    }

    public void setSliderGap(float gap) {
        options.sliderGap = gap;
    }

    public void setSliderHeight(float height) {
        options.sliderHeight = height;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        options.normalSliderWidth = normalWidth;
        options.checkedSliderWidth = checkedWidth;
    }

    /** As tall as a slider, so that wrap_content leaves the rest of the column to the views below. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(options.sliderHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        options.pageSize = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        drawer.draw(canvas);
    }
}
