package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.model.bean.home.video.HomeStoryIndexBean;
import com.quaberen.app.model.bean.home.video.HomeStoryListBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/** 孕育绘本 */
public interface HomeStoryListContract {

  interface View extends BaseView {

    void setData(HomeStoryIndexBean bean);

    /**
     * isBottom is an int here, while GestationGuideVoiceListContract uses a boolean isBottom.
     */
    void setRandomStory(HomeStoryListBean<VideoItemBean> bean, int isBottom);

    void setPlayList(List<PictureBookItemBean> bean);

    void setFlingState(boolean isFling);

    void grantedPermission(
        boolean isGrante, VideoItemBean videoItemBean, PictureBookItemBean pictureBookItemBean);
  }

  interface Presenter extends BasePresenter<View> {

    void getData();

    void getStory(int id);

    /**
     * All three values are Strings, while getStory takes an int id.
     */
    void addToPlayList(String id, String type, String playerId);

    /**
     * Both beans have matching parameters in grantedPermission, so the View can tell which item
     * the result is for.
     */
    void checkAudioPermissions(
        RxPermissions rxPermissions,
        VideoItemBean videoItemBean,
        PictureBookItemBean pictureBookItemBean);
  }
}
