/*
 * Draws a coloured bar, half a tab wide and centred under a tab, that follows a ViewPager.
 * SliderPageListener passes in the tab count from the TabLayout and a fractional page position;
 * moveTo stores both and redraws.
 */
package com.lanbenor.future.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lanbenor.future.R;

/**
 * Indicator bar under a row of equal-width tabs. It draws a bar under the current tab, half a tab
 * wide, and slides with the pager through SliderPageListener.
 */
public class SliderLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays zero until the first moveTo, which keeps onDraw from drawing anything.
     */
    private int tabCount;
    /** Current page plus the scroll offset towards the next one, e.g. 1.5 halfway from 1 to 2. */
    private float position;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    void moveTo(int tabCount, float position) {
        this.tabCount = tabCount;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs known there is no width to divide, so nothing is drawn.
        if (tabCount == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / tabCount;
        // Adding a quarter tab centres the half-tab bar. Width 400 with 4 tabs gives tabWidth 100,
        // and position 1.5 draws the bar from 175 to 225.
        float left = tabWidth * (position + 0.25f);
        canvas.drawRect(left, 0, left + tabWidth / 2, getHeight(), paint);
    }

    /**
     * Moves the slider under the tab of the page the pager shows or scrolls to.
     */
    public static class SliderPageListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;
        private final SliderLayout sliderLayout;

        public SliderPageListener(TabLayout tabLayout, SliderLayout sliderLayout) {
            this.tabLayout = tabLayout;
            this.sliderLayout = sliderLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The tab count is read on every call, so tabs added after the listener was created
            // are taken into account.
            sliderLayout.moveTo(tabLayout.getTabCount(), position + positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Selection snaps the bar to the whole page index, with no fractional offset.
            sliderLayout.moveTo(tabLayout.getTabCount(), position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
