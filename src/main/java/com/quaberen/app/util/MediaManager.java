/*
 * A process-wide singleton that owns at most one MediaPlayer. playSound releases any earlier
 * player, sets up a new one with the caller's listeners and prepares it asynchronously. isPlaying
 * and isPause are flags kept by setPlaying, pause, resume and release, not read from the player. A
 * failure in setDataSource or prepareAsync releases the player and calls onCompletion with null.
 */
package com.quaberen.app.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放（孕周语音等）共用的单个 MediaPlayer。playSound 异步准备，调用方在 onPrepared 里
 * setPlaying(true) 并 start()；出错时 MediaPlayer 会回调 onCompletion。
 */
public class MediaManager {

    private static MediaManager instance;

    private MediaPlayer mPlayer;
    private boolean isPlaying;
    private boolean isPause;

    private MediaManager() {
    }

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * Releases whatever played before and starts loading filePath (a url or a file path).
     */
    public void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener,
                          MediaPlayer.OnPreparedListener onPreparedListener) {
        // Release also clears both flags, so nothing from the previous sound carries over.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(onCompletionListener);
        mPlayer.setOnPreparedListener(onPreparedListener);
        try {
            mPlayer.setDataSource(filePath);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            if (onCompletionListener != null) {
                // The listener gets a null MediaPlayer here, so completion listeners must not
                // dereference their argument.
                onCompletionListener.onCompletion(null);
            }
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The caller sets this to true after starting the player in onPrepared. Setting true also
     * clears isPause.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
        if (playing) {
            isPause = false;
        }
    }

    public boolean isPause() {
        return isPause;
    }

    public void pause() {
        // The guard uses the flag, so pause does nothing until setPlaying(true) has been called.
        if (mPlayer != null && isPlaying) {
            mPlayer.pause();
            isPlaying = false;
            isPause = true;
        }
    }

    public void resume() {
        // Only a player paused through pause() is restarted here.
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
            isPlaying = true;
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        isPlaying = false;
        isPause = false;
    }
}
