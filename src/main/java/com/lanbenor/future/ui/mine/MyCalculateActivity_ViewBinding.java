/*
 * Binds MyCalculateActivity's title bar and content layout under the source view, failing if
 * either is missing or of the wrong type. unbind nulls both fields and clears target, and it
 * throws if called twice.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class MyCalculateActivity_ViewBinding<T extends MyCalculateActivity> implements Unbinder {
    protected T target;

    /**
     * No click listeners are set here; the header button gets its listener inside the activity.
     */
    @UiThread
    public MyCalculateActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field 'xContentlayout'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.xContentlayout = null;

        this.target = null;
    }
}
