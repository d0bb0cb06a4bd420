/*
 * Assigns a PlatformProfitHolder's four TextViews (tvZhuName, tvZhuText, tvZhuTime and tvZhuDay)
 * from views found by id in a row view, and nulls them on unbind. Any missing id or non-TextView
 * view throws, naming the field. unbind works once; calling it again throws IllegalStateException
 * because target is already null.
 */
package com.lanbenor.future.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class PlatformProfitAdapter$PlatformProfitHolder_ViewBinding<T extends PlatformProfitAdapter.PlatformProfitHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlatformProfitAdapter$PlatformProfitHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvZhuName = Utils.findRequiredViewAsType(source, R.id.tv_zhu_name, "field 'tvZhuName'", TextView.class);
    target.tvZhuText = Utils.findRequiredViewAsType(source, R.id.tv_zhu_text, "field 'tvZhuText'", TextView.class);
    target.tvZhuTime = Utils.findRequiredViewAsType(source, R.id.tv_zhu_time, "field 'tvZhuTime'", TextView.class);
    target.tvZhuDay = Utils.findRequiredViewAsType(source, R.id.tv_zhu_day, "field 'tvZhuDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZhuName = null;
    target.tvZhuText = null;
    target.tvZhuTime = null;
    target.tvZhuDay = null;

    this.target = null;
  }
}
