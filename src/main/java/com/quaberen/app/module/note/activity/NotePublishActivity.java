/*
 * Lets the user write a note with text, tags and up to 9 images. The images are picked with
 * ImagePicker and held in the shared list UploadNotePhotoUtil.tempImages. initData clears that
 * list and binds the grid adapter to it, so images from an earlier visit don't carry over.
 * onActivityResult merges newly picked images into the list, skipping duplicates and stopping at
 * 9. Publishing collects the image paths and the trimmed text and hands them to the presenter; on
 * success publishSuccess clears the list, posts a notice on RxBus and closes the screen.
 */
package com.quaberen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quaberen.app.R;
import com.quaberen.app.adapter.user.NoteUploadAdapter;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.note.contract.NotePublishContract;
import com.quaberen.app.module.note.event.NoteShareNotify;
import com.quaberen.app.module.note.presenter.NotePublishPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.util.UploadNotePhotoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布笔记（写笔记），"fromType" 为打开的位置：正文、标签与最多 9 张图片（UploadNotePhotoUtil.tempImages）
 */
public class NotePublishActivity extends BaseMvpActivity<NotePublishPresenter> implements NotePublishContract.View {

    public static final String PUBLISH_TYPE = "type";
    /**
     * start stores the from value as a String (from 1 becomes "1"), so it has to be read back with
     * getStringExtra.
     */
    public static final String FROM_TYPE = "fromType";
    /**
     * Caps both the picker's selection limit and the merge in onActivityResult.
     */
    private static final int MAX_IMAGES = 9;
    private static final int REQUEST_PICK_IMAGES = 100;
    private EditText contentEdit;
    private EditText tagsEdit;
    private NoteUploadAdapter imageAdapter;

    /**
     * @param type 1 图片笔记，2 视频笔记
     * @param from 打开的位置：1 笔记首页，2 个人中心
     */
    public static void start(Context context, int type, int from) {
        Intent intent = new Intent(context, NotePublishActivity.class);
        intent.putExtra(PUBLISH_TYPE, type);
        intent.putExtra(FROM_TYPE, String.valueOf(from));
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_publish;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.note_publish_title);
        showBack(true);
        contentEdit = (EditText) findViewById(R.id.note_content);
        tagsEdit = (EditText) findViewById(R.id.note_tags);
    }

    @Override
    protected void initData() {
        // The list is static and shared, so it is cleared before the adapter is bound to it.
        UploadNotePhotoUtil.tempImages.clear();
        ImagePicker.getInstance().setMultiMode(true);
        imageAdapter = new NoteUploadAdapter(this, UploadNotePhotoUtil.tempImages, MAX_IMAGES);
        ((GridView) findViewById(R.id.image_grid)).setAdapter(imageAdapter);
    }

    @Override
    protected void initListeners() {
        ((GridView) findViewById(R.id.image_grid)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 末尾的“添加”格
                if (position >= UploadNotePhotoUtil.tempImages.size()) {
                    // The limit is the number of free slots: with 4 images already chosen, the
                    // picker allows 5 more.
                    ImagePicker.getInstance().setSelectLimit(MAX_IMAGES - UploadNotePhotoUtil.tempImages.size());
                    // The picked images come back in onActivityResult under REQUEST_PICK_IMAGES.
                    startActivityForResult(new Intent(NotePublishActivity.this, ImageGridActivity.class), REQUEST_PICK_IMAGES);
                }
            }
        });
        findViewById(R.id.publish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> paths = new ArrayList<>();
                // Only each image's path is sent; the paths keep the order of the list.
                for (ImageItem item : UploadNotePhotoUtil.tempImages) {
                    paths.add(item.path);
                }
                // Text and tags are trimmed, so leading and trailing spaces are never sent; an
                // empty field is sent as an empty string.
                mPresenter.publish(NotePublishActivity.this, contentEdit.getText().toString().trim(),
                        tagsEdit.getText().toString().trim(), paths);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's items result is handled; a cancel or any other result code changes
        // nothing.
        if (requestCode == REQUEST_PICK_IMAGES && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            for (ImageItem item : (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)) {
                // Duplicates are skipped and adding stops at 9: with 7 held and 4 new ones picked,
                // the first two are added and the rest are dropped.
                if (!UploadNotePhotoUtil.containImageItem(item) && UploadNotePhotoUtil.tempImages.size() < MAX_IMAGES) {
                    UploadNotePhotoUtil.tempImages.add(item);
                }
            }
            // Redraws the grid from the shared list after the merge.
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void publishSuccess() {
        showToast(R.string.note_publish_success);
        // Empties the shared list once the note has been published.
        UploadNotePhotoUtil.tempImages.clear();
        // 广场按最新排序时重新加载（不分享）
        RxBus.getDefault().post(new NoteShareNotify(0, 1, null, null));
        // Closes the editor only after the notice has been posted.
        finish();
    }
}
