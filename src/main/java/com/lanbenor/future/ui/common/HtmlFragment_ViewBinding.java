/*
 * Wires HtmlFragment's three bound view fields to views found in the inflated layout, and clears
 * them on unbind. Each lookup fails if its view is missing or has the wrong type.
 */
package com.lanbenor.future.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenor.future.R;
import com.tencent.smtt.sdk.WebView;

public class HtmlFragment_ViewBinding<T extends HtmlFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HtmlFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is of another type, so the layout must keep
    // these ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbinding, the fragment's webView null checks skip their work.
    target.webView = null;
    target.bannerContainer = null;
    target.imgClose = null;

    this.target = null;
  }
}
