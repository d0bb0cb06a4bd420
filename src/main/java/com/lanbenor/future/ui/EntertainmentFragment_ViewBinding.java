/*
 * Connects the two view fields of an EntertainmentFragment to views found by id in a given root
 * view, and disconnects them again. The constructor looks up each id and casts it to the field's
 * type. unbind sets both fields back to null and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.lanbenor.future.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class EntertainmentFragment_ViewBinding<T extends EntertainmentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EntertainmentFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.contentLayout = (XRecyclerContentLayout) Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field 'contentLayout'", XRecyclerContentLayout.class);
        target.titlebar = (TitleBar) Utils.findRequiredViewAsType(source, R.id.titlebar1, "field 'titlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentLayout = null;
        target.titlebar = null;

        this.target = null;
    }
}
