/*
 * Shows the note square: a paged, pull-to-refresh list of notes plus a collapsible grid of
 * categories, sorted by newest ("1") or hottest ("0"). Every load goes through the presenter with
 * the current sortType and categoryId. The presenter answers with setData for a first page or
 * refresh, setMoreData for further pages, and showError or dismissProgress. Row clicks either open
 * other screens or call the presenter's follow and praise actions, whose successes are posted on
 * the RxBus. onNoteEvent patches loaded items in place, and a share notification can reload the
 * list and offer a share dialog.
 */
package com.quaberen.app.module.note.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.note.NoteCategoryItemBean;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.bean.note.NoteSquareItemBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.module.note.activity.NoteActiveListActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.module.note.activity.NoteRankingListActivity;
import com.quaberen.app.module.note.activity.NoteTopicCategoryActivity;
import com.quaberen.app.module.note.adapter.NoteSquareAdapter;
import com.quaberen.app.module.note.adapter.NoteSquareCateAdapter;
import com.quaberen.app.module.note.adapter.NoteSquareUserAdapter;
import com.quaberen.app.module.note.contract.NoteSquareContract;
import com.quaberen.app.module.note.event.NoteShareNotify;
import com.quaberen.app.module.note.presenter.NoteSquarePresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.AddAttentionActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.ShareManager;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * 笔记广场
 */
public class NoteSquareFragment extends BaseMvpFragment<NoteSquarePresenter> implements
        BaseQuickAdapter.RequestLoadMoreListener,
        NoteSquareContract.View,
        OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.view_fill)
    View mViewFill;
    @BindView(R.id.sort_newest)
    TextView mSortNewest;
    @BindView(R.id.sort_hottest)
    TextView mSortHottest;
    @BindView(R.id.note_cate_name)
    TextView mNoteCateName;
    @BindView(R.id.show_category_btn)
    LinearLayout mCategorySwitch;
    @BindView(R.id.note_category_layout)
    LinearLayout mNoteCategoryLayout;
    @BindView(R.id.note_cate_list)
    RecyclerView mNoteCateList;
    @BindView(R.id.refresh_count_text)
    TextView refreshCountText;

    /**
     * List position of the category header row; once the first visible row reaches it the pinned
     * category bar is shown, and the header's category button moves the list there before toggling
     * the grid.
     */
    public static final int SHOW_CATEGORY_ITEM_POSITION = 2;
    private NoteSquareAdapter          squareAdapter;
    private NoteSquareCateAdapter      cateAdapter;

    /**
     * Current sort, "1" for newest and "0" for hottest, as in updateSortColors; it is sent with
     * every loadData call.
     */
    private String sortType = "1";
    /**
     * Selected category; 0 matches the "全部" entry that setData prepends, so the first load covers
     * all categories.
     */
    private int categoryId = 0;
    /**
     * Stays null until a category is picked, so the category label starts empty; setData copies it
     * into the label and the adapter.
     */
    private String categoryName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_square;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Registers this fragment as the refresh listener, so a pull ends in onRefresh.
        SwipeRefreshHelper.initSmart(mSmartRefreshLayout,this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_8)
                .build());
        // Both adapters start empty and are filled by setData; the category grid uses three
        // columns.
        squareAdapter = new NoteSquareAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(getContext(), mRecyclerView, squareAdapter);
        RecyclerViewHelper.setOnLoadMoreListener(mRecyclerView,squareAdapter,this);

        cateAdapter = new NoteSquareCateAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(getContext(),mNoteCateList,cateAdapter,3);

        // The loading view is removed in dismissProgress; the first load sends a null refresh
        // time, unlike onRefresh.
        showLoadingView(mRecyclerView,squareAdapter);
        mPresenter.loadData(sortType,categoryId,null);
        // Listeners are attached only after both adapters exist, since setListeners dereferences
        // them.
        setListeners();
    }
    private void setListeners() {
        squareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each child click reads the row at the clicked position; the avatar, follow and
                // praise branches assume that row holds a NoteItemBean.
                NoteSquareItemBean itemBean = (NoteSquareItemBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.avatar://头像点击
                        NoteItemBean dataBean = (NoteItemBean) itemBean.data;
                        UserCenterActivity.start(getContext(),dataBean.uid);
                        break;
                    case R.id.follow_text://关注点击
                        dataBean = (NoteItemBean) itemBean.data;
                        // An already followed author only gets a toast; otherwise a logged-out
                        // user is sent to login instead of calling the presenter.
                        if (dataBean.is_follow == 1){
                            ToastUtils.showToast(getString(R.string.note_has_been_followed));
                        }else {
                            if (isLoggedIn()) {
                                mPresenter.addFollow(dataBean.uid);
                            }else {
                                openActivity(LoginActivity.class);
                            }
                        }
                        break;
                    case R.id.praise://点赞点击
                        dataBean = (NoteItemBean) itemBean.data;
                        if (dataBean.is_support == 1){
                            ToastUtils.showToast(getString(R.string.has_been_praised));
                        }else {
                            if (isLoggedIn()) {
                                // The current support count is passed along; the row changes later
                                // through supportSuccess and the note event, not here.
                                mPresenter.addSupport(dataBean.id, dataBean.support,"9");
                            }else {
                                openActivity(LoginActivity.class);
                            }
                        }
                        break;
                    case R.id.note_activity:    //活动
                        NoteActiveListActivity.start(getContext());
                        break;
                    case R.id.note_topic:       //专题
                        NoteTopicCategoryActivity.start(getContext());
                        break;
                    case R.id.sort_newest:      //最新发布
                        changeSortType("1");
                        break;
                    case R.id.sort_hottest:     //最热排行
                        changeSortType("0");
                        break;
                    case R.id.note_ranking:     //等级排行
                        NoteRankingListActivity.start(getContext());
                        break;
                    case R.id.more_user://更多关注用户
                        openActivity(AddAttentionActivity.class);
                        break;
                    case R.id.show_category_btn: //显示分类按钮
                        // Moves the list to the category header row before the grid is toggled.
                        RecyclerViewHelper.moveToPosition(mRecyclerView, SHOW_CATEGORY_ITEM_POSITION,true);
                        toggleCategoryList();
                        break;
                }
            }
        });
        squareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Only rows of view type 2, the note rows also read as NoteItemBean in
                // handleNoteEvent, open the detail screen; other row types ignore plain clicks.
                switch (adapter.getItemViewType(pos)){
                    case 2:
                        NoteSquareItemBean itemBean = (NoteSquareItemBean) adapter.getData().get(pos);
                        NoteItemBean dataBean = (NoteItemBean) itemBean.data;
                        NoteDetailActivity.start(mContext,dataBean.id);
                        break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Toggles the pinned category bar: once row 2 or later is the first visible it
                // appears, and scrolling back so row 0 or 1 is first hides it; the visibility
                // checks keep each scroll event from resetting an already correct state.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItem >= SHOW_CATEGORY_ITEM_POSITION && mNoteCategoryLayout.getVisibility() == View.GONE){
                    mNoteCategoryLayout.setVisibility(View.VISIBLE);
                }else if (firstVisibleItem < SHOW_CATEGORY_ITEM_POSITION && mNoteCategoryLayout.getVisibility() == View.VISIBLE){
                    mNoteCategoryLayout.setVisibility(View.GONE);
                }
            }
        });
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCategoryItemBean itemBean = (NoteCategoryItemBean) adapter.getData().get(position);
                // Tapping the selected category does nothing; otherwise the new id and name are
                // stored before the grid closes and the list reloads with the current sort.
                if (categoryId != itemBean.cat_id) {
                    categoryId = itemBean.cat_id;
                    categoryName = itemBean.cat_name;
                    toggleCategoryList();
                    mPresenter.loadData(sortType, categoryId, null);
                }
            }
        });
        squareAdapter.setCustomClickListener(new NoteSquareAdapter.CustomClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Handles clicks from the nested user list inside a square row; clicks from any
                // other nested adapter are ignored.
                if (adapter instanceof NoteSquareUserAdapter){
                    UserItemBean dataBean = (UserItemBean)(adapter.getData().get(position));
                    UserCenterActivity.start(getContext(),dataBean.uid);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof NoteSquareUserAdapter){
                    switch (view.getId()){
                        case R.id.follow_text://关注
                            if (isLoggedIn()) {
                                UserItemBean dataBean = (UserItemBean) (adapter.getData().get(position));
                                if (dataBean.is_follow == 1){
                                    ToastUtils.showToast(getString(R.string.note_has_been_followed));
                                }else {
                                    // The user is marked followed and redrawn at once, before the
                                    // server answers, so a second tap only shows the toast.
                                    mPresenter.addFollow(dataBean.uid);
                                    dataBean.is_follow = 1;
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                openActivity(LoginActivity.class);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 是否已登录
     */
    private boolean isLoggedIn() {
        // Reads the stored login flag, false when it was never written.
        return SpUtil.getInstance().getBoolean("login_state", false);
    }

    /**
     * 修改排序
     */
    private void changeSortType(String type) {
        // Repeating the active sort is a no-op, so only a real change recolors the tabs and
        // reloads the first page.
        if (!sortType.equals(type)) {
            sortType = type;
            updateSortColors(sortType);
            mPresenter.loadData(sortType, categoryId, null);
        }
    }

    @Override
    public void showError( int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);

        // With nothing loaded, the error layout replaces the list and the adapter is set again so
        // it shows; with rows already present only a running load-more is marked failed, leaving
        // the rows intact.
        if (squareAdapter.getData().size() == 0){
            squareAdapter.setEmptyView(R.layout.layout_common_state_error,(ViewGroup)mRecyclerView.getParent());
            mRecyclerView.setAdapter(squareAdapter);
        }else{
            if (squareAdapter.isLoading()){
                squareAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // A pull-to-refresh spinner is closed as successful before the loading view is removed.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()){
            mSmartRefreshLayout.finishRefresh(true);
        }
        dismissLoadingView();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Passes the last_refresh value that setData stored from an earlier refresh response; it
        // is null until one was stored.
        String refreshTime = SpUtil.getInstance().getString("note_refresh_time", null);
        mPresenter.loadData(sortType, categoryId, refreshTime);
    }

    @Override
    public void setData(@NonNull NoteSquareIndexBean result, String requestType) {
        // Prepends a "全部" entry with id 0 to the fetched categories, marks the current category as
        // selected and collapses the grid if it was open, so any load with categories leaves it
        // closed.
        if (result.category_list != null && result.category_list.size() > 0){
            //添加“全部”分类
            NoteCategoryItemBean categoryAll = new NoteCategoryItemBean();
            categoryAll.cat_id = 0;
            categoryAll.cat_name = "全部";
            result.category_list.add(0,categoryAll);
            cateAdapter.setNewData(result.category_list);
            cateAdapter.setSelectedId(categoryId);
            mNoteCateList.setAdapter(cateAdapter);
            if (mNoteCateList.getVisibility() == View.VISIBLE){
                mNoteCateList.setVisibility(View.GONE);
                mViewFill.setVisibility(View.GONE);
            }
        }
        // An empty first page clears old rows and shows the no-data layout; otherwise the rows
        // replace the old ones, and fewer than 20, e.g. 12, ends paging since a full page holds
        // 20.
        List<NoteSquareItemBean> items = NoteSquareIndexBean.formatItems(result,true);
        if (items.size() == 0){
            squareAdapter.getData().clear();
            squareAdapter.setEmptyView(R.layout.layout_no_data_note_index_other,(ViewGroup)mRecyclerView.getParent());
        }else {
            squareAdapter.setCurrentShowType(sortType);
            squareAdapter.setNewData(items);
            if (items.size() < 20){
                squareAdapter.loadMoreEnd();
            }
        }
        // The category name goes to both the pinned bar and the list header.
        mNoteCateName.setText(categoryName);
        squareAdapter.setCateName(categoryName);
        mRecyclerView.setAdapter(squareAdapter);
        // Only requestType "1" stores the refresh stamp and shows the new-note count; e.g.
        // update_count 5 flashes the count text, while 0 shows nothing.
        if ("1".equals(requestType) && result.notes_list != null){
            SpUtil.getInstance().putString("note_refresh_time",result.notes_list.last_refresh);
            int updateCount = result.notes_list.update_count;
            if (updateCount > 0){
                showRefreshCount(updateCount);
            }
        }
    }

    private void showRefreshCount(int count) {
        refreshCountText.clearAnimation();
        refreshCountText.setText(getString(R.string.refresh_count_format,count));
        // Fades the count text in and back out over 3000 ms; it is made visible when the animation
        // starts and gone when it ends, so it takes no space between runs.
        @SuppressLint("ObjectAnimatorBinding") ObjectAnimator objAni = ObjectAnimator.ofFloat(refreshCountText,"alpha",0.0f,1.0f,0.0f);
        if (objAni != null){
            objAni.setDuration(3000);
            objAni.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    refreshCountText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    refreshCountText.setVisibility(View.GONE);
                }
            });
            objAni.start();
        }
    }

    @Override
    public void setMoreData(NoteSquareIndexBean result) {
        // Appends a further page; an empty page or one under 20 ends paging, while a full page of
        // 20 lets the adapter ask again through onLoadMoreRequested.
        List<NoteSquareItemBean> items = NoteSquareIndexBean.formatItems(result,false);
        if (items.size() == 0){
            squareAdapter.loadMoreEnd();
        }else {
            squareAdapter.addData(items);
            if (items.size() < 20){
                squareAdapter.loadMoreEnd();
            }else{
                squareAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void followSuccess(EmptyBean emptyBean) {
        // Posts the follow result on the RxBus with the id from the response, so any listener can
        // update its copy.
        RxBus.getDefault().post(new RxNoteEvent(2,
                2,
                true,emptyBean.id,-1));
    }

    @Override
    public void supportSuccess(EmptyBean emptyBean) {
        // Posts the praise result the same way, carrying the id and the new count from the
        // response.
        RxBus.getDefault().post(new RxNoteEvent(1,
                2,
                true,emptyBean.id,emptyBean.count));
    }

    /**
     * Header views outside the list; the sort and category buttons are also handled as row
     * children in setListeners, and both paths reach the same methods.
     */
    @OnClick({R.id.view_fill, R.id.sort_newest, R.id.sort_hottest,R.id.show_category_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_fill:            //分类列表的填充view点击事件
                toggleCategoryList();
                break;
            case R.id.sort_newest:          //最新发布
                changeSortType("1");
                break;
            case R.id.sort_hottest:         //最热排行
                changeSortType("0");
                break;
            case R.id.show_category_btn:    //显示分类按钮
                toggleCategoryList();
                break;

        }
    }
    /**
     * The grid and the fill view behind it open and close together, so tapping the fill closes the
     * grid; the analytics event is sent only on opening.
     */
    private void toggleCategoryList() {
        if (mNoteCateList.getVisibility() == View.VISIBLE){
            mNoteCateList.setVisibility(View.GONE);
            mViewFill.setVisibility(View.GONE);
        }else{
            mNoteCateList.setVisibility(View.VISIBLE);
            mViewFill.setVisibility(View.VISIBLE);

            ApiManager.getInstance().dmpEvent(this, "square_notes_screen");
        }
    }

    /**
     * 更新排序的颜色
     * @param sortType 0 最热排行 1最新发布
     */
    private void updateSortColors(@Nonnull String sortType) {
        // The selected tab gets the highlight color and the other the plain color; any value other
        // than "1" highlights hottest.
        mSortNewest.setTextColor(sortType.equals("1")? Color.rgb(243,160,180):Color.rgb(51,51,51));
        mSortHottest.setTextColor(sortType.equals("1")? Color.rgb(51,51,51):Color.rgb(243,160,180));
    }

    //Rx事件
    @Override
    public void onNoteEvent(RxNoteEvent event) {
        handleNoteEvent(event);
    }

    private void handleNoteEvent(RxNoteEvent event) {
        boolean needRemove = false;
        // Walks all loaded rows once: for follow events (actionType 2), rows of type 3 update the
        // matching user in their user_list, and note rows (type 2) update praise, follow, comment
        // count or deletion, per the case labels.
        for (NoteSquareItemBean itemBean : squareAdapter.getData()){
            if (event.actionType == 2 && itemBean.getItemType() == 3){
                NoteItemBean dataBean = (NoteItemBean) itemBean.data;
                if (dataBean.user_list != null){
                    for (UserItemBean item : dataBean.user_list){
                        // Stops at the first user with the id, so at most one entry per row
                        // changes.
                        if (item.uid.equals(event.id)){
                            item.is_follow = event.isAdd ? 1 : 0;
                            break;
                        }
                    }
                }
            }
            if (itemBean.getItemType() == 2){
                NoteItemBean bean = (NoteItemBean) itemBean.data;
                switch (event.actionType){
                    case 1://点赞或取消点赞
                        if (bean.id.equals(event.id)){
                            bean.is_support = event.isAdd ? 1 : 0;
                            bean.support = event.value;
                        }
                        break;
                    case 2://关注或取消关注
                        if (bean.uid.equals(event.id)){
                            bean.is_follow = event.isAdd ? 1 : 0;
                        }
                        break;
                    case 3://评论的个数
                        if (bean.id.equals(event.id)){
                            bean.comment = event.value;
                        }
                        break;
                    case 4://删除
                        if (bean.id.equals(event.id)){
                            needRemove = true;
                            // The deleted row's index is kept in event.value and removed after the
                            // loop, since removing from the list inside the for-each would throw
                            // ConcurrentModificationException.
                            event.value = squareAdapter.getData().indexOf(itemBean);
                        }
                        break;
                }
            }
        }
        // The range check keeps an out-of-range index from throwing; the full notify redraws every
        // patched row.
        if (needRemove && event.value > -1 && event.value < squareAdapter.getData().size()){
            squareAdapter.getData().remove(event.value);
        }
        squareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoteShareNotify(final NoteShareNotify notify) {
            // Only the newest sort reloads after a share notification; the dialog needs a nonzero
            // share type and isPublish 1.
            if (sortType.equals("1")){
                mPresenter.loadData("1", categoryId, null);
            }
            if (notify.getShareType() != 0 && notify.getIsPublish() == 1){
                showShareDialog(notify);
            }
    }
    private void showShareDialog(final NoteShareNotify notify){

        int contentText = R.string.share_check_qq;
        SHARE_MEDIA type = SHARE_MEDIA.QQ;
        // Share type 1 selects Sina, 2 WeChat and 3 QZone; any other value keeps the QQ defaults.
        switch (notify.getShareType()){
            case 1:
                contentText = R.string.share_check_sina;
                type = SHARE_MEDIA.SINA;
                break;
            case 2:
                contentText = R.string.share_check_weixin;
                type = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                contentText = R.string.share_check_qq;
                type = SHARE_MEDIA.QZONE;
                break;
        }

        final SHARE_MEDIA shareMedia = type;

        new MaterialDialog.Builder(getActivity())
                .title(R.string.quit_dialog_title)
                .content(contentText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String url = notify.getShareUrl();
                        String shareDesc = notify.getShareDesc();

                        // Sharing starts only on the positive button; cancel does nothing, and
                        // tapping outside cannot close the dialog.
                        shareNote(shareMedia,url,shareDesc);
                    }
                })

                .canceledOnTouchOutside(false)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .show();
    }
    /**
     * 分享笔记
     */
    private void shareNote(SHARE_MEDIA type, String url, String desc){
        // An empty or null url skips sharing altogether, with no toast.
        if (!TextUtils.isEmpty(url)){
            ShareManager.getInstance().shareSingle(2,
                    getActivity(),
                    url,
                    getString(R.string.share_note_intro),
                    null,
                    desc,
                    type,
                    new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            // Clears the stored "noteWrite" draft as soon as sharing starts,
                            // whatever its outcome.
                            SpUtil.getInstance().putString("noteWrite", null);//清空草稿
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.showToast(R.string.share_success);
                            // A completed share toasts and calls integralEvent with 7; errors and
                            // cancels only toast.
                            ApiManager.getInstance().integralEvent(7);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.showToast(R.string.share_fail);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtils.showToast(R.string.share_cancel);
                        }
                    }
            );
        }
    }
}
