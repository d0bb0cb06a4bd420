/*
 * Binds the views of a NewUserStudyActivity layout to the activity's fields and routes clicks on
 * the btn_down view to its onClick method. The constructor looks up each required view in the
 * given source view and stores it on the target. unbind nulls those same fields, detaches the
 * click listener and drops the target, so a second unbind throws. Construction must come before
 * the activity reads these fields, and unbind after its last use of them.
 */
package com.lanbenor.future.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class NewUserStudyActivity_ViewBinding<T extends NewUserStudyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnDown so unbind can still reach the view and remove its listener
   * after that field is nulled.
   */
  private View viewBtnDown;

  @UiThread
  public NewUserStudyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", TextView.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tv_exam_no, "field 'tvExamNo'", TextView.class);
    // The eight CheckBoxes map in order to ids rdo_a through rdo_h, and each lookup throws if its
    // id is missing or has another type.
    target.rdo1 = Utils.findRequiredViewAsType(source, R.id.rdo_a, "field 'rdo1'", CheckBox.class);
    target.rdo2 = Utils.findRequiredViewAsType(source, R.id.rdo_b, "field 'rdo2'", CheckBox.class);
    target.rdo3 = Utils.findRequiredViewAsType(source, R.id.rdo_c, "field 'rdo3'", CheckBox.class);
    target.rdo4 = Utils.findRequiredViewAsType(source, R.id.rdo_d, "field 'rdo4'", CheckBox.class);
    target.rdo5 = Utils.findRequiredViewAsType(source, R.id.rdo_e, "field 'rdo5'", CheckBox.class);
    target.rdo6 = Utils.findRequiredViewAsType(source, R.id.rdo_f, "field 'rdo6'", CheckBox.class);
    target.rdo7 = Utils.findRequiredViewAsType(source, R.id.rdo_g, "field 'rdo7'", CheckBox.class);
    target.rdo8 = Utils.findRequiredViewAsType(source, R.id.rdo_h, "field 'rdo8'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onClick'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", Button.class);
    viewBtnDown = view;
    // Forwards the clicked view to the activity's onClick, so that one method can handle any view
    // passed to it.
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
    // Guards against a second unbind, since target is null only after a previous call has
    // finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tvExamTitle = null;
    target.tvExamNo = null;
    target.rdo1 = null;
    target.rdo2 = null;
    target.rdo3 = null;
    target.rdo4 = null;
    target.rdo5 = null;
    target.rdo6 = null;
    target.rdo7 = null;
    target.rdo8 = null;
    target.btnDown = null;

    // Removing the listener drops the anonymous class's reference to target, which would otherwise
    // keep the activity reachable through the view.
    viewBtnDown.setOnClickListener(null);
    viewBtnDown = null;

    this.target = null;
  }
}
