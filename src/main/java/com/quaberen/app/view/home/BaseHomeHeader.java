package com.quaberen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;

import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.app.view.home.base.BaseRelativeLayout;

/**
 * Base for home header views. Its three constructors all lead to the three-argument one, which
 * calls the subclass's initView before any subclass field initializer runs, so fields assigned in
 * initView that also have initializers are overwritten afterwards. showTips starts false.
 */
public abstract class BaseHomeHeader extends BaseRelativeLayout {

    public BaseHomeHeader(Context context) {
        this(context, null);
    }

    public BaseHomeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected boolean showTips = false;

    protected abstract void initView();

    public abstract void setData(HomeStateModel model, int status);

    public abstract void refreshAvatar();

    public abstract boolean showSearchLayout();

    public abstract boolean showTipsView();

    public abstract void onMediaEvent(MediaEvent event);

}
