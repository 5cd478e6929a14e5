/*
 * Fetches one cartoon, chosen by the "cartoon_id" extra, from CARTOON_DETAIL and shows its title,
 * its manga_desc text and its thumb image. The request is tagged with the activity and cancelled
 * in onDestroy. Code 0 with data fills the three views; any other code with a body toasts the
 * server's msg.
 */
package com.quaberen.app.activity.home.cartoon;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.home.CartoonDataModel;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 漫画详情：cartoon_id 的标题、简介和画面（share_url、share_title、share_thumb 供分享）
 */
public class CartoonDetailActivity extends BaseToolbarActivity {

    private TextView mTitle;
    private TextView mDesc;
    private ImageView mImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cartoon_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.cartoon_detail_title);
        mTitle = (TextView) findViewById(R.id.cartoon_title);
        mDesc = (TextView) findViewById(R.id.cartoon_desc);
        mImage = (ImageView) findViewById(R.id.cartoon_image);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("cartoon_id"));
        ApiHttpUtils.post(ApiConstants.CARTOON_DETAIL, this, params, new JsonCallback<ApiResponse<CartoonDataModel>>() {
            @Override
            public void onSuccess(ApiResponse<CartoonDataModel> response, Call call, Response okResponse) {
                // A null response leaves the screen as laid out, with no message shown.
                if (response != null && response.code == 0 && response.data != null) {
                    mTitle.setText(response.data.title);
                    mDesc.setText(response.data.manga_desc);
                    // The outer activity is named explicitly, because inside the anonymous
                    // callback this refers to the callback.
                    ImageLoaderUtil.getInstance().loadImage(CartoonDetailActivity.this,
                            new ImageLoader.Builder().url(response.data.thumb).imgView(mImage).build());
                } else if (response != null) {
                    showToast(response.msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail request tagged with this activity in initData.
        ApiHttpUtils.cancelTag(this);
    }
}
