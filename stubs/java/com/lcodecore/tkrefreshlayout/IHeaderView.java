// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): a header that follows the pull.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** The pull has reached {@code fraction} of the distance that starts a refresh (may exceed 1). */
    void onPullingDown(float fraction);

    /**
     * The real method also receives the header heights.
     */
    void startAnim();

    void reset();
}
