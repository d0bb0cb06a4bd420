/*
 * Connects the eight view fields of a MainActivity, the five tab buttons, the tab group, the home
 * image and the frame layout, to views found by id in a given root view, and disconnects them
 * again. The constructor fills each field, and unbind sets them all back to null.
 */
package com.lanbenor.future.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or its view has
        // another type, so the layout must hold all eight views.
        target.tabEntertainment = (RadioButton) Utils.findRequiredViewAsType(source, R.id.tab_entertainment, "field 'tabEntertainment'", RadioButton.class);
        target.tabTask = (RadioButton) Utils.findRequiredViewAsType(source, R.id.tab_task, "field 'tabTask'", RadioButton.class);
        target.tabHome = (RadioButton) Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", RadioButton.class);
        target.tabProfit = (RadioButton) Utils.findRequiredViewAsType(source, R.id.tab_profit, "field 'tabProfit'", RadioButton.class);
        target.tabMine = (RadioButton) Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabMine'", RadioButton.class);
        target.groupBottom = (RadioGroup) Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'groupBottom'", RadioGroup.class);
        target.imgHome = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
        target.frameLayout = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabEntertainment = null;
        target.tabTask = null;
        target.tabHome = null;
        target.tabProfit = null;
        target.tabMine = null;
        target.groupBottom = null;
        target.imgHome = null;
        target.frameLayout = null;

        // Clearing target last makes a second unbind fail the null check above.
        this.target = null;
    }
}
