/*
 * Butter Knife binding for the WeChat subscription screen. The constructor fills the activity's
 * title bar and code view fields from the given view tree and wires the commit view's clicks to
 * onClick. unbind undoes all of this and may run only once.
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
import com.lanbenor.future.widget.VerifyCodeView;

public class CareForWechatSubscriptionActivity_ViewBinding<T extends CareForWechatSubscriptionActivity> implements Unbinder {
  protected T target;

  private View commitView;

  @UiThread
  public CareForWechatSubscriptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    // The commit view is kept only in commitView, not in an activity field, so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    commitView = view;
    // DebouncingOnClickListener forwards a click to onClick through doClick, the same click method
    // the activity declares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.verifyCodeView = null;

    commitView.setOnClickListener(null);
    commitView = null;
    this.target = null;
  }
}
