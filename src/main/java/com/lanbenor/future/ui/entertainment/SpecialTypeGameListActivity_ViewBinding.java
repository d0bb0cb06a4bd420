/*
 * Fills the game-list activity's titlebar and recycler fields from the inflated root view and
 * clears them in unbind(). Each lookup throws when its id is missing or the view is of another
 * type. unbind() may run only once, and after it the binding holds no target.
 */
package com.lanbenor.future.ui.entertainment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class SpecialTypeGameListActivity_ViewBinding<T extends SpecialTypeGameListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SpecialTypeGameListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind(), so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.recycler = null;

        this.target = null;
    }
}
