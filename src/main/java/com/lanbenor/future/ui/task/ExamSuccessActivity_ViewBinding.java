/*
 * Butter Knife binding for the exam-success screen. It fills the title bar and tvLogin fields and
 * sends tvLogin clicks to the activity's no-argument onClick. unbind clears the fields and the
 * listener, and a second unbind throws.
 */
package com.lanbenor.future.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class ExamSuccessActivity_ViewBinding<T extends ExamSuccessActivity> implements Unbinder {
  protected T target;

  private View loginView;

  @UiThread
  public ExamSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The tvLogin view is both a field and the click source, so one required lookup feeds both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // loginView keeps the plain View so unbind can remove its listener after the activity field is
    // nulled.
    loginView = view;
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
    // Fails fast when bindings were already cleared, rather than touching a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tvLogin = null;

    loginView.setOnClickListener(null);
    loginView = null;
    this.target = null;
  }
}
