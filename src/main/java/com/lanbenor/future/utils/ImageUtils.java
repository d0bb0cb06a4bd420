/*
 * Saves a bitmap to a picture file through BitmapFileUtils and reports the result to the user as a
 * toast.
 */
package com.lanbenor.future.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class ImageUtils {

    /**
     * Saves the bitmap as fileName in the public pictures directory and tells the user the
     * outcome by a toast. A null bitmap (image not loaded yet) saves nothing.
     */
    public static void saveImage(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            ToastUtils.show(context, "图片还未加载完成");
            return;
        }
        File file = BitmapFileUtils.getPictureFile(context, fileName);
        BitmapFileUtils.saveBitmap(bitmap, file);
        // Success is judged only by whether the file exists after saveBitmap returns; on success
        // the toast shows the saved path.
        ToastUtils.show(context, file.exists() ? "已保存到" + file.getAbsolutePath() : "保存失败");
    }
}
