/*
 * Declares the presenter and view for a detail screen keyed by a String deal_id. The presenter
 * loads the detail, adds support, posts a comment and counts a share, all returning void. Results
 * come back through View callbacks.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceDetailBean;
import com.quaberen.app.model.event.RxNoteEvent;

/**
 * 最大化省钱详情
 */

public interface DiscoveryPreferenceDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getData(String deal_id);

        /**
         * deal_id is a String while position is an int. supportSuccess hands the same int
         * position back with the EmptyBean.
         */
        void addSupport(String deal_id, int position);

        void addComment(String deal_id, String content);

        /**
         * The View's counterpart, setShareCount, receives the share count as a String.
         */
        void addShareCount(String deal_id);
    }

    interface View extends BaseView {
        void setData(DiscoveryPreferenceDetailBean data);

        void supportSuccess(EmptyBean emptyBean, int position);

        void commentSuccess(EmptyBean emptyBean);

        void setShareCount(String share_count);

        /**
         * onNoteEvent has no matching presenter request in this contract.
         */
        void onNoteEvent(RxNoteEvent event);
    }
}
