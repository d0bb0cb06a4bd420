/*
 * A linear layout that inflates view_state into itself, binds its tv_msg text view, and lets
 * callers replace that message. All three constructors run the same setup.
 */
package com.lanbenor.future.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanbenor.future.R;

public class StateView extends LinearLayout {
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    public StateView(Context context) {
        super(context);
        setupView(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        // Inflation must come before binding, since binding looks up tv_msg among the children
        // added here.
        inflate(context, R.layout.view_state, this);
        KnifeKit.bind(this);
    }

    public void setMsg(String msg) {
        // Null or empty text is ignored, so the previous message stays on screen.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
    }
}
