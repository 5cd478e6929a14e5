package com.quaberen.app.module.home.book.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;

import java.util.List;

/**
 * Contract for the playing screen: queue, book info and control actions.
 */
public interface PictureBookPlayingContract {

    interface View extends BaseView {
        void setPlayList(List<PictureBookItemBean> beanList);

        void onLoginSuccess();

        void setBookInfo(PictureBookItemBean bean);

        /**
         * Reports the id and action sent to controlPictureBook, together with the resulting
         * status.
         */
        void controlSuccess(String id, String action,int status);
    }

    interface Presenter extends BasePresenter<View> {

        void addToPlayList(String thumbUrl, String url,String id);

        void clearPlayList();

        void getPictureBookInfo(String id);

        /**
         * pageNum is sent as a string, not a number.
         */
        void controlPictureBook(String id, String action,String pageNum);
    }
}
