/*
 * One-method contract, so the page can stop the animations without knowing the concrete header
 * type.
 */
package com.quaberen.app.view.home.header;

/**
 * 宝宝出生后的首页头部（view.home.BornHeaderView）：页面销毁时停止其中的动画。
 */
public interface BornView {

    void releaseAnimator();
}
