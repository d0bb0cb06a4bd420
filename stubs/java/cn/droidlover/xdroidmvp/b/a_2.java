// Stand-in for the XDroidMvp library (not served): the app's SharedPreferences store (SharedPref).
package cn.droidlover.xdroidmvp.b;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {

    private static a_2 instance;

    private final SharedPreferences preferences;

    private a_2(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    /** Puts a string. */
    public void a(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Gets a string. */
    public String b(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** Puts a long (pass a Long: a long argument binds to the getter below). */
    public void a(String key, Long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** Gets a long. */
    public long a(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /** Removes a key. */
    public void a(String key) {
        preferences.edit().remove(key).apply();
    }
}
