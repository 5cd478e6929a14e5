/*
 * Abstract base for home top blocks. Its constructor calls initView straight after super, which
 * runs before a subclass's own field initializers and constructor body, so initView must not
 * depend on either.
 */
package com.quaberen.app.view.home.base;

import android.content.Context;

import com.quaberen.app.model.event.MediaEvent;

/**
 * 首页顶部区块的基类：构造时调用 initView，setData 传入数据和用户状态，getState 返回最后一次的状态。
 */
public abstract class BaseHomeTopView<T> extends BaseRelativeLayout {

    public BaseHomeTopView(Context context) {
        super(context);
        initView();
    }

    public abstract void setData(T data, int state);

    public abstract void refreshAvatar();

    public abstract void onMediaEvent(MediaEvent event);

    public abstract int getState();
}
