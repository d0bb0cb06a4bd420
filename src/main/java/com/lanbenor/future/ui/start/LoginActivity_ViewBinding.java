/*
 * Connects LoginActivity's annotated fields and click handler to the views under a root view. The
 * constructor stores the checkbox, the packet image and the three wave images in the target's
 * fields. It also attaches listeners that drop rapid repeat clicks to the login and two agreement
 * views, and each listener calls target.onClick with the clicked view. unbind clears the fields,
 * detaches the listeners and drops the target, and throws IllegalStateException if called twice.
 */
package com.lanbenor.future.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These three references exist only so unbind can remove the listeners; the activity has no
   * fields for these views.
   */
  private View viewLogin;

  private View viewServiceAgreement;

  private View viewYinAgreement;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes this lookup fail at bind time rather than
    // later on first use.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.iv_new_packet = Utils.findRequiredViewAsType(source, R.id.iv_new_packet, "field 'iv_new_packet'", ImageView.class);
    target.mWave1 = Utils.findRequiredViewAsType(source, R.id.wave1, "field 'mWave1'", ImageView.class);
    target.mWave2 = Utils.findRequiredViewAsType(source, R.id.wave2, "field 'mWave2'", ImageView.class);
    target.mWave3 = Utils.findRequiredViewAsType(source, R.id.wave3, "field 'mWave3'", ImageView.class);
    // The click views are looked up only to attach listeners, so they are not cast to a type.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onClick'");
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yin_agreement, "method 'onClick'");
    viewYinAgreement = view;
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
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkbox = null;
    target.iv_new_packet = null;
    target.mWave1 = null;
    target.mWave2 = null;
    target.mWave3 = null;

    // Each listener is detached before its reference is dropped, so no click can reach the
    // activity after unbind.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
    viewYinAgreement.setOnClickListener(null);
    viewYinAgreement = null;

    // Clearing the target last is what makes a second unbind call fail at the check above.
    this.target = null;
  }
}
