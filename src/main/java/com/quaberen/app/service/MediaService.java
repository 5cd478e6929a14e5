/*
 * Plays a queue of audio ids in order, each with a MusicInfo whose url feeds a MediaPlayer.
 * mPlaylist holds the order, mPlaylistInfo maps ids to info, and mPlayPos marks the current entry.
 * Every track change releases the old player, builds a new one and calls prepareAsync; onPrepared
 * starts the track only if mIsSupposedToBePlaying is still set. Listener callbacks from a replaced
 * player are dropped by comparing mp with mPlayer. State changes go out as package-limited
 * broadcasts, and the ServiceStub binder forwards calls to methods that all synchronize on the
 * service.
 */
package com.quaberen.app.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.RemoteException;

import com.quaberen.app.MediaAidlInterface;
import com.quaberen.app.model.music.MusicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频播放服务（绘本、睡前故事）：按队列用 MediaPlayer 播放 MusicInfo.url，并以广播告知界面
 * （BaseMusicActivity 监听这些 action）。界面通过 MusicPlayer 调用它。
 */
public class MediaService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    /**
     * Only BUFFER_UP (extra "progress") and LOADING (extra "isloading") carry data. The other
     * actions are bare intents.
     */
    public static final String PLAYSTATE_CHANGED = "com.quaberen.app.playstatechanged";
    public static final String META_CHANGED = "com.quaberen.app.metachanged";
    public static final String QUEUE_CHANGED = "com.quaberen.app.queuechanged";
    public static final String MUSIC_CHANGED = "com.quaberen.app.change_music";
    public static final String PREPARED = "com.quaberen.app.prepared";
    public static final String BUFFER_UP = "com.quaberen.app.bufferup";
    public static final String EMPTY_LIST = "com.quaberen.app.emptyplaylist";
    public static final String LOADING = "com.quaberen.app.loading";
    public static final String TRACK_ERROR = "com.quaberen.app.trackerror";

    /**
     * Entries are in play order and the same id may appear more than once.
     */
    private final ArrayList<Long> mPlaylist = new ArrayList<>();
    /**
     * One MusicInfo per id, shared by every queue entry with that id.
     */
    private final HashMap<Long, MusicInfo> mPlaylistInfo = new HashMap<>();
    /**
     * -1 means there is no current entry. Otherwise it is an index into mPlaylist.
     */
    private int mPlayPos = -1;
    private MediaPlayer mPlayer;
    /**
     * This flag is set only in onPrepared and cleared by releasePlayer. It guards start,
     * getDuration, getCurrentPosition and seekTo, which need a prepared player.
     */
    private boolean mPrepared;
    /**
     * True from a play request until pause, stop, the end of the queue or an error, also while
     * the track is still loading.
     */
    private boolean mIsSupposedToBePlaying;
    /**
     * Starts at 100 for local tracks and at 0 for others, then follows onBufferingUpdate.
     * secondPosition reads it.
     */
    private int mBufferPercent;

    private final IBinder mBinder = new ServiceStub();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate the service after killing it, and the queue exists only in
        // memory.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    // ---- queue -------------------------------------------------------------------------------

    private synchronized void playAll(Map infos, long[] list, int position) {
        // A null or empty list leaves the current queue and playback untouched.
        if (list == null || list.length == 0) {
            return;
        }
        mPlaylist.clear();
        for (long id : list) {
            mPlaylist.add(id);
        }
        mPlaylistInfo.clear();
        if (infos != null) {
            // The AIDL map is raw. Entries whose key is not a Long or whose value is not a
            // MusicInfo are dropped, and their ids later fail in openCurrentAndPlay.
            for (Object key : infos.keySet()) {
                Object value = infos.get(key);
                if (key instanceof Long && value instanceof MusicInfo) {
                    mPlaylistInfo.put((Long) key, (MusicInfo) value);
                }
            }
        }
        // An out-of-range start falls back to the first entry. Example: position 5 with 3 ids
        // starts at 0.
        mPlayPos = position >= 0 && position < mPlaylist.size() ? position : 0;
        notifyChange(QUEUE_CHANGED);
        openCurrentAndPlay();
    }

    private synchronized void setQueuePosition(int index) {
        if (index < 0 || index >= mPlaylist.size()) {
            return;
        }
        mPlayPos = index;
        openCurrentAndPlay();
    }

    private synchronized int removeTrack(long id, int position) {
        // The id must match the entry at position, so a stale position is refused with 0. The Long
        // from the list is unboxed, so the comparison is numeric.
        if (position < 0 || position >= mPlaylist.size() || mPlaylist.get(position) != id) {
            return 0;
        }
        mPlaylist.remove(position);
        // The info is removed only when no other entry still uses this id.
        if (!mPlaylist.contains(id)) {
            mPlaylistInfo.remove(id);
        }
        // Entries after the removed one shift down. Example: with index 3 playing, removing index
        // 1 makes mPlayPos 2, so the same track stays current.
        if (position < mPlayPos) {
            mPlayPos--;
        } else if (position == mPlayPos) {
            if (mPlaylist.isEmpty()) {
                mPlayPos = -1;
                stop();
            } else {
                // Removing the current last entry wraps to the first. Example: with 3 entries and
                // current 2, removing 2 leaves size 2, and mPlayPos 2 becomes 0.
                if (mPlayPos >= mPlaylist.size()) {
                    mPlayPos = 0;
                }
                // If playback was running, the entry that moved into mPlayPos starts. If it was
                // paused, the old player is released and play() opens the new entry later.
                if (mIsSupposedToBePlaying) {
                    openCurrentAndPlay();
                } else {
                    releasePlayer();
                    notifyChange(META_CHANGED);
                }
            }
        }
        notifyChange(QUEUE_CHANGED);
        return 1;
    }

    private synchronized void clearQueue() {
        // stop runs first so the player is released and the play-state broadcasts go out before
        // the queue empties.
        stop();
        mPlaylist.clear();
        mPlaylistInfo.clear();
        mPlayPos = -1;
        notifyChange(QUEUE_CHANGED);
        notifyChange(EMPTY_LIST);
    }

    private synchronized long[] getQueue() {
        // A fresh array, so callers cannot change the queue.
        long[] queue = new long[mPlaylist.size()];
        for (int i = 0; i < queue.length; i++) {
            queue[i] = mPlaylist.get(i);
        }
        return queue;
    }

    private synchronized long getAudioId() {
        if (mPlayPos >= 0 && mPlayPos < mPlaylist.size()) {
            return mPlaylist.get(mPlayPos);
        }
        return -1;
    }

    private synchronized MusicInfo getCurrentInfo() {
        long id = getAudioId();
        // Returns null when there is no current entry or when its id has no info.
        return id == -1 ? null : mPlaylistInfo.get(id);
    }

    // ---- playback ----------------------------------------------------------------------------

    /**
     * Loads the queue entry at mPlayPos; onPrepared starts it.
     */
    private synchronized void openCurrentAndPlay() {
        // The previous player is released first. Its late callbacks then fail the mp != mPlayer
        // checks.
        releasePlayer();
        MusicInfo info = getCurrentInfo();
        // With no info or url, mPlayer stays null, so a later play() tries this same entry again.
        if (info == null || info.url == null) {
            mIsSupposedToBePlaying = false;
            notifyChange(TRACK_ERROR);
            notifyChange(META_CHANGED);
            return;
        }
        // The flag is set before prepareAsync because onPrepared reads it. A pause while loading
        // clears it, and the track is then only prepared.
        mIsSupposedToBePlaying = true;
        // Local files count as fully buffered.
        mBufferPercent = info.islocal ? 100 : 0;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(info.url);
            mPlayer.prepareAsync();
            notifyLoading(true);
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            mIsSupposedToBePlaying = false;
            notifyChange(TRACK_ERROR);
            notifyChange(META_CHANGED);
        }
    }

    private synchronized void play() {
        if (mPlaylist.isEmpty()) {
            return;
        }
        // There is no player after stop, a failed open, an error, the end of the queue or removal
        // while paused. The current entry is reopened, with -1 treated as 0.
        if (mPlayer == null) {
            if (mPlayPos < 0) {
                mPlayPos = 0;
            }
            openCurrentAndPlay();
            return;
        }
        mIsSupposedToBePlaying = true;
        // While the player is still preparing, only the flag is set, and onPrepared starts the
        // track.
        if (mPrepared) {
            mPlayer.start();
        }
        notifyChange(PLAYSTATE_CHANGED);
        notifyChange(META_CHANGED);
    }

    private synchronized void pause() {
        if (!mIsSupposedToBePlaying) {
            return;
        }
        mIsSupposedToBePlaying = false;
        // During loading there is nothing to pause, so only the flag is cleared and onPrepared
        // leaves the track unstarted.
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        notifyChange(PLAYSTATE_CHANGED);
        notifyChange(META_CHANGED);
    }

    private synchronized void stop() {
        // The queue and mPlayPos are kept, so play() reopens the same entry from its start.
        mIsSupposedToBePlaying = false;
        releasePlayer();
        notifyChange(PLAYSTATE_CHANGED);
        notifyChange(META_CHANGED);
    }

    private synchronized void next() {
        if (mPlaylist.isEmpty()) {
            return;
        }
        // Wraps from the last entry to the first.
        mPlayPos = mPlayPos + 1 < mPlaylist.size() ? mPlayPos + 1 : 0;
        openCurrentAndPlay();
    }

    private synchronized void prev(boolean forcePrevious) {
        if (mPlaylist.isEmpty()) {
            return;
        }
        // After more than 3000 ms the current track restarts instead. Example: at 5000 ms seek(0)
        // runs, while at 2000 ms the previous entry opens. An unprepared player reports 0, so it
        // always steps back.
        if (!forcePrevious && position() > 3000) {
            seek(0);
            return;
        }
        // Wraps from the first entry to the last.
        mPlayPos = mPlayPos > 0 ? mPlayPos - 1 : mPlaylist.size() - 1;
        openCurrentAndPlay();
    }

    /**
     * Reports the requested state, not MediaPlayer.isPlaying, so it is true while a track loads.
     */
    private synchronized boolean isPlaying() {
        return mIsSupposedToBePlaying;
    }

    private synchronized long duration() {
        if (mPlayer != null && mPrepared) {
            return mPlayer.getDuration();
        }
        return -1;
    }

    private synchronized long position() {
        if (mPlayer != null && mPrepared) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns -1 when nothing is prepared; otherwise the clamped target. Example: -500 becomes 0,
     * and 400000 on a 300000 ms track becomes 300000. When duration is 0 or less, there is no
     * upper clamp.
     */
    private synchronized long seek(long position) {
        if (mPlayer == null || !mPrepared) {
            return -1;
        }
        long duration = mPlayer.getDuration();
        if (position < 0) {
            position = 0;
        } else if (duration > 0 && position > duration) {
            position = duration;
        }
        mPlayer.seekTo((int) position);
        return position;
    }

    private synchronized void exit() {
        clearQueue();
        stopSelf();
    }

    private synchronized void releasePlayer() {
        // Cleared before the null check so the flag is false even if no player exists.
        mPrepared = false;
        if (mPlayer != null) {
            // A failing reset or release is only logged, and mPlayer is still set to null.
            try {
                mPlayer.reset();
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayer = null;
        }
    }

    @Override
    public synchronized void onPrepared(MediaPlayer mp) {
        // Ignores callbacks from a player that has already been replaced or released.
        if (mp != mPlayer) {
            return;
        }
        mPrepared = true;
        // If the track was paused during loading, it stays prepared at its start, and play() then
        // starts it.
        if (mIsSupposedToBePlaying) {
            mp.start();
        }
        notifyLoading(false);
        notifyChange(PREPARED);
        notifyChange(MUSIC_CHANGED);
        notifyChange(META_CHANGED);
    }

    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        if (mp != mPlayer) {
            return;
        }
        // Auto-advance stops at the last entry instead of wrapping as next() does.
        if (mPlayPos + 1 < mPlaylist.size()) {
            mPlayPos++;
            openCurrentAndPlay();
        } else {
            // The queue has ended: the last track stays current, ready to play again.
            mIsSupposedToBePlaying = false;
            releasePlayer();
            notifyChange(PLAYSTATE_CHANGED);
            notifyChange(META_CHANGED);
        }
    }

    @Override
    public synchronized void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mp != mPlayer) {
            return;
        }
        mBufferPercent = percent;
        Intent intent = new Intent(BUFFER_UP);
        intent.putExtra("progress", percent);
        send(intent);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != mPlayer) {
            return true;
        }
        mIsSupposedToBePlaying = false;
        releasePlayer();
        // Ends the loading state announced in openCurrentAndPlay, since onPrepared will not come
        // for this player.
        notifyLoading(false);
        notifyChange(TRACK_ERROR);
        notifyChange(META_CHANGED);
        return true;
    }

    private void notifyLoading(boolean isLoading) {
        Intent intent = new Intent(LOADING);
        intent.putExtra("isloading", isLoading);
        send(intent);
    }

    private void notifyChange(String what) {
        send(new Intent(what));
    }

    private void send(Intent intent) {
        // The package is set so that only this app's receivers get the broadcasts.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * The binder handed to MusicPlayer through BaseMusicActivity.onServiceConnected.
     */
    private final class ServiceStub extends MediaAidlInterface.Stub {

        @Override
        public void playAll(Map infos, long[] list, int position, boolean forceShuffle) throws RemoteException {
            // The queue has no shuffle mode; it always plays in list order.
            MediaService.this.playAll(infos, list, position);
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return MediaService.this.isPlaying();
        }

        @Override
        public void stop() throws RemoteException {
            MediaService.this.stop();
        }

        @Override
        public void pause() throws RemoteException {
            MediaService.this.pause();
        }

        @Override
        public void play() throws RemoteException {
            MediaService.this.play();
        }

        @Override
        public void prev(boolean forcePrevious) throws RemoteException {
            MediaService.this.prev(forcePrevious);
        }

        @Override
        public void next() throws RemoteException {
            MediaService.this.next();
        }

        @Override
        public long duration() throws RemoteException {
            return MediaService.this.duration();
        }

        @Override
        public long position() throws RemoteException {
            return MediaService.this.position();
        }

        @Override
        public long seek(long pos) throws RemoteException {
            return MediaService.this.seek(pos);
        }

        @Override
        public int secondPosition() throws RemoteException {
            // Direct field reads take the same service lock as the synchronized methods.
            synchronized (MediaService.this) {
                return mBufferPercent;
            }
        }

        @Override
        public long getAudioId() throws RemoteException {
            return MediaService.this.getAudioId();
        }

        @Override
        public long[] getQueue() throws RemoteException {
            return MediaService.this.getQueue();
        }

        @Override
        public int getQueuePosition() throws RemoteException {
            synchronized (MediaService.this) {
                return mPlayPos;
            }
        }

        @Override
        public void setQueuePosition(int index) throws RemoteException {
            MediaService.this.setQueuePosition(index);
        }

        @Override
        public int getQueueSize() throws RemoteException {
            synchronized (MediaService.this) {
                return mPlaylist.size();
            }
        }

        @Override
        public Map getPlayinfos() throws RemoteException {
            synchronized (MediaService.this) {
                // Returns a copy, so the caller cannot change the service's map.
                return new HashMap<>(mPlaylistInfo);
            }
        }

        @Override
        public String getAlbumName() throws RemoteException {
            MusicInfo info = getCurrentInfo();
            return info == null ? null : info.albumName;
        }

        @Override
        public String getAlbumPath() throws RemoteException {
            MusicInfo info = getCurrentInfo();
            return info == null ? null : info.albumData;
        }

        @Override
        public boolean isTrackLocal() throws RemoteException {
            MusicInfo info = getCurrentInfo();
            return info != null && info.islocal;
        }

        @Override
        public int removeTrack(long id, int position) throws RemoteException {
            // Returns 1 if the entry was removed and 0 if the id did not match or the position was
            // out of range.
            return MediaService.this.removeTrack(id, position);
        }

        @Override
        public void clearQueue() throws RemoteException {
            MediaService.this.clearQueue();
        }

        @Override
        public void exit() throws RemoteException {
            // Clears the queue with its broadcasts, then calls stopSelf.
            MediaService.this.exit();
        }
    }
}
