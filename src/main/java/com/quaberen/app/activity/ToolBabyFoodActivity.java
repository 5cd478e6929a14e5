/*
 * Fetches the list of baby food categories and shows each one as a tab backed by its own
 * ToolBabyFoodFragment. The GET result drives the UI: when the code is 0 and data is present,
 * showCategories builds one pager item per category, with cate_id and cate_name in the fragment's
 * arguments. It then attaches the adapter to the ViewPager and binds the tab strip to that pager.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.quaberen.app.R;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ToolBabyFoodCateEntity;
import com.quaberen.app.fragment.ToolBabyFoodFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 工具集 - 宝宝辅食
 */

public class ToolBabyFoodActivity extends BaseActivity {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tool_baby_food);
        showHomeAsUp();
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // The categories are loaded once per screen creation, with no cache.
        loadCategories();
    }

    @Override
    protected void setListener() {
    }

    private void loadCategories() {
        // Tagged with the activity; the progress dialog shows before the request and is dismissed
        // after it, whatever the outcome.
        OkGo.get("http://api.appservice.example/index.php/v2.1.0/food/getBabyFoodCat").tag(this).execute(new BeanCallBack<ToolBabyFoodCateEntity>() {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(@Nullable ToolBabyFoodCateEntity cateBean, @Nullable Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ToolBabyFoodCateEntity cateBean, Call call, Response response) {
                // A null body is dropped without a message, code 0 with null data leaves the pager
                // empty, and a nonzero code shows the server's message.
                if (cateBean != null) {
                    if (cateBean.getCode() == 0) {
                        if (cateBean.getData() != null) {
                            showCategories(cateBean.getData());
                        }
                    } else {
                        showToast(cateBean.getMsg());
                    }
                }
            }
        });
    }

    private void showCategories(List<ToolBabyFoodCateEntity.DataEntity> categories) {
        // Tabs follow the order of the category list. For example, three categories give three
        // tabs titled by cate_name, and the fragment at position 1 receives the second category's
        // cate_id.
        FragmentPagerItems items = new FragmentPagerItems(this);
        for (ToolBabyFoodCateEntity.DataEntity category : categories) {
            Bundle bundle = new Bundle();
            bundle.putString("cate_id", category.getCate_id());
            bundle.putString("cate_name", category.getCate_name());
            // The tab title and the fragment argument cate_name come from the same field.
            items.add(FragmentPagerItem.of(category.getCate_name(), ToolBabyFoodFragment.class, bundle));
        }
        // An empty category list yields an adapter with zero pages.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);
        viewPager.setAdapter(adapter);
        // The tab strip is bound after the pager has its adapter, because it builds its tabs from
        // that adapter's pages.
        tabLayout.setViewPager(viewPager);
    }
}
