/*
 * Binds StateView's tvMsg to the tv_msg view inside a source view and clears it on unbind. Unbind
 * may run only once, because it nulls target and then rejects a second call with
 * IllegalStateException.
 */
package com.lanbenor.future.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class StateView_ViewBinding<T extends StateView> implements Unbinder {
  protected T target;

  @UiThread
  public StateView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMsg = null;

    this.target = null;
  }
}
