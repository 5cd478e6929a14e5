/*
 * Year-card home page. getData loads the card title, price and the grouped course list, and the
 * card's validity is fetched again on every resume. A course row opens its detail in year-card
 * mode, a group's more button opens that category's list, and buy_btn opens the card purchase.
 * showValidity switches between the expiry date and the buy button, and other screens can call it
 * too.
 */
package com.quaberen.app.module.mother.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.MotherCourseIndexMoreBean;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.model.bean.mother.YearCardIndexBean;
import com.quaberen.app.module.mother.course.adapter.YearCardIndexAdapter;
import com.quaberen.app.module.mother.course.contract.YearCardIndexContract;
import com.quaberen.app.module.mother.course.presenter.YearCardIndexPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.TimeUtils;

/**
 * 童心卡首页：卡的信息、有效期与开通入口，按分类分组的童心卡课程（点课程进课程详情的童心卡模式，点“更多”进该分类的童心卡课程）。
 */
public class YearCardIndexActivity extends BaseMvpActivity<YearCardIndexPresenter>
        implements YearCardIndexContract.View, SwipeRefreshLayout.OnRefreshListener {

    private YearCardIndexAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, YearCardIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_year_card_index);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshHelper.init(refreshLayout, this);
        adapter = new YearCardIndexAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, (RecyclerView) findViewById(R.id.recycler_view), adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MultiItemEntity item = adapter.getItem(position);
                // Rows can be group headers or courses; only course rows open a detail.
                if (item instanceof MotherCourseItemBean) {
                    MotherCourseDetailActivity.start(mContext, ((MotherCourseItemBean) item).id, 1);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MultiItemEntity item = adapter.getItem(position);
                // Only the more button on a group row opens that category, titled by the group.
                if (view.getId() == R.id.more_btn && item instanceof MotherCourseIndexMoreBean) {
                    YearCardCateIndexActivity.start(mContext, ((MotherCourseIndexMoreBean) item).title, ((MotherCourseIndexMoreBean) item).id);
                }
            }
        });
        findViewById(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase page is opened without any arguments.
                YearCardPayOrderActivity.start(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the card info and list; the validity comes separately through onResume.
        mPresenter.getData();
    }

    /** The validity shows again on coming back, e.g. after a code was activated. */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after the first start, so the validity is fetched as soon as the page
        // opens.
        mPresenter.getCardValidity();
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void setData(YearCardIndexBean bean) {
        // Without card info, the title keeps its layout text.
        if (bean.courArea != null) {
            ((TextView) findViewById(R.id.card_title)).setText(bean.courArea.title + "  " + getString(R.string.money_format, bean.courArea.price));
        }
        adapter.setNewData(bean.list);
    }

    @Override
    public void setMoreData(YearCardIndexBean bean) {
        // Rows are added after the existing ones; refreshes go through setData.
        adapter.addData(bean.list);
    }

    /** expireTime in seconds, as the coupons' times; 0 for no card in force. */
    @Override
    public void setValidityTime(long expireTime) {
        showValidity(this, expireTime);
    }

    /** The validity (validity_text) of a card in force, else the offer to open one (buy_btn); the intro shows the same. */
    static void showValidity(Activity activity, long expireTime) {
        TextView validity = (TextView) activity.findViewById(R.id.validity_text);
        // expireTime above 0 shows the date. For example, 1700000000 becomes 1700000000000 ms for
        // getTime, and the text is set even when it is hidden.
        validity.setVisibility(expireTime > 0 ? View.VISIBLE : View.GONE);
        validity.setText(activity.getString(R.string.year_card_validity_format, TimeUtils.getTime(expireTime * 1000L, TimeUtils.DATE_FORMAT_DATE_POINT)));
        // The buy button shows exactly when the validity text is hidden.
        activity.findViewById(R.id.buy_btn).setVisibility(expireTime > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // The swipe spinner is the progress indicator for the page's loads.
        SwipeRefreshHelper.controlRefresh(refreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(refreshLayout, false);
    }
}
