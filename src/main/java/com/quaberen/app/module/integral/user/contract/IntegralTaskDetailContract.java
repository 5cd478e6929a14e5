/*
 * Pairs the task detail screen with its presenter: getEventStatus takes a task type and answers
 * through setEventStatus with 1 for done or 0 for not done.
 */
package com.quaberen.app.module.integral.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;

public interface IntegralTaskDetailContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * 今天是否完成了这种积分任务（IntegralTaskType）
         */
        void getEventStatus(int type);
    }

    interface View extends BaseView {
        /**
         * @param status 1 已完成，0 未完成
         */
        void setEventStatus(int status);
    }
}
