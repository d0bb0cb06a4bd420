// Stand-in for XRecyclerView (not served): a list with pull-to-refresh and loading / empty / error states.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one of: the list (f), the loading view (c), the empty view (a), the error view (b).
 * The list comes back by itself when rows arrive. Pulling down (in any state) calls onRefresh,
 * which asks the list's listener to refresh.
 */
public class XRecyclerContentLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private final SwipeRefreshLayout refreshLayout;
    private final FrameLayout states;
    private final XRecyclerView recyclerView;
    private View loadingView;
    private final View emptyView;
    private View errorView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        recyclerView.contentLayout = this;
        loadingView = centered(new ProgressBar(context));
        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        emptyView = centered(empty);
        TextView error = new TextView(context);
        error.setText("加载失败，下拉重试");
        errorView = centered(error);

        states = new FrameLayout(context);
        states.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        states.addView(loadingView);
        states.addView(emptyView);
        states.addView(errorView);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(states, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this);
        // The pull starts only when the list, if shown, is scrolled to its top.
        refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return recyclerView.getVisibility() == VISIBLE && recyclerView.canScrollVertically(-1);
            }
        });
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(recyclerView);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Shows the empty view. */
    public void showEmpty() {
        show(emptyView);
    }

    /** Shows the error view. */
    public void showError() {
        show(errorView);
    }

    /** Shows the loading view. */
    public void showLoading() {
        show(loadingView);
    }

    /** Shows the list. */
    public void showContent() {
        show(recyclerView);
    }

    /** Replaces the loading view. */
    public void loadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    /** Replaces the error view. */
    public void errorView(View view) {
        errorView = replace(errorView, view);
    }

    @Override
    public void onRefresh() {
        recyclerView.refresh();
    }

    /** Called by the list when its rows change: rows end the refresh and bring the list back. */
    void onDataChanged(int rowCount) {
        refreshLayout.setRefreshing(false);
        if (rowCount > 0) {
            show(recyclerView);
        }
    }

    private void show(View shown) {
        refreshLayout.setRefreshing(false);
        for (int i = 0; i < states.getChildCount(); i++) {
            View child = states.getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }

    private View replace(View old, View view) {
        if (old == view) {
            return view;
        }
        boolean visible = old.getVisibility() == VISIBLE;
        states.removeView(old);
        states.addView(centered(view));
        view.setVisibility(visible ? VISIBLE : GONE);
        return view;
    }

    private static View centered(View view) {
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }
}
