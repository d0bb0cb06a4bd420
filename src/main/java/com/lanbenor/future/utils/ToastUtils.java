/*
 * Shows short toasts; showToast is another name for show and behaves the same way.
 */
package com.lanbenor.future.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short plain toast. A null message shows an empty toast.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
