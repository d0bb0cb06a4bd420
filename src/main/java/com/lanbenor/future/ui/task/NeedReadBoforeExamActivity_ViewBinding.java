/*
 * Butter Knife binding for the pre-exam notes screen. It fills the title bar field and sends
 * clicks on the exam-start view to the activity's no-argument onClick. unbind removes the listener
 * and clears the references.
 */
package com.lanbenor.future.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class NeedReadBoforeExamActivity_ViewBinding<T extends NeedReadBoforeExamActivity> implements Unbinder {
  protected T target;

  private View examingView;

  @UiThread
  public NeedReadBoforeExamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The exam-start view has no activity field, so only examingView holds it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_examing, "method 'onClick'");
    examingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;

    examingView.setOnClickListener(null);
    examingView = null;
    this.target = null;
  }
}
