/*
 * Reads and writes plain text on the system clipboard through ClipboardManager; copy and copyText
 * do the same thing.
 */
package com.lanbenor.future.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * Puts the text on the system clipboard as plain text.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is always "text". It is the description ClipData carries, not the content
        // that gets pasted.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copy(Context context, String text) {
        copyText(context, text);
    }

    /**
     * Text of the primary clip's first item, or null when the clipboard holds no text.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // The checks run in order, so an empty clip, or a first item with no text such as a URI or
        // intent item, returns null instead of throwing.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
