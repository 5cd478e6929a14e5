/*
 * Shows a swipeable set of pictures fetched by the id passed in the launching intent under
 * "image_id". initView binds the pager and caption views and reads the id, then initData sends the
 * request. A reply with a zero code and data reaches showGallery, which fills the pager and keeps
 * the position and alt captions in step with page changes. Tapping a picture slides the toolbar
 * and caption bar out or back, and long-pressing loads that picture as a bitmap and offers to save
 * it. Pulling past the last page opens GalleryRecommendActivity with the whole gallery data.
 */
package com.quaberen.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quaberen.app.R;
import com.quaberen.app.adapter.GalleryAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.GalleryEntity;
import com.quaberen.app.utils.BitmapHelper;
import com.quaberen.app.utils.NetworkUtil;
import com.lzy.imagepicker.view.ViewPagerFixed;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class GalleryActivity extends BaseActivity {

    /**
     * Read from the intent in initView; the request sends it as the id parameter.
     */
    private String imageId;

    /**
     * True means both bars are on screen; toggleToolbar flips it after starting each animation.
     */
    private boolean toolbarVisible = true;
    private LinearLayout buttonTextLayout;
    private TextView altText;
    private TextView positionText;
    private TextView countText;
    /**
     * Zero-based index of the shown picture; the position caption adds one, so index 0 shows 1.
     */
    private int currentPosition = 0;
    private ViewPagerFixed viewPager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gallery);
        showHomeAsUp();
        setTitle(null);
        viewPager = (ViewPagerFixed) findViewById(R.id.pager);
        buttonTextLayout = (LinearLayout) findViewById(R.id.button_text_layout);
        altText = (TextView) findViewById(R.id.text);
        positionText = (TextView) findViewById(R.id.position);
        countText = (TextView) findViewById(R.id.count);
        imageId = getIntentString("image_id");
    }

    @Override
    protected void initData() {
        loadGalleryInfo(imageId);
    }

    @Override
    protected void setListener() {

    }

    private void loadGalleryInfo(String imageId) {
        HttpParams params = new HttpParams();
        params.put("id", imageId);

        // Tagged with this activity so the request can be cancelled by tag; onBefore shows the
        // loading dialog and onAfter closes it.
        OkGo.get("http://api.app.example/index.php/v2.1.0/picture/getPicInfo")
                .tag(this)
                .params(params)
                .execute(
                        new BeanCallBack<GalleryEntity>() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                showLoadingProgressDialog();
                            }

                            @Override
                            public void onAfter(@Nullable GalleryEntity t, @Nullable Exception e) {
                                handleAfter(t, e);
                            }

                            @Override
                            public void onSuccess(GalleryEntity object, Call call, Response response) {
                                handleSuccess(object, call, response);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Picks the message by connectivity: a failure while a network is
                                // available is reported as a service error, otherwise as a network
                                // error.
                                if (NetworkUtil.isNetworkAvailable(GalleryActivity.this)) {
                                    showToast(R.string.request_error_service);
                                } else {
                                    showToast(R.string.request_error_network);
                                }
                            }
                        });
    }

    private void handleAfter(@Nullable GalleryEntity entity, @Nullable Exception e) {
        dismissLoadingProgressDialog();
    }

    /**
     * Only a zero code with non-null data shows the gallery; a zero code without data or a
     * non-zero code shows the server's msg, and a null entity is ignored with no message.
     */
    private void handleSuccess(GalleryEntity entity, Call call, Response response) {
        if (entity != null && entity.getCode() == 0) {
            if (entity.getData() != null) {
                showGallery(entity);
            } else {
                showToast(entity.getMsg());
            }
        } else {
            if (entity != null) {
                showToast(entity.getMsg());
            }
        }
    }

    /**
     * Expects the picture list to hold at least one item, because the alt caption is read at
     * currentPosition before any page change.
     */
    private void showGallery(final GalleryEntity entity) {
        final GalleryAdapter adapter = new GalleryAdapter(this, entity.getData().getPicInfo());
        adapter.setPhotoViewClickListener(new GalleryAdapter.PhotoViewClickListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                toggleToolbar();
            }

            @Override
            public void onLongClick(View view, String url) {
                // Loads the long-pressed url again as a Bitmap so the dialog can hand an in-memory
                // image to BitmapHelper.
                Glide.with(GalleryActivity.this).load(url).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                showSaveDialog(resource, glideAnimation);
                            }

                            public void showSaveDialog(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // rebuilt while hidden so that the dialog saves the image just long-pressed
                                if (mDialog == null || !mDialog.isShowing()) {
                                    mDialog = new MaterialDialog.Builder(GalleryActivity.this)
                                            .title(R.string.gallery_save_title)
                                            .content(R.string.gallery_save_content)
                                            .positiveText(R.string.gallery_save)
                                            .negativeText(R.string.cancel)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // The path BitmapHelper returns is formatted into
                                                    // the confirmation toast.
                                                    String path = BitmapHelper.saveImageToGallery(GalleryActivity.this, bitmap);
                                                    showToast(getString(R.string.gallery_save_path_format, path));
                                                }
                                            }).build();
                                }
                                if (!mDialog.isShowing()) {
                                    mDialog.show();
                                }
                            }
                        });
            }
        });
        viewPager.setAdapter(adapter);
        // Jumps without animation, so no scroll is played on first display.
        viewPager.setCurrentItem(currentPosition, false);
        altText.setText(entity.getData().getPicInfo().get(currentPosition).getAlt());
        positionText.setText(String.valueOf(currentPosition + 1));
        // The total comes from the picture list size; for example, 12 pictures format the count
        // string with 12.
        countText.setText(getString(R.string.gallery_count_format, entity.getData().getPicInfo().size()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // False while a drag is in progress with no settle phase after it; this tells a pull
            // against the last page apart from arriving at it.
            private boolean settled;

            @Override
            public void onPageSelected(int i) {
                // Keeps currentPosition in step with the pager so both captions read the newly
                // selected picture.
                currentPosition = i;
                positionText.setText(String.valueOf(currentPosition + 1));
                altText.setText(entity.getData().getPicInfo().get(currentPosition).getAlt());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Trace: swiping onto the last page goes DRAGGING, SETTLING, IDLE, so settled is
                // true at IDLE and nothing opens. A drag on the last page that returns to IDLE
                // with no SETTLING leaves settled false and opens the recommendation screen once.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        boolean isLast = false;
                        if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
                            isLast = true;
                        }
                        if (isLast && !settled) {
                            //最后一页了
                            Bundle bundle = new Bundle();
                            // Passes the whole data object, which GalleryRecommendActivity reads
                            // back under the same key.
                            bundle.putParcelable("gallery", entity.getData());
                            openActivity(GalleryRecommendActivity.class, bundle);
                        }
                        // Setting settled here stops a later IDLE from opening the recommendation
                        // screen again until a new drag starts.
                        settled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        settled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        settled = true;
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Hiding moves the toolbar up and the caption bar down by their own heights while fading both
     * to transparent over 1000 ms; showing returns both to offset 0 and full opacity.
     */
    private void toggleToolbar() {
        if (toolbarVisible) {
            toolbar.animate()
                    .translationY(-toolbar.getHeight())
                    .alpha(0f)
                    .setDuration(1000);
            buttonTextLayout.animate()
                    .translationY(buttonTextLayout.getHeight())
                    .alpha(0f)
                    .setDuration(1000);
        } else {
            toolbar.animate()
                    .translationY(0)
                    .alpha(1f)
                    .setDuration(1000);
            buttonTextLayout.animate()
                    .translationY(0)
                    .alpha(1f)
                    .setDuration(1000);
        }
        // Flipped after the animations are started, so the next tap runs the opposite branch.
        toolbarVisible = !toolbarVisible;
    }
}
