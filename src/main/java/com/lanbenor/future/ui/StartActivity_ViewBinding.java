/*
 * Binds the splash container FrameLayout from the inflated view onto StartActivity's
 * splashContainer field, and clears that field in unbind(). A missing or wrongly typed view makes
 * the lookup throw. A second unbind() throws IllegalStateException, because target is already
 * null.
 */
package com.lanbenor.future.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StartActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.splashContainer = null;

        this.target = null;
    }
}
