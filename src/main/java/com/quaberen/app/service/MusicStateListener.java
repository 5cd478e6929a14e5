package com.quaberen.app.service;

/**
 * Registered with BaseMusicActivity.addMusicStateListener; the activity relays the music
 * service's broadcasts to it.
 */
public interface MusicStateListener {

    /**
     * A new track was opened ("metachanged"): refresh the shown track info.
     */
    void updateTrackInfo();

    /**
     * The current track is prepared ("prepared"): its duration and position can be read.
     */
    void updateTime();

    /**
     * The queue or the play lists changed, or a new track was opened: reload the lists.
     */
    void reloadAdapter();

    void changeTheme();
}
