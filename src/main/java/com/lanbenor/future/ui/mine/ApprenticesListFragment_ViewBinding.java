/*
 * Binds this fragment's content layout field from its root view. The lookup throws when the id is
 * missing or the view is not an XRecyclerContentLayout. unbind() clears the field and the target,
 * and a second call throws IllegalStateException.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanbenor.future.R;

public class ApprenticesListFragment_ViewBinding<T extends ApprenticesListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ApprenticesListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field 'xContentlayout'", XRecyclerContentLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind(), so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xContentlayout = null;

        this.target = null;
    }
}
