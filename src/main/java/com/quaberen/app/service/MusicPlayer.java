package com.quaberen.app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.quaberen.app.MediaAidlInterface;
import com.quaberen.app.model.music.MusicInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器的静态入口：界面通过它调用 MediaService。mService 由 BaseMusicActivity 在连接/断开服务时设置，
 * 服务未连接时每个方法什么也不做并返回空值（-1、0、false 或 null）。
 */
public class MusicPlayer {

    public static MediaAidlInterface mService = null;

    /**
     * One binding made by bindToService; unbindFromService takes it back.
     */
    public static final class ServiceToken {
        private final Context mContext;
        private final ServiceConnection mConnection;

        ServiceToken(Context context, ServiceConnection connection) {
            mContext = context;
            mConnection = connection;
        }
    }

    /**
     * Starts the music service (so playback goes on after the last screen unbinds) and binds
     * callback to it. Returns null when the binding could not be made.
     */
    public static ServiceToken bindToService(Context context, final ServiceConnection callback) {
        final Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, MediaService.class);
        try {
            appContext.startService(intent);
        } catch (RuntimeException e) {
            // Starting is refused while the app is in the background; binding still works.
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                callback.onServiceConnected(name, service);
                // A newly bound screen hears what plays, as on a change of track: a player opened
                // again (or with no list, from the floating button) shows it.
                if (isPlaying()) {
                    appContext.sendBroadcast(new Intent(MediaService.MUSIC_CHANGED).setPackage(appContext.getPackageName()));
                    appContext.sendBroadcast(new Intent(MediaService.META_CHANGED).setPackage(appContext.getPackageName()));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                callback.onServiceDisconnected(name);
            }
        };
        if (appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return new ServiceToken(appContext, connection);
        }
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        try {
            token.mContext.unbindService(token.mConnection);
        } catch (IllegalArgumentException e) {
            // Already unbound.
        }
    }

    /**
     * Replaces the queue with audioIds (infos holds their MusicInfo by id) and plays from
     * position.
     */
    public static void playAll(HashMap<Long, MusicInfo> infos, long[] audioIds, int position, boolean forceShuffle) {
        if (mService == null || audioIds == null || audioIds.length == 0) {
            return;
        }
        try {
            mService.playAll(infos, audioIds, position, forceShuffle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        if (mService != null) {
            try {
                return mService.isPlaying();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void playOrPause() {
        if (mService != null) {
            try {
                if (mService.isPlaying()) {
                    mService.pause();
                } else {
                    mService.play();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void stop() {
        if (mService != null) {
            try {
                mService.stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops playback and ends the service.
     */
    public static void exitService() {
        if (mService != null) {
            try {
                mService.exit();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void asyncNext(Context context) {
        if (mService != null) {
            try {
                mService.next();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * forcePrevious goes to the previous track at once; otherwise a track played for more than
     * three seconds starts again from its beginning.
     */
    public static void previous(Context context, boolean forcePrevious) {
        if (mService != null) {
            try {
                mService.prev(forcePrevious);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In milliseconds; -1 while nothing is prepared.
     */
    public static long duration() {
        if (mService != null) {
            try {
                return mService.duration();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * In milliseconds; 0 while nothing is prepared.
     */
    public static long position() {
        if (mService != null) {
            try {
                return mService.position();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static void seek(long position) {
        if (mService != null) {
            try {
                mService.seek(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Buffered share of the current track, 0..100.
     */
    public static int secondPosition() {
        if (mService != null) {
            try {
                return mService.secondPosition();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static boolean isTrackLocal() {
        if (mService != null) {
            try {
                return mService.isTrackLocal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * -1 when no track is current.
     */
    public static long getCurrentAudioId() {
        if (mService != null) {
            try {
                return mService.getAudioId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static MusicInfo getCurrentMusicInfo() {
        HashMap<Long, MusicInfo> infos = getPlayinfos();
        if (infos == null) {
            return null;
        }
        return infos.get(getCurrentAudioId());
    }

    /**
     * A copy of the queue's infos by audio id, or null without service.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<Long, MusicInfo> getPlayinfos() {
        if (mService != null) {
            try {
                Map infos = mService.getPlayinfos();
                if (infos == null) {
                    return null;
                }
                return infos instanceof HashMap ? (HashMap<Long, MusicInfo>) infos : new HashMap<Long, MusicInfo>(infos);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The queued audio ids in play order; an empty array without service.
     */
    public static long[] getQueue() {
        if (mService != null) {
            try {
                return mService.getQueue();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new long[0];
    }

    public static int getQueueSize() {
        if (mService != null) {
            try {
                return mService.getQueueSize();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getQueuePosition() {
        if (mService != null) {
            try {
                return mService.getQueuePosition();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Plays the queue entry at position.
     */
    public static void setQueuePosition(int position) {
        if (mService != null) {
            try {
                mService.setQueuePosition(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the entry at position if it holds id; returns the number of entries removed.
     */
    public static int removeTrackAtPosition(long id, int position) {
        if (mService != null) {
            try {
                return mService.removeTrack(id, position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static void clearQueue() {
        if (mService != null) {
            try {
                mService.clearQueue();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * albumName of the current track's info.
     */
    public static String getAlbumName() {
        if (mService != null) {
            try {
                return mService.getAlbumName();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * albumData (the cover image url) of the current track's info.
     */
    public static String getAlbumPath() {
        if (mService != null) {
            try {
                return mService.getAlbumPath();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
