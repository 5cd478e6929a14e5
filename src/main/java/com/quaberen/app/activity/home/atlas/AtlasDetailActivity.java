/*
 * Fetches one picture set, chosen by the "atlas_detail_id" extra, from ATLAS_PICTURE_DETAIL. It
 * fills a title, a count line and a vertical column of images. initData posts the request tagged
 * with the activity. On code 0 with data, it hands off to showAtlas; any other code with a body
 * toasts the server message. onDestroy cancels by that tag.
 */
package com.quaberen.app.activity.home.atlas;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.home.AtlasItemModel;
import com.quaberen.app.model.home.HomeAtlasModel;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图集详情：atlas_detail_id 的标题、张数和全部图片（atlas_share_url、atlas_share_mThumbUrl 供分享）
 */
public class AtlasDetailActivity extends BaseToolbarActivity {

    private TextView mTitle;
    private TextView mCount;
    private LinearLayout mPictures;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_atlas_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.atlas_detail_title);
        mTitle = (TextView) findViewById(R.id.atlas_title);
        mCount = (TextView) findViewById(R.id.atlas_count);
        mPictures = (LinearLayout) findViewById(R.id.atlas_pictures);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("atlas_detail_id"));
        ApiHttpUtils.post(ApiConstants.ATLAS_PICTURE_DETAIL, this, params, new JsonCallback<ApiResponse<HomeAtlasModel>>() {
            @Override
            public void onSuccess(ApiResponse<HomeAtlasModel> response, Call call, Response okResponse) {
                // A null response shows nothing at all; no toast and no views change.
                if (response != null && response.code == 0 && response.data != null) {
                    showAtlas(response.data);
                } else if (response != null) {
                    showToast(response.msg);
                }
            }
        });
    }

    private void showAtlas(HomeAtlasModel atlas) {
        mTitle.setText(atlas.title);
        // A null list counts as zero, so the count reads 0 and the loop adds nothing; with 3
        // pictures, atlas_detail_count is formatted with 3 and three ImageViews are added.
        int size = atlas.picture_list == null ? 0 : atlas.picture_list.size();
        mCount.setText(getString(R.string.atlas_detail_count, size));
        // Clearing first means a second call replaces the images instead of doubling the column.
        mPictures.removeAllViews();
        for (int i = 0; i < size; i++) {
            AtlasItemModel item = atlas.picture_list.get(i);
            ImageView image = new ImageView(this);
            // adjustViewBounds with full width and wrapped height lets each image keep its aspect
            // ratio as it fills the column width.
            image.setAdjustViewBounds(true);
            mPictures.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder().url(item.url).imgView(image).build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged with this activity in initData.
        ApiHttpUtils.cancelTag(this);
    }
}
