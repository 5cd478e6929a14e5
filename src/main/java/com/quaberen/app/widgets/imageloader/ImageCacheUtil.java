/*
 * Reports and clears Glide's image caches through a lazily created singleton. getCacheSize
 * measures Glide's photo cache directory and formats the size in binary units. clearImageAllCache
 * clears memory on the calling thread and the disk cache on a new thread.
 */
package com.quaberen.app.widgets.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.core.util.FileSizeUtil;

import java.util.Locale;

/**
 * Glide 图片缓存的大小与清理
 */
public class ImageCacheUtil {

    private static ImageCacheUtil sInstance;

    private ImageCacheUtil() {
    }

    public static synchronized ImageCacheUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCacheUtil();
        }
        return sInstance;
    }

    /**
     * 磁盘缓存大小，如 "0B"、"512B"、"1.50KB"、"12.30MB"
     */
    public String getCacheSize() {
        String path = Glide.getPhotoCacheDir(QuabeRenApplication.getContext()).getAbsolutePath();
        double bytes = FileSizeUtil.getFileOrFilesSize(path, 1);
        // Units step by 1024. For example, 1536 bytes gives "1.50KB" and 5,242,880 bytes gives
        // "5.00MB"; under 1024 bytes the value is truncated to whole bytes.
        if (bytes < 1024) {
            return (long) bytes + "B";
        } else if (bytes < 1024 * 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device language is.
            return String.format(Locale.US, "%.2fKB", bytes / 1024);
        } else if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024 * 1024 * 1024));
    }

    /**
     * 清除内存缓存（当前线程须为主线程）并在后台线程清除磁盘缓存
     */
    public void clearImageAllCache() {
        final Context context = QuabeRenApplication.getContext();
        Glide.get(context).clearMemory();
        // Glide's clearDiskCache must not run on the main thread, so it runs on its own thread.
        // The method returns before the disk is cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
