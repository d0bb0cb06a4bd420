/*
 * Robolectric checks of two view helpers. The first is one tick of RushBuyCountDownTimerView,
 * whose eight digit TextViews are written from a "ddhhmmss" string and read back into one. The
 * second is the bitmap height ViewUtils.captureView gives for a scroll view.
 */
package com.lanbenor.future.utils;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import com.lanbenor.future.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * In the order of "ddhhmmss", so character i of the shown string goes to DIGITS[i] and is read
     * back from it.
     */
    private static final int[] DIGITS = {R.id.tv_day_decade, R.id.tv_day_unit, R.id.tv_hour_decade, R.id.tv_hour_unit,
            R.id.tv_min_decade, R.id.tv_min_unit, R.id.tv_sec_decade, R.id.tv_sec_unit};

    /** The countdown showing "ddhhmmss" after one tick. */
    private static String tick(String shown) {
        RushBuyCountDownTimerView view = new RushBuyCountDownTimerView(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < DIGITS.length; i++) {
            ((TextView) view.findViewById(DIGITS[i])).setText(shown.substring(i, i + 1));
        }
        view.tick();
        StringBuilder digits = new StringBuilder();
        for (int id : DIGITS) {
            digits.append(((TextView) view.findViewById(id)).getText());
        }
        return digits.toString();
    }

    // A tick borrows like subtraction: below ten or twenty hours the hour unit goes to 9, from a
    // day to 23 hours, and below ten days the day unit goes to 9.
    @Test
    public void aTickBorrowsThroughHoursAndDays() {
        // "00100000" is 0 days 10:00:00: seconds and minutes wrap to 59, the hour decade drops
        // from 1 to 0 and the hour unit wraps to 9, giving 09:59:59.
        assertEquals("00095959", tick("00100000"));
        assertEquals("00195959", tick("00200000"));
        // One day at 00:00:00 borrows a day and becomes 23:59:59 of day zero.
        assertEquals("00235959", tick("01000000"));
        assertEquals("09235959", tick("10000000"));
    }

    // A scroll view is captured at the height of its content, not its content plus its viewport.
    @Test
    public void aScrollViewIsCapturedAtItsContentHeight() {
        NestedScrollView scroll = new NestedScrollView(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        content.setMinimumHeight(300);
        scroll.addView(content);
        // The content is 300 px tall inside a 200 by 100 viewport; the capture must be 300, not
        // 400.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 200, 100);

        assertEquals(300, ViewUtils.captureView(scroll).getHeight());
    }
}
