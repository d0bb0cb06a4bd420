// Stand-in for the XDroidMvp library (not served): the screen router (Router): builds an intent and starts it.
package cn.droidlover.xdroidmvp.g;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class a_2 {

    private final Activity from;
    private final Intent intent = new Intent();

    private a_2(Activity from) {
        this.from = from;
    }

    /** A new route starting from this activity. */
    public static a_2 a(Activity from) {
        return new a_2(from);
    }

    /** Target activity. */
    public a_2 a(Class<?> to) {
        intent.setClass(from, to);
        return this;
    }

    public a_2 a(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public a_2 a(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public a_2 a(String key, double value) {
        intent.putExtra(key, value);
        return this;
    }

    public a_2 a(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    /** Adds intent flags. */
    public a_2 a(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /** Starts the target. */
    public void a() {
        from.startActivity(intent);
    }
}
