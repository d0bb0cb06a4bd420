/*
 * Places picture files in the shared external pictures directory and writes bitmaps to them as
 * WEBP. getPictureFile creates the directory if it is absent and returns a File path without
 * creating the file itself. saveBitmap then writes to such a path.
 */
package com.lanbenor.future.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtils {
    public static File getPictureFile(Context context, String fileName) {
        String dir = getPicturesDirectory();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }

        File imagePath = new File(dir, fileName);
        return imagePath;
    }

    public static String getPicturesDirectory() {
        String dir;
        if (Build.VERSION.SDK_INT > 7) {
            dir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        } else {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        }
        return dir;
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // WEBP at quality 50 of 100 is lossy. The stream is closed here and again in finally,
            // where a second close has no effect.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 50, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // Errors are only printed, so the caller gets no sign that the write failed.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
