package com.quaberen.app.base;

/**
 * describe      ：Presenter基类
 */

public interface BasePresenter<T extends BaseView> {

    /**
     * 将View与Presenter相绑定
     *
     * @param view
     */
    void attachView(T view);

    /**
     * 将View与Presenter取消绑定
     */
    void detachView();
}
