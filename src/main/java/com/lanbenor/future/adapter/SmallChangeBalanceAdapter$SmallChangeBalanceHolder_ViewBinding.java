/*
 * Assigns a SmallChangeBalanceHolder's tvNum, tvMessage and tvTime from views found by id in a row
 * view, and nulls them on unbind. Lookups throw when an id is missing or the view is not a
 * TextView, naming the field. A second unbind throws since target is already null.
 */
package com.lanbenor.future.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class SmallChangeBalanceAdapter$SmallChangeBalanceHolder_ViewBinding<T extends SmallChangeBalanceAdapter.SmallChangeBalanceHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SmallChangeBalanceAdapter$SmallChangeBalanceHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNum = null;
    target.tvMessage = null;
    target.tvTime = null;

    this.target = null;
  }
}
