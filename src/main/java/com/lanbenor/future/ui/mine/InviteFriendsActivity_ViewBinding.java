/*
 * Connects InviteFriendsActivity's annotated fields and its click handler to the layout. The
 * constructor finds the title bar and six text views by id under the source view and assigns them
 * to the target, failing if any is missing or of the wrong type. It then gives four views
 * debouncing listeners, and all four forward to target.onClick, which tells them apart by id.
 * unbind nulls the fields, removes the four listeners and clears target, so calling it a second
 * time throws.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

/**
 * Generic on T so that a subclass of the activity can use the same binding.
 */
public class InviteFriendsActivity_ViewBinding<T extends InviteFriendsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    /**
     * Each clickable view is kept in its own field so that unbind can detach its listener later.
     */
    private View viewCopyLinks;

    private View viewGetInviteCard;

    private View viewInviteRule;

    private View viewFriendCode;

    /**
     * Must run on the UI thread. source is the root view that holds the activity's layout.
     */
    @UiThread
    public InviteFriendsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another class. The
        // quoted text names the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        target.tvInviteContent = Utils.findRequiredViewAsType(source, R.id.tv_invite_content, "field 'tvInviteContent'", TextView.class);
        target.tvApprenticeNum = Utils.findRequiredViewAsType(source, R.id.tv_apprentice_num, "field 'tvApprenticeNum'", TextView.class);
        target.tvApprenticeCalculation = Utils.findRequiredViewAsType(source, R.id.tv_apprentice_calculation, "field 'tvApprenticeCalculation'", TextView.class);
        target.tvDiscipleNum = Utils.findRequiredViewAsType(source, R.id.tv_disciple_num, "field 'tvDiscipleNum'", TextView.class);
        target.tvDiscipleCalculation = Utils.findRequiredViewAsType(source, R.id.tv_disciple_calculation, "field 'tvDiscipleCalculation'", TextView.class);
        // Click-only views are looked up with findRequiredView because the target has no field for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_copy_links, "method 'onClick'");
        viewCopyLinks = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so one tap does not fire the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_invite_card, "method 'onClick'");
        viewGetInviteCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_inivte_rule, "method 'onClick'");
        viewInviteRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_friend_code, "method 'onClick'");
        viewFriendCode = view;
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
        target.tvInviteCode = null;
        target.tvInviteContent = null;
        target.tvApprenticeNum = null;
        target.tvApprenticeCalculation = null;
        target.tvDiscipleNum = null;
        target.tvDiscipleCalculation = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners that capture target.
        viewCopyLinks.setOnClickListener(null);
        viewCopyLinks = null;
        viewGetInviteCard.setOnClickListener(null);
        viewGetInviteCard = null;
        viewInviteRule.setOnClickListener(null);
        viewInviteRule = null;
        viewFriendCode.setOnClickListener(null);
        viewFriendCode = null;

        this.target = null;
    }
}
