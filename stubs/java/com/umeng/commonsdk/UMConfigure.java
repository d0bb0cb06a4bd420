// Stand-in for the Umeng common SDK (not served): start-up of the Umeng services.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    /** Nothing to set up: the stand-in services keep everything in this process and send nothing. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
