/*
 * Extends the home header with a tools row and an advertisement banner. Both are added to a
 * container from the layout that the superclass already inflated. setData takes the index bean,
 * copies the fields the status header needs into a HomeStateModel, and feeds the same bean to the
 * two extra views. startTurning and stopTurning are forwarded to the banner.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.HomeIndexBean;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.app.view.home.item.HomeAdvertisementView;
import com.quaberen.app.view.home.item.HomeToolsView;

import java.util.List;

/**
 * 首页（V4）头部：状态头部和时间轴（见 HomeHeaderView），下面是首页工具和顶部广告。
 */
public class HomeIndexHeaderView extends HomeHeaderView {

    private HomeToolsView mToolsView;
    private HomeAdvertisementView mAdvertisementView;

    public HomeIndexHeaderView(Context context) {
        this(context, null);
    }

    public HomeIndexHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // header_item_container comes from layout_home_header, which the superclass constructor
        // has already inflated, so it is available here.
        LinearLayout container = (LinearLayout) findViewById(R.id.header_item_container);
        mToolsView = new HomeToolsView(context);
        mAdvertisementView = new HomeAdvertisementView(context);
        // The tools row is added before the advertisement, so it sits above the banner in the
        // container.
        container.addView(mToolsView);
        container.addView(mAdvertisementView);
    }

    public void setData(HomeIndexBean bean, int status) {
        // 状态头部读的是 HomeStateModel，同名字段照搬；提示条取第一条
        HomeStateModel model = new HomeStateModel();
        model.day_message = bean.day_message;
        model.week_message = bean.week_message;
        model.pregnant_info = bean.pregnant_info;
        // Only the first tip reaches the status header. A null or empty list leaves tips_info
        // unset on the new model.
        if (bean.tips_info != null && bean.tips_info.size() > 0) {
            model.tips_info = bean.tips_info.get(0);
        }
        // The superclass setData runs first, so the status header and timeline update before the
        // tools and banner.
        setData(model, status);
        mToolsView.setData(bean, status);
        mAdvertisementView.setData(bean, status);
    }

    public void refreshToolsLayout(List<ToolItemBean> toolList) {
        mToolsView.refreshView(toolList);
    }

    public void setOnBannerClickListener(HomeAdvertisementView.OnBannerClickListener listener) {
        mAdvertisementView.setOnBannerClickListener(listener);
    }

    @Override
    public void startTurning() {
        // Overrides the empty base hook so the page can start and stop the banner's carousel
        // through HomeHeaderView.
        mAdvertisementView.startTurning();
    }

    @Override
    public void stopTurning() {
        mAdvertisementView.stopTurning();
    }
}
