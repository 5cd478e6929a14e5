/*
 * Shows one tab of the user's course coupons, chosen by the "state" argument, as a paged list with
 * pull-to-refresh. initData builds an empty-state view that matches that state, sets up the list
 * with load-more on from the start, and asks the presenter for the first page. setData,
 * setMoreData and showError take the answers, and refresh and load-more go back to the presenter.
 * Tapping a row's use button logs an event and opens the course list for that coupon. Pages hold
 * 20 rows, which decides when load-more ends.
 */
package com.quaberen.app.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.mother.CouponItemBean;
import com.quaberen.app.module.mother.course.activity.CouponCourseListActivity;
import com.quaberen.app.module.mother.course.contract.CouponListContract;
import com.quaberen.app.module.mother.course.presenter.CouponListPresenter;
import com.quaberen.app.module.user.adapter.UserCouponAdapter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;

import java.util.List;

public class UserCouponListFragment extends BaseMvpFragment<CouponListPresenter>
    implements CouponListContract.View, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * With no arguments or no "state" key it stays 0, so the "not used" empty state is shown.
   */
  private int couponState;
  private UserCouponAdapter couponAdapter;
  /**
   * Inflated once in initData and reused for every empty first page.
   */
  private RelativeLayout emptyView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      couponState = getArguments().getInt("state");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_user_coupon_list;
  }

  @Override
  protected void initData() {

    // Inflated against the list's parent so it gets matching layout params, but not attached;
    // setEmptyView attaches it later.
    emptyView =
        (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_user_course_coupon,
            (ViewGroup) mRecyclerView.getParent(), false);
    TextView tipTitle = (TextView) emptyView.findViewById(R.id.tip_title);
    ImageView tipImage = (ImageView) emptyView.findViewById(R.id.imageView);
    // -1 expired, 0 not used, 1 already used
    switch (couponState) {
      case -1:
        tipTitle.setText(R.string.no_data_user_coupon_expire);
        tipImage.setImageResource(R.drawable.ic_no_data_user_coupon_expire);
        break;
      case 0:
        tipTitle.setText(R.string.no_data_user_coupon_not_used);
        tipImage.setImageResource(R.drawable.ic_no_data_user_coupon_not_used);
        break;
      case 1:
        tipTitle.setText(R.string.no_data_user_coupon_already_used);
        tipImage.setImageResource(R.drawable.ic_no_data_user_coupon_already_used);
        break;
      // Any other state keeps the text and image that the layout already has.
      default:
        break;
    }

    SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

    couponAdapter = new UserCouponAdapter(null);

    // Load-more is on before any data arrives; setData turns it off when the first page is short.
    couponAdapter.setOnLoadMoreListener(this, mRecyclerView);

    RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, couponAdapter);

    // Asks for the first page for couponState; the answer comes back through setData or showError.
    mPresenter.getData(null, couponState);


    couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
          case R.id.use_btn:
            CouponItemBean couponItemBean = (CouponItemBean) adapter.getItem(position);
            // A null item ends the click with no event logged and no screen opened.
            if (couponItemBean == null) return;
            // The click is logged before the coupon's course list opens.
            ApiManager.getInstance().dmpEvent(mContext, "click_my_coupons");
            CouponCourseListActivity.start(mContext, couponItemBean.couponId);
            break;
          default:
        }
      }
    });
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  public void setData(List<CouponItemBean> mData) {
    // Example: 12 coupons end load-more at once, while 20 leave it open so that scrolling asks
    // getMoreData for the next page. A null or empty page clears the adapter's list in place and
    // shows the state's empty view.
    if (mData != null && mData.size() != 0) {
      couponAdapter.setNewData(mData);

      if (mData.size() < 20) {
        couponAdapter.loadMoreEnd();
      }
    } else {
      couponAdapter.getData().clear();
      couponAdapter.setEmptyView(emptyView);
    }
    // Setting the adapter again makes the RecyclerView rebuild from the new rows or from the empty
    // view.
    mRecyclerView.setAdapter(couponAdapter);
  }

  @Override
  public void setMoreData(List<CouponItemBean> mData) {
    // A page of 20 or more calls loadMoreComplete so the next page can be asked for; a short page,
    // such as 5 rows, or an empty one calls loadMoreEnd.
    if (mData != null && mData.size() != 0) {
      couponAdapter.addData(mData);

      if (mData.size() < 20) {
        couponAdapter.loadMoreEnd();
      } else {
        couponAdapter.loadMoreComplete();
      }
    } else {
      couponAdapter.loadMoreEnd();
    }

  }

  @Override
  public void setCount(int canUse, int used, int expired) {

  }

  @Override
  public void showError(int status, String message) {

    ToastUtils.showToast(message);

    // With nothing shown, the error layout takes the list's place. Otherwise the rows stay and
    // only a running load-more's footer reports the failure.
    if (couponAdapter.getData().size() == 0) {
      couponAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView
          .getParent());
      mRecyclerView.setAdapter(couponAdapter);
    } else if (couponAdapter.isLoading()) {
      couponAdapter.loadMoreFail();
    }
  }

  @Override
  public void showProgress() {
    // The check keeps a spinner that a pull has already started from being set again.
    if (!mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(true);
    }
  }

  @Override
  public void dismissProgress() {
    if (mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onRefresh() {
    // Reloads the first page for the same state, and setData then replaces all rows.
    mPresenter.getData(null, couponState);
  }

  @Override
  public void onLoadMoreRequested() {
    mPresenter.getMoreData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
