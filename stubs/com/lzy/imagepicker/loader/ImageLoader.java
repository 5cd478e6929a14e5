/* Stand-in for imagepicker (com.lzy.imagepicker, not served by any registry): own code written from this app's callers. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads a local image file into a picker thumbnail; the app supplies the implementation.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
