/*
 * Builds a refresh header in code, with a hidden progress spinner beside a grey status line, and
 * drives it from the refresh layout's callbacks. Dragging fades the text in; state changes swap
 * the message and show the spinner only while refreshing. onFinish shows a success or failure
 * message and tells the layout how long to hold it.
 */
package com.quaberen.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaberen.app.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新头部：一个转圈进度条加一行状态文字（下拉刷新 / 释放立即刷新 / 正在刷新 / 刷新完成）。
 * SwipeRefreshHelper.initSmart 给每个 SmartRefreshLayout 装上它。
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    private static final int HEADER_HEIGHT_DP = 60;
    /** 刷新结束后保留结果文字的时间(ms) */
    private static final int FINISH_DELAY = 400;

    private ProgressBar mProgressBar;
    private TextView mTitleText;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp2px(HEADER_HEIGHT_DP));

        int size = dp2px(20);
        mProgressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = dp2px(10);
        addView(mProgressBar, progressParams);
        // GONE takes no space, so the text sits centred on its own until refreshing starts.
        mProgressBar.setVisibility(GONE);

        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        mTitleText.setText(R.string.refresh_header_pulling);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp2px(float dp) {
        // The cast truncates rather than rounds: 20dp at density 1.5 gives 30px, and at 1.33 gives
        // 26px from 26.6.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, int offset, int height) {
        // 下拉过程中文字逐渐显出
        mTitleText.setAlpha(Math.min(1f, Math.max(0.3f, percent)));
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mProgressBar.setVisibility(GONE);
                mTitleText.setText(R.string.refresh_header_pulling);
                break;
            case ReleaseToRefresh:
                mProgressBar.setVisibility(GONE);
                mTitleText.setText(R.string.refresh_header_release);
                break;
            case Refreshing:
                mProgressBar.setVisibility(VISIBLE);
                // Alpha is reset here because the last drag callback may have left the text faded.
                mTitleText.setAlpha(1f);
                mTitleText.setText(R.string.refresh_header_refreshing);
                break;
            // Any other state leaves the spinner and the text as they were.
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressBar.setVisibility(GONE);
        mTitleText.setText(success ? R.string.refresh_header_finish : R.string.refresh_header_failed);
        // The layout waits this many milliseconds before it collapses the header.
        return FINISH_DELAY;
    }
}
