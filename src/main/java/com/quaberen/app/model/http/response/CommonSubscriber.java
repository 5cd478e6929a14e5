/*
 * RxJava ResourceSubscriber base whose terminal callbacks report to a BaseView. Completion only
 * dismisses the progress indicator. An error dismisses it and then picks one message for
 * showError. When the view is null, both callbacks do nothing.
 */
package com.quaberen.app.model.http.response;

import android.text.TextUtils;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.exception.ApiException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * 请求订阅者基类：结束时关闭进度框，出错时关闭进度框并把错误交给 View 显示。
 * 子类只需实现 onNext。
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    /**
     * May be null; both terminal callbacks check it before use.
     */
    private BaseView mView;
    /**
     * 调用方给的出错提示，非接口返回的错误时使用
     */
    private String mErrorMsg;

    public CommonSubscriber(BaseView view) {
        this.mView = view;
    }

    public CommonSubscriber(BaseView view, String errorMsg) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
    }

    @Override
    public void onComplete() {
        if (mView != null) {
            mView.dismissProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mView == null) {
            return;
        }
        mView.dismissProgress();
        if (e instanceof ApiException) {
            // 接口返回的错误：带上接口的 code，提示优先用接口给的信息
            String msg = e.getMessage();
            // An empty API message falls back to the caller's text, then to the generic text; e.g.
            // ApiException(401, "") with no caller text shows code 401 with "请求失败".
            if (TextUtils.isEmpty(msg)) {
                msg = TextUtils.isEmpty(mErrorMsg) ? "请求失败" : mErrorMsg;
            }
            mView.showError(((ApiException) e).getCode(), msg);
        } else if (!TextUtils.isEmpty(mErrorMsg)) {
            // -1 is passed for every error that is not an ApiException.
            mView.showError(-1, mErrorMsg);
        } else if (e instanceof HttpException) {
            mView.showError(-1, "服务器异常，请稍后再试");
        } else if (e instanceof IOException) {
            mView.showError(-1, "网络连接失败，请检查网络");
        } else {
            mView.showError(-1, "数据加载失败");
        }
    }
}
