/*
 * Binds the views of a TaskFragment's inflated layout to that fragment's fields and sends clicks
 * on ten of those views to the fragment's single onClick method, following Butter Knife's Unbinder
 * contract. The constructor looks up each view by resource id under the given root, casts it to
 * the field's declared type and assigns it straight into the fragment. Butter Knife's lookup
 * helpers throw when an id is missing or the view has the wrong type, so a successful constructor
 * means every binding is in place. Views that get a click listener are also kept in private fields
 * so that unbind can detach them. unbind is meant to run once, after construction, and a second
 * call throws.
 */
package com.lanbenor.future.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lanbenor.future.R;

public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
  /**
   * The fragment whose fields get filled in. It is set by the constructor and nulled at the end of
   * unbind, and unbind uses that null as its "already cleared" marker.
   */
  protected T target;

  /**
   * Each private View field below holds one view that received a click listener. They exist only
   * so unbind can remove those listeners. Three of them (ll_my_pxb, ll_my_calculate and
   * card_on_time) have no matching field on the fragment at all.
   */
  private View newUserStudyCard;

  private View wechatSubscriptionCard;

  private View bindingWechatCard;

  private View signInView;

  private View inviteFriendView;

  private View eed12DanView;

  private View readNameView;

  private View myPxbLayout;

  private View myCalculateLayout;

  private View onTimeCard;

  /**
   * source is the root of the fragment's inflated layout, and the annotation requires the UI
   * thread. If any required lookup throws partway through, the fragment is left with only the
   * bindings made before that point.
   */
  @UiThread
  public TaskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable that holds the uncast View for each click target between its lookup,
    // cast and listener setup.
    View view;
    // The id name titlebar1 and the field name titlebar differ. The quoted description is only
    // used in the error message thrown when the view is missing or of the wrong type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar1, "field 'titlebar'", TitleBar.class);
    target.tvMyPxb = Utils.findRequiredViewAsType(source, R.id.tv_my_pxb, "field 'tvMyPxb'", TextView.class);
    target.tvMyCalculate = Utils.findRequiredViewAsType(source, R.id.tv_my_calculate, "field 'tvMyCalculate'", TextView.class);
    target.tvDailySignInTips = Utils.findRequiredViewAsType(source, R.id.tv_daily_sign_in_tips, "field 'tvDailySignInTips'", TextView.class);
    target.tvDailySignIn = Utils.findRequiredViewAsType(source, R.id.tv_daily_sign_in, "field 'tvDailySignIn'", TextView.class);
    target.tvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'tvInviteFriends'", TextView.class);
    target.tvInviteFriendsTips = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends_tips, "field 'tvInviteFriendsTips'", TextView.class);
    target.tvOnline30Mins = Utils.findRequiredViewAsType(source, R.id.tv_online_30_mins, "field 'tvOnline30Mins'", TextView.class);
    target.tvOnline30MinsTips = Utils.findRequiredViewAsType(source, R.id.tv_online_30_mins_tips, "field 'tvOnline30MinsTips'", TextView.class);
    target.tvFeed12DanTips = Utils.findRequiredViewAsType(source, R.id.tv_feed_12_dan_tips, "field 'tvFeed12DanTips'", TextView.class);
    target.tvFeed12Dan = Utils.findRequiredViewAsType(source, R.id.tv_feed_12_dan, "field 'tvFeed12Dan'", TextView.class);
    target.tvReadNameAuthenticationTips = Utils.findRequiredViewAsType(source, R.id.tv_read_name_authentication_tips, "field 'tvReadNameAuthenticationTips'", TextView.class);
    target.tvBindingWechatTips = Utils.findRequiredViewAsType(source, R.id.tv_binding_wechat_tips, "field 'tvBindingWechatTips'", TextView.class);
    target.tvCareForWechatSubscriptionTips = Utils.findRequiredViewAsType(source, R.id.tv_care_for_wechat_subscription_tips, "field 'tvCareForWechatSubscriptionTips'", TextView.class);
    target.tvNewsLearningTips = Utils.findRequiredViewAsType(source, R.id.tv_news_learning_tips, "field 'tvNewsLearningTips'", TextView.class);
    target.tvUseDanCount = Utils.findRequiredViewAsType(source, R.id.tv_use_dan_count, "field 'tvUseDanCount'", TextView.class);
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tvOnlineTime'", TextView.class);
    target.imgDailySignIn = Utils.findRequiredViewAsType(source, R.id.img_daily_sign_in, "field 'imgDailySignIn'", ImageView.class);
    target.imgOnline30Mins = Utils.findRequiredViewAsType(source, R.id.img_online_30_mins, "field 'imgOnline30Mins'", ImageView.class);
    target.imgEed12Dan = Utils.findRequiredViewAsType(source, R.id.img_eed_12_dan, "field 'imgEed12Dan'", ImageView.class);
    target.imgConcernWechatSubscription = Utils.findRequiredViewAsType(source, R.id.img_concern_wechat_subscription, "field 'imgConcernWechatSubscription'", ImageView.class);
    target.imgBindingWechat = Utils.findRequiredViewAsType(source, R.id.img_binding_wechat, "field 'imgBindingWechat'", ImageView.class);
    target.imgNewUserLearning = Utils.findRequiredViewAsType(source, R.id.new_user_learning, "field 'imgNewUserLearning'", ImageView.class);
    target.imgRealnameAuth = Utils.findRequiredViewAsType(source, R.id.img_realname_auth, "field 'imgRealnameAuth'", ImageView.class);
    target.imgInviteFriend = Utils.findRequiredViewAsType(source, R.id.img_invite_friend, "field 'imgInviteFriend'", ImageView.class);
    // This is the last plain field binding before the first view that also takes a click handler.
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    // Click targets are looked up as a plain View first and cast separately. That way the same
    // uncast reference can be stored for unbind and given a listener. The description names both
    // the field and onClick so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.card_new_user_study, "field 'cardNewUserStudy' and method 'onClick'");
    target.cardNewUserStudy = Utils.castView(view, R.id.card_new_user_study, "field 'cardNewUserStudy'", CardView.class);
    newUserStudyCard = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread re-enables it. That keeps a rapid double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target calls the same onClick(View). The fragment has to tell the sources
        // apart itself, for example by the view's id. target here is the constructor's final
        // parameter, not the this.target field.
        target.onClick(v);
      }
    });
    // This card is bound to a field but, unlike the cards around it, gets no click listener.
    // Clicks on it do not reach onClick through this binding.
    target.cardReadNameAuthentication = Utils.findRequiredViewAsType(source, R.id.card_read_name_authentication, "field 'cardReadNameAuthentication'", CardView.class);
    view = Utils.findRequiredView(source, R.id.card_wechat_subscription, "field 'cardWechatSubscription' and method 'onClick'");
    target.cardWechatSubscription = Utils.castView(view, R.id.card_wechat_subscription, "field 'cardWechatSubscription'", CardView.class);
    wechatSubscriptionCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same find, cast, store and listen sequence as the cards above. Changing the id or the field
    // type only requires keeping the cast class in step with the fragment's field.
    view = Utils.findRequiredView(source, R.id.card_binding_wechat, "field 'cardBindingWechat' and method 'onClick'");
    target.cardBindingWechat = Utils.castView(view, R.id.card_binding_wechat, "field 'cardBindingWechat'", CardView.class);
    bindingWechatCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_sign_in is a clickable text view, separate from tvDailySignIn and rel_sing_in, which are
    // bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onClick'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and field are spelled "inivte" and must match the layout and fragment exactly, or the
    // lookup fails at runtime.
    view = Utils.findRequiredView(source, R.id.tv_inivte_friend, "field 'tvInivteFriend' and method 'onClick'");
    target.tvInivteFriend = Utils.castView(view, R.id.tv_inivte_friend, "field 'tvInivteFriend'", TextView.class);
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for display only; no listener is attached, so unbind does not need to track it.
    target.tvBindingWechat = Utils.findRequiredViewAsType(source, R.id.tv_binding_wechat, "field 'tvBindingWechat'", TextView.class);
    // Clickable "eed" view, distinct from the display-only tvFeed12Dan and tvFeed12DanTips bound
    // earlier.
    view = Utils.findRequiredView(source, R.id.tv_eed_12_dan, "field 'tvEed12Dan' and method 'onClick'");
    target.tvEed12Dan = Utils.castView(view, R.id.tv_eed_12_dan, "field 'tvEed12Dan'", TextView.class);
    eed12DanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvConcernWechatSubscription = Utils.findRequiredViewAsType(source, R.id.tv_concern_wechat_subscription, "field 'tvConcernWechatSubscription'", TextView.class);
    // Clicks on the read-name text view go to onClick. The card_read_name_authentication card
    // bound above does not.
    view = Utils.findRequiredView(source, R.id.tv_read_name, "field 'tvReadName' and method 'onClick'");
    target.tvReadName = Utils.castView(view, R.id.tv_read_name, "field 'tvReadName'", TextView.class);
    readNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rel_ layouts and divider views that follow are bound without listeners, so only their
    // fragment fields are nulled in unbind.
    target.relReadName = Utils.findRequiredViewAsType(source, R.id.rel_read_name, "field 'relReadName'", RelativeLayout.class);
    target.relBindingWechat = Utils.findRequiredViewAsType(source, R.id.rel_binding_wechat, "field 'relBindingWechat'", RelativeLayout.class);
    target.relNewsLearning = Utils.findRequiredViewAsType(source, R.id.rel_news_learning, "field 'relNewsLearning'", RelativeLayout.class);
    target.relWechatSsubscription = Utils.findRequiredViewAsType(source, R.id.rel_wechat_subscription, "field 'relWechatSsubscription'", RelativeLayout.class);
    // These divider fields are typed as plain View, so the uncast findRequiredView is enough and
    // no class check happens.
    target.vLineBindingWechat = Utils.findRequiredView(source, R.id.v_line_binding_wechat, "field 'vLineBindingWechat'");
    target.vLineNewsLearning = Utils.findRequiredView(source, R.id.v_line_news_learning, "field 'vLineNewsLearning'");
    target.tvTaskTag = Utils.findRequiredViewAsType(source, R.id.tv_task_tag, "field 'tvTaskTag'", TextView.class);
    target.tvTaskOnline = Utils.findRequiredViewAsType(source, R.id.tv_task_online, "field 'tvTaskOnline'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.rel_online_30_mins = Utils.findRequiredViewAsType(source, R.id.rel_online_30_mins, "field 'rel_online_30_mins'", RelativeLayout.class);
    target.rel_sing_in = Utils.findRequiredViewAsType(source, R.id.rel_sing_in, "field 'rel_sing_in'", RelativeLayout.class);
    // The description mentions only the method because the fragment has no field for this view.
    // The reference survives only in myPxbLayout.
    view = Utils.findRequiredView(source, R.id.ll_my_pxb, "method 'onClick'");
    myPxbLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same field-less, click-only binding as ll_my_pxb. Removing onClick from the fragment would
    // break every one of these bindings at compile time.
    view = Utils.findRequiredView(source, R.id.ll_my_calculate, "method 'onClick'");
    myCalculateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last click target. Its private field is the only reference to this card that this class
    // keeps.
    view = Utils.findRequiredView(source, R.id.card_on_time, "method 'onClick'");
    onTimeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method check and use the target before the field is nulled at
    // the end.
    T target = this.target;
    // A second unbind, or one after construction failed to set target, throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every fragment field the constructor assigned, so the fragment no longer holds views
    // from a destroyed layout.
    target.titlebar = null;
    target.tvMyPxb = null;
    target.tvMyCalculate = null;
    target.tvDailySignInTips = null;
    target.tvDailySignIn = null;
    target.tvInviteFriends = null;
    target.tvInviteFriendsTips = null;
    target.tvOnline30Mins = null;
    target.tvOnline30MinsTips = null;
    target.tvFeed12DanTips = null;
    target.tvFeed12Dan = null;
    target.tvReadNameAuthenticationTips = null;
    target.tvBindingWechatTips = null;
    target.tvCareForWechatSubscriptionTips = null;
    target.tvNewsLearningTips = null;
    target.tvUseDanCount = null;
    target.tvOnlineTime = null;
    target.imgDailySignIn = null;
    target.imgOnline30Mins = null;
    target.imgEed12Dan = null;
    target.imgConcernWechatSubscription = null;
    target.imgBindingWechat = null;
    target.imgNewUserLearning = null;
    target.imgRealnameAuth = null;
    target.imgInviteFriend = null;
    target.twinklingRefreshLayout = null;
    target.cardNewUserStudy = null;
    target.cardReadNameAuthentication = null;
    target.cardWechatSubscription = null;
    target.cardBindingWechat = null;
    target.tvSignIn = null;
    target.tvInivteFriend = null;
    target.tvBindingWechat = null;
    target.tvEed12Dan = null;
    target.tvConcernWechatSubscription = null;
    target.tvReadName = null;
    target.relReadName = null;
    target.relBindingWechat = null;
    target.relNewsLearning = null;
    target.relWechatSsubscription = null;
    target.vLineBindingWechat = null;
    target.vLineNewsLearning = null;
    target.tvTaskTag = null;
    target.tvTaskOnline = null;
    target.bannerContainer = null;
    target.imgClose = null;
    target.rel_online_30_mins = null;
    target.rel_sing_in = null;

    // Removes each listener before dropping the stored view. This relies on all ten private fields
    // being non-null, which holds whenever the constructor finished.
    newUserStudyCard.setOnClickListener(null);
    newUserStudyCard = null;
    wechatSubscriptionCard.setOnClickListener(null);
    wechatSubscriptionCard = null;
    bindingWechatCard.setOnClickListener(null);
    bindingWechatCard = null;
    signInView.setOnClickListener(null);
    signInView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    eed12DanView.setOnClickListener(null);
    eed12DanView = null;
    readNameView.setOnClickListener(null);
    readNameView = null;
    myPxbLayout.setOnClickListener(null);
    myPxbLayout = null;
    myCalculateLayout.setOnClickListener(null);
    myCalculateLayout = null;
    onTimeCard.setOnClickListener(null);
    onTimeCard = null;

    // Cleared last. Any later unbind call then hits the "already cleared" check.
    this.target = null;
  }
}
