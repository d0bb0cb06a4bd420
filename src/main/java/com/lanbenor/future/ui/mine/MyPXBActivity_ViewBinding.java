/*
 * Looks up the activity's title bar, content layout and tv_go_web in the source view and stores
 * them in its fields. Clicks on tv_go_web are passed to the activity's onClick through a
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the fields and the
 * listener, and a second unbind throws IllegalStateException.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class MyPXBActivity_ViewBinding<T extends MyPXBActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_go_web view so unbind can detach its click listener even after the target field
   * has been cleared.
   */
  private View view2131231537;

  @UiThread
  public MyPXBActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field 'xContentlayout'", XRecyclerContentLayout.class);
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_go_web, "field 'tv_go_web' and method 'onClick'");
    target.tv_go_web = Utils.castView(view, R.id.tv_go_web, "field 'tv_go_web'", TextView.class);
    view2131231537 = view;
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
    // Guards against unbinding twice, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.xContentlayout = null;
    target.tv_go_web = null;

    // Detaching the listener stops the anonymous class from keeping a reference to the activity.
    view2131231537.setOnClickListener(null);
    view2131231537 = null;

    this.target = null;
  }
}
