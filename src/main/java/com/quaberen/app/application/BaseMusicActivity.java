/*
 * Base for activities that show a floating mini-player for the shared music service. Setup binds
 * to the service through MusicPlayer and registers a broadcast receiver for the service's actions.
 * The service connection callbacks store the binder interface in the static MusicPlayer.mService.
 * Each received broadcast is routed to a callback method on the activity, and several of those fan
 * out to the registered MusicStateListener list. onDestroy undoes both registrations, clears the
 * listeners and stops the image and animation work on the mini-player views.
 */
package com.quaberen.app.application;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quaberen.app.MediaAidlInterface;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.model.music.MusicInfo;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.service.MediaService;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.service.MusicStateListener;
import com.quaberen.app.util.MediaCountDownTimer;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.MediaTimerManager;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMusicActivity<T extends BasePresenter> extends BaseMvpActivity<T> implements ServiceConnection {
    /**
     * Token returned by the bind in initWindowFlags. It is null before binding and after
     * unbindService, which makes unbinding run at most once.
     */
    private MusicPlayer.ServiceToken serviceToken;
    private RelativeLayout fabMusic;
    private ImageView musicImage;
    private ImageView searchingProgress;
    private AnimationDrawable searchingAnimation;
    /**
     * Listeners notified in insertion order by updateTrackInfo, refreshUI, updateTime and
     * changeTheme. A listener added twice is notified twice.
     */
    private ArrayList<MusicStateListener> stateListeners = new ArrayList<>();
    private MusicBroadcastReceiver receiver;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The mini-player views are optional in a subclass layout, so each may be null, and every
        // later use checks for that.
        fabMusic = (RelativeLayout) findViewById(R.id.fab_music);
        musicImage = (ImageView) findViewById(R.id.music_image);
        searchingProgress = (ImageView) findViewById(R.id.searching_pb);
        if (searchingProgress != null) {
            // The progress image's drawable is cast to an AnimationDrawable. updateTrackInfo
            // starts it and onDestroy stops it.
            searchingAnimation = (AnimationDrawable) searchingProgress.getDrawable();
        }
        if (null != fabMusic) {
            fabMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the metadata of the item now playing by its audio id, and a null
                    // map or a missing entry makes the click do nothing. An item whose album id
                    // equals the picture-book voice album opens the picture-book player, and any
                    // other item opens the bedtime-story player.
                    HashMap<Long, MusicInfo> playInfos = MusicPlayer.getPlayinfos();
                    if (null == playInfos)
                        return;
                    MusicInfo musicInfo = playInfos.get(MusicPlayer.getCurrentAudioId());
                    if (musicInfo != null) {
                        if (musicInfo.albumId == Constants.PICTURE_BOOK_VOICE_ALBUM_ID) {
                            PictureBookPlayingActivity.start(mContext, null);
                        } else {
                            openActivity(BedtimeStoryPlayingActivity.class);
                        }
                    }
                }
            });
        }
    }

    /**
     * Saving and restoring are both empty and skip the super calls, so the framework's default
     * saved state is neither written nor restored for these activities.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void initWindowFlags() {
        // Binds with this activity as the ServiceConnection, so onServiceConnected below receives
        // the binder.
        serviceToken = MusicPlayer.bindToService(this, this);
        //监听广播
        receiver = new MusicBroadcastReceiver(this);
        // Actions listed here are dispatched by MusicBroadcastReceiver.onReceive, and an action
        // with no matching branch there, such as EMPTY_LIST, is ignored.
        IntentFilter filter = new IntentFilter();
        filter.addAction(MediaService.PLAYSTATE_CHANGED);
        filter.addAction(MediaService.META_CHANGED);
        filter.addAction(MediaService.QUEUE_CHANGED);
        filter.addAction("com.quaberen.app.musiccountchanged");
        filter.addAction(MediaService.PREPARED);
        filter.addAction(MediaService.BUFFER_UP);
        filter.addAction(MediaService.EMPTY_LIST);
        filter.addAction(MediaService.MUSIC_CHANGED);
        filter.addAction("com.quaberen.app.updatelrc");
        filter.addAction("com.quaberen.app.playlistcountchanged");
        filter.addAction(MediaService.LOADING);
        registerReceiver(receiver, filter);
    }

    /**
     * Empty hook for subclasses, called by the receiver on QUEUE_CHANGED.
     */
    public void updateQueue() {

    }

    /**
     * Empty hook for subclasses, called by the receiver on PLAYSTATE_CHANGED.
     */
    public void playStateChanged() {

    }

    /**
     * Called on META_CHANGED. Listeners first reload their adapters and track info. If the
     * mini-player exists, it is then shown only while the service is playing, it loads the album
     * path as a rounded thumbnail, and it starts the searching animation if that is not already
     * running.
     */
    public void updateTrackInfo() {
        for (MusicStateListener listener : stateListeners) {
            if (listener != null) {
                listener.reloadAdapter();
                listener.updateTrackInfo();
            }
        }
        if (null != fabMusic) {
            fabMusic.setVisibility(MusicPlayer.isPlaying() ? View.VISIBLE : View.GONE);
            if (MusicPlayer.isPlaying() && MusicPlayer.getAlbumPath() != null) {
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(MusicPlayer.getAlbumPath()))
                        .placeHolder(R.drawable.bg_home_gestation_week_detail_image)
                        .errorHolder(R.drawable.bg_home_gestation_week_detail_image)
                        .imgView(musicImage)
                        .build();
                // The corner radius is half the image-size dimension, so a square image of that
                // size is drawn as a circle.
                ImageLoaderUtil.getInstance().loadRoundedImage(this, imageLoader, getResources().getDimensionPixelOffset(R.dimen.home_music_image_size_half));
            }
            if (MusicPlayer.isPlaying() && searchingAnimation != null && !searchingAnimation.isRunning()) {
                searchingAnimation.start();
            }
            // Whenever the service reports playing, releaseMedia stops MediaManager playback and
            // its countdown timer.
            if (MusicPlayer.isPlaying()) {
                releaseMedia();
            }
        }
    }

    /**
     * Called for the music-count and playlist-count broadcasts. It only reloads listener adapters
     * and leaves track info and the mini-player untouched.
     */
    public void refreshUI() {
        for (MusicStateListener listener : stateListeners) {
            if (listener != null) {
                listener.reloadAdapter();
            }
        }
    }

    /**
     * Called on PREPARED, so listeners refresh their time display once the track is ready.
     */
    public void updateTime() {
        for (MusicStateListener listener : stateListeners) {
            if (listener != null) {
                listener.updateTime();
            }
        }
    }

    public void updateTrack() {

    }

    public void updateLrc() {

    }

    /**
     * Receives the BUFFER_UP progress extra, which is 0 when the sender did not set it.
     */
    public void updateBuffer(int i) {

    }

    /**
     * The receiver never calls this. It only forwards a theme change to each non-null listener.
     */
    public void changeTheme() {
        for (MusicStateListener listener : stateListeners) {
            if (listener != null) {
                listener.changeTheme();
            }
        }
    }

    /**
     * Receives the LOADING broadcast's isloading extra, which is false when absent.
     */
    public void loading(boolean isLoading) {

    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The interface is stored in a static field of MusicPlayer, so every activity shares it
        // and the last connection to complete replaces it. Disconnection sets it back to null.
        MusicPlayer.mService = MediaAidlInterface.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        MusicPlayer.mService = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService();
        // unregisterReceiver throws if the receiver is not registered, for example when
        // initWindowFlags never ran. Any such throwable is swallowed so the rest of the teardown
        // still runs.
        try {
            unregisterReceiver(receiver);
        } catch (Throwable e) {
        }
        stateListeners.clear();
        if (searchingAnimation != null && searchingAnimation.isRunning()) {
            searchingAnimation.stop();
        }
        if (musicImage != null) {
            // Cancels any pending Glide load into the mini-player image.
            Glide.clear(musicImage);
        }
        if (searchingProgress != null) {
            searchingProgress.clearAnimation();
        }

    }

    /**
     * Rejects the activity itself, because a subclass that implements MusicStateListener should
     * override the callback methods instead. Null is ignored, and duplicates are not filtered.
     */
    public void addMusicStateListener(MusicStateListener listener) {
        if (listener == this) {
            throw new UnsupportedOperationException("Override the method, don't add a listener");
        }

        if (null != listener) {
            stateListeners.add(listener);
        }
    }

    /**
     * Removes one occurrence. A null or unknown listener changes nothing.
     */
    public void removeMusicStateListener(MusicStateListener listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }

    /**
     * 广播接收器
     */
    private static final class MusicBroadcastReceiver extends BroadcastReceiver {

        /**
         * Held weakly so a pending broadcast does not keep a destroyed activity reachable. Once
         * the activity is collected, onReceive returns without doing anything.
         */
        private final WeakReference<BaseMusicActivity> activityWeakReference;

        public MusicBroadcastReceiver(final BaseMusicActivity activity) {
            activityWeakReference = new WeakReference<BaseMusicActivity>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            final BaseMusicActivity activity = activityWeakReference.get();
            if (null == activity)
                return;

            if (action.equals(MediaService.META_CHANGED)) {
                // 有新的歌曲打开时，刷新列表和曲目信息
                activity.updateTrackInfo();
            } else if (action.equals(MediaService.PLAYSTATE_CHANGED)) {
                activity.playStateChanged();
            } else if (action.equals(MediaService.PREPARED)) {
                activity.updateTime();
            } else if (action.equals(MediaService.BUFFER_UP)) {
                // The buffer progress comes from the progress extra, and defaults to 0.
                int progress = intent.getIntExtra("progress", 0);
                activity.updateBuffer(progress);
            } else if (action.equals(MediaService.LOADING)) {
                boolean isLoading = intent.getBooleanExtra("isloading", false);
                activity.loading(isLoading);
            } else if (action.equals("com.quaberen.app.refresh")) {
            } else if (action.equals("com.quaberen.app.musiccountchanged")) {
                activity.refreshUI();
            } else if (action.equals("com.quaberen.app.playlistcountchanged")) {
                activity.refreshUI();
            } else if (action.equals(MediaService.QUEUE_CHANGED)) {
                activity.updateQueue();
            } else if (action.equals(MediaService.TRACK_ERROR)) {
            } else if (action.equals(MediaService.MUSIC_CHANGED)) {
                activity.updateTrack();
            } else if (action.equals("com.quaberen.app.updatelrc")) {
                activity.updateLrc();
            }
        }
    }

    /**
     * The token is cleared after the first unbind, so the later call from onDestroy does nothing
     * if a subclass already unbound.
     */
    public void unbindService(){
        if (serviceToken != null) {
            MusicPlayer.unbindFromService(serviceToken);
            serviceToken = null;
        }
    }

    // 暂停并释放 MediaManager 的播放器，取消定时器
    protected void releaseMedia() {
        // Called from updateTrackInfo whenever the service reports playing.
        MediaManager.getInstance().pause();
        MediaManager.getInstance().release();
        // Subscribers receive a MediaEvent with code 1 and no payload, posted after the player has
        // been released.
        EventBus.getDefault().post(new MediaEvent(1, null));
        MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
        if (timer != null) {
            timer.cancel();
        }
    }
}
