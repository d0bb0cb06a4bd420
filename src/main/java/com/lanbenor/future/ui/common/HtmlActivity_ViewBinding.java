/*
 * Binds and releases HtmlActivity's title bar view for the ButterKnife library. The constructor
 * looks up the title bar in the given root view and assigns it to the activity's field. unbind
 * clears that field and the stored target.
 */
package com.lanbenor.future.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class HtmlActivity_ViewBinding<T extends HtmlActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HtmlActivity_ViewBinding(T target, View source) {
        this.target = target;
        // ButterKnife throws when the view is missing or has the wrong type, so the layout must
        // contain a TitleBar with this id.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one nulls the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titlebar = null;

        this.target = null;
    }
}
