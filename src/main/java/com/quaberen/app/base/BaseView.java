package com.quaberen.app.base;

/**
 * describe      ：View基类接口
 */

public interface BaseView {

    /**
     * 弹出一个进度框
     */
    void showProgress();

    /**
     * 取消一个进度框
     */
    void dismissProgress();

    /**
     * 显示错误提示信息
     *
     * @param code
     * @param msg
     */
    void showError(int code, String msg);
}
