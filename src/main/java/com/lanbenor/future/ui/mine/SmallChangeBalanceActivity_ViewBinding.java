/*
 * Binds SmallChangeBalanceActivity's title bar and list layout. There are no click bindings, so
 * unbind only clears the two fields and the target, and a second unbind throws.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class SmallChangeBalanceActivity_ViewBinding<T extends SmallChangeBalanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SmallChangeBalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or holds another view type, naming the field in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field 'xContentlayout'", XRecyclerContentLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.xContentlayout = null;

    this.target = null;
  }
}
