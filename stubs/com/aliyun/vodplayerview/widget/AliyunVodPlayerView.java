/* Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview, not served by any registry): own code written from
 * this app's callers. No player engine or VOD service is rebuilt: the view is an empty black frame that keeps the
 * settings and listeners it is given. It reports the play state of the source it is given: a video id with its STS
 * token prepares (and starts at once when auto play is on), onStop stops it; no picture or sound is made. */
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
    private IAliyunVodPlayer.PlayerState mState = IAliyunVodPlayer.PlayerState.Idle;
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

    public void setVidSts(final AliyunVidSts vidSts) {
        mVidSts = vidSts;
        mState = IAliyunVodPlayer.PlayerState.Idle;
        if (vidSts == null || vidSts.getVid() == null || vidSts.getSecurityToken() == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mVidSts != vidSts) {
                    return;
                }
                mState = IAliyunVodPlayer.PlayerState.Prepared;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
                if (mAutoPlay) {
                    mState = IAliyunVodPlayer.PlayerState.Started;
                    if (mOnFirstFrameStartListener != null) {
                        mOnFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            }
        });
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return mState;
    }

    public void onResume() {
    }

    public void onStop() {
        if (mState == IAliyunVodPlayer.PlayerState.Prepared || mState == IAliyunVodPlayer.PlayerState.Started) {
            mState = IAliyunVodPlayer.PlayerState.Stopped;
            if (mOnStoppedListener != null) {
                mOnStoppedListener.onStopped();
            }
        }
    }

    public void onDestroy() {
        mVidSts = null;
        mState = IAliyunVodPlayer.PlayerState.Idle;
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
