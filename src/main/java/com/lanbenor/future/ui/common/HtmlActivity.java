/*
 * Shows a web page inside a fragment under a title bar. Callers launch it through start or
 * startWithOptions, which pack the URL and title-bar settings into intent extras. initData reads
 * the extras back, configures the title bar and adds the HtmlFragment only on a fresh launch.
 * Tapping the left side of the title bar closes the screen, and the title and right taps do
 * nothing.
 */
package com.lanbenor.future.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;

public class HtmlActivity extends XActivity implements OnTitleBarListener {

    private HtmlFragment fragment;
    private String url;
    private String leftText;
    private int leftVisible;
    private String title;
    private String rightText;
    private int rightVisible;

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public Object newP() {
        // Returning null means this screen has no presenter.
        return null;
    }


    /**
     * Shortcut that shows an empty but visible left item and hides the right item.
     */
    public static void start(Activity activity, String url, String title) {
        HtmlActivity.startWithOptions(activity,
                url, "", View.VISIBLE,
                 title, "", View.INVISIBLE);
    }
    /**
     * Visibility values are passed through unchanged to View.setVisibility, so they should be
     * VISIBLE, INVISIBLE or GONE.
     */
    public static void startWithOptions(Activity activity,
                                        String url, String leftText, int leftVisible,
                                        String title, String rightText, int rightVisible
                                        ) {

        // These extra keys must match the names read back in initData(Bundle).
        Router.newIntent(activity)
                .putString("url", url)
                .putString("leftText", leftText)
                .putInt("leftVisible", leftVisible)
                .putString("title", title)
                .putString("rightText", rightText)
                .putInt("rightVisible", rightVisible)
                .to(HtmlActivity.class)
                .launch();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Routes title-bar clicks to the three callbacks below.
        titlebar.setOnTitleBarListener(this);

        url = getIntent().getStringExtra("url");
        leftText = getIntent().getStringExtra("leftText");
        // If the extra is missing, the left view defaults to INVISIBLE rather than visible, so a
        // direct launch without these extras hides it.
        leftVisible = getIntent().getIntExtra("leftVisible", View.INVISIBLE);
        title = getIntent().getStringExtra("title");
        rightText = getIntent().getStringExtra("rightText");
        rightVisible = getIntent().getIntExtra("rightVisible", View.INVISIBLE);

        // The fragment object is built on every call, including after recreation, but is added
        // only in the branch below.
        fragment = HtmlFragment.newInstance(url);

        titlebar.setTitle(title);
        titlebar.setLeftTitle(leftText);
        // The visibility is applied to the title bar's own left view, not just its text.
        titlebar.getLeftView().setVisibility(leftVisible);
        titlebar.setRightTitle(rightText);
        titlebar.getRightView().setVisibility(rightVisible);


        // Allows the commit even after state is saved, at the cost of losing the transaction if
        // the activity is restored. A recreated activity keeps the fragment restored with it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_layout, fragment)
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void onLeftClick(View view) {
        // Left click closes the screen, which serves as its back control.
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }
}
