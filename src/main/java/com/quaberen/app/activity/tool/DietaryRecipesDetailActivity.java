/*
 * Loads one recipe by the "args_id" extra and fills in the name, effect, ingredients, method and
 * picture through show. Until the reply arrives, the toolbar shows the generic recipe title.
 */
package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.tool.RecipeDetailBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 食谱详情。Extra "args_id": the recipe id (int).
 */
public class DietaryRecipesDetailActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recipe_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_dietary_recipes_detail);
    }

    @Override
    protected void initData() {
        ApiManager.getInstance().getRecipeDetail(this, getIntent().getIntExtra("args_id", 0),
                new JsonCallback<ApiResponse<RecipeDetailBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<RecipeDetailBean> response, Call call, Response response2) {
                        if (response.code == 0 && response.data != null) {
                            // show runs only for code 0 with data, so it never gets a null recipe.
                            show(response.data);
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    private void show(RecipeDetailBean recipe) {
        // The recipe name replaces the generic title set in initViews.
        setTitle(recipe.recipe_name);
        ((TextView) findViewById(R.id.txt_name)).setText(recipe.recipe_name);
        ((TextView) findViewById(R.id.txt_effect)).setText(recipe.effect_name);
        ((TextView) findViewById(R.id.txt_ingredients)).setText(recipe.ingredients);
        ((TextView) findViewById(R.id.txt_practice)).setText(recipe.practice);
        // The thumb URL and the target view are wrapped in one ImageLoader request and handed to
        // the shared ImageLoaderUtil, with this activity as context.
        ImageLoader request = new ImageLoader.Builder().url(recipe.thumb).imgView((ImageView) findViewById(R.id.img_thumb)).build();
        ImageLoaderUtil.getInstance().loadImage(this, request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending recipe request made with this activity once the screen is destroyed.
        ApiManager.getInstance().cancelTag(this);
    }
}
