/*
 * Butter Knife binding that assigns the activity's title bar, notice flipper and content layout
 * from the inflated source. unbind nulls these fields again and may run only once.
 */
package com.lanbenor.future.ui.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class NetDividendActivity_ViewBinding<T extends NetDividendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NetDividendActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field 'xContentlayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.mViewFlipper = null;
    target.xContentlayout = null;

    this.target = null;
  }
}
