/*
 * Plays a video by loading its page URL into a WebView and titling the screen with the video
 * title. It is built as an MVP screen typed on VideoDetailPresenter and injected through the
 * activity component. Every view callback implemented here has an empty body, so whatever the
 * presenter delivers leaves the screen unchanged. Open it with start, which writes both extras.
 */
package com.quaberen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.OssTokenBean;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.video.VideoDetailBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.module.video.contract.VideoDetailContract;
import com.quaberen.app.module.video.presenter.VideoDetailPresenter;

import java.util.List;

/**
 * 网页视频：在网页里播放视频。Extras: "video_title" (the screen title) and "video_url" (the video page).
 * It shares the video detail's presenter (as the component gives it), whose bus events reach it as that screen's
 * view; the page shows none of them.
 */
public class VideoWebActivity extends BaseMvpActivity<VideoDetailPresenter> implements VideoDetailContract.View {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, VideoWebActivity.class);
        intent.putExtra("video_title", title);
        intent.putExtra("video_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        // Injects this activity through the activity component, which is the source of the
        // VideoDetailPresenter this screen is typed on.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("video_title");
        // A missing or empty title falls back to the default web-video title.
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_video_web);
        } else {
            setTitle(title);
        }
        String url = getIntentString("video_url");
        // With no URL the WebView is left blank instead of loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            ((WebView) findViewById(R.id.web_view)).loadUrl(url);
        }
    }

    /**
     * The presenter callbacks from here down have empty bodies: video detail, upload token, likes,
     * comments, related videos and note events have no effect on this page.
     */
    @Override
    public void setData(VideoDetailBean videoDetailBean) {
    }

    @Override
    public void setOssToken(OssTokenBean ossTokenBean) {
    }

    @Override
    public void supportSuccess(EmptyBean emptyBean, int position) {
    }

    @Override
    public void commentSuccess(EmptyBean emptyBean) {
    }

    @Override
    public void setRelativeVideo(List<HomeExpertItemBean> list) {
    }

    @Override
    public void setMoreRelativeVideo(List<HomeExpertItemBean> list) {
    }

    @Override
    public void onNoteEvent(RxNoteEvent rxNoteEvent) {
    }
}
