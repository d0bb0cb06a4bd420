/*
 * Connects MyWalletActivity's view fields to its layout and sends clicks from seven text views to
 * the activity's single onClick method, which tells them apart by the view it receives. The
 * constructor looks up each view in the source view and stores it in the target's field. For each
 * clickable view it also keeps a private copy, so unbind can remove that view's listener later.
 * unbind must run once, after the constructor; a second call throws because the target has been
 * cleared.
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

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  /**
   * The activity being bound. It is set to null at the end of unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.tvOne so the listener can still be removed in unbind after the target's
   * fields are nulled.
   */
  private View viewTvOne;

  private View viewTvTwo;

  private View viewTvThree;

  private View viewTvFour;

  private View viewTvFive;

  private View viewTvSix;

  private View viewTvCashOut;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title bar is looked up under R.id.titlebar1, not R.id.titlebar as on the other screens.
    // The lookup throws if the layout lacks that id or the view is not a TitleBar, and the quoted
    // text names the field in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar1, "field 'titlebar'", TitleBar.class);
    target.tvWalletSum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_sum, "field 'tvWalletSum'", TextView.class);
    // Found once as a plain View and then cast, so the same object serves both the field and the
    // click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onClick'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    viewTvOne = view;
    // Each listener forwards the clicked view to the same target.onClick, and the debouncing base
    // class drops repeat clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onClick'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onClick'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
    viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'tvFour' and method 'onClick'");
    target.tvFour = Utils.castView(view, R.id.tv_four, "field 'tvFour'", TextView.class);
    viewTvFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'tvFive' and method 'onClick'");
    target.tvFive = Utils.castView(view, R.id.tv_five, "field 'tvFive'", TextView.class);
    viewTvFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six, "field 'tvSix' and method 'onClick'");
    target.tvSix = Utils.castView(view, R.id.tv_six, "field 'tvSix'", TextView.class);
    viewTvSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern for the cash-out view, which fills target.tvCashout.
    view = Utils.findRequiredView(source, R.id.tv_cash_out, "field 'tvCashout' and method 'onClick'");
    target.tvCashout = Utils.castView(view, R.id.tv_cash_out, "field 'tvCashout'", TextView.class);
    viewTvCashOut = view;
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
    // Guards against a second unbind. The target is read into a local first so the check and the
    // clearing use the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tvWalletSum = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvCashout = null;

    // Listeners are detached before the saved views are dropped, so the views no longer hold
    // anonymous listeners that reference the target.
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
    viewTvFour.setOnClickListener(null);
    viewTvFour = null;
    viewTvFive.setOnClickListener(null);
    viewTvFive = null;
    viewTvSix.setOnClickListener(null);
    viewTvSix = null;
    viewTvCashOut.setOnClickListener(null);
    viewTvCashOut = null;

    // Cleared last; after this, any further unbind throws.
    this.target = null;
  }
}
