// Stand-in for the XDroidMvp library (not served): ButterKnife helper (KnifeKit).
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;

public class KnifeKit {

    /** Binds the target's @BindView fields to views found under source. */
    public static void bind(Object target, View source) {
        // Returns nothing here, unlike XDroidMvp's KnifeKit, which hands back ButterKnife's
        // Unbinder.
        ButterKnife.bind(target, source);
    }

    /** Binds a view's own @BindView fields to its children. */
    public static void bind(View target) {
        bind(target, target);
    }
}
