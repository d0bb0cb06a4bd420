// Stand-in for the XDroidMvp library (not served): ButterKnife helper (KnifeKit) under its obfuscated name.
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;

public class b {

    /** Binds the target's @BindView fields to views found under source. */
    public static void a(Object target, View source) {
        ButterKnife.bind(target, source);
    }
}
