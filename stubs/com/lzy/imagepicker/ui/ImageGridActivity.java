/* Stand-in for imagepicker (com.lzy.imagepicker, not served by any registry): own code written from this app's callers.
 * Lists the pictures on the device (the files in its pictures folder), each with its thumbnail and name; the user taps
 * up to ImagePicker's select limit (one where multi mode is off) and 完成 returns them. Camera and crop are not rebuilt:
 * a picked picture comes back as it is. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Album grid of the image picker: the picked pictures come back as bean.ImageItems under
 * ImagePicker.EXTRA_RESULT_ITEMS with ImagePicker.RESULT_CODE_ITEMS.
 */
public class ImageGridActivity extends Activity {

    private final ArrayList<ImageItem> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int limit = ImagePicker.getInstance().isMultiMode() ? ImagePicker.getInstance().getSelectLimit() : 1;
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
                finish();
            }
        });
        list.addView(done);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                list.addView(row(file, limit));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** One picture: its thumbnail and name, ticked when picked. */
    private CheckBox row(File file, final int limit) {
        final ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        item.mimeType = URLConnection.guessContentTypeFromName(file.getName());
        CheckBox row = new CheckBox(this);
        row.setText(item.name);
        Drawable thumbnail = new BitmapDrawable(getResources(), picture(item.path));
        int side = (int) (96 * getResources().getDisplayMetrics().density);
        thumbnail.setBounds(0, 0, side, side);
        row.setCompoundDrawables(thumbnail, null, null, null);
        row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (!checked) {
                    picked.remove(item);
                } else if (picked.size() < limit) {
                    picked.add(item);
                } else {
                    button.setChecked(false);
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return row;
    }

    /** The picture that a file holds (null where it holds none). */
    static Bitmap picture(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
