/*
 * Shows one tab per recipe category for a category URL passed in the launching intent. initData
 * reads the URL and title from the extras and starts loadRecipes, whose callback hands the parsed
 * category list to setupPager. Each page is a ToolMotherRecipesFragment given that category's id,
 * name and type. initView must have run before the response arrives, since setupPager uses the tab
 * layout and pager that initView looks up.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.quaberen.app.R;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ToolMotherRecipesEntity;
import com.quaberen.app.fragment.ToolMotherRecipesFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ToolMotherRecipesActivity extends BaseActivity {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private String cateUrl;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tool_mother_recipes);
        showHomeAsUp();
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        cateUrl = getIntentString("recipes_cate_url");
        setTitle(getIntentString("recipes_cate_title"));

        loadRecipes(cateUrl);
    }

    @Override
    protected void setListener() {

    }

    /**
     * 加载美食列表页
     * @param url
     */
    private void loadRecipes(final String url) {
        // Tagging the request with this activity lets it be found and cancelled by tag;
        // BeanCallBack parses the response into a ToolMotherRecipesEntity.
        OkGo.get(url)
                .tag(this)
                .execute(new BeanCallBack<ToolMotherRecipesEntity>(){

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    // Runs after success and error alike, so the progress dialog opened in
                    // onBefore is closed in every case.
                    @Override
                    public void onAfter(@Nullable ToolMotherRecipesEntity resultEntity, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ToolMotherRecipesEntity resultEntity, Call call, Response response) {
                        if (resultEntity == null) return;

                        // A code of 0 means the server returned categories; any other code shows
                        // the server's message as a toast and leaves the pager without pages.
                        if (resultEntity.getCode() == 0) {
                            if (resultEntity == null || resultEntity.getData() == null) {
                                return;
                            }
                            setupPager(resultEntity.getData());

                        } else {
                            showToast(resultEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * 配置tab和viewpager
     * @param dataEntities
     */
    private void setupPager(List<ToolMotherRecipesEntity.DataEntity> dataEntities) {

        // Pages follow the order of the list, and the category name is both the tab title and a
        // fragment argument.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (ToolMotherRecipesEntity.DataEntity entity : dataEntities) {
            Bundle args = new Bundle();
            args.putString("cate_id", entity.getCate_id());
            args.putString("cate_name", entity.getCate_name());
            args.putString("type", entity.getType());
            pages.add(FragmentPagerItem.of(entity.getCate_name(), ToolMotherRecipesFragment.class, args));
        }
        // The tab strip is bound only after the adapter is set, so it reads its titles from the
        // filled pager.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }
}
