/*
 * Turns an album bean into a play queue for the shared MusicPlayer and mirrors the player state on
 * screen. initViews reads the extras, sets the title and adds a cover fragment and an intro
 * fragment. initData, a short delay later, queues the album through playAlbum and then calls
 * updateTrackInfo. From then on updateTrackInfo reads the current track's MusicInfo, so the cover,
 * story name and intro follow the track the player is on, not the extra. The buttons act on
 * MusicPlayer directly and do not update the views themselves.
 */
package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseMusicActivity;
import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.fragment.tool.PlayQueueFragment;
import com.quaberen.app.fragment.tool.RoundFragment;
import com.quaberen.app.fragment.tool.StoryIntroFragment;
import com.quaberen.app.model.music.MusicInfo;
import com.quaberen.app.model.tool.BedtimeItemBean;
import com.quaberen.app.model.tool.BedtimeStoryBean;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.util.HandlerUtil;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 睡前故事播放：把合集（extra "data"，一个 BedtimeItemBean）的故事排进播放队列并播放，显示封面、正在播放的故事与合集简介，
 * 可暂停、下一个、看播放列表。没有 "data" 时（主界面的播放按钮打开它）显示正在播放的队列。Extra "title": 合集名，作标题。
 */
public class BedtimeStoryPlayingActivity extends BaseMusicActivity<BasePresenter> {

    /**
     * Name of the story now playing, set in updateTrackInfo.
     */
    private TextView musicTitle;
    /**
     * Toggles play and pause; its label is set from MusicPlayer.isPlaying() in updateTrackInfo.
     */
    private Button playButton;
    private RoundFragment roundFragment;
    private StoryIntroFragment introFragment;

    public static void start(Context context, String title, BedtimeItemBean item) {
        Intent intent = new Intent(context, BedtimeStoryPlayingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", item);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bedtime_story_playing;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        String title = getIntentString("title");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_bedtime_story_playing);
        } else {
            setTitle(title);
        }
        musicTitle = (TextView) findViewById(R.id.music_title);
        playButton = (Button) findViewById(R.id.play_btn);
        BedtimeItemBean item = (BedtimeItemBean) getIntent().getSerializableExtra("data");
        // With no "data" extra, both fragments start with null. updateTrackInfo later fills them
        // from the current track's albumData and lrc.
        roundFragment = RoundFragment.newInstance(item == null ? null : item.picture);
        introFragment = StoryIntroFragment.newInstance(item == null ? null : item.introduce);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.round_container, roundFragment)
                .add(R.id.intro_container, introFragment)
                .commit();
    }

    @Override
    protected void initListeners() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty queue the tap does nothing, so play cannot start when nothing is
                // queued.
                if (MusicPlayer.getQueueSize() != 0) {
                    MusicPlayer.playOrPause();
                }
            }
        });
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicPlayer.asyncNext(mContext);
            }
        });
        findViewById(R.id.playlist_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PlayQueueFragment().show(getSupportFragmentManager(), "playqueue");
            }
        });
    }

    @Override
    protected void initData() {
        final BedtimeItemBean item = (BedtimeItemBean) getIntent().getSerializableExtra("data");
        // The service connects after onCreate, so the queue is loaded a moment later, as the
        // picture-book player does.
        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                // updateTrackInfo runs in both cases, so the screen reflects the queue even when
                // nothing new was queued.
                if (item != null) {
                    playAlbum(item);
                }
                updateTrackInfo();
            }
        }, 70);
    }

    /**
     * Queues the album's stories and plays them from the first, unless the same queue is already playing.
     */
    private void playAlbum(BedtimeItemBean item) {
        // An album with no stories leaves the current queue untouched.
        if (item.child_play_list == null || item.child_play_list.isEmpty()) {
            return;
        }
        // Each story becomes a MusicInfo keyed by its id, and ids keeps the list order, which is
        // the play order. If two stories share an id, the map keeps the later info while ids lists
        // that id twice.
        HashMap<Long, MusicInfo> infos = new HashMap<>();
        long[] ids = new long[item.child_play_list.size()];
        for (int i = 0; i < ids.length; i++) {
            BedtimeStoryBean story = item.child_play_list.get(i);
            MusicInfo info = new MusicInfo();
            info.songId = story.id;
            info.url = story.play_url;
            info.musicName = story.title;
            info.duration = story.duration;
            // Album fields are copied onto every track, and the album introduction is stored in
            // lrc. This lets updateTrackInfo show the cover and intro from the playing track
            // alone.
            info.albumId = item.id;
            info.albumName = item.title;
            info.albumData = item.picture;
            info.lrc = item.introduce;
            ids[i] = story.id;
            infos.put(story.id, info);
        }
        // Example: a queue of [5, 7, 9] and album ids [5, 7, 9] while playing does nothing. The
        // same ids while paused at position 1 resume from 1. Any other queue, such as [5, 7] or a
        // null queue, is replaced and starts at index 0. Math.max turns a negative queue position
        // such as -1 into 0.
        if (!Arrays.equals(ids, MusicPlayer.getQueue())) {
            MusicPlayer.playAll(infos, ids, 0, false);
        } else if (!MusicPlayer.isPlaying()) {
            MusicPlayer.playAll(infos, ids, Math.max(0, MusicPlayer.getQueuePosition()), false);
        }
    }

    @Override
    public void updateTrackInfo() {
        super.updateTrackInfo();
        // A null info, as with an empty queue, leaves the title, cover and intro as they were; the
        // button label is still refreshed.
        MusicInfo info = MusicPlayer.getCurrentMusicInfo();
        if (info != null) {
            musicTitle.setText(info.musicName);
            roundFragment.setAlbumPath(info.albumData);
            introFragment.setIntroText(info.lrc);
        }
        playButton.setText(MusicPlayer.isPlaying() ? R.string.bedtime_story_pause : R.string.bedtime_story_play);
    }
}
