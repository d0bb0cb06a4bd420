/*
 * Looks up nine views in the source view and stores them in MyTeamActivity's fields; it registers
 * no click listeners. unbind sets every one of those fields to null and then drops the target, so
 * a second unbind throws IllegalStateException. Each lookup fails with an exception naming the
 * field if its id is missing or its view has the wrong type, so the layout must contain all nine.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.widget.SliderLayout;

public class MyTeamActivity_ViewBinding<T extends MyTeamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // relTeamBottom is the panel whose visibility showMasterInfo switches between VISIBLE and
    // GONE.
    target.relTeamBottom = Utils.findRequiredViewAsType(source, R.id.rel_team_bottom, "field 'relTeamBottom'", RelativeLayout.class);
    target.tvMasterName = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tvMasterName'", TextView.class);
    target.ivMasterHead = Utils.findRequiredViewAsType(source, R.id.iv_master_head, "field 'ivMasterHead'", ImageView.class);
    target.tvMasterTel = Utils.findRequiredViewAsType(source, R.id.tv_master_tel, "field 'tvMasterTel'", TextView.class);
    target.tvMasterNum = Utils.findRequiredViewAsType(source, R.id.tv_master_num, "field 'tvMasterNum'", TextView.class);
    // The SliderLayout is bound by the id sl, and initData passes it to the pager's page listener.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sliderLayout'", SliderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.relTeamBottom = null;
    target.tvMasterName = null;
    target.ivMasterHead = null;
    target.tvMasterTel = null;
    target.tvMasterNum = null;
    target.sliderLayout = null;

    // Dropping the target lets the activity be released even if this binding object is still
    // referenced.
    this.target = null;
  }
}
