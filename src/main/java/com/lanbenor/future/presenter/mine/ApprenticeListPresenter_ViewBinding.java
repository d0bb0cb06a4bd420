/*
 * Binds and releases the XRecyclerContentLayout field of an ApprenticeListPresenter in the
 * ButterKnife pattern. The constructor finds the view by id inside a source view and stores it on
 * the target. unbind clears that field and the target reference, so neither keeps the view alive.
 */
package com.lanbenor.future.presenter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanbenor.future.R;

public class ApprenticeListPresenter_ViewBinding<T extends ApprenticeListPresenter>
        implements Unbinder {
    protected T target;

    @UiThread
    public ApprenticeListPresenter_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent from the source view
        // or has another type.
        target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout,
                "field 'xContentlayout'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.xContentlayout = null;

        this.target = null;
    }
}
