/*
 * Switches a screen area between loading, no-network retry, error, empty and content pages.
 * generate resolves the target to a single content view. The constructor then puts a FrameLayout
 * in that view's slot in its parent and moves the view inside it. Each show method inflates its
 * page into the container on first use, and show makes exactly the requested child visible while
 * the loading animation runs only on the loading page.
 */
package com.quaberen.app.view.state;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaberen.app.R;

/**
 * describe      ：页面状态切换（加载中、无网络重试、加载失败、无数据、内容）
 * generate 把目标 View 从它的父布局中换成一个 FrameLayout，目标 View 放在其中，
 * 各状态页第一次显示时才创建，同一时刻只显示一个。
 */
public class LoadingAndRetryManager {

    /**
     * Holds the content view plus every state page created so far.
     */
    private final FrameLayout mContainer;
    private final View mContentView;
    private final OnLoadingAndRetryListener mListener;
    /**
     * This field and the three below stay null until the first matching show call inflates their
     * page; the same view is reused afterwards.
     */
    private View mLoadingView;
    private View mRetryView;
    private View mErrorView;
    private View mEmptyView;

    /**
     * @param target   an Activity (its content view), a support Fragment (its view, which must
     *                 already be in its container) or a View with a parent
     * @param listener may be null
     */
    public static LoadingAndRetryManager generate(Object target, OnLoadingAndRetryListener listener) {
        View contentView;
        if (target instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
            // Takes the first child of android.R.id.content, which is the view set by
            // setContentView. Calling this before setContentView leaves it null, and the check
            // below then throws.
            contentView = content.getChildAt(0);
        } else if (target instanceof Fragment) {
            contentView = ((Fragment) target).getView();
        } else if (target instanceof View) {
            contentView = (View) target;
        } else {
            throw new IllegalArgumentException("target must be an Activity, a Fragment or a View");
        }
        // A Fragment whose view is not yet attached to a parent fails here.
        if (contentView == null || !(contentView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("the content view must be laid out in a parent first");
        }
        return new LoadingAndRetryManager(contentView, listener);
    }

    private LoadingAndRetryManager(View contentView, OnLoadingAndRetryListener listener) {
        mContentView = contentView;
        mListener = listener;
        mContainer = new FrameLayout(contentView.getContext());
        // The container takes the content's place and layout params, so it is laid out as the
        // content was.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Removing the content before adding the container at the same index puts the container
        // exactly where the content was, between the same siblings.
        parent.removeViewAt(index);
        parent.addView(mContainer, index, params);
        // MATCH_PARENT makes the content fill the container, whatever its old size rules were.
        mContainer.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = inflate(R.layout.layout_common_state_loading);
        }
        show(mLoadingView);
    }

    public void showRetry() {
        if (mRetryView == null) {
            mRetryView = inflate(R.layout.layout_common_state_no_network);
            // Reached only on the first showRetry, so the retry buttons are wired once per
            // manager; showError follows the same rule.
            if (mListener != null) {
                mListener.setRetryEvent(mRetryView);
            }
        }
        show(mRetryView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = inflate(R.layout.layout_common_state_error);
            if (mListener != null) {
                mListener.setErrorEvent(mErrorView);
            }
        }
        show(mErrorView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = inflate(R.layout.layout_common_state_no_data);
        }
        show(mEmptyView);
    }

    /**
     * The content view is never removed; it is only shown and hidden alongside the state pages.
     */
    public void showContent() {
        show(mContentView);
    }

    private View inflate(int layoutId) {
        // Inflating against the container without attaching gives the page FrameLayout params from
        // its root attributes. It starts GONE so it stays hidden until show picks it.
        View view = LayoutInflater.from(mContainer.getContext()).inflate(layoutId, mContainer, false);
        view.setVisibility(View.GONE);
        mContainer.addView(view);
        return view;
    }

    private void show(View view) {
        // Goes over every child, including the content, so only the requested view is VISIBLE
        // afterwards.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
        // The loading animation runs only while the loading page shows.
        if (mLoadingView != null) {
            View image = mLoadingView.findViewById(R.id.loading_image);
            // Checked so that a loading layout without an animated loading_image still works.
            if (image != null && image.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) image.getBackground();
                if (view == mLoadingView) {
                    animation.start();
                } else {
                    animation.stop();
                }
            }
        }
    }
}
