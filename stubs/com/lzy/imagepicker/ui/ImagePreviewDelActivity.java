/* Stand-in for imagepicker (com.lzy.imagepicker, not served by any registry): own code written from this app's callers.
 * The preview/delete UI is not rebuilt: this screen returns no change (RESULT_CANCELED, no data)
 * as soon as it opens, so the caller keeps its list. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Preview of picked images with a delete button. Stand-in: closes at once without deleting.
 */
public class ImagePreviewDelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
