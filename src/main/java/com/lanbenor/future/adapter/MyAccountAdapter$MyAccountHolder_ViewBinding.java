/*
 * Assigns a MyAccountHolder's tvAccountNum, tvAccountTips and tvTime from views found by id in a
 * row view, then nulls them on unbind. Each lookup throws when the id is absent or the view is not
 * a TextView, naming the field. A second unbind throws because target is already null.
 */
package com.lanbenor.future.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class MyAccountAdapter$MyAccountHolder_ViewBinding<T extends MyAccountAdapter.MyAccountHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAccountAdapter$MyAccountHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.tvAccountTips = Utils.findRequiredViewAsType(source, R.id.tv_account_tips, "field 'tvAccountTips'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountNum = null;
    target.tvAccountTips = null;
    target.tvTime = null;

    this.target = null;
  }
}
