/*
 * Gives the core ImageLoaderUtil one shared instance under this package name, created on first
 * use.
 */
package com.quaberen.app.widgets.imageloader;

/**
 * 实现见 {@link com.quaberen.core.imageloader.ImageLoaderUtil}，此类只是旧包名下的同名入口。
 */
public class ImageLoaderUtil extends com.quaberen.core.imageloader.ImageLoaderUtil {

    private static ImageLoaderUtil sInstance;

    private ImageLoaderUtil() {
    }

    /**
     * Synchronized so that two threads calling this first cannot create two instances.
     */
    public static synchronized ImageLoaderUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoaderUtil();
        }
        return sInstance;
    }
}
