/*
 * Binds PlatformProfitActivity's annotated fields and its click handler for Butter Knife. The
 * constructor looks up each view by ID in source, casts it to the field's type and stores it on
 * target. It then gives three views click listeners that forward to target.onClick. Those three
 * views are kept in fields so that unbind can detach their listeners. unbind reverses the work by
 * nulling every bound field and the target, and it can succeed only once.
 */
package com.lanbenor.future.ui.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class PlatformProfitActivity_ViewBinding<T extends PlatformProfitActivity> implements Unbinder {
  /**
   * The activity that receives the views. After unbind it is null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the next two hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131230955;

  private View view2131230998;

  private View view2131231200;

  @UiThread
  public PlatformProfitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from source or the view has another type.
    // The quoted field name is used in that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar1, "field 'titlebar'", TitleBar.class);
    target.tvHistoryProfit = Utils.findRequiredViewAsType(source, R.id.tv_history_profit, "field 'tvHistoryProfit'", TextView.class);
    target.tvYestodayProfit = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_profit, "field 'tvYestodayProfit'", TextView.class);
    target.tvZhuYestodayProfit = Utils.findRequiredViewAsType(source, R.id.tv_zhu_yestoday_profit, "field 'tvZhuYestodayProfit'", TextView.class);
    target.tvAllZhuSum = Utils.findRequiredViewAsType(source, R.id.tv_all_zhu_sum, "field 'tvAllZhuSum'", TextView.class);
    target.tvTodayOut = Utils.findRequiredViewAsType(source, R.id.tv_today_out, "field 'tvTodayOut'", TextView.class);
    target.tvWaitingOut = Utils.findRequiredViewAsType(source, R.id.tv_waiting_out, "field 'tvWaitingOut'", TextView.class);
    target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field 'xContentlayout'", XRecyclerContentLayout.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.tvYestodayProfitMoney = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_profit_money, "field 'tvYestodayProfitMoney'", TextView.class);
    target.tvProfitNum = Utils.findRequiredViewAsType(source, R.id.tv_profit_num, "field 'tvProfitNum'", TextView.class);
    target.tvYestodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_money, "field 'tvYestodayMoney'", TextView.class);
    target.tvProfitMyNum = Utils.findRequiredViewAsType(source, R.id.tv_profit_my_num, "field 'tvProfitMyNum'", TextView.class);
    target.tvProfitMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_my_money, "field 'tvProfitMyMoney'", TextView.class);
    target.tv_today_profit = Utils.findRequiredViewAsType(source, R.id.tv_today_profit, "field 'tv_today_profit'", TextView.class);
    target.tv_zhu_what = Utils.findRequiredViewAsType(source, R.id.tv_zhu_what, "field 'tv_zhu_what'", TextView.class);
    // Plain findRequiredView is enough here, since only setOnClickListener is called. The view is
    // stored before its listener is set.
    view = Utils.findRequiredView(source, R.id.img_ad_profit, "method 'onClick'");
    view2131230955 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled.
    // It then calls doClick, which forwards to the activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhu_profit, "method 'onClick'");
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_profit_dividend, "method 'onClick'");
    view2131231200 = view;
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
    // A second call fails fast here instead of dereferencing the view fields that were nulled on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tvHistoryProfit = null;
    target.tvYestodayProfit = null;
    target.tvZhuYestodayProfit = null;
    target.tvAllZhuSum = null;
    target.tvTodayOut = null;
    target.tvWaitingOut = null;
    target.xContentlayout = null;
    target.mViewFlipper = null;
    target.tvYestodayProfitMoney = null;
    target.tvProfitNum = null;
    target.tvYestodayMoney = null;
    target.tvProfitMyNum = null;
    target.tvProfitMyMoney = null;
    target.tv_today_profit = null;
    target.tv_zhu_what = null;

    // Removing the listeners stops these views from referencing this binding and, through it, the
    // activity.
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;

    this.target = null;
  }
}
