/*
 * Shows a tabbed list of sub-categories for one information category. initData reads the category
 * id, type and title from the launching intent, then loadChildMenu fetches the child menu over
 * HTTP. A successful, non-empty response goes to setupTabs, which builds one
 * InformationCategoryFragment page per entry and binds the ViewPager to the SmartTabLayout. The
 * request callbacks switch the inherited no-data and no-network panels that initView looks up. The
 * retry button repeats the same request with the stored cateId and type.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiTokenUtil;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.InfoThirdCategoryEntity;
import com.quaberen.app.fragment.InformationCategoryFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InformationCategoryActivity extends BaseActivity {

    /**
     * Category id and type from the launching intent, kept so the retry button can resend exactly
     * the same request.
     */
    private String cateId;
    private int type;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_information_category);
        showHomeAsUp();
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // These fields are inherited. The request callbacks toggle the no-data and no-network
        // panels, and the retry button sits inside the no-network panel.
        mErrorData = (RelativeLayout) findViewById(R.id.no_data);
        mErrorNet = (RelativeLayout) findViewById(R.id.no_net);
        mNetworkLoad = (Button) mErrorNet.findViewById(R.id.network_load);
    }

    @Override
    protected void initData() {
        cateId = getIntentString("cate_id");
        type = getIntentInt("type");
        setTitle(getIntentString("cate_name"));
        loadChildMenu(cateId, type);
    }

    @Override
    protected void setListener() {
        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChildMenu(cateId, type);
            }
        });
    }

    /**
     * Requests the child categories for id and type. The request is tagged with this activity, and
     * the token header is computed from the same URL that is requested.
     */
    private void loadChildMenu(String id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("type", String.valueOf(type));
        OkGo.get("http://api.app.example/index.php/v2.1.0/info/getChildMenu")
                .tag(this)
                .params(params)
                .headers("token", ApiTokenUtil.getToken("http://api.app.example/index.php/v2.1.0/info/getChildMenu"))
                .execute(new BeanCallBack<InfoThirdCategoryEntity>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                        // Hides a no-network panel left over from an earlier failure, so a retry
                        // starts from a clean screen.
                        if (mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable InfoThirdCategoryEntity o, @Nullable Exception e) {
                        dismissProgress(o, e);
                    }

                    @Override
                    public void onSuccess(InfoThirdCategoryEntity o, Call call, Response response) {
                        handleResponse(o, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any request failure shows the no-network panel, whose button retries
                        // through the listener set in setListener.
                        mErrorNet.setVisibility(View.VISIBLE);
                    }

                    public void dismissProgress(@Nullable InfoThirdCategoryEntity response, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handleResponse(InfoThirdCategoryEntity response, Call call, Response responses) {
                        // A null body or any nonzero code counts as a data error. A code of 0 with
                        // null data changes nothing on screen.
                        if (response == null || response.getCode() != 0) {
                            mErrorData.setVisibility(View.VISIBLE);
                        } else {
                            if (response.getData() != null) {
                                showCategories(response.getData());
                            }
                        }
                    }
                });
    }

    private void showCategories(List<InfoThirdCategoryEntity.DataEntity> data) {
        // An empty list shows the no-data panel instead of an empty pager.
        if (data.size() > 0) {
            setupTabs(data);
        } else {
            mErrorData.setVisibility(View.VISIBLE);
        }
    }

    private void setupTabs(List<InfoThirdCategoryEntity.DataEntity> data) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // A single category hides the tab strip, since there is nothing to switch between. For
        // example, 3 entries keep it visible with 3 tabs.
        if (data.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (data.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        for (InfoThirdCategoryEntity.DataEntity item : data) {
            // Each page gets its own bundle with the entry's catid and the activity-wide type, for
            // InformationCategoryFragment to read.
            Bundle bundle = new Bundle();
            bundle.putString("cate_id", item.getCatid());
            bundle.putInt("type", type);
            pages.add(FragmentPagerItem.of(item.getCatname(), InformationCategoryFragment.class, bundle));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        // The tab layout builds its tabs from the pager's adapter, so the adapter is set first.
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }
}
