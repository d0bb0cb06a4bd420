/*
 * Binds the share-poster screen's views into fields of a SharePosterActivity and routes clicks
 * from seven views to its onClick(View). The constructor looks up each view by resource id under
 * the given root and casts it to the declared widget type. It keeps each clickable view in a
 * private field so that unbind() can detach its listener later. unbind() nulls the target's view
 * fields, clears each listener and then drops the target. It may run only once after the
 * constructor, because a second call throws IllegalStateException.
 */
package com.lanbenor.future.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class SharePosterActivity_ViewBinding<T extends SharePosterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null to detect a repeated call.
     */
    protected T target;

    /**
     * The seven view fields below are kept only so unbind() can remove the listeners set in the
     * constructor.
     */
    private View viewShareFriendsPacket;

    private View viewWechat;

    private View viewWxCircle;

    private View viewSina;

    private View viewQq;

    private View viewQzone;

    private View viewFriendCopy;

    @UiThread
    public SharePosterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent under source or the view is of
        // another type, and the quoted description names the field in that error, so the layout
        // must contain every id bound here.
        target.titlebar1 = Utils.findRequiredViewAsType(source, R.id.titlebar1, "field 'titlebar1'", TitleBar.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        View view;
        // This view is both a field and a click target, so it is looked up once as a plain View,
        // cast for the field and kept for unbind(); the description names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.line_share_friends_packect, "field 'line_share_friends_packect' and method 'onClick'");
        target.line_share_friends_packect = Utils.castView(view, R.id.line_share_friends_packect, "field 'line_share_friends_packect'", LinearLayout.class);
        viewShareFriendsPacket = view;
        // The debouncing listener filters out rapid repeated clicks before it calls doClick, so a
        // quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click view forwards to the same onClick(View), so that method has to tell
                // them apart by the view it receives.
                target.onClick(v);
            }
        });
        target.line_share_friends = Utils.findRequiredViewAsType(source, R.id.line_share_friends, "field 'line_share_friends'", LinearLayout.class);
        target.line_share_circle = Utils.findRequiredViewAsType(source, R.id.line_share_circle, "field 'line_share_circle'", LinearLayout.class);
        target.line_share_sina = Utils.findRequiredViewAsType(source, R.id.line_share_sina, "field 'line_share_sina'", LinearLayout.class);
        target.line_share_qq = Utils.findRequiredViewAsType(source, R.id.line_share_qq, "field 'line_share_qq'", LinearLayout.class);
        target.line_share_qzone = Utils.findRequiredViewAsType(source, R.id.line_share_qzone, "field 'line_share_qzone'", LinearLayout.class);
        target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", Gallery.class);
        target.recy_indicator = Utils.findRequiredViewAsType(source, R.id.recy_indicator, "field 'recy_indicator'", RecyclerView.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.tv_friend_code = Utils.findRequiredViewAsType(source, R.id.tv_friend_code, "field 'tv_friend_code'", TextView.class);
        target.tv_share_count = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tv_share_count'", TextView.class);
        // The six views from here on are click targets with no field on the activity, yet the
        // lookup is still required, so the layout must contain them.
        view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onClick'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_wxcircle, "method 'onClick'");
        viewWxCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_sina, "method 'onClick'");
        viewSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_qq, "method 'onClick'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_qzone, "method 'onClick'");
        viewQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friend_copy, "method 'onClick'");
        viewFriendCopy = view;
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
        // A local copy is taken so the check and the clearing below all work on the same
        // reference.
        T target = this.target;
        // The target is nulled at the end of unbind(), so any second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar1 = null;
        target.convenientBanner = null;
        target.image = null;
        target.line_share_friends_packect = null;
        target.line_share_friends = null;
        target.line_share_circle = null;
        target.line_share_sina = null;
        target.line_share_qq = null;
        target.line_share_qzone = null;
        target.gallery = null;
        target.recy_indicator = null;
        target.mViewFlipper = null;
        target.tv_friend_code = null;
        target.tv_share_count = null;

        // The anonymous listeners capture the activity, so they are removed before the view
        // references are dropped and the views stop holding the activity.
        viewShareFriendsPacket.setOnClickListener(null);
        viewShareFriendsPacket = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewWxCircle.setOnClickListener(null);
        viewWxCircle = null;
        viewSina.setOnClickListener(null);
        viewSina = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewQzone.setOnClickListener(null);
        viewQzone = null;
        viewFriendCopy.setOnClickListener(null);
        viewFriendCopy = null;

        // Cleared last, because the null check above relies on this field to mark the binding as
        // released.
        this.target = null;
    }
}
