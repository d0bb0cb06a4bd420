// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): the refresh listener adapter.
package com.lcodecore.tkrefreshlayout;

/**
 * The real adapter has more callbacks, such as onLoadMore.
 */
public abstract class RefreshListenerAdapter {
    /** Called when a pull-down has started refreshing; end it with {@link TwinklingRefreshLayout#finishRefreshing()}. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
