/* Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview, not served by any registry): own code written from
 * this app's callers. No player engine or VOD service is rebuilt: the view is an empty black frame that keeps the
 * settings and listeners it is given; a video set through setVidSts never starts, so no listener is ever called. */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends RelativeLayout {

    public enum Theme {
        Red
    }

    private boolean mAutoPlay;
    private boolean mTitleBarCanShow = true;
    private Theme mTheme;
    private String mCoverUri;
    private AliyunVidSts mVidSts;
    private IAliyunVodPlayer.OnPreparedListener mOnPreparedListener;
    private IAliyunVodPlayer.OnCompletionListener mOnCompletionListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener mOnFirstFrameStartListener;
    private IAliyunVodPlayer.OnChangeQualityListener mOnChangeQualityListener;
    private IAliyunVodPlayer.OnStoppedListener mOnStoppedListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        mOnFirstFrameStartListener = listener;
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        mOnChangeQualityListener = listener;
    }

    public void setOnStoppedListner(IAliyunVodPlayer.OnStoppedListener listener) {
        mOnStoppedListener = listener;
    }

    public void setTheme(Theme theme) {
        mTheme = theme;
    }

    public void setTitleBarCanShow(boolean canShow) {
        mTitleBarCanShow = canShow;
    }

    public void setCoverUri(String coverUri) {
        mCoverUri = coverUri;
    }

    public void setVidSts(AliyunVidSts vidSts) {
        mVidSts = vidSts;
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mVidSts = null;
    }

    /**
     * Called by the activity with its keys: false means the player used the key itself (leaving full screen). This
     * player has no full-screen mode, so it always answers true and the activity goes on with the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
