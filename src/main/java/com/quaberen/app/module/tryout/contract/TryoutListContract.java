/*
 * Generic contract shared by the paged tryout lists. The presenter fetches one page, with an
 * optional product. The view receives the whole page object and keeps its currentPage to request
 * the next page.
 */
package com.quaberen.app.module.tryout.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.common.CommonListItem;

/**
 * 试用的分页列表：我的申请、我的报告、一个商品的报告和中签名单。
 */
public interface TryoutListContract {

    interface Presenter<T> extends BasePresenter<View<T>> {
        /**
         * @param productId 商品（我的申请、我的报告不需要，为 null）
         * @param page      页码，从 1 开始
         */
        void getData(String productId, int page);
    }

    interface View<T> extends BaseView {
        void setData(CommonListItem<T> page);
    }
}
