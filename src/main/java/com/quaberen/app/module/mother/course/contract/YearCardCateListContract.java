package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.YearCardCateIndexBean;

public interface YearCardCateListContract {
    interface View extends BaseView{
        void setData(YearCardCateIndexBean cateIndexBean);

        void setMoreData(YearCardCateIndexBean cateIndexBean);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        /**
         * courseType is an int while the other filters are strings, and getMoreData takes none of
         * them.
         */
        void getData(String cateId, String tagId, int courseType);

        void getMoreData();
    }
}
