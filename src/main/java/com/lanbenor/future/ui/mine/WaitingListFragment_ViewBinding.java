/*
 * Butter Knife binding that assigns the fragment's content layout from the inflated source. unbind
 * clears it and may run only once.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanbenor.future.R;

public class WaitingListFragment_ViewBinding<T extends WaitingListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WaitingListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no such id or it holds another view type.
    target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field 'xContentlayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xContentlayout = null;

    this.target = null;
  }
}
