/*
 * Declares the presenter calls and view callbacks for one video's detail screen. These cover
 * loading the video, fetching an OSS token for a video path, support and comment actions, and
 * related videos loaded as a first page and then more.
 */
package com.quaberen.app.module.video.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.OssTokenBean;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.video.VideoDetailBean;
import com.quaberen.app.model.event.RxNoteEvent;

import java.util.List;

public interface VideoDetailContract {

    interface Presenter extends BasePresenter<View> {

        void getData(String videoId);

        void getOssToken(String video_path);

        void addSupport(String targetId, int supportCount, String supportType, int position);

        void addComment(String targetId, String content);

        void getRelativeVideo(String video_id);

        void getMoreRelativeVideo();

    }

    interface View extends BaseView {

        void setData(VideoDetailBean videoDetailBean);

        void setOssToken(OssTokenBean ossTokenBean);

        /**
         * Takes the same int position that addSupport is given, so a caller can match a success to
         * the request that caused it.
         */
        void supportSuccess(EmptyBean emptyBean, int position);

        void commentSuccess(EmptyBean emptyBean);

        void setRelativeVideo(List<HomeExpertItemBean> list);

        void setMoreRelativeVideo(List<HomeExpertItemBean> list);

        void onNoteEvent(RxNoteEvent rxNoteEvent);

    }

}
