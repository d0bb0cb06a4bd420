package com.lanbenor.future.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Writes the bitmap as PNG to fileName in the public pictures directory and tells the user the
     * outcome by a toast. A null bitmap (image not loaded yet) saves nothing.
     */
    public static void saveImage(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            ToastUtils.show(context, "图片还未加载完成");
            return;
        }
        File file = BitmapFileUtils.getPictureFile(context, fileName);
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            saved = false;
        }
        ToastUtils.show(context, saved ? "已保存到" + file.getAbsolutePath() : "保存失败");
    }
}
