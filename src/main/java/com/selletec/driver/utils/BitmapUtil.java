/*
 * Image helpers: display goes through Global's bitmap tool, while saveBitmap and writeFile both
 * end in compress. compress writes JPEG at quality 80 and only prints failures, so callers learn
 * nothing of a failed write.
 */
package com.selletec.driver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.selletec.driver.config.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    //上传前图片的最长边（px）
    private static final int MAX_SIDE = 1280;

    /**
     * Shows the image at an http(s) URL or a local path in the view.
     */
    public static void displayImage(String url, ImageView imageView) {
        Global.getBitmapTools().displayImage(imageView, url);
    }

    /**
     * Saves the bitmap as JPEG to <sd card>/zalvavik/picture/fileName, where the callers read it
     * back.
     */
    public static void saveBitmap(String fileName, Bitmap bitmap) {
        String dir = SDCardUtil.getSdCardPath() + "/zalvavik/picture/";
        // The directory must exist before compress opens the file; otherwise the open fails and
        // nothing is saved.
        SDCardUtil.createDirectory(dir);
        compress(bitmap, new File(dir, fileName));
    }

    /**
     * Rewrites the image file before upload: scaled down to at most MAX_SIDE on its longer side
     * and saved again as JPEG in the same file.
     */
    public static void writeFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits. Example: a 4000 by 3000 image gives
        // 4000, then 2000, then 1000, so the sample size is 4 and about 1000 by 750 pixels are
        // decoded.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // A file that does not decode is left untouched. The pixels are already in memory before
        // compress reopens the same file, which truncates it.
        if (bitmap != null) {
            compress(bitmap, file);
        }
    }

    private static void compress(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
