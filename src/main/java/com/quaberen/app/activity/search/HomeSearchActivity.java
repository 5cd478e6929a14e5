/*
 * Runs a search screen with two lists. The first is a two-column list of recent and popular
 * keywords, loaded from the server. The second is a sectioned result list for one keyword, which
 * opens a full list of one category when tapped. The keyword lists come from loadSearchPage into
 * the shared recommendItems list. Past keywords come from the server when logged in, or otherwise
 * from local Realm rows that saveHistory writes before each search. The searching flag, the soft
 * keyboard listener and cancelSearch decide together whether the result panel is shown, hidden or
 * cleared.
 */
package com.quaberen.app.activity.search;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.home.HomeSearchAllAdapter;
import com.quaberen.app.adapter.home.HomeSearchRecommendAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiDeleteHistorySearch;
import com.quaberen.app.api.model.ApiNewQuery;
import com.quaberen.app.api.model.ApiSearchPageDatas;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.db.RealmManager;
import com.quaberen.app.db.model.HomeSearchModel;
import com.quaberen.app.model.home.SearchAllModel;
import com.quaberen.app.model.home.SearchItemBaseModel;
import com.quaberen.app.model.home.SearchRecommendModel;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.InputMethodUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.quaberen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeSearchActivity extends BaseToolbarActivity {

    /**
     * Kept from initViews but not read again in the shown code; showEmptyView builds its own
     * inflater.
     */
    private LayoutInflater inflater;
    private CleanableEditText searchEdit;
    private RelativeLayout hotLayout;
    private ImageView rightImage;
    private TextView cancelText;

    private HomeSearchRecommendAdapter recommendAdapter;
    private HomeSearchAllAdapter allAdapter;
    private RecyclerView recommendList;
    private RecyclerView allList;
    private LinearLayout searchPanel;
    private SwipeRefreshLayout recommendRefresh;
    private SwipeRefreshLayout allRefresh;
    private LinearLayout searchContainer;
    /**
     * Nothing in the shown code fills this list; onDestroy only clears and drops it if it is set.
     */
    private List<String> keys;
    /**
     * Visible window height seen by the last layout pass. It starts at 0, so the first global
     * layout always runs the keyboard check.
     */
    private int lastWindowHeight;
    private LinearLayout toolbarLayout;

    /**
     * Rows backing the keyword grid: an optional history title and history rows, then the hot
     * title and hot rows. The adapter reads this list, so it is rebuilt in place and then
     * notified.
     */
    private List<SearchItemBaseModel> recommendItems = new ArrayList<>();
    /**
     * Past keywords as HistoryDatasBean rows. They are the same objects placed in recommendItems
     * right after its first title row.
     */
    private List<SearchItemBaseModel> historyItems = new ArrayList<>();
    private List<SearchItemBaseModel> hotItems = new ArrayList<>();
    /**
     * Rows backing the result list: one title row per section, each followed by that section's
     * items. It is cleared whenever the panel is opened fresh.
     */
    private List<SearchItemBaseModel> allItems = new ArrayList<>();


    /**
     * Read once in initViews. It decides whether history comes from the server response or from
     * local Realm rows.
     */
    private boolean loggedIn = false;
    /**
     * Keyword of the most recent search() call. Result clicks pass this value on, not the current
     * edit text, so typing after a search doesn't change what the detail screen opens.
     */
    private String lastKeyword;
    public static final int TYPE_HOME = 0;
    /**
     * True from a submitted search until cancelSearch. While true, the keyboard listener leaves
     * the result panel and its contents alone.
     */
    private Boolean searching = false;
    /**
     * Mirrors the edit text through the text watcher. It is reread on submit and on
     * pull-to-refresh of the results.
     */
    private String currentKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);

        searchEdit = (CleanableEditText) findViewById(R.id.search_edit);
        hotLayout = (RelativeLayout) findViewById(R.id.hot_layout);
        rightImage = (ImageView) findViewById(R.id.img_right);
        cancelText = (TextView) findViewById(R.id.txt_search_cancel);
        toolbarLayout = (LinearLayout) findViewById(R.id.lly_toolbar);

        recommendRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_1);
        recommendRefresh.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        recommendList = (RecyclerView) findViewById(R.id.recycler_view1);
        // Two spans. Each row's width comes from its getSpanSize, through the lookup set in
        // initListeners.
        recommendList.setLayoutManager(new GridLayoutManager(this, 2));
        ((SimpleItemAnimator) recommendList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no data; recommendItems is attached a few lines below with setNewData.
        recommendAdapter = new HomeSearchRecommendAdapter(null);
        recommendList.setAdapter(recommendAdapter);

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build();

        recommendList.addItemDecoration(divider);

        allRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_2);
        allRefresh.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        allList = (RecyclerView) findViewById(R.id.recycler_view2);
        allList.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) allList.getItemAnimator()).setSupportsChangeAnimations(false);
        allAdapter = new HomeSearchAllAdapter(allItems);
        allList.setAdapter(allAdapter);

        searchPanel = (LinearLayout) findViewById(R.id.lly_search_2);
        searchContainer = (LinearLayout) findViewById(R.id.lly_search);


        // Login state is sampled once here and not refreshed during the activity's life.
        loggedIn = SpUtil.getInstance().getBoolean("login_state", false);

        recommendAdapter.setNewData(recommendItems);

        // Returning false means the panel never consumes touches, so they go on to its children
        // and parents as usual.
        searchPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Flag 0 is the first load, so a progress dialog is shown; all later reloads pass 1.
        loadSearchPage(0);
    }

    @Override
    protected void initListeners() {
        //绑定键盘搜索事件
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other editor actions return false
                // and keep their default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    currentKeyword = searchEdit.getText().toString();
                    if (currentKeyword == null || currentKeyword.length() == 0) {
                        ToastUtils.showToast(R.string.search_hint);
                    } else {
                        // Set before search() so the keyboard-hide layout pass that follows
                        // doesn't hide the panel. The white background replaces the dim mask shown
                        // while typing.
                        searching = true;
                        searchPanel.setBackgroundResource(R.color.white);
                        search(currentKeyword, 1, 0);
                    }
                }
                return handled;
            }
        });

        searchEdit.setTextChangedListener(new CleanableEditText.TextWatcherImpl() {

            @Override
            public void afterTextChanged(Editable s) {
                currentKeyword = searchEdit.getText().toString();
            }
        });

        // Detects the soft keyboard from window sizes, because the platform gives no direct
        // show/hide callback.
        searchEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                searchEdit.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                // Layout passes fire often; skipping unchanged heights keeps the list from being
                // cleared on every pass.
                if (lastWindowHeight == visibleHeight) {
                    return;
                }
                //获取视图根布局的高度
                int windowHeight = searchEdit.getRootView().getHeight();
                int heightDifference = windowHeight - visibleHeight;
                // The keyboard counts as shown when more than a quarter of the root height is
                // covered. Example: root 2000 and visible 1200 give a difference of 800, which is
                // over 500, so shown. Visible 1900 gives 100, so hidden.
                boolean isKeyboardShown = heightDifference > windowHeight / 4;
                if (isKeyboardShown) {
                    // Typing with no search in progress wipes old results and dims the panel, so
                    // the keyword grid shows through behind it.
                    if (!searching) {
                        allItems.clear();
                        allAdapter.notifyDataSetChanged();

                        searchPanel.setBackgroundResource(R.color.image_blur_mask);
                    }
                    searchPanel.setVisibility(View.VISIBLE);
                } else {
                    // Closing the keyboard hides the panel only if no search was submitted; with
                    // an active search the results stay on screen.
                    if (!searching) {
                        searchPanel.setVisibility(View.GONE);
                        allRefresh.setVisibility(View.GONE);
                    }
                }
                searchEdit.requestLayout();
                lastWindowHeight = visibleHeight;
            }
        });


        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch();
            }
        });

        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both clear actions then rebuild recommendItems from historyItems and hotItems,
                // in the same order loadSearchPage uses.
                if (view.getId() == R.id.lly_history_clear || view.getId() == R.id.img_right) {
                    if (view.getId() == R.id.lly_history_clear) {
                        // History rows start right after the one history title at index 0, so
                        // adapter position p is history index p-1. Example: position 3 maps to
                        // historyItems[2]. The range check drops taps that fall outside the
                        // history block.
                        int index = position - 1;
                        if (index >= 0 && index < historyItems.size()) {
                            // Deletes the local Realm row and asks the server to delete it. The
                            // server's success reply then triggers a quiet reload of the whole
                            // grid.
                            clearHistory(((SearchRecommendModel.HistoryDatasBean) historyItems.get(index)).getKeywords());
                            historyItems.remove(index);
                        }
                    }
                    if (view.getId() == R.id.img_right) {
                        // Passing null to clearHistory deletes every local home-type row, not just
                        // one keyword.
                        historyItems.clear();
                        clearHistory(null);
                    }

                    recommendItems.clear();
                    // The history title is added only when history remains, so clearing the last
                    // entry also removes its title.
                    if (historyItems.size() > 0) {
                        recommendItems.add(new SearchRecommendModel.HotTitleBean("历史搜索", 1));
                        recommendItems.addAll(historyItems);
                    }
                    recommendItems.add(new SearchRecommendModel.HotTitleBean("热门搜索", 2));
                    recommendItems.addAll(hotItems);
                    adapter.notifyDataSetChanged();
                }

                if (view.getId() == R.id.txt_history_search || view.getId() == R.id.txt_hot_search) {
                    if (view.getId() == R.id.txt_history_search) {
                        // History rows carry the keyword in the view tag; hot rows show it as the
                        // text itself.
                        searchEdit.setText("" + ((TextView) view).getTag());
                    } else {
                        searchEdit.setText(((TextView) view).getText());
                    }
                    currentKeyword = searchEdit.getText().toString();
                    if (currentKeyword == null || currentKeyword.length() == 0) {
                        ToastUtils.showToast(R.string.search_hint);
                    } else {

                        // Puts the cursor after the inserted keyword.
                        searchEdit.setSelection(currentKeyword.length());

                        searching = true;
                        searchPanel.setBackgroundResource(R.color.white);
                        // Shown directly here, since a tap on the grid may come without a keyboard
                        // change that would otherwise show the panel.
                        searchPanel.setVisibility(View.VISIBLE);
                        search(currentKeyword, 1, 0);
                    }
                }
            }
        });

        recommendAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Reads recommendItems directly, so this list must stay in step with the adapter's
                // data; an index past its end would throw.
                return recommendItems.get(position).getSpanSize();
            }
        });

        recommendRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSearchPage(1);
            }
        });

        allRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (currentKeyword == null || currentKeyword.length() == 0) {
                    ToastUtils.showToast(R.string.search_hint);
                    allRefresh.setRefreshing(false);
                } else {
                    // Flag 1 skips the progress dialog because the pull-to-refresh spinner already
                    // shows progress.
                    search(currentKeyword, 1, 1);
                }
            }
        });

        allAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both clickable views open the category list. The category number is read from
                // the view's tag as text, so a tag that is not an integer makes parseInt throw.
                Intent intent = new Intent(HomeSearchActivity.this, HomeSearchListActivity.class);
                intent.putExtra("keyword", lastKeyword);
                switch (view.getId()) {
                    case R.id.txt_title:
                        intent.putExtra("queryType", Integer.parseInt(view.getTag() + ""));
                        HomeSearchActivity.this.startActivity(intent);
                        break;
                    case R.id.lly_more:
                        intent.putExtra("queryType", Integer.parseInt(view.getTag() + ""));
                        HomeSearchActivity.this.startActivity(intent);
                        break;
                }
            }
        });
    }


    private void loadSearchPage(final int flag) {
        // Posts an empty request model. The flag only decides whether onBefore shows a progress
        // dialog.
        ApiHttpUtils.post("https://api.example/index.php/V3/Search/getSearchPageDatas", this,
                GsonConvertUtil.toJson(new ApiSearchPageDatas()), new JsonCallback<ApiResponse<SearchRecommendModel>>() {
                    @Override
                    public void onAfter(ApiResponse<SearchRecommendModel> t, Exception e) {
                        // Runs after both success and failure, so the dialog and the refresh
                        // spinner are always cleared.
                        finishRequest(t, e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SearchRecommendModel> o, Call call, Response response) {
                        handleSuccess(o, call, response);

                    }

                    public void handleSuccess(final ApiResponse<SearchRecommendModel> data, Call call,
                                              Response response) {

                        if (data != null) {
                            if (data.code == 0 && data.data != null) {
                                historyItems.clear();
                                // The server's history list is used only for logged-in users.
                                // Others get at most six keywords from local storage, turned into
                                // the same bean type.
                                if (loggedIn) {
                                    historyItems.addAll(data.data.getHistoryDatas());
                                } else {
                                    List<HomeSearchModel> localHistory = queryHistory();
                                    for (HomeSearchModel item : localHistory) {
                                        SearchRecommendModel.HistoryDatasBean tmp = new SearchRecommendModel.HistoryDatasBean();
                                        tmp.setKeywords(item.getKey());
                                        historyItems.add(tmp);
                                    }
                                }
                                hotItems.clear();
                                // Hot keywords always come from the server, whatever the login
                                // state.
                                hotItems.addAll(data.data.getHotDatas());

                                recommendItems.clear();
                                // The layout is the same as in the clear-history handler: an
                                // optional history title and history rows, then the hot title and
                                // hot rows.
                                if (historyItems.size() > 0) {
                                    recommendItems.add(new SearchRecommendModel.HotTitleBean("历史搜索", 1));
                                    recommendItems.addAll(historyItems);
                                }
                                recommendItems.add(new SearchRecommendModel.HotTitleBean("热门搜索", 2));
                                recommendItems.addAll(hotItems);
                                recommendAdapter.notifyDataSetChanged();
                            } else {
                                HomeSearchActivity.this.showToast(data.msg);
                            }
                        } else {
                            HomeSearchActivity.this.showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Flag 0 is the only value that shows the dialog; refresh paths pass 1 and
                        // rely on the spinner.
                        if (flag == 0)
                            showLoadingProgressDialog();
                    }

                    private void finishRequest(ApiResponse<SearchRecommendModel> data, Exception e) {
                        dismissLoadingProgressDialog();
                        if (recommendRefresh.isRefreshing())
                            recommendRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures are only logged; the grid keeps whatever rows it had.
                        e.printStackTrace();
                    }
                });
    }

    //查询搜索历史
    private List<HomeSearchModel> queryHistory() {
        // Stays empty, and is returned as is, when no rows match.
        List<HomeSearchModel> result = new ArrayList<>();
        // Home-type rows only, newest first by the timestamp saveHistory writes.
        RealmResults<HomeSearchModel> localSearchResult = RealmManager.getRealm()
                .where(HomeSearchModel.class)
                .equalTo("type", TYPE_HOME)
                .findAllSorted("timestamp", Sort.DESCENDING);
        if (localSearchResult.size() > 0) {
            // Caps the history at six entries. Example: ten stored keywords give the six newest;
            // three give all three.
            result = localSearchResult.subList(0, Math.min(6,
                    localSearchResult.size()));
        }
        return result;
    }

    //清空本地/服务器搜索历史
    private void clearHistory(String key) {
        RealmResults<HomeSearchModel> results;
        // A non-null key deletes just that keyword's rows; null deletes every home-type row.
        if (key != null) {
            results = RealmManager.getRealm()
                    .where(HomeSearchModel.class)
                    .equalTo("type", TYPE_HOME)
                    .equalTo("key", key)
                    .findAll();
        } else {
            results = RealmManager.getRealm()
                    .where(HomeSearchModel.class)
                    .equalTo("type", TYPE_HOME)
                    .findAll();
        }

        // The transaction is skipped when nothing matched.
        if (!results.isEmpty()) {
            final RealmResults<HomeSearchModel> matches = results;
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    matches.deleteAllFromRealm();
                }
            });
        }

        // Empties the search box after any clear, including a single-item delete.
        searchEdit.setText(null);

        // Server deletion is sent whatever the local outcome, with the same key, or null for all.
        ApiHttpUtils.post("https://api.example/index.php/V3/Search/deleteHistorySearch", this,
                GsonConvertUtil.toJson(new ApiDeleteHistorySearch(key)), new JsonCallback<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> o, Call call, Response response) {
                        handleSuccess(o, call, response);
                    }

                    public void handleSuccess(final ApiResponse<Object> data, Call call, Response
                            response) {
                        if (data != null && data.code == 0) {
                            // The page is reloaded with flag 1, so no progress dialog is shown,
                            // once the server has deleted the history.
                            loadSearchPage(1);
                        }
                    }

                });
    }

    //保存搜索历史
    private void saveHistory(String key) {

        // Removes earlier rows with the same keyword first, so a repeated search moves that
        // keyword to the top instead of adding a copy. Example: searching a word twice leaves one
        // row with the newer timestamp.
        final RealmResults<HomeSearchModel> results = RealmManager.getRealm()
                .where(HomeSearchModel.class)
                .equalTo("type", TYPE_HOME)
                .equalTo("key", key)
                .findAll();

        if (!results.isEmpty()) {
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });
        }

        // Adds the new row in a separate transaction from the delete above. Its timestamp makes it
        // the newest row for queryHistory.
        RealmManager.getRealm().beginTransaction();

        HomeSearchModel item = RealmManager.getRealm().createObject(HomeSearchModel.class);
        item.setKey(key);
        item.setType(TYPE_HOME);
        item.setTimestamp(System.currentTimeMillis());

        RealmManager.getRealm().commitTransaction();
    }

    //全局搜索
    private void search(final String key, final int page, final int flag) {
        // Stored before the request, so result clicks use this keyword even if the request fails.
        lastKeyword = key;
        allRefresh.setVisibility(View.VISIBLE);
        InputMethodUtil.hiddenInputMethod(this);
        // History is written before the request is sent, so a keyword is kept even when the search
        // itself fails.
        saveHistory(key);

        ApiHttpUtils.post("https://api.example/index.php/V3/Search/newQuery", this,
                GsonConvertUtil.toJson(new ApiNewQuery(key, page, 20, 1000)), new JsonCallback<ApiResponse<SearchAllModel>>() {
                    @Override
                    public void onAfter(ApiResponse<SearchAllModel> t, Exception e) {
                        finishRequest(t, e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SearchAllModel> o, Call call, Response response) {
                        handleSuccess(o, call, response);

                    }

                    public void handleSuccess(final ApiResponse<SearchAllModel> data, Call call,
                                              Response response) {

                        if (data != null) {
                            if (data.code == 0 && data.data != null) {
                                mCurrentPage = page;
                                data.data.getVideoDatas().getList();
                                allItems.clear();
                                // Each section is added only when its list is non-empty: a title
                                // row, then its items. The second argument of the title row
                                // differs for each section, 0 to 8.
                                if (data.data.getUserDatas().getList().size() > 0) {
                                    allItems.add(new SearchAllModel.HotTitleBean("用户", 0));
                                    SearchAllModel.UserDatasBean.ListBean item = data.data.getUserDatas().getList().get(data.data.getUserDatas().getList().size() - 1);
                                    // The last user item always gets the more view and the
                                    // server's total count, even for one user.
                                    item.setMoreView(true);
                                    item.setCount(data.data.getUserDatas().getTotalNum());
                                    allItems.addAll(data.data.getUserDatas().getList());
                                }

                                if (data.data.getNewsDatas().getList().size() > 0) {
                                    allItems.add(new SearchAllModel.HotTitleBean("知识", 1));
                                    // Other sections mark their last item with the more view only
                                    // when the server's total is above 1. Example: news with a
                                    // total of 3 and two items gets a more view on its second
                                    // item; a total of 1 gets none.
                                    if (data.data.getNewsDatas().getTotalNum() > 1) {
                                        data.data.getNewsDatas().getList().get(data.data.getNewsDatas().getList().size() - 1).setMoreView(true);
                                    }
                                    allItems.addAll(data.data.getNewsDatas().getList());
                                }

                                if (data.data.getBaikeDatas().getList().size() > 0) {
                                    allItems.add(new SearchAllModel.HotTitleBean("百科", 2));
                                    if (data.data.getBaikeDatas().getTotalNum() > 1) {
                                        data.data.getBaikeDatas().getList().get(data.data.getBaikeDatas().getList().size() - 1).setMoreView(true);
                                    }
                                    allItems.addAll(data.data.getBaikeDatas().getList());
                                }

                                if (data.data.getVideoDatas().getList().size() > 0) {
                                    allItems.add(new SearchAllModel.HotTitleBean("视频", 3));
                                    if (data.data.getVideoDatas().getTotalNum() > 1) {
                                        data.data.getVideoDatas().getList().get(data.data.getVideoDatas().getList().size() - 1).setMoreView(true);
                                    }
                                    allItems.addAll(data.data.getVideoDatas().getList());
                                }

                                if (data.data.getNotesDatas().getList().size() > 0) {
                                    allItems.add(new SearchAllModel.HotTitleBean("手记", 4));
                                    if (data.data.getNotesDatas().getTotalNum() > 1) {
                                        data.data.getNotesDatas().getList().get(data.data.getNotesDatas().getList().size() - 1).setMoreView(true);
                                    }

                                    allItems.addAll(data.data.getNotesDatas().getList());
                                }

                                //最后四个栏目无数据
                                allItems.add(new SearchAllModel.HotTitleBean("食谱", 5));
                                allItems.add(new SearchAllModel.HotTitleBean("漫画", 6));
                                allItems.add(new SearchAllModel.HotTitleBean("能不能吃", 7));
                                allItems.add(new SearchAllModel.HotTitleBean("豆妈工坊", 8));

                                allAdapter.notifyDataSetChanged();
                                // Jumps back to the top so a new keyword doesn't keep the old
                                // scroll position.
                                allList.scrollToPosition(0);

                                if (allItems.size() == 0) {
                                    showEmptyView(R.layout.layout_search_index_no_data);
                                }
                            } else {
                                HomeSearchActivity.this.showToast(data.msg);
                            }
                        } else {
                            HomeSearchActivity.this.showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Flag 0 comes from a submitted search; 1 comes from pull-to-refresh.
                        if (flag == 0)
                            showLoadingProgressDialog();
                    }

                    private void finishRequest(ApiResponse<SearchAllModel> data, Exception e) {
                        dismissLoadingProgressDialog();
                        if (allRefresh.isRefreshing())
                            allRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        e.printStackTrace();
                        // A failed request puts the error layout in as the list's empty view.
                        showEmptyView(R.layout.layout_load_error);
                    }
                });
    }

    private void showEmptyView(int id) {
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it when it has no rows.
        View view = LayoutInflater.from(HomeSearchActivity.this).inflate(id, (ViewGroup) allList.getParent(), false);
        allAdapter.setEmptyView(view);
        // Sets the adapter again so the list picks up the new empty view at once.
        allList.setAdapter(allAdapter);
    }

    private void cancelSearch() {
        // With any search state present (flag set, panel visible or text typed), the first call
        // resets the screen; only a call with none of these finishes the activity.
        if (searching || searchPanel.getVisibility() == View.VISIBLE
                || searchEdit.getText().toString().length() > 0) {
            searchEdit.setText("");
            searchPanel.setVisibility(View.GONE);
            allRefresh.setVisibility(View.GONE);
            searching = false;
            InputMethodUtil.hiddenInputMethod(HomeSearchActivity.this);
            // Moving focus to the toolbar takes it off the edit text.
            toolbarLayout.setFocusable(true);
            toolbarLayout.setFocusableInTouchMode(true);
            toolbarLayout.requestFocus();
            // Reloads the grid quietly, so history added by the last search now shows.
            loadSearchPage(1);
        } else {
            finish();
        }
    }

    public void toggleInput(View view) {
        // Only GONE counts as closed; VISIBLE or INVISIBLE both lead to closeSearch.
        if (searchPanel.getVisibility() == View.GONE) {
            openSearch();
        } else {
            closeSearch();
        }
    }

    private void openSearch() {
        if (searchPanel.getVisibility() != View.VISIBLE) {
            searchPanel.setVisibility(View.VISIBLE);
            InputMethodUtil.showInputMethod(this);
            allItems.clear();
            allAdapter.notifyDataSetChanged();
            // Makes a fresh adapter over the same cleared list. Only the child click listener is
            // carried over to the new instance.
            BaseQuickAdapter.OnItemChildClickListener listener = allAdapter.getOnItemChildClickListener();
            allAdapter = new HomeSearchAllAdapter(allItems);
            allAdapter.setOnItemChildClickListener(listener);
            allList.setAdapter(allAdapter);
        }
    }

    /**
     * Unlike cancelSearch, this keeps the searching flag and the results list as they are, and
     * does not reload the grid.
     */
    private void closeSearch() {
        searchPanel.setVisibility(View.GONE);
        InputMethodUtil.hiddenInputMethod(HomeSearchActivity.this);
        searchEdit.setText("");
        toolbarLayout.setFocusable(true);
        toolbarLayout.setFocusableInTouchMode(true);
        toolbarLayout.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is always consumed here, so leaving the screen goes through cancelSearch: the first
        // press resets an active search, and the next one finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelSearch();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests registered under this activity, the same object each post call
        // passes, so no callback touches views after destruction.
        ApiHttpUtils.cancelTag(this);
        if (keys != null) {
            keys.clear();
            keys = null;
        }
    }

}
