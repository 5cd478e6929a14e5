/*
 * Lets the user gather images for upload in a four-column grid backed by the static list
 * UploadPhotoUtil.tempImages. Tapping one past the last image opens a multi-select picker, and
 * tapping an image opens a preview where items can be removed. Both screens return their lists
 * through onActivityResult, which appends to or replaces the shared list and refreshes the
 * adapter. The list is emptied when the activity is destroyed.
 */
package com.quaberen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quaberen.app.R;
import com.quaberen.app.adapter.ImageUploadAdapter;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.configs.Configs;
import com.quaberen.app.configs.GlideImageLoader;
import com.quaberen.app.utils.upload.UploadPhotoUtil;
import com.quaberen.app.widgets.ScrollGridView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class QuestionActivity extends BaseActivity {
    private ImageUploadAdapter imageAdapter;
    /**
     * The two request codes let onActivityResult tell a picker result from a preview result.
     */
    private static final int REQUEST_CODE_PICK = 0x1001;
    private static final int REQUEST_CODE_PREVIEW = 0x1002;
    private ScrollGridView imageGrid;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_question);
        showHomeAsUp();
        imageGrid= (ScrollGridView) findViewById(R.id.image_grid);
    }

    @Override
    protected void initData() {
        setupImagePicker();
        imageGrid.setNumColumns(4);
        // The adapter is given the static list itself, so changes to tempImages appear after
        // notifyDataSetChanged without building a new adapter.
        imageAdapter=new ImageUploadAdapter(this, UploadPhotoUtil.tempImages);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    protected void setListener() {
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the cell just past the last image; any
                // lower position is an existing image.
                if(position==UploadPhotoUtil.tempImages.size()){
                    // Caps the picker at the remaining slots: with a maximum of 9 and 3 images
                    // held, at most 6 more can be chosen. This replaces the limit set in
                    // setupImagePicker on every tap.
                    ImagePicker.getInstance().setSelectLimit(Configs.PHOTO_UPLOAD_MAX_COUNT - UploadPhotoUtil.tempImages.size());
                    startActivityForResult(ImageGridActivity.class, REQUEST_CODE_PICK);
                }
                else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("selected_image_position", position);
                    bundle.putSerializable("extra_image_items", (ArrayList) imageAdapter.getList());
                    startActivityForResult(ImagePreviewDelActivity.class, REQUEST_CODE_PREVIEW, bundle);
                }

            }
        });
    }

    private void setupImagePicker() {
        // Sets up the shared picker instance for multiple selection without cropping, with images
        // loaded through Glide.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setSelectLimit(Configs.PHOTO_UPLOAD_MAX_COUNT);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tempImages is static, so clearing it keeps this screen's images out of the next screen
        // that reads the list.
        UploadPhotoUtil.tempImages.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_PICK) {
                ArrayList images = (ArrayList) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if(imageAdapter!=null){
                    // Picker results are added after the images already held.
                    UploadPhotoUtil.tempImages.addAll(images);
                    imageAdapter.notifyDataSetChanged();
                }

            } else {
                // Shown when the picker result carries no data or belongs to another request.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList images = (ArrayList) data.getSerializableExtra("extra_image_items");
                if(imageAdapter!=null){
                    // The preview returns the whole remaining list, so the shared list is replaced
                    // rather than appended to.
                    UploadPhotoUtil.tempImages.clear();
                    UploadPhotoUtil.tempImages.addAll(images);
                    imageAdapter.notifyDataSetChanged();
                }

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
