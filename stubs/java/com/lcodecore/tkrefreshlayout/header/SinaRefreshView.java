// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): the small text header.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * This header is text only; the real one also shows an arrow and a spinning loading icon.
 */
public class SinaRefreshView extends TextView implements IHeaderView {

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction) {
        setText(fraction < 1 ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void startAnim() {
        setText("正在刷新...");
    }

    @Override
    public void reset() {
        setText("下拉刷新");
    }
}
