package com.quaberen.app.model.music;

import com.quaberen.app.model.bean.home.book.PictureBookImageItemBean;

import java.util.List;

/**
 * 播放队列里的一段音频（绘本或睡前故事）。songId is the audio id the player queues by; albumId
 * 10088 marks a picture book, whose pages are in pictureList.
 */
public class MusicInfo {
    public long songId;
    public long albumId;
    public String albumName;
    public String albumData;
    public String musicName;
    public long artistId;
    public String artist;
    public String url;
    public String lrc;
    public long duration;
    public boolean islocal;
    public int favorite;
    public List<String> description;
    public List<PictureBookImageItemBean> pictureList;
}
