/*
 * Binds the profit screen's views from an inflated layout onto a ProfitFragment and wires eighteen
 * clickable views to the fragment's single onClick(View) handler. The constructor looks up each id
 * in source and assigns typed views to the fragment's fields. It also keeps each clickable view in
 * a private field of this binder, so that its listener can be removed later. unbind() reverses all
 * of this: it nulls every fragment field, detaches every stored listener and drops the target,
 * after which the binder cannot be used again. The constructor has to run before unbind(), and
 * unbind() succeeds only once.
 */
package com.lanbenor.future.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lanbenor.future.R;
import com.lanbenor.future.widget.BarPercentView;

/**
 * T may be ProfitFragment or a subclass of it, since the binder only reads and writes the fields
 * and onClick that T inherits.
 */
public class ProfitFragment_ViewBinding<T extends ProfitFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind(). When it is null, a further
     * unbind() call throws.
     */
    protected T target;

    /**
     * Kept only so unbind() can reach the exact instances that received listeners. Three of these
     * views are also stored as fragment fields (tvAllProfit, tvPetsShareProfits,
     * tvApprenticeYestodayNum). The other fifteen are held nowhere else.
     */
    private View viewTvAllProfit;
    private View viewTvPetsShareProfits;
    private View viewTvApprenticeYestodayNum;
    private View viewFrameShareQrcode;
    private View viewFrameShareProfits;
    private View viewImgTips;
    private View viewImgQuestion;
    private View viewTvFenhonzhuTips;
    private View viewLineIsOpen;
    private View viewLineProfitFriend;
    private View viewLineProfitZhu;
    private View viewLineProfitExplain;
    private View viewIvProfitFriend;
    private View viewIvProfitSun;
    private View viewIvProfitShowFriend;
    private View viewIvProfitShowZhu;
    private View viewIvProfitShowPerson;
    private View viewRelProfitFriend;

    /**
     * Touches views and sets listeners, so it must run on the UI thread, as the annotation marks.
     * If an id is missing from source, or is bound to a view of another class, Utils throws an
     * IllegalStateException whose message includes the description string. The fragment's layout
     * therefore has to contain every id used here, with a matching view type.
     */
    @UiThread
    public ProfitFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused holder for each view that needs a listener. Each lookup is copied into its own
        // binder field before the next lookup overwrites this variable.
        View view;
        // Looks the view up untyped first, so the same instance can be cast into the fragment
        // field and also receive a listener. The description names both the field and the method
        // for the error message.
        view = Utils.findRequiredView(source, R.id.tv_all_profit, "field 'tvAllProfit' and method 'onClick'");
        target.tvAllProfit = Utils.castView(view, R.id.tv_all_profit, "field 'tvAllProfit'", TextView.class);
        viewTvAllProfit = view;
        // DebouncingOnClickListener drops a click that arrives while clicks are still disabled
        // after a previous click, until it posts a re-enable to the main thread. The listener
        // captures the final constructor parameter target, not the field, so nulling this.target
        // in unbind() does not reach it; only removing the listener from its view does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to this same method, so onClick must tell the
                // views apart by their id.
                target.onClick(v);
            }
        });
        // A view that has no listener is found and cast in one call. The binder keeps no reference
        // to it, because unbind() only needs to null the fragment field.
        target.tvYestodayNum = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_num, "field 'tvYestodayNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pets_share_profits, "field 'tvPetsShareProfits' and method 'onClick'");
        target.tvPetsShareProfits = Utils.castView(view, R.id.tv_pets_share_profits, "field 'tvPetsShareProfits'", TextView.class);
        viewTvPetsShareProfits = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvXiuweiCount = Utils.findRequiredViewAsType(source, R.id.tv_xiuwei_count, "field 'tvXiuweiCount'", TextView.class);
        // BarPercentView comes from the project's widget package, so the layout element with this
        // id must be that class, or the cast throws.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", BarPercentView.class);
        // The field tvApprenticesYestodayNum is bound to id tv_apprentices_num. Search the layout
        // by the id, not by the field name, when tracing this view.
        target.tvApprenticesYestodayNum = Utils.findRequiredViewAsType(source, R.id.tv_apprentices_num, "field 'tvApprenticesYestodayNum'", TextView.class);
        target.tvTodayAllProfits = Utils.findRequiredViewAsType(source, R.id.tv_today_all_profits, "field 'tvTodayAllProfits'", TextView.class);
        target.tvTodayApprenticeNum = Utils.findRequiredViewAsType(source, R.id.tv_today_apprentice_num, "field 'tvTodayApprenticeNum'", TextView.class);
        target.tvTodayApprenticesNum = Utils.findRequiredViewAsType(source, R.id.tv_today_apprentices_num, "field 'tvTodayApprenticesNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_apprentice_yestoday_num, "field 'tvApprenticeYestodayNum' and method 'onClick'");
        target.tvApprenticeYestodayNum = Utils.castView(view, R.id.tv_apprentice_yestoday_num, "field 'tvApprenticeYestodayNum'", TextView.class);
        viewTvApprenticeYestodayNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // A NestedScrollView from the support library, not the platform ScrollView. The layout
        // element must match, or the cast throws.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvShareProfits = Utils.findRequiredViewAsType(source, R.id.tv_share_profits, "field 'tvShareProfits'", TextView.class);
        target.tvShareQrcode = Utils.findRequiredViewAsType(source, R.id.tv_share_qrcode, "field 'tvShareQrcode'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvLevelValue = Utils.findRequiredViewAsType(source, R.id.tv_level_value, "field 'tvLevelValue'", TextView.class);
        target.tvFenghong = Utils.findRequiredViewAsType(source, R.id.tv_fenghong, "field 'tvFenghong'", TextView.class);
        target.progressbarFenhong = Utils.findRequiredViewAsType(source, R.id.progressbar_fenhong, "field 'progressbarFenhong'", BarPercentView.class);
        // The refresh container is a TwinklingRefreshLayout from that library, and the layout
        // element must be of that class.
        target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
        target.line_is_friend = Utils.findRequiredViewAsType(source, R.id.line_is_friend, "field 'line_is_friend'", LinearLayout.class);
        target.tv_profit_open = Utils.findRequiredViewAsType(source, R.id.tv_profit_open, "field 'tv_profit_open'", TextView.class);
        target.iv_is_zhu = Utils.findRequiredViewAsType(source, R.id.iv_is_zhu, "field 'iv_is_zhu'", ImageView.class);
        target.iv_is_friend = Utils.findRequiredViewAsType(source, R.id.iv_is_friend, "field 'iv_is_friend'", ImageView.class);
        target.line_profit_top = Utils.findRequiredViewAsType(source, R.id.line_profit_top, "field 'line_profit_top'", LinearLayout.class);
        target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
        target.tv_live_value = Utils.findRequiredViewAsType(source, R.id.tv_live_value, "field 'tv_live_value'", TextView.class);
        target.barstage = Utils.findRequiredViewAsType(source, R.id.barstage, "field 'barstage'", BarPercentView.class);
        target.tv_profit_unlock = Utils.findRequiredViewAsType(source, R.id.tv_profit_unlock, "field 'tv_profit_unlock'", TextView.class);
        target.tv_profit_friend_price = Utils.findRequiredViewAsType(source, R.id.tv_profit_friend_price, "field 'tv_profit_friend_price'", TextView.class);
        target.tv_profit_zhu_price = Utils.findRequiredViewAsType(source, R.id.tv_profit_zhu_price, "field 'tv_profit_zhu_price'", TextView.class);
        target.tv_today_price = Utils.findRequiredViewAsType(source, R.id.tv_today_price, "field 'tv_today_price'", TextView.class);
        target.tv_today_accelerate = Utils.findRequiredViewAsType(source, R.id.tv_today_accelerate, "field 'tv_today_accelerate'", TextView.class);
        target.tv_day_price = Utils.findRequiredViewAsType(source, R.id.tv_day_price, "field 'tv_day_price'", TextView.class);
        target.tv_day_accelerate = Utils.findRequiredViewAsType(source, R.id.tv_day_accelerate, "field 'tv_day_accelerate'", TextView.class);
        target.tv_earn_price = Utils.findRequiredViewAsType(source, R.id.tv_earn_price, "field 'tv_earn_price'", TextView.class);
        target.tv_earn_a_price = Utils.findRequiredViewAsType(source, R.id.tv_earn_a_price, "field 'tv_earn_a_price'", TextView.class);
        target.tv_earn_a_accelerate = Utils.findRequiredViewAsType(source, R.id.tv_earn_a_accelerate, "field 'tv_earn_a_accelerate'", TextView.class);
        target.tv_earn_d_price = Utils.findRequiredViewAsType(source, R.id.tv_earn_d_price, "field 'tv_earn_d_price'", TextView.class);
        target.tv_earn_d_accelerate = Utils.findRequiredViewAsType(source, R.id.tv_earn_d_accelerate, "field 'tv_earn_d_accelerate'", TextView.class);
        target.tv_earn_day_price = Utils.findRequiredViewAsType(source, R.id.tv_earn_day_price, "field 'tv_earn_day_price'", TextView.class);
        target.tv_earn_day_a = Utils.findRequiredViewAsType(source, R.id.tv_earn_day_a, "field 'tv_earn_day_a'", TextView.class);
        target.tv_earn_day_c = Utils.findRequiredViewAsType(source, R.id.tv_earn_day_c, "field 'tv_earn_day_c'", TextView.class);
        target.tv_earn_day_d = Utils.findRequiredViewAsType(source, R.id.tv_earn_day_d, "field 'tv_earn_day_d'", TextView.class);
        target.tv_earn_day_f = Utils.findRequiredViewAsType(source, R.id.tv_earn_day_f, "field 'tv_earn_day_f'", TextView.class);
        target.personBar = Utils.findRequiredViewAsType(source, R.id.personBar, "field 'personBar'", BarPercentView.class);
        target.line_profit_image = Utils.findRequiredViewAsType(source, R.id.line_profit_image, "field 'line_profit_image'", LinearLayout.class);
        target.tv_profit_friend = Utils.findRequiredViewAsType(source, R.id.tv_profit_friend, "field 'tv_profit_friend'", TextView.class);
        target.tv_profit_zhu = Utils.findRequiredViewAsType(source, R.id.tv_profit_zhu, "field 'tv_profit_zhu'", TextView.class);
        target.tv_profit_friend_num = Utils.findRequiredViewAsType(source, R.id.tv_profit_friend_num, "field 'tv_profit_friend_num'", TextView.class);
        // Assigned as a ViewFlipper, so a plain ViewAnimator or FrameLayout at this id would fail
        // the cast.
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.tv_person_profit = Utils.findRequiredViewAsType(source, R.id.tv_person_profit, "field 'tv_person_profit'", TextView.class);
        // From here on, each view only receives clicks. Its description names no field, the
        // fragment keeps no reference to it, and the binder field is the only handle unbind() has
        // for clearing its listener.
        view = Utils.findRequiredView(source, R.id.frame_share_qrcode, "method 'onClick'");
        viewFrameShareQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_share_profits, "method 'onClick'");
        viewFrameShareProfits = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_tips, "method 'onClick'");
        viewImgTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_question, "method 'onClick'");
        viewImgQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fenhonzhu_tips, "method 'onClick'");
        viewTvFenhonzhuTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_is_open, "method 'onClick'");
        viewLineIsOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_profit_friend, "method 'onClick'");
        viewLineProfitFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_profit_zhu, "method 'onClick'");
        viewLineProfitZhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_profit_explain, "method 'onClick'");
        viewLineProfitExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profit_friend, "method 'onClick'");
        viewIvProfitFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profit_sun, "method 'onClick'");
        viewIvProfitSun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profit_show_friend, "method 'onClick'");
        viewIvProfitShowFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profit_show_zhu, "method 'onClick'");
        viewIvProfitShowZhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profit_show_person, "method 'onClick'");
        viewIvProfitShowPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_profit_friend, "method 'onClick'");
        viewRelProfitFriend = view;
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
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment fields drops the fragment's references to the old view tree. Any
        // later use of these fields then fails with a NullPointerException instead of acting on
        // detached views.
        target.tvAllProfit = null;
        target.tvYestodayNum = null;
        target.tvPetsShareProfits = null;
        target.tvXiuweiCount = null;
        target.progressbar = null;
        target.tvApprenticesYestodayNum = null;
        target.tvTodayAllProfits = null;
        target.tvTodayApprenticeNum = null;
        target.tvTodayApprenticesNum = null;
        target.tvApprenticeYestodayNum = null;
        target.scrollView = null;
        target.llContent = null;
        target.tvShareProfits = null;
        target.tvShareQrcode = null;
        target.tvLevel = null;
        target.tvLevelValue = null;
        target.tvFenghong = null;
        target.progressbarFenhong = null;
        target.twinklingRefreshLayout = null;
        target.line_is_friend = null;
        target.tv_profit_open = null;
        target.iv_is_zhu = null;
        target.iv_is_friend = null;
        target.line_profit_top = null;
        target.tv_live = null;
        target.tv_live_value = null;
        target.barstage = null;
        target.tv_profit_unlock = null;
        target.tv_profit_friend_price = null;
        target.tv_profit_zhu_price = null;
        target.tv_today_price = null;
        target.tv_today_accelerate = null;
        target.tv_day_price = null;
        target.tv_day_accelerate = null;
        target.tv_earn_price = null;
        target.tv_earn_a_price = null;
        target.tv_earn_a_accelerate = null;
        target.tv_earn_d_price = null;
        target.tv_earn_d_accelerate = null;
        target.tv_earn_day_price = null;
        target.tv_earn_day_a = null;
        target.tv_earn_day_c = null;
        target.tv_earn_day_d = null;
        target.tv_earn_day_f = null;
        target.personBar = null;
        target.line_profit_image = null;
        target.tv_profit_friend = null;
        target.tv_profit_zhu = null;
        target.tv_profit_friend_num = null;
        target.mViewFlipper = null;
        target.tv_person_profit = null;

        // Each listener holds the fragment through its captured target, so clearing the listener
        // breaks the link from view to fragment. The call must come before the field is nulled,
        // because afterwards the binder can no longer reach the view.
        viewTvAllProfit.setOnClickListener(null);
        viewTvAllProfit = null;
        viewTvPetsShareProfits.setOnClickListener(null);
        viewTvPetsShareProfits = null;
        viewTvApprenticeYestodayNum.setOnClickListener(null);
        viewTvApprenticeYestodayNum = null;
        viewFrameShareQrcode.setOnClickListener(null);
        viewFrameShareQrcode = null;
        viewFrameShareProfits.setOnClickListener(null);
        viewFrameShareProfits = null;
        viewImgTips.setOnClickListener(null);
        viewImgTips = null;
        viewImgQuestion.setOnClickListener(null);
        viewImgQuestion = null;
        viewTvFenhonzhuTips.setOnClickListener(null);
        viewTvFenhonzhuTips = null;
        viewLineIsOpen.setOnClickListener(null);
        viewLineIsOpen = null;
        viewLineProfitFriend.setOnClickListener(null);
        viewLineProfitFriend = null;
        viewLineProfitZhu.setOnClickListener(null);
        viewLineProfitZhu = null;
        viewLineProfitExplain.setOnClickListener(null);
        viewLineProfitExplain = null;
        viewIvProfitFriend.setOnClickListener(null);
        viewIvProfitFriend = null;
        viewIvProfitSun.setOnClickListener(null);
        viewIvProfitSun = null;
        viewIvProfitShowFriend.setOnClickListener(null);
        viewIvProfitShowFriend = null;
        viewIvProfitShowZhu.setOnClickListener(null);
        viewIvProfitShowZhu = null;
        viewIvProfitShowPerson.setOnClickListener(null);
        viewIvProfitShowPerson = null;
        viewRelProfitFriend.setOnClickListener(null);
        viewRelProfitFriend = null;

        // Cleared last, so a repeated unbind() stops at the check at the top instead of running
        // through the clearing again.
        this.target = null;
    }
}
