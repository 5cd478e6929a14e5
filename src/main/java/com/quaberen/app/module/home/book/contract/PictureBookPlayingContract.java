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
         * Reports the id and type sent to controlPictureBook, with collectState 1 after "add" and 0
         * after any other action. clearPlayList reports 2.
         */
        void controlSuccess(String id, String type,int collectState);
    }

    interface Presenter extends BasePresenter<View> {

        void addToPlayList(String id, String type,String action);

        void clearPlayList();

        void getPictureBookInfo(String id);

        /**
         * action is the change to make, "add" or "delete".
         */
        void controlPictureBook(String id, String type,String action);
    }
}
