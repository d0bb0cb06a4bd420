// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): the refresh listener adapter.
package com.lcodecore.tkrefreshlayout;

public abstract class f {
    /** Called when a pull-down has started refreshing; end it with {@link TwinklingRefreshLayout#d()}. */
    public void a(TwinklingRefreshLayout refreshLayout) {
    }
}
