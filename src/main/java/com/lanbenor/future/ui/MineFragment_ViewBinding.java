/*
 * Connects a MineFragment's layout to the fragment by filling its view fields and sending clicks
 * on twenty views to the fragment's single onClick method. The constructor looks up each view by
 * resource id in the source view and casts it when a fragment field holds it. It wraps every click
 * in a debouncing listener and keeps each clickable view in a private field of this binding.
 * unbind undoes this by clearing the fragment's fields, detaching every listener and dropping the
 * target. A second unbind call throws IllegalStateException.
 */
package com.lanbenor.future.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lanbenor.future.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as the flag that tells a live
   * binding from a cleared one.
   */
  protected T target;

  /**
   * Each of the twenty private View fields holds a view that got a click listener, so unbind can
   * remove that listener later; views bound only as fields are not kept here.
   */
  private View viewImgAvatar;

  private View viewWorkRedPacket;

  private View viewUpgradeRedPacket;

  private View viewRandomRedPacket;

  private View viewCommunityRank;

  private View viewSetting;

  private View viewCardPxb;

  private View viewCardCalculator;

  private View viewCardMoney;

  private View viewInviteCode;

  private View viewTeam;

  private View viewRealNameInfo;

  private View viewGetWork;

  private View viewGetUpdate;

  private View viewGetRandom;

  private View viewContactUs;

  private View viewMineFriend;

  private View viewMinePxb;

  private View viewMineSl;

  private View viewMineQb;

  /**
   * Both arguments must be non-null, and source must contain every referenced id; otherwise a
   * required-view lookup throws and the rest of the constructor does not run.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same object is cast into the fragment field, kept
    // in a binding field and given the listener.
    View view;
    // The description string appears only in the exception message when the id is missing, naming
    // both the field and the method that needed this view.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    // castView throws if the view found for img_avatar is not an ImageView, so the layout's view
    // types must match the field types.
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    viewImgAvatar = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself, so
    // a fast double tap reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, and v is the clicked view,
        // so the fragment's onClick has to branch on v's id to tell the twenty views apart.
        target.onClick(v);
      }
    });
    // Views with no click binding are found and cast in one call, and the binding keeps no
    // reference to them because there is no listener to remove.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_stag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_stag2, "field 'tvTag2'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_stag3, "field 'tvTag3'", TextView.class);
    target.llNotication = Utils.findRequiredViewAsType(source, R.id.ll_notication, "field 'llNotication'", LinearLayout.class);
    // Same find, cast, keep, then listen sequence as img_avatar, because this text view is both a
    // fragment field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_work_red_packet, "field 'tv_work_red_packet' and method 'onClick'");
    target.tv_work_red_packet = Utils.castView(view, R.id.tv_work_red_packet, "field 'tv_work_red_packet'", TextView.class);
    viewWorkRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain display field between the clickable red-packet views; it gets no listener and is only
    // cleared in unbind.
    target.tv_mine_w_packet = Utils.findRequiredViewAsType(source, R.id.tv_mine_w_packet, "field 'tv_mine_w_packet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade_red_packet, "field 'tv_upgrade_red_packet' and method 'onClick'");
    target.tv_upgrade_red_packet = Utils.castView(view, R.id.tv_upgrade_red_packet, "field 'tv_upgrade_red_packet'", TextView.class);
    viewUpgradeRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_mine_packets = Utils.findRequiredViewAsType(source, R.id.tv_mine_packets, "field 'tv_mine_packets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_random_red_packet, "field 'tv_random_red_packet' and method 'onClick'");
    target.tv_random_red_packet = Utils.castView(view, R.id.tv_random_red_packet, "field 'tv_random_red_packet'", TextView.class);
    viewRandomRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_mine_pxb = Utils.findRequiredViewAsType(source, R.id.tv_mine_pxb, "field 'tv_mine_pxb'", TextView.class);
    target.tv_live_mine_packet = Utils.findRequiredViewAsType(source, R.id.tv_live_mine_packet, "field 'tv_live_mine_packet'", TextView.class);
    target.tv_live_mine_rpacket = Utils.findRequiredViewAsType(source, R.id.tv_live_mine_rpacket, "field 'tv_live_mine_rpacket'", TextView.class);
    target.tv_mine_nomal = Utils.findRequiredViewAsType(source, R.id.tv_mine_nomal, "field 'tv_mine_nomal'", TextView.class);
    target.tv_mine_top_pxb = Utils.findRequiredViewAsType(source, R.id.tv_mine_top_pxb, "field 'tv_mine_top_pxb'", TextView.class);
    target.tv_mine_top_sl = Utils.findRequiredViewAsType(source, R.id.tv_mine_top_sl, "field 'tv_mine_top_sl'", TextView.class);
    target.tv_mine_top_qb = Utils.findRequiredViewAsType(source, R.id.tv_mine_top_qb, "field 'tv_mine_top_qb'", TextView.class);
    target.tv_mine_code = Utils.findRequiredViewAsType(source, R.id.tv_mine_code, "field 'tv_mine_code'", TextView.class);
    // From here on, each view is bound only to the onClick method, so the fragment gets no field
    // for it and the binding's private field is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_community_rank, "method 'onClick'");
    viewCommunityRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_pxb, "method 'onClick'");
    viewCardPxb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_calculator, "method 'onClick'");
    viewCardCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_money, "method 'onClick'");
    viewCardMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_invite_code, "method 'onClick'");
    viewInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_team, "method 'onClick'");
    viewTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_real_name_info, "method 'onClick'");
    viewRealNameInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_work, "method 'onClick'");
    viewGetWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_update, "method 'onClick'");
    viewGetUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_random, "method 'onClick'");
    viewGetRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_contact_us, "method 'onClick'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four click sources follow the same pattern, and each adds a case that the
    // fragment's shared onClick handler must recognise by id.
    view = Utils.findRequiredView(source, R.id.iv_mine_friend, "method 'onClick'");
    viewMineFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_mine_pxb, "method 'onClick'");
    viewMinePxb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_mine_sl, "method 'onClick'");
    viewMineSl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_mine_qb, "method 'onClick'");
    viewMineQb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads the field into a local so the null check and all later writes use one value, even
    // though this.target is cleared at the end.
    T target = this.target;
    // A second call, or a call after a failed clear, sees null here and fails fast instead of
    // dereferencing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all twenty-two view fields on the fragment so the fragment no longer holds the old
    // view tree after its layout is released.
    target.imgAvatar = null;
    target.convenientBanner = null;
    target.twinklingRefreshLayout = null;
    target.tvName = null;
    target.mViewFlipper = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.llNotication = null;
    target.tv_work_red_packet = null;
    target.tv_mine_w_packet = null;
    target.tv_upgrade_red_packet = null;
    target.tv_mine_packets = null;
    target.tv_random_red_packet = null;
    target.tv_mine_pxb = null;
    target.tv_live_mine_packet = null;
    target.tv_live_mine_rpacket = null;
    target.tv_mine_nomal = null;
    target.tv_mine_top_pxb = null;
    target.tv_mine_top_sl = null;
    target.tv_mine_top_qb = null;
    target.tv_mine_code = null;

    // Removing each listener drops the anonymous listener that captured the fragment, so the views
    // no longer reference it; the binding's own reference is then cleared.
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewWorkRedPacket.setOnClickListener(null);
    viewWorkRedPacket = null;
    viewUpgradeRedPacket.setOnClickListener(null);
    viewUpgradeRedPacket = null;
    viewRandomRedPacket.setOnClickListener(null);
    viewRandomRedPacket = null;
    viewCommunityRank.setOnClickListener(null);
    viewCommunityRank = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewCardPxb.setOnClickListener(null);
    viewCardPxb = null;
    viewCardCalculator.setOnClickListener(null);
    viewCardCalculator = null;
    viewCardMoney.setOnClickListener(null);
    viewCardMoney = null;
    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
    viewTeam.setOnClickListener(null);
    viewTeam = null;
    viewRealNameInfo.setOnClickListener(null);
    viewRealNameInfo = null;
    viewGetWork.setOnClickListener(null);
    viewGetWork = null;
    viewGetUpdate.setOnClickListener(null);
    viewGetUpdate = null;
    viewGetRandom.setOnClickListener(null);
    viewGetRandom = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewMineFriend.setOnClickListener(null);
    viewMineFriend = null;
    viewMinePxb.setOnClickListener(null);
    viewMinePxb = null;
    viewMineSl.setOnClickListener(null);
    viewMineSl = null;
    viewMineQb.setOnClickListener(null);
    viewMineQb = null;
    // Cleared only after every listener is removed, so the guard above treats a completed unbind
    // as final and rejects any repeat.
    this.target = null;
  }
}
