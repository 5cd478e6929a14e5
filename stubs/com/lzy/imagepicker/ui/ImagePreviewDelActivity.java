/* Stand-in for imagepicker (com.lzy.imagepicker, not served by any registry): own code written from this app's callers.
 * Shows the picture tapped of those it is handed, 删除 deletes the one shown (and shows the next), and 完成 gives back
 * the list less the deleted ones. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Preview of picked images with a delete button. The callers hand in "extra_image_items" (ArrayList of bean.ImageItem)
 * and "selected_image_position", and read the list that is left under "extra_image_items" with result code 1005.
 */
public class ImagePreviewDelActivity extends Activity {

    private static final String ITEMS = "extra_image_items";
    private static final int RESULT_CODE_ITEMS_LEFT = 1005;

    private ArrayList<ImageItem> images;
    private int current;
    private TextView title;
    private ImageView picture;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a copy, as a device hands it over (the caller may have handed in the very list that it keeps)
        images = new ArrayList<>((ArrayList<ImageItem>) getIntent().getSerializableExtra(ITEMS));
        current = getIntent().getIntExtra("selected_image_position", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        layout.addView(title);
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images.remove(current);
                if (images.isEmpty()) {
                    giveBack();
                } else {
                    current = current % images.size();
                    show();
                }
            }
        });
        layout.addView(delete);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveBack();
            }
        });
        layout.addView(done);
        picture = new ImageView(this);
        layout.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        show();
    }

    private void show() {
        title.setText((current + 1) + "/" + images.size() + " " + images.get(current).name);
        picture.setImageBitmap(ImageGridActivity.picture(images.get(current).path));
    }

    private void giveBack() {
        setResult(RESULT_CODE_ITEMS_LEFT, new Intent().putExtra(ITEMS, images));
        finish();
    }
}
