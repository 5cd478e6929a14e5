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
     * position is the adapter row given to getStory, handed back so that row gets the new stories.
     */
    void setRandomStory(HomeStoryListBean<VideoItemBean> bean, int position);

    void setPlayList(List<PictureBookItemBean> bean);

    void setFlingState(boolean block);

    void grantedPermission(
        boolean isGranted, VideoItemBean videoItemBean, PictureBookItemBean pictureBookItemBean);
  }

  interface Presenter extends BasePresenter<View> {

    void getData();

    void getStory(int position);

    /**
     * Applies action ("add"/"delete") to picture book id in the list named by type ("play"), then
     * reloads the play list.
     */
    void addToPlayList(String id, String type, String action);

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
