/*
 * Connects BindingPhoneActivity's annotated view fields and its click handler to the views under a
 * root view. The constructor finds four views by id and stores them in the target's fields. It
 * also attaches listeners that drop rapid repeat clicks to the get-code and bind views, and both
 * listeners call target.onClick. unbind undoes all of this, and a second call throws
 * IllegalStateException.
 */
package com.lanbenor.future.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class BindingPhoneActivity_ViewBinding<T extends BindingPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener; the bind view has no field in the activity.
   */
  private View viewGetCode;

  private View viewBindingPhone;

  @UiThread
  public BindingPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'editVerifyCode'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    // tv_get_code is both a field and a click source, so it is found once, attached as a listener,
    // and cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding_phone, "method 'onClick'");
    viewBindingPhone = view;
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
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPhone = null;
    target.editVerifyCode = null;
    target.titleBar = null;
    target.tvGetCode = null;

    // Listeners are removed before the references are dropped, so a later click cannot reach the
    // activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewBindingPhone.setOnClickListener(null);
    viewBindingPhone = null;

    this.target = null;
  }
}
