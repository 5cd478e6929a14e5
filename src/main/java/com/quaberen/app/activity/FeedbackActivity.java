/*
 * Collects feedback text and pictures picked through ImagePicker into the static
 * UploadPhotoUtil.tempImages list, which the grid adapter shows directly. On submit it uploads the
 * pictures one at a time, and each success callback starts the next upload. Once every picture has
 * an address, it posts the text with the addresses joined by commas. onDestroy cancels pending
 * requests and empties the shared list.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.quaberen.app.R;
import com.quaberen.app.adapter.FeedbackUploadAdapter;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.utils.upload.UploadPhotoUtil;
import com.quaberen.app.widgets.ScrollGridView;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈：文字和至多 4 张图片（UploadPhotoUtil.tempImages），图片逐张上传后与文字一起提交。
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Ties the picker's result to this screen in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK = 0x1001;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    private EditText contentEdit;
    private ScrollGridView imageGrid;
    private FeedbackUploadAdapter imageAdapter;
    /**
     * Holds the addresses returned by the upload call, in picture order. Its size doubles as the
     * index of the next picture to upload, so it grows only through a successful upload.
     */
    private final List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        showHomeAsUp();
        setTitle(R.string.feedback_title);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        imageGrid = (ScrollGridView) findViewById(R.id.image_grid);
    }

    @Override
    protected void initData() {
        // ImagePicker is a shared instance, so the multi-select and no-crop settings made here
        // stay in force for later uses.
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setCrop(false);
        // The adapter gets the static list itself, so adding to the list and calling
        // notifyDataSetChanged refreshes the grid.
        imageAdapter = new FeedbackUploadAdapter(this, UploadPhotoUtil.tempImages);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    protected void setListener() {
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile sits after the chosen pictures; only the free places can be picked.
                if (position == UploadPhotoUtil.tempImages.size()) {
                    // For example, with a maximum of 4 and 1 picture already chosen, the picker
                    // allows 3 more.
                    ImagePicker.getInstance().setSelectLimit(Constants.PHOTO_FEEDBACK_MAX_COUNT - UploadPhotoUtil.tempImages.size());
                    startActivityForResult(ImageGridActivity.class, REQUEST_CODE_PICK);
                }
            }
        });
        findViewById(R.id.feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.feedback_submit) {
            // Blank or whitespace-only text stops here, before any upload starts.
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                showToast(R.string.feedback_content_hint);
            } else {
                // Restarting from an empty list means a retry after a failed upload sends every
                // picture again, including ones already uploaded.
                uploadedUrls.clear();
                uploadNext();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's items result with data is used; a cancelled pick adds nothing.
        if (requestCode == REQUEST_CODE_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            UploadPhotoUtil.tempImages.addAll(images);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /** Uploads the pictures one after the other, then sends the feedback with their addresses. */
    private void uploadNext() {
        // Base case, reached at once when no picture is chosen: with 0 pictures, 0 equals 0, and
        // the text is sent without any upload.
        if (uploadedUrls.size() == UploadPhotoUtil.tempImages.size()) {
            submitFeedback();
            return;
        }
        HttpParams params = new HttpParams();
        // For example, with 3 pictures and 1 address stored, the picture at index 1 goes next.
        params.put("file", new File(UploadPhotoUtil.tempImages.get(uploadedUrls.size()).path));
        ApiHttpUtils.post(ApiConstants.FEEDBACK_UPLOAD_URL, this, params, new JsonCallback<ApiResponse<String>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Runs before each upload. The dialog closes only on a failure below or in
                // submitFeedback's onAfter.
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<String> response, Call call, Response response2) {
                // Code 0 counts as success. data is taken as the picture's address, and the next
                // upload starts from inside this callback.
                if (response != null && response.code == 0) {
                    uploadedUrls.add(response.data);
                    uploadNext();
                } else {
                    // A failure ends the chain; the addresses gathered so far stay in the list
                    // until the next submit clears them.
                    dismissLoadingProgressDialog();
                    showToast(response == null ? getString(R.string.response_error) : response.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissLoadingProgressDialog();
                showToast(R.string.response_error);
            }
        });
    }

    private void submitFeedback() {
        HttpParams params = new HttpParams();
        params.put("content", contentEdit.getText().toString().trim());
        // With no pictures this is an empty string.
        params.put("images", TextUtils.join(",", uploadedUrls));
        ApiHttpUtils.post(ApiConstants.FEEDBACK, this, params, new JsonCallback<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                if (response != null && response.code == 0) {
                    showToast(R.string.feedback_success);
                    // Finishing leads to onDestroy, which empties the static picture list.
                    finish();
                } else {
                    showToast(response == null ? getString(R.string.response_error) : response.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            @Override
            public void onAfter(ApiResponse<Void> response, Exception e) {
                // onAfter follows both success and error, so it closes the dialog opened for the
                // uploads, if one was shown.
                dismissLoadingProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the same activity that each post received, so requests still open when the screen
        // closes can be cancelled.
        ApiHttpUtils.cancelTag(this);
        // The list is static and outlives this screen.
        UploadPhotoUtil.tempImages.clear();
    }
}
