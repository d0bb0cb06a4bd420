// Stand-in for the TitleBar library (com.hjq:titlebar, not served): a bar with left, title and right texts.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Left shows "返回" until set otherwise, so the back button is visible; title is centred; right is
 * empty until set.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * The attrs only reach the FrameLayout here; the real TitleBar also reads its own title and
     * left and right text attributes from them.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, 15);
        titleView = addText(Gravity.CENTER, 18);
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, 15);
        leftView.setText("返回");
    }

    private TextView addText(int gravity, int sp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(15), 0, dp(15), 0);
        view.setMinHeight(dp(48));
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftTitle(String text) {
        leftView.setText(text);
    }

    public void setRightTitle(String text) {
        rightView.setText(text);
    }

    /** Shows the drawable to the right of the right text. */
    public void setRightIcon(int resId) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else {
            listener.onRightClick(v);
        }
    }
}
