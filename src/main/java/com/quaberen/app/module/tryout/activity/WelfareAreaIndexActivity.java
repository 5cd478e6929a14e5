/*
 * Shows one mixed list of tryout products and points-exchange products. Each row is tagged by its
 * kind and opens the matching detail screen when tapped. setData flattens the presenter's single
 * response into a List<Object>, tryouts first and exchange items after. rowText and onRowClick
 * then tell the two kinds apart with instanceof.
 */
package com.quaberen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.quaberen.app.model.bean.tryout.TryoutProductItemBean;
import com.quaberen.app.model.bean.tryout.TryoutWelfareAreaIndexBean;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralProductDetailActivity;
import com.quaberen.app.module.tryout.contract.WelfareAreaIndexContract;
import com.quaberen.app.module.tryout.presenter.WelfareAreaIndexPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利专区：正在进行的免费试用和积分兑换的商品，点一个看它的详情。
 */
public class WelfareAreaIndexActivity extends BaseTextListActivity<WelfareAreaIndexPresenter, Object>
        implements WelfareAreaIndexContract.View {

    public static void start(Context context) {
        Intent intent = new Intent(context, WelfareAreaIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_welfare_area_index);
    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    protected CharSequence rowText(Object item) {
        // Anything that is not a TryoutProductItemBean is cast to IntegralMallProductItemBean.
        // Only these two types may enter the list; any other type would throw ClassCastException
        // here and in onRowClick.
        return item instanceof TryoutProductItemBean ? "[免费试用] " + TryoutDetailActivity.productText((TryoutProductItemBean) item)
                : "[积分兑换] " + IntegralMallIndexActivity.productText((IntegralMallProductItemBean) item);
    }

    @Override
    protected void onRowClick(Object item) {
        // The same instanceof split chooses the screen: tryout detail by tryout id, otherwise
        // integral product detail by product id.
        if (item instanceof TryoutProductItemBean) {
            TryoutDetailActivity.start(mContext, ((TryoutProductItemBean) item).id);
        } else {
            IntegralProductDetailActivity.start(mContext, ((IntegralMallProductItemBean) item).id);
        }
    }

    @Override
    public void setData(TryoutWelfareAreaIndexBean bean) {
        // Either list may be null and is then skipped, so with both missing an empty list is
        // shown. Order is kept. For example, 2 tryouts and 3 exchange items give tryouts at
        // positions 0-1 and exchange items at 2-4.
        List<Object> items = new ArrayList<>();
        if (bean.tryoutList != null) {
            items.addAll(bean.tryoutList);
        }
        if (bean.exchangeList != null) {
            items.addAll(bean.exchangeList);
        }
        showList(items);
    }
}
