// Stand-in for SwitchLayout (com.tandong:switchlayout, not served): entrance animation of an activity's screen.
package com.tandong.switchlayout;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class SwitchLayout {
    private static final long DURATION = 500;

    /**
     * Slides the activity's content in from the bottom; a null interpolator decelerates. The
     * stand-in ignores {@code finish} (closing the activity after the animation): callers pass false.
     */
    public static void getSlideFromBottom(Activity activity, boolean finish, Interpolator interpolator) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        animation.setInterpolator(interpolator != null ? interpolator : new DecelerateInterpolator());
        activity.findViewById(android.R.id.content).startAnimation(animation);
    }
}
