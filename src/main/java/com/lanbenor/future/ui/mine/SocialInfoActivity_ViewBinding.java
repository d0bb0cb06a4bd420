/*
 * Butter Knife binding that finds the activity's six annotated views in the inflated source and
 * assigns them to its fields. It also wires the tv_commit view to the activity's onClick. unbind
 * undoes all of this and may run only once.
 */
package com.lanbenor.future.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class SocialInfoActivity_ViewBinding<T extends SocialInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the commit view.
   */
  private View commitView;

  @UiThread
  public SocialInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, so the layout must contain every bound id.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.chbShifu = Utils.findRequiredViewAsType(source, R.id.chb_shifu, "field 'chbShifu'", CheckBox.class);
    target.chbShifus = Utils.findRequiredViewAsType(source, R.id.chb_shifus, "field 'chbShifus'", CheckBox.class);
    target.chbApprentice = Utils.findRequiredViewAsType(source, R.id.chb_apprentice, "field 'chbApprentice'", CheckBox.class);
    target.editWechat = Utils.findRequiredViewAsType(source, R.id.edit_wechat, "field 'editWechat'", EditText.class);
    target.editQq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'editQq'", EditText.class);
    commitView = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    // DebouncingOnClickListener ignores a repeat click that comes right after the previous one,
    // which limits double submits of the commit button.
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.chbShifu = null;
    target.chbShifus = null;
    target.chbApprentice = null;
    target.editWechat = null;
    target.editQq = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
