// Stand-in for the Pangle ad SDK (not served): a placeholder express (ready-made view) ad showing "AD".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Its view has the size the slot accepted; {@link #render()} posts onRenderSuccess to the main looper. */
public class TTNativeExpressAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        width = adSlot.getExpressViewAcceptedWidth();
        height = adSlot.getExpressViewAcceptedHeight();
        view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(dp(context, width), dp(context, height)));
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering always succeeds here; the real SDK renders the ad's template and can report
     * onRenderFail instead.
     */
    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    /** Drops a render not yet reported. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface ExpressAdInteractionListener {
        /** {@code width} and {@code height} in dp. */
        void onRenderSuccess(View view, float width, float height);
    }
}
