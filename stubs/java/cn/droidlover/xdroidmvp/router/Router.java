// Stand-in for the XDroidMvp library (not served): the screen router (Router): builds an intent and starts it.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class Router {

    private final Activity from;
    private final Intent intent = new Intent();

    private Router(Activity from) {
        this.from = from;
    }

    /** A new route starting from this activity. */
    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    /** Target activity. */
    public Router to(Class<?> to) {
        intent.setClass(from, to);
        return this;
    }

    public Router putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putDouble(String key, double value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    /** Adds intent flags. */
    public Router addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /** Starts the target. */
    public void launch() {
        from.startActivity(intent);
    }
}
