/* Stand-in for imagepicker (com.lzy.imagepicker, not served by any registry): own code written from this app's callers.
 * The picker UI (album grid, camera, crop) is not rebuilt: this screen returns no selection
 * (RESULT_CANCELED, no data) as soon as it opens. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Album grid of the image picker. Stand-in: closes at once with no images picked.
 */
public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
