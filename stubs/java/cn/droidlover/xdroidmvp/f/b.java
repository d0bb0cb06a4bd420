// Stand-in for the XDroidMvp library (not served): the app's log (XLog) over android.util.Log; messages are logged as written.
package cn.droidlover.xdroidmvp.f;

import android.util.Log;

public class b {

    private static final String TAG = "XDroid";

    /** Debug. */
    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Error. */
    public static void b(String msg) {
        Log.e(TAG, msg);
    }

    /** The callers pass no args; the message is logged as it is. */
    public static void b(String tag, String msg, Object... args) {
        Log.e(tag, msg);
    }
}
