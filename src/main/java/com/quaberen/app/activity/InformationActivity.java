/*
 * Builds the news home screen as tabs, one per root category fetched from the server, each hosting
 * an InformationRootFragment given that category's id and type. The reply may come from a cache
 * kept for an hour or from the network, and only the first cached reply builds the tabs. When the
 * cache callback has reported an error, a request failure shows a retry panel whose button repeats
 * the request; otherwise a failure shows a toast. An EventBus subscription lets other screens
 * switch the selected tab; it is registered in initData and unregistered in onDestroy.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaberen.app.R;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.InfoRootCateEntity;
import com.quaberen.app.event.InfoCateEvent;
import com.quaberen.app.fragment.InformationRootFragment;
import com.quaberen.app.utils.SharePrefUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：资讯的主页
 */
public class InformationActivity extends BaseActivity {

    /**
     * Cache key under which the root category reply is stored.
     */
    public final static String CACHE_KEY_ROOT_INFO = "root_info";

    private SmartTabLayout tabLayout;

    private ViewPager viewPager;

    /**
     * Set after the first cached reply is rendered, so later cached replies, such as those from a
     * retry, do not rebuild the tabs.
     */
    private boolean isFirstLoadCache = false;
    /**
     * Set by onCacheError; when true, request errors show the retry panel instead of a toast.
     */
    private boolean isNoNet = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_information);
        showTitle(false);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The retry panel and its button; setListener and the request callbacks both use them.
        mErrorNet = (RelativeLayout)findViewById(R.id.no_net);
        mNetworkLoad = (Button)findViewById(R.id.network_load);


    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        loadRootCategories();
    }

    @Override
    protected void setListener() {
        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRootCategories();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any request tagged with this activity in loadRootCategories.
        OkGo.getInstance().cancelTag(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoCateEvent(InfoCateEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(event.getType());
        }
    }


    private void loadRootCategories() {
        OkGo.get("http://api.app.example/index.php/v2.1.0/info/getOneMenu")
                .tag(this)
                .cacheTime(3600000)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheKey(CACHE_KEY_ROOT_INFO)
                .execute(new BeanCallBack<InfoRootCateEntity>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Hides the retry panel before each attempt, so a retry starts from the
                        // normal view.
                        if (mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(InfoRootCateEntity object, Call call, Response response) {
                        handleSuccess(object, call, response);
                    }

                    @Override
                    public void onCacheSuccess(InfoRootCateEntity object, Call call) {
                        if (!isFirstLoadCache) {
                            // Passes null for the response because a cached reply has none.
                            handleSuccess(object, call, null);
                            isFirstLoadCache = true;
                        }
                    }

                    @Override
                    public void onCacheError(Call call, Exception e) {
                        isNoNet = true;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (isNoNet) {
                            mErrorNet.setVisibility(View.VISIBLE);
                        } else {
                            showToast(R.string.net_error_tip_2);
                        }
                    }
                });
    }

    /**
     * Only a zero code with a non-empty list builds tabs; any other reply, including null, leaves
     * the screen unchanged.
     */
    private void handleSuccess(InfoRootCateEntity entity, Call call, Response response) {
        if (entity != null && entity.getCode() == 0) {
            if (entity.getData() != null && entity.getData().size() > 0) {
                showCategories(entity);
            }
        }
    }

    private void showCategories(InfoRootCateEntity entity) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (InfoRootCateEntity.DataEntity cate : entity.getData()) {
            Bundle bundle = new Bundle();
            // Each fragment receives its category id and type in its arguments under "cate_id" and
            // "type".
            bundle.putString("cate_id", cate.getCatid());
            bundle.putInt("type", cate.getType());
            pages.add(FragmentPagerItem.of(cate.getCatname(), InformationRootFragment.class, bundle));
        }
        FragmentPagerItemAdapter mViewPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(mViewPagerAdapter);
        // A stored key_info_cate flag opens the second tab once and is then cleared; with a single
        // category the pager clamps the index to 0.
        if (SharePrefUtil.getBoolean(this, "key_info_cate", false)) {
            viewPager.setCurrentItem(1);
            SharePrefUtil.saveBoolean(this, "key_info_cate", false);
        }
        // Keeps every category page alive off screen; for example, 6 categories keep all 6
        // fragments instead of only the neighbours.
        viewPager.setOffscreenPageLimit(entity.getData().size());
        // Called after the adapter is set, since the tab strip builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }
}
