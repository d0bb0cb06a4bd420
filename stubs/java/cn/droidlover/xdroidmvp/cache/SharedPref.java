// Stand-in for the XDroidMvp library (not served): the app's SharedPreferences store (SharedPref).
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private static SharedPref instance;

    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    /** Puts a string. */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Gets a string. */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** Puts a long. */
    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** Gets a long. */
    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /** Removes a key. */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
