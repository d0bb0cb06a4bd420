// Stand-in for the XDroidMvp library (not served): ButterKnife helper (KnifeKit).
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

public class KnifeKit {

    /** Binds a view's own @BindView fields to its children. */
    public static void bind(View target) {
        b.a(target, target);
    }
}
