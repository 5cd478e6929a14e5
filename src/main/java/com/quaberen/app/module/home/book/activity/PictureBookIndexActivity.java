/*
 * Shows one picture-book theme as a header image above a tab strip with one swipeable page per
 * category, all filled from a single presenter request. initData reads the id passed by start and
 * asks the presenter for data. The presenter answers through setData, showError or showProgress,
 * which switch a LoadingAndRetryManager wrapped around the pager between loading, content, empty,
 * error and retry views. Clicking the error or retry view re-runs the same request with the stored
 * id. Page changes enlarge the selected tab's label, and the menu leads to the user's own
 * collection, through login when needed.
 */
package com.quaberen.app.module.home.book.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.book.PictureBookCateItemBean;
import com.quaberen.app.model.bean.home.book.PictureBookIndexBean;
import com.quaberen.app.module.home.book.contract.PictureBookIndexContract;
import com.quaberen.app.module.home.book.fragment.PictureBookIndexListFragment;
import com.quaberen.app.module.home.book.presenter.PictureBookIndexPresenter;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.state.LoadingAndRetryManager;
import com.quaberen.app.view.state.OnLoadingAndRetryListener;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PictureBookIndexActivity extends BaseMvpActivity<PictureBookIndexPresenter> implements ViewPager.OnPageChangeListener, PictureBookIndexContract.View {

    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.header_info_layout)
    ConstraintLayout mHeaderInfoLayout;
    @BindView(R.id.mantle_image)
    ImageView mMantleImage;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Wraps mViewPager and swaps it for loading, empty, error or retry views; it is created in
     * initViews, so setData, showError and showProgress rely on initViews having run first.
     */
    private LoadingAndRetryManager loadingManager;
    /**
     * Theme id read from the "id" extra; the retry and error click handlers read this field at
     * click time, so they request whatever id initData stored.
     */
    private String pictureBookId;

    /**
     * Launches this screen with the theme id under the "id" extra, the same key initData reads
     * back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PictureBookIndexActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_book_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        loadingManager = LoadingAndRetryManager.generate(mViewPager, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    final View networkView = retryView.findViewById(R.id.network_load);
                    // throttleFirst lets the first click through and drops further clicks for 500
                    // ms, so a burst of taps sends one request; addSubscribe holds on to the
                    // subscription.
                    addSubscribe(RxView.clicks(networkView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getData(pictureBookId);
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View errView = errorView.findViewById(R.id.error_load);
                    // The error layout's inner view is forced visible before its clicks are
                    // listened to, so the user always has something to tap.
                    if (errView.getVisibility() != View.VISIBLE) {
                        errView.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getData(pictureBookId);
                                }
                            }));
                }
            }


        });
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which is passed on to the presenter unchanged.
        pictureBookId = getIntent().getStringExtra("id");
        mPresenter.getData(pictureBookId);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void setData(PictureBookIndexBean data) {
        // Without categories there are no tabs to build, so a null body, a null category list or
        // an empty one all show the empty view.
        if (data == null || data.cate == null || data.cate.size() == 0) {
            loadingManager.showEmpty();
        } else {
            ImageLoader loader = new ImageLoader.Builder()
                    .url(data.theme == null ? null : data.theme.theme_picture_big)
                    .imgView(mMantleImage)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, loader);
            mHeaderInfoLayout.setVisibility(View.VISIBLE);


            FragmentPagerItems.Creator creator = FragmentPagerItems.with(mContext);
            // One page per category, in list order: each page gets its category id under "id" and
            // the shared theme id under "theme_id", and the category name becomes its tab title.
            // For example, categories A and B give two tabs with A first.
            for (PictureBookCateItemBean cate : data.cate) {
                Bundle bundle = new Bundle();
                bundle.putString("id", cate.cate_id);
                bundle.putString("theme_id", data.theme == null ? null : data.theme.theme_id);
                creator.add(FragmentPagerItem.of(cate.cate_name, PictureBookIndexListFragment.class, bundle));
            }

            FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
            mViewPager.setAdapter(mAdapter);
            // setViewPager creates the tab views that highlightTab looks up by index, so
            // highlightTab has to run after it.
            mTabLayout.setViewPager(mViewPager);
            // Page 0 is shown first, so its label is enlarged here; onPageSelected handles every
            // later change.
            highlightTab(0);
            mViewPager.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
            loadingManager.showContent();
            mViewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // The message is toasted first. A reachable network then picks the error view and no
        // network picks the retry view, and both re-request on click.
        ToastUtils.showToast(msg);
        if (NetworkUtil.isNetworkAvailable(mContext))
            loadingManager.showError();
        else
            loadingManager.showRetry();
    }

    @Override
    public void showProgress() {
        loadingManager.showLoading();
    }

    @Override
    public void dismissProgress() {

    }

    private void highlightTab(int page) {
        PagerAdapter adapter = mViewPager.getAdapter();
        // Sets the label at index page to 21 sp and every other label to 15 sp; with three tabs
        // and page 1 the sizes are 15, 21, 15. Each tab view must contain a TextView with id
        // custom_text.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView label = (TextView) mTabLayout.getTabAt(i).findViewById(R.id.custom_text);
            label.setTextSize(i == page ? 21 : 15);
        }
    }

    @Override
    public void onPageSelected(int position) {
        highlightTab(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_picture_book_index, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Reports the tap to ApiManager under the name check_my_picture_book, then opens the
        // collection screen when logged in or the login screen otherwise.
        if (id == R.id.action_add) {
            ApiManager.getInstance().dmpEvent(mContext, "check_my_picture_book");
            if (isLogin()) {
                PictureBookManageActivity.start(mContext);
            } else {
                LoginActivity.start(mContext);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoginSuccess() {
        // Reads the stored user state, defaulting to 0 when none is saved. Any value but 3 returns
        // to MainActivity with -1; only 3 continues to the collection screen.
        int user_state = SpUtil.getInstance().getInt("key_user_state", 0);
        if (user_state != 3) {
            MainActivity.start(mContext, -1);
        } else {
            PictureBookManageActivity.start(mContext);
        }
    }
}
