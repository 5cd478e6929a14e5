/*
 * Shows one picture, whose url callers pass under KEY_URL, in a zoomable PhotoView. Tapping the
 * picture closes the screen. A long press fetches the same url as a bitmap and opens a dialog that
 * saves it to the device gallery through BitmapHelper.
 */
package com.quaberen.app.activity;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.utils.BitmapHelper;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewActivity extends BaseActivity {

    /**
     * Intent extra key for the picture url read in initData.
     */
    public static final String KEY_URL = "key_url";

    private PhotoView photoView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_image_preview_app);
        showHomeAsUp();
        photoView = (PhotoView) findViewById(R.id.photoView);
    }

    @Override
    protected void initData() {
        final String url = getIntentString(KEY_URL);
        ImageLoader thumb = new ImageLoader.Builder()
                .url(url)
                .centerCrop(false)
                .placeHolder(R.drawable.ic_gallery_load_holder)
                .imgView(photoView).build();
        ImageLoaderUtil.getInstance().loadImage(this, thumb);
        Glide.with(this).load(url).into(photoView);
        // A single tap on the picture finishes the activity, returning to the caller.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                finish();
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each long press starts a new bitmap load; the dialog appears only once that
                // bitmap is ready.
                Glide.with(ImagePreviewActivity.this).load(url).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                showSaveDialog(resource, glideAnimation);
                            }

                            public void showSaveDialog(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Built only when no dialog exists yet; after that the existing
                                // dialog is reused.
                                if (mDialog == null) {
                                    mDialog = new MaterialDialog.Builder(ImagePreviewActivity.this)
                                            .title(R.string.gallery_save_title)
                                            .content(R.string.gallery_save_content)
                                            .positiveText(R.string.gallery_save)
                                            .negativeText(R.string.cancel)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    String path = BitmapHelper.saveImageToGallery(ImagePreviewActivity.this, bitmap);
                                                    showToast(getString(R.string.gallery_save_path_format, path));
                                                }
                                            }).build();
                                }
                                // Skips show while the dialog is already on screen, so repeated
                                // long presses do not stack it.
                                if (!mDialog.isShowing()) {
                                    mDialog.show();
                                }
                            }
                        });
                // Returning true consumes the long press so no other click handling follows.
                return true;
            }
        });
    }


    @Override
    protected void setListener() {

    }
}
