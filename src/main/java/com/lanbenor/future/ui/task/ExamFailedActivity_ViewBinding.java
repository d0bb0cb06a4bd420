/*
 * Butter Knife binding for the failed-exam screen. It fills the activity's title bar, wrong-count
 * text, retry text and recycler fields, and routes retry clicks to the activity's no-argument
 * onClick. unbind clears those fields and the listener, and only one unbind is allowed.
 */
package com.lanbenor.future.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class ExamFailedActivity_ViewBinding<T extends ExamFailedActivity> implements Unbinder {
  protected T target;

  private View retryView;

  @UiThread
  public ExamFailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvWrongExamNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_exam_num, "field 'tvWrongExamNum'", TextView.class);
    // One lookup serves both the tvRetry field and the click binding, so the message names both
    // uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    // Casts the same view to TextView for the field, while retryView keeps the plain View for
    // detaching the listener later.
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no View, so the clicked view is dropped.
        target.onClick();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tvWrongExamNum = null;
    target.tvRetry = null;
    target.recycler = null;

    retryView.setOnClickListener(null);
    retryView = null;
    this.target = null;
  }
}
