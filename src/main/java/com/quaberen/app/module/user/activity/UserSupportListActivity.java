/*
 * initData hands the intent's user_id and sort to the presenter, which answers through setData and
 * setMoreData, and endPage decides after each page whether load-more stays on. Row taps open a
 * user centre. The follow button goes either to login or to addFollow. followSuccess and
 * onNoteEvent keep the rows' is_follow in step through RxNoteEvent.
 */
package com.quaberen.app.module.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.user.adapter.UserAttentionAdapter;
import com.quaberen.app.module.user.contract.UserSupportListContract;
import com.quaberen.app.module.user.presenter.UserSupportListPresenter;

import java.util.List;

/**
 * 点赞列表：给 "user_id" 的笔记点过赞的人（"sort" 原样交给服务端），可关注，点开看其主页。
 */
public class UserSupportListActivity extends BaseMvpActivity<UserSupportListPresenter> implements UserSupportListContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    private UserAttentionAdapter userAdapter;
    private RecyclerView recyclerView;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_growth;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_support_list);
        showBack(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserAttentionAdapter(null);
        recyclerView.setAdapter(userAdapter);
    }

    @Override
    protected void initListeners() {
        userAdapter.setOnLoadMoreListener(this, recyclerView);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the UserCenterActivity imported from the activity.user package; that
                // import shadows the same-named class in this package.
                UserCenterActivity.start(UserSupportListActivity.this, ((UserItemBean) adapter.getData().get(position)).uid);
            }
        });
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserItemBean user = (UserItemBean) adapter.getData().get(position);
                // When not logged in, this opens the LoginActivity of the app's activity package,
                // named in full because this package has its own LoginActivity.
                if (!isLogin()) {
                    openActivity(com.quaberen.app.activity.LoginActivity.class);
                } else if (user.is_follow != 1) {
                    mPresenter.addFollow(user.uid);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadData(getIntentString("user_id"), getIntentString("sort"));
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @Override
    public void setData(List<UserItemBean> itemBeans) {
        userAdapter.setNewData(itemBeans);
        endPage(itemBeans);
    }

    @Override
    public void setMoreData(List<UserItemBean> itemBeans) {
        // A null page adds nothing but still ends paging through endPage.
        if (itemBeans != null) {
            userAdapter.addData(itemBeans);
        }
        endPage(itemBeans);
    }

    private void endPage(List<UserItemBean> itemBeans) {
        // A null or short page ends paging and a full one leaves load-more on; for example 7 users
        // end it, 20 keep it, and a later empty page ends it too.
        if (itemBeans == null || itemBeans.size() < PAGE_SIZE) {
            userAdapter.loadMoreEnd();
        } else {
            userAdapter.loadMoreComplete();
        }
    }

    @Override
    public void followSuccess(EmptyBean emptyBean) {
        // Posts an event built from the response id on the default RxBus; onNoteEvent below reacts
        // to events of action type 2.
        RxBus.getDefault().post(new RxNoteEvent(2, 0, true, emptyBean.id, -1));
    }

    @Override
    public void onNoteEvent(RxNoteEvent noteEvent) {
        if (noteEvent.actionType == 2) {
            for (UserItemBean user : userAdapter.getData()) {
                // Every row whose uid equals the event id is updated, then the whole list is
                // redrawn; uid must not be null here, since equals is called on it.
                if (user.uid.equals(noteEvent.id)) {
                    user.is_follow = noteEvent.isAdd ? 1 : 0;
                }
            }
            userAdapter.notifyDataSetChanged();
        }
    }
}
