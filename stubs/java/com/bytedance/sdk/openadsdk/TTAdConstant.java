// Stand-in for the Pangle ad SDK (not served): constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** Where a reward video is shown. */
    public enum RitScenes {
        /**
         * The real enum has more scenes; this stub has only this one.
         */
        CUSTOMIZE_SCENES
    }
}
