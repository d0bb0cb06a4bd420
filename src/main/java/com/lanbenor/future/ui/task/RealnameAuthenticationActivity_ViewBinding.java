/*
 * Wires the realname screen's title bar, two EditText fields and tv_commit view into the
 * activity's fields, and sends clicks on tv_commit to its no-argument onClick. unbind clears those
 * fields, detaches the listener and drops the target, throwing if called a second time.
 */
package com.lanbenor.future.ui.task;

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

public class RealnameAuthenticationActivity_ViewBinding<T extends RealnameAuthenticationActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can detach the listener after target.tvCommit has been nulled.
   */
  private View viewTvCommit;

  @UiThread
  public RealnameAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editIdentificationCardNumber = Utils.findRequiredViewAsType(source, R.id.edit_identification_card_number, "field 'editIdentificationCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is discarded because the activity's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.editName = null;
    target.editIdentificationCardNumber = null;
    target.tvCommit = null;

    // Clearing the listener releases the target captured by the anonymous class.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    this.target = null;
  }
}
