/*
 * Shows the limited-time rush-purchase index. The presenter loads the index, and setIndexData
 * fills the header (notice marquee, sales and discount tickers, rules link), builds one tab and
 * list fragment for each session (at most two) and sets up a countdown. Selecting a tab calls
 * refreshTabSelection, which restyles the tabs and points the countdown at that session. When a
 * countdown ends, onEnd reloads the index after one second, so the cycle starts again. Countdowns
 * are measured from the first session's server time, which setIndexData stores through
 * SpRushTimeUtil before any tab is refreshed. The loading manager switches the pager area between
 * loading, content, error and retry states.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.activity.CommonWebActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.discovery.rush.RushCateItemBean;
import com.quaberen.app.model.bean.discovery.rush.RushIndexBean;
import com.quaberen.app.model.bean.tryout.TryoutMarqueeItemBean;
import com.quaberen.app.module.discovery.contract.DiscoveryRushIndexContract;
import com.quaberen.app.module.discovery.fragment.DiscoveryRushListFragment;
import com.quaberen.app.module.discovery.presenter.DiscoveryRushIndexPresenter;
import com.quaberen.app.module.discovery.util.SpRushTimeUtil;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.app.view.MarqueeView;
import com.quaberen.app.view.countdownview.CountdownView;
import com.quaberen.app.view.state.LoadingAndRetryManager;
import com.quaberen.app.view.state.OnLoadingAndRetryListener;
import com.quaberen.core.util.TimeUtils;
import com.quaberen.core.util.ToastUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.robinhood.ticker.TickerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 限时抢购首页.
 */

public class DiscoveryRushIndexActivity extends BaseMvpActivity<DiscoveryRushIndexPresenter> implements ViewPager
        .OnPageChangeListener, DiscoveryRushIndexContract.View, CountdownView.OnCountdownEndListener {

    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.header_info_layout)
    ConstraintLayout mHeaderInfoLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.time_display_layout)
    LinearLayout mTimeDisplayLayout;
    @BindView(R.id.time_display_title)
    TextView mTimeDisplayTitle;
    @BindView(R.id.time_display_view)
    CountdownView mTimeDisplayView;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;
    @BindView(R.id.rule_icon)
    ImageView mRuleIcon;
    @BindView(R.id.tips_text)
    MarqueeView mNoticeMarquee;
    @BindView(R.id.volume_ticker)
    TickerView mVolumeTicker;
    @BindView(R.id.money_ticker)
    TickerView mMoneyTicker;

    /**
     * Wraps the view pager so it can show a loading, content, error or retry state in place of the
     * pages.
     */
    private LoadingAndRetryManager loadingManager;
    /**
     * Holds the session list after trimming, in the same order as the tabs, so refreshTabSelection
     * can look up a session by its tab position.
     */
    private List<RushCateItemBean> rushCateItems;
    /**
     * Set only by a successful load, so the rule icon does nothing until then.
     */
    private String rulesUrl;


    public static void start(Context context) {
        Intent intent = new Intent(context, DiscoveryRushIndexActivity.class);
        context.startActivity(intent);
    }

    /**
     * Exposes the app bar layout inherited from the base activity.
     */
    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_rush_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both state views are wired to request the index again. throttleFirst keeps only the
        // first tap in any 500 ms window, so fast repeated taps start one request, not several.
        loadingManager = LoadingAndRetryManager.generate(mViewPager, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View retry_btn = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(retry_btn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            mPresenter.getRushIndex();
                        }
                    }));
                }
            }

            @Override
            public void setErrorEvent(View errorEvent) {
                if (errorEvent != null) {
                    View error_btn = errorEvent.findViewById(R.id.error_load);
                    // The error button is forced visible because the error view is reused for this
                    // screen's reload action.
                    if (error_btn.getVisibility() != View.VISIBLE) {
                        error_btn.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(error_btn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            mPresenter.getRushIndex();
                        }
                    }));
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getRushIndex();
    }

    @Override
    protected void initListeners() {
        addSubscribe(RxView.clicks(mRuleIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // An empty or null URL means no index has loaded yet, so the tap is ignored and no
                // analytics event is sent.
                if (!TextUtils.isEmpty(rulesUrl)) {
                    ApiManager.getInstance().dmpEvent(mContext, "view_time_limit_purchase_rules");
                    CommonWebActivity.start(mContext, getString(R.string.discovery_rush_index_rule_title), rulesUrl);
                }
            }
        }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setIndexData(RushIndexBean data) {
        // A null body or a null session list counts as a failed load. The header, tabs and time
        // area are hidden and the error state is shown.
        if (data != null && data.list != null) {
            rulesUrl = data.rulesURL;
            mHeaderInfoLayout.setVisibility(View.VISIBLE);
            // Clears any server time stored by an earlier load so the new sessions never count
            // down against an old timestamp.
            SpRushTimeUtil.clearRushIndexServiceTime();
            //抢购最多只展示两个场次
            if (data.list.size() > 2) {
                // Keeps only the first two sessions; for example, a list of three becomes the
                // sessions at index 0 and 1. Every later size, tab count and offscreen limit comes
                // from this trimmed list.
                data.list = data.list.subList(0, 2);
            }
            if (rushCateItems == null) {
                rushCateItems = new ArrayList<>();
            } else {
                rushCateItems.clear();
            }
            rushCateItems.addAll(data.list);

            if (data.list.size() > 0) {
                RushCateItemBean itemBean = data.list.get(0);
                //保存服务器时间戳，作为计算倒计时的统一时间
                SpRushTimeUtil.saveRushIndexServiceTime(itemBean.serTime);
                // The countdown view is hidden for an upcoming first session, but it still counts
                // down to that session's start time. Its end listener then reloads the page when
                // the session opens. refreshTabSelection(0) below sets the visible title for this
                // case.
                boolean isShowCountDown = itemBean.type == 2;
                if (isShowCountDown) {
                    mTimeDisplayView.setVisibility(View.GONE);
                    long time = SpRushTimeUtil.getRushIndexServiceTime(itemBean.serTime, itemBean.startTime);
                    mTimeDisplayView.stop();
                    // A zero or negative remaining time means the start has already passed, so no
                    // countdown is started.
                    if (time > 0) {
                        mTimeDisplayView.start(time);
                        mTimeDisplayView.setOnCountdownEndListener(this);
                    }
                }
                FragmentPagerItems pageItems = new FragmentPagerItems(mContext);
                for (int i = 0, len = data.list.size(); i < len; i++) {
                    RushCateItemBean rushCateItemBean = data.list.get(i);
                    Bundle bundle = new Bundle();
                    // Each list fragment receives its session's discountId under the key "id".
                    bundle.putString("id", rushCateItemBean.discountId);
                    pageItems.add(FragmentPagerItem.of(
                            getStatusText(rushCateItemBean.type),
                            DiscoveryRushListFragment.class,
                            bundle)
                    );
                }
                FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                        getSupportFragmentManager(), pageItems) {
                    @Override
                    public int getItemPosition(@NonNull Object object) {
                        // Returning POSITION_NONE makes ViewPager treat every page as removed when
                        // the data set changes, so fragments are rebuilt rather than reused with
                        // stale session data.
                        return PagerAdapter.POSITION_NONE;
                    }
                };
                // Keeps every session page alive (at most two), so switching tabs does not
                // recreate its fragment.
                mViewPager.setOffscreenPageLimit(data.list.size());
                mViewPager.setAdapter(adapter);
                mTabLayout.setViewPager(mViewPager);
                // Called directly because setting an adapter does not fire onPageSelected for the
                // first page, and the tabs and countdown still need their initial state.
                refreshTabSelection(0);
                mViewPager.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.VISIBLE);
                mTimeDisplayLayout.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
            } else {
                mNoData.setVisibility(View.VISIBLE);
                mTimeDisplayLayout.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
            }
            // Removing before adding keeps exactly one registration of this listener, even though
            // every reload runs this method again.
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.addOnPageChangeListener(this);
            showNoticeMarquee(data.affiche);
            mVolumeTicker.setText(data.sales);
            mMoneyTicker.setText(data.preferentialPrice);
            loadingManager.showContent();

        } else {
            mHeaderInfoLayout.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            mTimeDisplayLayout.setVisibility(View.GONE);
            loadingManager.showError();
        }
    }

    /**
     * 返回tab bar选项文本
     */

    private CharSequence getStatusText(int type) {
        return type == 1 ? getString(R.string.rush_to_purchase_full) : getString(R.string.soon_to_purchase);
    }

    /**
     * A null or empty list hides the marquee; otherwise it scrolls only each item's title.
     */
    private void showNoticeMarquee(List<TryoutMarqueeItemBean> marqueeItemBeans) {
        if (marqueeItemBeans == null || marqueeItemBeans.size() == 0) {
            mNoticeMarquee.setVisibility(View.GONE);
        } else {
            List<String> list = new ArrayList<>(marqueeItemBeans.size());
            for (TryoutMarqueeItemBean bean : marqueeItemBeans) {
                list.add(bean.title);
            }
            mNoticeMarquee.startWithList(list);
        }
    }

    @Override
    public void showError(int errorCode, String error) {
        ToastUtils.showToast(error);
        // With a network connection the failure is shown as an error; without one, the retry view
        // is shown instead. Both views reload the index.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            loadingManager.showError();
        } else {
            loadingManager.showRetry();
        }
    }

    @Override
    public void showProgress() {
        loadingManager.showLoading();
    }

    @Override
    public void dismissProgress() {

    }

    private void refreshTabSelection(int position) {
        // The tab count equals the trimmed session count, so it is 1 or 2 here.
        int count = mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View tab = mTabLayout.getTabAt(i);
            TextView customText = tab.findViewById(R.id.custom_text);
            View indicator = tab.findViewById(R.id.indicator);
            View divider = tab.findViewById(R.id.divider);
            // Only the tab at the given position is considered for the indicator; every other
            // tab's indicator is set invisible.
            if (i == position && indicator.getVisibility() == View.INVISIBLE) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
            customText.getPaint().setFakeBoldText(i == position);
            // A divider is shown only on a tab that is not selected, not just before the selected
            // tab, and not last. With two tabs: at position 0, tab 0 is selected and tab 1 is
            // last; at position 1, tab 0 is just before it. So no divider shows.
            if (i != position && i != position - 1 && i != count - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        }
        RushCateItemBean cateItemBean = rushCateItems.get(position);
        if (cateItemBean != null) {
            // A type 1 session (buying now) counts down to its end time under the to-be-end title.
            if (cateItemBean.type == 1) {
                mTimeDisplayView.setVisibility(View.VISIBLE);
                mTimeDisplayTitle.setText(R.string.discovery_rush_index_to_be_end);
                long time = SpRushTimeUtil.getRushIndexServiceTime(cateItemBean.serTime, cateItemBean.type == 1
                        ? cateItemBean.endTime : cateItemBean.startTime);
                if (time > 0) {
                    mTimeDisplayView.start(time);
                    mTimeDisplayView.setOnCountdownEndListener(this);
                } else {
                    // If the end time has already passed, onEnd is called at once, so the index
                    // reloads after one second.
                    onEnd(mTimeDisplayView);
                }
            } else {
                mTimeDisplayView.setVisibility(View.GONE);
                // Other sessions hide the countdown and show their start time instead. startTime
                // is multiplied by 1000L to turn seconds into the milliseconds TimeUtils formats.
                mTimeDisplayTitle.setText(new SpanUtils()
                        .append(TimeUtils.getTime(cateItemBean.startTime * 1000L, TimeUtils.DATE_FORMAT_MONTH_HOUR_CHINA))
                        .append(getString(R.string.product_detail_rush_punctual_robbing))
                        .create());
            }
        }
        // Sends this analytics event on every call, including the initial call from setIndexData,
        // not only when the user switches tabs.
        ApiManager.getInstance().dmpEvent(mContext, "view_different_activity_goods");
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        refreshTabSelection(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discovery_rush_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Viewing purchase records needs a signed-in user; otherwise the login screen opens, and
        // the item is still reported as handled.
        if (item.getItemId() == R.id.action_record) {
            if (isLogin()) {
                ApiManager.getInstance().dmpEvent(mContext, "view_my_records");
                DiscoveryRushRecordActivity.start(mContext);
            } else {
                LoginActivity.start(mContext);
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Waits one second on the main thread and then asks the presenter for the index again. The
        // map step does the work, and the empty subscribe only starts the timer. addSubscribe
        // registers it with the activity's other subscriptions.
        addSubscribe(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map(new Function<Long, Boolean>() {
            @Override
            public Boolean apply(Long aLong) throws Exception {
                mPresenter.getRushIndex();
                return true;
            }
        }).subscribe());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding the views sets this field to null, so the check avoids a null dereference when
        // stopping the countdown.
        if (mTimeDisplayView != null) {
            mTimeDisplayView.stop();
        }
    }
}
