/*
 * Binds SettingActivity's title bar and version text and routes clicks from six views, including
 * the logout text, to its onClick. Each clicked view is kept in a private field, so unbind can
 * detach its listener after the activity's own fields are cleared. unbind works once; after it the
 * target is null and another call throws.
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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind.
   */
  protected T target;

  /**
   * The clickable views have no fields on the activity, so these are the only references used to
   * detach their listeners.
   */
  private View viewRlSetting;

  private View viewRlAboutPxb;

  private View viewRlCheckUpate;

  private View viewTvLoginOut;

  private View viewRlAgeementPerson;

  private View viewRlAgeementY;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id or the view is of another type, and the
    // message names the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    // Found without a cast, since only the click is bound. The description names the onClick
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    viewRlSetting = view;
    // Every listener calls the same target.onClick, which switches on the clicked view's id. The
    // debouncing base class drops repeat clicks before that call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_pxb, "method 'onClick'");
    viewRlAboutPxb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_upate, "method 'onClick'");
    viewRlCheckUpate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    viewTvLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ageement_person, "method 'onClick'");
    viewRlAgeementPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ageement_y, "method 'onClick'");
    viewRlAgeementY = view;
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
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tvVersionName = null;

    // The listeners hold the target through their closure, so they are removed before the saved
    // views are dropped.
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlAboutPxb.setOnClickListener(null);
    viewRlAboutPxb = null;
    viewRlCheckUpate.setOnClickListener(null);
    viewRlCheckUpate = null;
    viewTvLoginOut.setOnClickListener(null);
    viewTvLoginOut = null;
    viewRlAgeementPerson.setOnClickListener(null);
    viewRlAgeementPerson = null;
    viewRlAgeementY.setOnClickListener(null);
    viewRlAgeementY = null;

    // Cleared last, which marks the binding as released.
    this.target = null;
  }
}
