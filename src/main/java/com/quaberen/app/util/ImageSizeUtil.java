package com.quaberen.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩
 */
public class ImageSizeUtil {

    /** 压缩后图片长边的上限(px) */
    private static final int MAX_SIDE = 1280;

    private ImageSizeUtil() {
        throw new AssertionError();
    }

    /**
     * Writes a JPEG copy of the image at path, scaled down by powers of two until its longer side
     * is at most 1280 px, to the app cache folder "note" under fileName, and returns the copy's
     * path. A file that cannot be decoded as an image is returned unchanged.
     *
     * @param quality JPEG 质量 0-100
     * @throws FileNotFoundException the copy cannot be written
     */
    public static String compressNoteImage(Context context, String path, String fileName, int quality) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = new File(context.getCacheDir(), "note");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, fileName);
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
