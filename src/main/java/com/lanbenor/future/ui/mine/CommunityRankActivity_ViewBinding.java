/*
 * Connects CommunityRankActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each required view by id under the source view and assigns it to the
 * matching field on the target, failing if a view is missing or has the wrong type. It then gives
 * up_rank and tv_to_praise debouncing click listeners that both forward to target.onClick. unbind
 * undoes all of this: it nulls every field, detaches both listeners and clears target, so a second
 * call throws.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.hjq.bar.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanbenor.future.R;

/**
 * Generic on T so that a subclass of the activity can use the same binding.
 */
public class CommunityRankActivity_ViewBinding<T extends CommunityRankActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as proof it already ran.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listener from the up_rank view; viewToPraise plays
     * the same role for tv_to_praise.
     */
    private View viewUpRank;
    private View viewToPraise;

    /**
     * Must run on the UI thread. source is the root view that holds the activity's layout.
     */
    @UiThread
    public CommunityRankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted text names the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.imgMyselfAvatar = Utils.findRequiredViewAsType(source, R.id.img_myself_avatar, "field 'imgMyselfAvatar'", RoundedImageView.class);
        target.tvMyselfName = Utils.findRequiredViewAsType(source, R.id.tv_myself_name, "field 'tvMyselfName'", TextView.class);
        target.tvMyselfInfluence = Utils.findRequiredViewAsType(source, R.id.tv_myself_influence, "field 'tvMyselfInfluence'", TextView.class);
        target.imgAvatarOne = Utils.findRequiredViewAsType(source, R.id.img_avatar_one, "field 'imgAvatarOne'", ImageView.class);
        target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'tvNameOne'", TextView.class);
        target.tvInfluenceOne = Utils.findRequiredViewAsType(source, R.id.tv_influence_one, "field 'tvInfluenceOne'", TextView.class);
        target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'tvNameTwo'", TextView.class);
        target.tvInfluenceTwo = Utils.findRequiredViewAsType(source, R.id.tv_influence_two, "field 'tvInfluenceTwo'", TextView.class);
        target.cardTwo = Utils.findRequiredViewAsType(source, R.id.card_two, "field 'cardTwo'", CardView.class);
        target.imgAvatarThree = Utils.findRequiredViewAsType(source, R.id.img_avatar_three, "field 'imgAvatarThree'", ImageView.class);
        target.imgAvatarTwo = Utils.findRequiredViewAsType(source, R.id.img_avatar_two, "field 'imgAvatarTwo'", ImageView.class);
        target.tvNameThree = Utils.findRequiredViewAsType(source, R.id.tv_name_three, "field 'tvNameThree'", TextView.class);
        target.tvInfluenceThree = Utils.findRequiredViewAsType(source, R.id.tv_influence_three, "field 'tvInfluenceThree'", TextView.class);
        target.xContentlayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_contentlayout, "field 'xContentlayout'", XRecyclerContentLayout.class);
        // Click-only views are looked up with findRequiredView because they have no field on the
        // target.
        view = Utils.findRequiredView(source, R.id.up_rank, "method 'onClick'");
        viewUpRank = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap does not open two screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_praise, "method 'onClick'");
        viewToPraise = view;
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
        T target = this.target;
        // A repeated unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.tvRank = null;
        target.imgMyselfAvatar = null;
        target.tvMyselfName = null;
        target.tvMyselfInfluence = null;
        target.imgAvatarOne = null;
        target.tvNameOne = null;
        target.tvInfluenceOne = null;
        target.tvNameTwo = null;
        target.tvInfluenceTwo = null;
        target.cardTwo = null;
        target.imgAvatarThree = null;
        target.imgAvatarTwo = null;
        target.tvNameThree = null;
        target.tvInfluenceThree = null;
        target.xContentlayout = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners that capture target.
        viewUpRank.setOnClickListener(null);
        viewUpRank = null;
        viewToPraise.setOnClickListener(null);
        viewToPraise = null;

        this.target = null;
    }
}
