/* Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer, not served by any registry): own code written from
 * this app's callers. The player's listener types and play states. */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    /** What the player view reports it is doing. */
    enum PlayerState {
        Idle, Prepared, Started, Stopped
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnStoppedListener {
        void onStopped();
    }
}
