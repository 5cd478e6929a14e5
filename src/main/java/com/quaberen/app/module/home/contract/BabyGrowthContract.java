package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.BabyGrowthItemBean;

import java.util.List;

/** 宝宝成长 */
public interface BabyGrowthContract {

  /**
   * Callbacks for the screen: setData for a fresh load, setMoreData for a following page,
   * setUpFetchData for items fetched upward.
   */
  interface View extends BaseView {

    void setData(List<BabyGrowthItemBean> beans);

    void setMoreData(List<BabyGrowthItemBean> beans);

    void setUpFetchData(List<BabyGrowthItemBean> beans);
  }

  interface Presenter extends BasePresenter<View> {

    void getData(int page);

    void upFetchData(int page);

    /**
     * getMoreData carries no page, so the next page depends on state kept from an earlier getData
     * call.
     */
    void getMoreData();
  }
}
