/*
 * Requests one ingredient by the "args_id" extra and writes its name and description into the two
 * text views of the article layout.
 */
package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.tool.DietaryIngredientBean;
import com.quaberen.core.model.ApiResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 食材详情：名称与说明。Extra "args_id": the ingredient id (int).
 */
public class DietaryIngredientDetailActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_article;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_dietary_ingredient_detail);
    }

    @Override
    protected void initData() {
        // A missing "args_id" sends id 0.
        ApiManager.getInstance().getIngredientDetail(this, getIntent().getIntExtra("args_id", 0),
                new JsonCallback<ApiResponse<DietaryIngredientBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<DietaryIngredientBean> response, Call call, Response response2) {
                        // On code 0 with data the views are filled in place. Otherwise only the
                        // server message is shown, and the views keep their layout text.
                        if (response.code == 0 && response.data != null) {
                            ((TextView) findViewById(R.id.txt_title)).setText(response.data.name);
                            ((TextView) findViewById(R.id.txt_content)).setText(response.data.desc);
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail call made with this activity, so a late reply is not applied after
        // the screen closes.
        ApiManager.getInstance().cancelTag(this);
    }
}
