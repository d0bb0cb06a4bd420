// Stand-in for Umeng analytics (not served): records the reported events in memory instead of sending them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public enum PageMode {
        /**
         * Only AUTO exists here; Umeng's PageMode also has MANUAL and the legacy modes.
         */
        AUTO
    }

    /** Pages are not tracked by the stand-in. */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    /** Sessions are not tracked by the stand-in. */
    public static void onResume(Context context) {
    }

    /** Sessions are not tracked by the stand-in. */
    public static void onPause(Context context) {
    }

    /** The ids passed to {@link #onEvent} so far in this process, oldest first; tests may read and clear it. */
    public static List<String> getEvents() {
        return EVENTS;
    }
}
