// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): pull-down-to-refresh around one content child.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps its one content child (from the layout). Dragging the content down while it is scrolled to
 * the top pulls it by half the finger's distance; letting go past the header height (60dp, so a
 * 120dp drag) keeps the header showing and calls the listener's {@code onRefresh(layout)} once;
 * {@link #finishRefreshing()} ends the refresh. A shorter pull springs back.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int headerHeight;
    private View content;
    private IHeaderView header;
    private RefreshListenerAdapter listener;
    private float downY;
    private float offset;
    private boolean refreshing;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeaderView(IHeaderView header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        moveTo(offset);
    }

    /** Loading more at the bottom is not offered; callers turn it off. */
    public void setEnableLoadmore(boolean enable) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Finishes refreshing: the header hides and the content goes back to its place. */
    public void finishRefreshing() {
        // The content jumps back at once here; the real layout animates the header away.
        refreshing = false;
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(pullOf(ev));
                break;
            case MotionEvent.ACTION_UP:
                if (pullOf(ev) >= headerHeight) {
                    refreshing = true;
                    moveTo(headerHeight);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    moveTo(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moveTo(0);
                break;
            default:
                break;
        }
        return true;
    }

    /** Half the finger's way down since the touch began, at most twice the header height. */
    private float pullOf(MotionEvent ev) {
        return Math.min(Math.max(0, (ev.getY() - downY) / 2), 2 * headerHeight);
    }

    private void moveTo(float offset) {
        this.offset = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header == null) {
            return;
        }
        View view = header.getView();
        view.setTranslationY(offset - headerHeight);
        view.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (refreshing) {
            header.startAnim();
        } else if (offset > 0) {
            header.onPullingDown(offset / headerHeight);
        } else {
            header.reset();
        }
    }
}
