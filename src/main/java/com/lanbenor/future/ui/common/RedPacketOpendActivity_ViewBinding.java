/*
 * Binds RedPacketOpendActivity to its layout. The constructor looks up tvAmount and the close
 * image in the source view and routes clicks on the image to target.onClick(). unbind() undoes
 * both and clears target, after which the binding cannot be used again.
 */
package com.lanbenor.future.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class RedPacketOpendActivity_ViewBinding<T extends RedPacketOpendActivity> implements Unbinder {
  protected T target;

  private View view2131230965;

  @UiThread
  public RedPacketOpendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // findRequiredView throws if the layout has no img_close, so the layout must keep that id.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view2131230965 = view;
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
    // A second unbind() fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAmount = null;

    view2131230965.setOnClickListener(null);
    view2131230965 = null;

    this.target = null;
  }
}
