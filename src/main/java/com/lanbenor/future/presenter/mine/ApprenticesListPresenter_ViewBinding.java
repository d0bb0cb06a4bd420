/*
 * Binds and releases the XRecyclerContentLayout field of an ApprenticesListPresenter. The
 * constructor finds the view by id in the source view and stores it on the target. unbind nulls
 * both the field and the stored target, so later access sees null.
 */
package com.lanbenor.future.presenter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanbenor.future.R;

public class ApprenticesListPresenter_ViewBinding<T extends ApprenticesListPresenter> implements Unbinder {
    protected T target;

    @UiThread
    public ApprenticesListPresenter_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if xrecycler_contentlayout is missing from the source view or is not an
        // XRecyclerContentLayout.
        target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field \'xContentlayout\'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.xContentlayout = null;
        this.target = null;
    }
}
