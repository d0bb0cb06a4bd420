// Stand-in for the XDroidMvp library (not served): small helpers (Kits): dimensions, package, random.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.SecureRandom;

public class Kits {

    /** Dimensions. */
    public static class Dimens {
        /** dp to whole pixels. */
        public static int dpToPxInt(Context context, float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    /** Package info. */
    public static class Package {
        /** The app's versionName. */
        public static String getVersionName(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Random values. */
    public static class Random {
        private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        private static final SecureRandom RANDOM = new SecureRandom();

        /** A random string of n letters and digits. */
        public static String getRandomNumbersAndLetters(int n) {
            StringBuilder sb = new StringBuilder(n);
            for (int i = 0; i < n; i++) {
                sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
            }
            return sb.toString();
        }
    }
}
