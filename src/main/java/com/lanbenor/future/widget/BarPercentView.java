/*
 * Draws a rounded track across the whole view, then a fill over it from the left edge.
 * setPercentage stores a clamped value and requests a redraw.
 */
package com.lanbenor.future.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lanbenor.future.R;

/**
 * Horizontal progress bar: a grey track filled from the left to the given percentage.
 */
public class BarPercentView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One RectF is reused for both shapes, which avoids an allocation on every draw.
     */
    private final RectF rect = new RectF();
    private float percentage;

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.gray_cccccc));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    /**
     * @param percentage 0..100; values outside are drawn as 0 or 100
     */
    public void setPercentage(float percentage) {
        this.percentage = Math.max(0f, Math.min(100f, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the height as the corner radius gives fully rounded ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Only the right edge changes for the fill: width 300 at 40 percent gives a fill from 0 to
        // 120.
        rect.right = getWidth() * percentage / 100f;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
