/*
 * Binds ShareFortuneActivity to its layout. The constructor fills four view fields: the title bar,
 * the banner, the image and the share preview. It then attaches a listener to each of the five
 * share icons, and every listener forwards to target.onClick(), where the view id picks the
 * platform. Each icon view is kept in its own field so unbind() can detach its listener and drop
 * the reference. unbind() then nulls the target's fields and clears target, so a second call
 * throws.
 */
package com.lanbenor.future.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class ShareFortuneActivity_ViewBinding<T extends ShareFortuneActivity> implements Unbinder {
  protected T target;

  private View view2131230980;

  private View view2131230983;

  private View view2131230989;

  private View view2131230992;

  private View view2131230996;

  @UiThread
  public ShareFortuneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class. A layout
    // change must therefore keep all four ids and their types.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner1, "field 'convenientBanner'", ConvenientBanner.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.ivFortuneShare = Utils.findRequiredViewAsType(source, R.id.iv_fortune_share, "field 'ivFortuneShare'", ImageView.class);
    // The local variable view is reused for each icon. Storing it in a field right after the
    // lookup is what lets unbind() reach that view later.
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onClick'");
    view2131230992 = view;
    // The listener passes the clicked view itself, so onClick() can switch on its id.
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wxcircle, "method 'onClick'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sina, "method 'onClick'");
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onClick'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qzone, "method 'onClick'");
    view2131230983 = view;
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
    // target is null only after an earlier unbind(), so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.convenientBanner = null;
    target.image = null;
    target.ivFortuneShare = null;

    // Listeners are removed before the fields are nulled. Nulling first would leave no reference
    // to detach them with.
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;

    this.target = null;
  }
}
