/*
 * Binds PersonalInfoActivity's title bar, avatar image and two text views, and routes clicks on
 * four rows to its onClick. The rows are only clicked, not stored in the activity, so this class
 * keeps them itself to detach their listeners in unbind. unbind clears the activity's fields,
 * detaches the listeners and clears the target; calling it again throws.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  private View viewRlAvatar;

  private View viewRlNikename;

  private View viewRlRuiqiuId;

  private View viewRlPhone;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or holds a different view type, and the quoted text names the
    // field in that message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvRuiqiuId = Utils.findRequiredViewAsType(source, R.id.tv_ruiqiu_id, "field 'tvRuiqiuId'", TextView.class);
    // Rows are found with findRequiredView only, since the activity has no field for them. The
    // description names just the onClick method.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    viewRlAvatar = view;
    // Clicks are filtered by the debouncing base class before reaching target.onClick with the row
    // view, whose id the activity switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nikename, "method 'onClick'");
    viewRlNikename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ruiqiu_id, "method 'onClick'");
    viewRlRuiqiuId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    viewRlPhone = view;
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
    // The target is null only after a previous unbind, so a second call fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvRuiqiuId = null;

    // Removes the listeners, which hold the target, before forgetting the row views.
    viewRlAvatar.setOnClickListener(null);
    viewRlAvatar = null;
    viewRlNikename.setOnClickListener(null);
    viewRlNikename = null;
    viewRlRuiqiuId.setOnClickListener(null);
    viewRlRuiqiuId = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;

    this.target = null;
  }
}
