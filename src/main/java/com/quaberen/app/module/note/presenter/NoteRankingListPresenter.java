/*
 * Fetches both rankings in one request but keeps only the list chosen by rankingType. That list is
 * converted into NoteRankingItemBean rows for the view. Each getData call shows progress and sends
 * a fresh request, even though one reply holds both lists.
 */
package com.quaberen.app.module.note.presenter;

import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteRankingIndexBean;
import com.quaberen.app.model.bean.note.NoteRankingItemBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.note.contract.NoteRankingListContract;
import com.quaberen.app.module.note.fragment.NoteRankingListFragment;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 排行榜：一次取回两个榜，按 rankingType 取其一转成列表行（魅力榜为笔记行 1，活跃榜为用户行 2）
 */
public class NoteRankingListPresenter extends RxPresenter<NoteRankingListContract.View> implements NoteRankingListContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public NoteRankingListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(final int rankingType) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getRankingList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteRankingIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteRankingIndexBean>(mView) {
                    @Override
                    public void onNext(NoteRankingIndexBean bean) {
                        // rankingType is captured when getData is called, so a reply always goes
                        // out as the type that was asked for.
                        mView.setData(toItems(bean, rankingType));
                    }
                }));
    }

    private List<NoteRankingItemBean> toItems(NoteRankingIndexBean bean, int rankingType) {
        List<NoteRankingItemBean> items = new ArrayList<>();
        // RANKING_CHARM turns charm_list notes into type-1 rows, and RANKING_ACTIVE turns
        // active_list users into type-2 rows. Any other rankingType, or a null list for the chosen
        // type, gives an empty list. For example, the active type with 3 users yields three type-2
        // rows in server order.
        if (rankingType == NoteRankingListFragment.RANKING_CHARM && bean.charm_list != null) {
            for (NoteItemBean note : bean.charm_list) {
                items.add(new NoteRankingItemBean(1, note));
            }
        } else if (rankingType == NoteRankingListFragment.RANKING_ACTIVE && bean.active_list != null) {
            for (UserItemBean user : bean.active_list) {
                items.add(new NoteRankingItemBean(2, user));
            }
        }
        return items;
    }
}
