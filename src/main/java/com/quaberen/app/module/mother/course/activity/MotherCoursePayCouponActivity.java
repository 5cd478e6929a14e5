/*
 * Lists the coupons usable for a given set of course ids and returns the one the user taps. The
 * starter's course_ids go to the presenter, and its coupon_id marks the current pick in the
 * adapter. A tap sets RESULT_OK with the tapped coupon's id under the same key and then finishes.
 * Callers must open it through startForResult, because the answer only reaches onActivityResult.
 */
package com.quaberen.app.module.mother.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.CouponItemBean;
import com.quaberen.app.module.mother.course.adapter.MotherCoursePayCouponAdapter;
import com.quaberen.app.module.mother.course.contract.CouponListContract;
import com.quaberen.app.module.mother.course.presenter.CouponListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券：订单里的课程（course_ids）可用的优惠券，当前选中的为 coupon_id；点选一张即带着它的 id 返回。
 */
public class MotherCoursePayCouponActivity extends BaseMvpActivity<CouponListPresenter> implements CouponListContract.View {

    private MotherCoursePayCouponAdapter adapter;
    /**
     * Kept so that setData can use the list's parent as the container for the empty view.
     */
    private RecyclerView recyclerView;

    /**
     * couponId may be null when no coupon is applied; requestCode comes back unchanged in the
     * caller's onActivityResult.
     */
    public static void startForResult(Activity activity, ArrayList<String> courseIds, String couponId, int requestCode) {
        Intent intent = new Intent(activity, MotherCoursePayCouponActivity.class);
        intent.putStringArrayListExtra("course_ids", courseIds);
        intent.putExtra("coupon_id", couponId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_pay_coupon;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_mother_course_pay_coupon);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new MotherCoursePayCouponAdapter(null);
        // The check id is set before any data arrives, so the mark shows as soon as the list
        // fills.
        adapter.setCheckId(getIntent().getStringExtra("coupon_id"));
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CouponItemBean item = adapter.getItem(position);
                // A position with no item does nothing and the picker stays open.
                if (item != null) {
                    setResult(RESULT_OK, new Intent().putExtra("coupon_id", item.id));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Asks for page 0 of the coupons for the courses the caller passed.
        mPresenter.getData(getIntent().getStringArrayListExtra("course_ids"), 0);
    }

    @Override
    public void setCount(int validCount, int usedCount, int invalidCount) {
    }

    @Override
    public void setData(List<CouponItemBean> coupons) {
        adapter.setNewData(coupons);
        // A null or empty list shows the no-coupon layout inside the list's parent.
        if (coupons == null || coupons.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_no_data_user_course_coupon, (ViewGroup) recyclerView.getParent());
        }
    }

    @Override
    public void setMoreData(List<CouponItemBean> coupons) {
        // A null page is added as an empty list, so the adapter never gets null here.
        adapter.addData(coupons == null ? new ArrayList<CouponItemBean>() : coupons);
    }
}
