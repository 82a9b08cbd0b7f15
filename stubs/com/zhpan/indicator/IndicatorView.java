/*
 * Draws one rounded bar per ViewPager2 page, the selected one dark gray, and redraws on each page
 * selection.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for the zhpan viewpager indicator (the registry does not serve it), with only the
 * members the launcher calls: one dot per page of the ViewPager2 it is set up with, the current
 * page's dot drawn wider and darker.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float sliderGap = 8f, normalWidth = 20f, checkedWidth = 20f;
    /**
     * Slide mode and style are stored but never drawn here, unlike the library, where they set the
     * dot shape and motion.
     */
    private int slideMode, indicatorStyle, pageSize, current;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderGap(float gap) {
        sliderGap = gap;
    }

    public void setSliderWidth(float normal, float checked) {
        normalWidth = normal;
        checkedWidth = checked;
    }

    public void setSlideMode(int mode) {
        slideMode = mode;
    }

    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        pageSize = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        current = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize == 0 ? 0 : (pageSize - 1) * (normalWidth + sliderGap) + checkedWidth;
        setMeasuredDimension((int) width, (int) Math.max(normalWidth, checkedWidth) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0, height = getMeasuredHeight();
        for (int i = 0; i < pageSize; i++) {
            float width = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRoundRect(x, 0, x + width, height, height / 2, height / 2, paint);
            x += width + sliderGap;
        }
    }
}
