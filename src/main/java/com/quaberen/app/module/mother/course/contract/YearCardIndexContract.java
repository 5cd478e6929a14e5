/*
 * Declares the view and presenter for the year card index, typed together through BasePresenter;
 * pages arrive as YearCardIndexBean, while card validity comes back separately as a long expiry
 * time.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.YearCardIndexBean;

public interface YearCardIndexContract {
    interface View extends BaseView{
        void setData(YearCardIndexBean cardIndexBean);

        void setMoreData(YearCardIndexBean cardIndexBean);

        void setValidityTime(long expireTime);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        void getData();

        void getCardValidity();

        void getMoreData();
    }
}
