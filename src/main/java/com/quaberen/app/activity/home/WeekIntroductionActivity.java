/*
 * Shows week introduction content as swipeable tabs. initData requests a navigation list from the
 * path passed in the API_URL extra. showContent turns each entry into a WeekIntroFragment page,
 * which receives the entry's own url and title under the same extra keys. The response decides
 * which of three states is visible: the tabs and pager, the empty layout, or the no-network
 * layout, which retries the same request when tapped. The first tab shown is the reported week
 * minus an offset chosen by entry type. When flagged through setUserPlaying, closing the screen
 * also stops shared media playback and its timer.
 */
package com.quaberen.app.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.fragment.home.WeekIntroFragment;
import com.quaberen.app.model.home.WeekIntroModel;
import com.quaberen.app.util.MediaCountDownTimer;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.MediaTimerManager;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 孕周说明
 */
public class WeekIntroductionActivity extends BaseToolbarActivity {
    /**
     * Intent extra keys, reused as the argument keys for each tab's fragment, so a page reads its
     * url and title the same way this screen does.
     */
    public final static String API_URL = "api_url";
    public final static String TITLE_TEXT = "title_text";

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    String apiUrl;
    /**
     * Subtracted from the reported week to get the starting tab index. After the loop in
     * showContent it holds the value set by the last entry of type 1, 2 or 3.
     */
    private int weekOffset = 1;// 页签显示孕周时的起始位置偏移量

    private LinearLayout noDataLayout, noNetworkLayout;

    /**
     * When true, onDestroy pauses and releases the shared media player; it changes only through
     * setUserPlaying.
     */
    private boolean userPlaying = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_introduction;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.viewpager_tab);
        viewPager = findViewById(R.id.viewpager);
        apiUrl = getIntent().getStringExtra(API_URL);
        setTitle(getIntent().getStringExtra(TITLE_TEXT));

        noDataLayout = findViewById(R.id.no_data);
        noNetworkLayout = findViewById(R.id.no_network);
        TextView view = noNetworkLayout.findViewById(R.id.error_no_net_tip_title);
        view.setText(getResources().getString(R.string.network_error_detail_click));
        // Tapping the no-network layout repeats the request with the same path, and loadData shows
        // and hides its own progress dialog.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(apiUrl);
            }
        });
    }

    @Override
    protected void initData() {
        loadData(apiUrl);
    }

    @Override
    protected void initListeners() {

    }

    private void showContent(WeekIntroModel weekIntroModel) {
        // An empty or missing nav list shows the empty view and returns.
        if (weekIntroModel == null || weekIntroModel.nav_list == null || weekIntroModel.nav_list.size() == 0) {
            showEmptyView();
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        FragmentPagerItems pages = new FragmentPagerItems(this);

        // One page per navigation entry, in list order; each entry's own url becomes that page's
        // API_URL argument.
        for (WeekIntroModel.NavListEntity entity : weekIntroModel.nav_list) {
            switch (entity.type) {
                case 1:
                    weekOffset = 1;
                    break;
                case 2:
                case 3:
                    weekOffset = 13;
                    break;
                default:
                    break;
            }

            Bundle args = new Bundle();
            args.putString(API_URL, entity.url);
            args.putString(TITLE_TEXT, entity.title);
            pages.add(FragmentPagerItem.of(entity.title, WeekIntroFragment.class, args));
        }

        //设置适配器
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // Example: a week time of 20 with offset 13 selects page index 7, and with offset 1, week
        // 1 selects index 0. The tab layout is bound only after the pager has its adapter and
        // current item.
        viewPager.setCurrentItem(weekIntroModel.week_message.time - weekOffset);
        tabLayout.setViewPager(viewPager);
    }

    private void loadData(String url) {
        // The full address is the fixed base endpoint with the given path appended. A progress
        // dialog is shown from onBefore until onAfter.
        ApiHttpUtils.get("https://api.example/index.php/V3/" + url, this, null, new JsonCallback<ApiResponse<WeekIntroModel>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<WeekIntroModel> responseData, Call call, Response response) {
                // A code other than 0 shows the server message and leaves the current views as
                // they are; a null body shows a generic error toast.
                if (responseData != null) {
                    if (responseData.code == 0) {
                        showContent(responseData.data);
                    } else {
                        showToast(responseData.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failure shows the no-network view when there is no connection and the empty
                // view otherwise, so only the offline state offers the tap-to-retry layout.
                if (!NetworkUtil.isNetworkAvailable(WeekIntroductionActivity.this)) {
                    showNoNetworkView();
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onAfter(ApiResponse<WeekIntroModel> o, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs only when playback was flagged. It pauses and releases the shared player, posts a
        // MediaEvent of type 1 and cancels any running countdown timer before the normal teardown.
        if (userPlaying) {
            MediaManager.getInstance().pause();
            MediaManager.getInstance().release();
            EventBus.getDefault().post(new MediaEvent(1, null));
            MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
            if (timer != null) timer.cancel();
        }
        super.onDestroy();
    }

    public void setUserPlaying(boolean userPlaying) {
        this.userPlaying = userPlaying;
    }

    /**
     * The empty and no-network views each hide the tabs, the pager and the other state layout, so
     * only one state shows at a time.
     */
    private void showEmptyView() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void showNoNetworkView() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }
}
