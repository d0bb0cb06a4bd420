/*
 * Assigns an ExamHolder's tvNum, tvTitle and tvTips from views found by id in a row view, and
 * clears them on unbind. A missing id or wrong view type throws, with the field name in the
 * message. Calling unbind twice throws because the first call nulls target.
 */
package com.lanbenor.future.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class ExamFailedListAdapter$ExamHolder_ViewBinding<T extends ExamFailedListAdapter.ExamHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamFailedListAdapter$ExamHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNum = null;
    target.tvTitle = null;
    target.tvTips = null;

    this.target = null;
  }
}
