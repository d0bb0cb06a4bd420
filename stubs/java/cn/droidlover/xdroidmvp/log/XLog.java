// Stand-in for the XDroidMvp library (not served): the app's log (XLog) over android.util.Log; messages are logged as written.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {

    private static final String TAG = "XDroid";

    /** Debug. */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Error. */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /** The callers pass no args; the message is logged as it is. */
    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, msg);
    }
}
