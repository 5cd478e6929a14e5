package com.quaberen.app.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.video.VideoColumnActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.module.video.activity.StoryAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoColumnIndexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The video lists that the home video and story tabs open: an album (extras "title", "type") and a column from the
 * column index, each showing its first page of 20 videos and the next page when scrolled to its end, and a story album
 * (extras "title", "album_id").
 */
@RunWith(AppTestRunner.class)
public class VideoListsTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    /** Scrolls the list to its end, as a person would, and waits until it holds that many videos. */
    private static boolean scrollsTo(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(20, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        return Screens.idleUntil(() -> adapter.getData().size() == count, 5000);
    }

    @Test
    public void anAlbumListsItsVideosPagesOnAndOpensOne() {
        Activity album = Screens.launch(VideoAlbumIndexActivity.class, Screens.intent(VideoAlbumIndexActivity.class)
                .putExtra("title", "宝宝早教").putExtra("type", 1));
        assertTrue(Screens.waitForText(album, "宝宝抚触操 第1集"));
        Screens.click(album, "宝宝抚触操 第1集");
        Activity video = Screens.follow(album);
        assertTrue(video instanceof VideoWebActivity);
        assertTrue(Screens.waitForText(video, "宝宝抚触操 第1集"));

        assertTrue(scrollsTo(album, 25));
    }

    @Test
    public void aColumnOfTheIndexListsItsVideosAndPagesOn() {
        Activity index = Screens.launch(VideoColumnIndexActivity.class);
        assertTrue(Screens.waitForText(index, "孕期瑜伽"));
        // the count of the videos that 宝宝护理 lists
        assertTrue(Screens.find(index, "3个视频 · 9800次播放") != null);
        Screens.click(index, "早教启蒙");
        Activity column = Screens.follow(index);
        assertTrue(column instanceof VideoColumnActivity);
        assertTrue(Screens.waitForText(column, "早教启蒙 第1课"));
        assertTrue(scrollsTo(column, 25));
    }

    @Test
    public void aStoryAlbumListsItsStoriesAndOpensOne() {
        Activity album = Screens.launch(StoryAlbumIndexActivity.class, Screens.intent(StoryAlbumIndexActivity.class)
                .putExtra("title", "动画故事").putExtra("album_id", 2));
        assertEquals("动画故事", album.getTitle().toString());
        assertTrue(Screens.waitForText(album, "小马过河"));
        Screens.click(album, "丑小鸭");
        Activity story = Screens.follow(album);
        assertTrue(story instanceof VideoWebActivity);
        assertTrue(Screens.waitForText(story, "丑小鸭"));
    }
}
