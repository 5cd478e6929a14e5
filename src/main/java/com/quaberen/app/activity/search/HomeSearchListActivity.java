/*
 * Shows one category of search results in a pull-to-refresh list that loads more rows as the user
 * scrolls. The keyword and a numeric query type arrive through the launch intent, and initViews
 * stores them before initData builds the adapter and runs the first search. Every request goes
 * through loadSearchResults, whose type argument says whether it is the first load, a
 * pull-to-refresh or a next page. The type decides whether the shared searchItems list is replaced
 * or extended and how errors are shown. A new search from the edit box reuses the same path with
 * the keyword replaced.
 */
package com.quaberen.app.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.home.HomeSearchListAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiNewQuery;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.home.SearchAllModel;
import com.quaberen.app.model.home.SearchItemBaseModel;
import com.quaberen.app.model.home.SearchListModel;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.InputMethodUtil;
import com.quaberen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeSearchListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Intent extra keys written by start and read back in initViews; both sides must use these
     * constants or the activity sees a null keyword and query type 0.
     */
    public static final String Key_keyword = "keyword";
    public static final String Key_QueryType = "queryType";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeSearchListAdapter adapter;
    private List<SearchListModel.ListEntity> entities;
    private CleanableEditText searchEdit;
    private TextView cancelView;
    private String keyword;
    /**
     * Chosen once from the intent and never changed here, so every request, including refreshes
     * and later pages, asks for and reads the same section of the response.
     */
    private int queryType;

    /**
     * Backing list for the adapter, handed to it in initData and then changed in place by the
     * network callback, which follows each change with notifyDataSetChanged; replacing this field
     * with a new list would leave the adapter on the old one.
     */
    private List<SearchItemBaseModel> searchItems = new ArrayList<>();

    /**
     * The query type picks which response section onSuccess reads (0 to 8; any other value yields
     * no rows), and the keyword is placed into the edit box and used for the first request.
     */
    public static void start(Context context, int queryType, String keyword) {
        Intent intent = new Intent(context, HomeSearchListActivity.class);
        intent.putExtra(Key_QueryType, queryType);
        intent.putExtra(Key_keyword, keyword);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchEdit = (CleanableEditText) findViewById(R.id.search_edit);
        cancelView = (TextView) findViewById(R.id.txt_search_cancel);
        keyword = getIntent().getStringExtra(Key_keyword);
        // Defaults to 0 when the extra is absent, which selects the first switch case in
        // onSuccess.
        queryType = getIntent().getIntExtra(Key_QueryType, 0);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());

        // The edit box starts with the launch keyword so that a later editor search without
        // changes repeats the same query.
        searchEdit.setText(keyword);
        InputMethodUtil.hiddenInputMethod(this);
    }

    @Override
    protected void initData() {
        entities = new ArrayList<>();
        // The adapter is bound to searchItems itself, so list contents must only change together
        // with a notify call on this adapter.
        adapter = new HomeSearchListAdapter(searchItems);
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        // First request: page 1 with type 0, the only type that shows the blocking progress dialog
        // and the error layouts on failure.
        loadSearchResults(keyword, 1, 0);
    }

    @Override
    protected void initListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts a query; other editor actions return
                // false so the default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    handled = true;
                }
                return handled;
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the box text trimmed, so input of only spaces counts as empty and shows a hint toast
     * instead of sending a request.
     */
    private void performSearch() {
        String keywordStr = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keywordStr)) {
            showToast(R.string.search_hint);
        } else {
            // The keyword field is updated only for a non-empty query, so later refreshes and page
            // loads keep using the last keyword that was actually searched.
            keyword = keywordStr;
            // A new search goes in as type 0 on page 1, so it clears the list and gets the
            // progress dialog like the first load.
            loadSearchResults(keyword, 1, 0);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with type 1: results replace the list without a progress
        // dialog, and the spinner is stopped in onAfter.
        loadSearchResults(keyword, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that loaded; mCurrentPage changes only in a
        // successful response, so after a failure the same page is requested again.
        loadSearchResults(keyword, mCurrentPage + 1, 2);
    }

    // type: 0 = initial load, 1 = pull to refresh, 2 = load more
    private void loadSearchResults(final String keyword, final int page, final int type) {
        // Each request asks for 20 rows of the given page; the keyword parameter hides the field,
        // so callers decide which keyword is sent.
        ApiNewQuery apiNewQuery = new ApiNewQuery(keyword, page, 20, queryType);
        ApiHttpUtils.post("https://api.example/index.php/V3/Search/newQuery", this,
                GsonConvertUtil.toJson(apiNewQuery),
                new JsonCallback<ApiResponse<SearchAllModel>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Only the first load or a new search blocks the screen; refresh already
                        // has its own spinner and load-more has the adapter footer.
                        if (type == 0) {
                            showLoadingProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // For type 0 the error becomes the list's empty view, with one layout when
                        // the device has no network and another for other failures; a failed
                        // refresh (type 1) changes nothing here and keeps the old rows, and a
                        // failed page load (type 2) tells the adapter the load failed.
                        if (type == 0) {
                            if (!NetworkUtil.isNetworkAvailable(HomeSearchListActivity.this)) {
                                View view = LayoutInflater.from(HomeSearchListActivity.this).inflate
                                        (R.layout.layout_user_note_error, (ViewGroup) recyclerView.getParent(), false);
                                adapter.setEmptyView(view);
                                // The adapter is attached again after the empty view is set, the
                                // same way showStatusView does.
                                recyclerView.setAdapter(adapter);
                            } else {
                                showStatusView(R.layout.layout_load_error);
                            }
                        } else if (adapter != null && type == 2) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<SearchAllModel> body, Call call, okhttp3.Response response) {
                        if (body != null) {
                            // A result is applied only when code is 0 and data is present; any
                            // other body goes to the toast branch below.
                            if (body.code == 0 && body.data != null) {
                                // The page is recorded before the switch, so it moves forward even
                                // when the chosen section comes back empty.
                                mCurrentPage = page;
                                // Stays 0 unless the chosen section has rows; in that case the
                                // page check below always ends load-more, because page is at least
                                // 1.
                                int totalPage = 0;
                                String totalText = "";

                                // First load and refresh both clear the list before refilling it,
                                // so rows from an earlier keyword or an earlier state never stay.
                                if (type == 0 || type == 1) {
                                    searchItems.clear();
                                    // Each case reads one section of the response. When that
                                    // section has rows, it adds a header item built from a label,
                                    // that section's total count wrapped in a font tag and the
                                    // case number, then that page's rows, and it takes the total
                                    // page count from the section.
                                    switch (queryType) {
                                        case 0:
                                            if (body.data.getUserDatas().getList() != null && body.data.getUserDatas().getList().size() > 0) {
                                                totalText = "<font color='#cccccc'>(" + body.data.getUserDatas().getTotalNum() + "条结果）" + "</font>";
                                                searchItems.add(new SearchAllModel.HotTitleBean("用户" + totalText, 0));
                                                searchItems.addAll(body.data.getUserDatas().getList());
                                                totalPage = body.data.getUserDatas().getTotalPage();
                                            }
                                            break;
                                        case 1:
                                            if (body.data.getNewsDatas().getList() != null && body.data.getNewsDatas().getList().size() > 0) {
                                                totalText = "<font color='#cccccc'>(" + body.data.getNewsDatas().getTotalNum() + "条结果）" + "</font>";
                                                searchItems.add(new SearchAllModel.HotTitleBean("知识" + totalText, 1));
                                                searchItems.addAll(body.data.getNewsDatas().getList());
                                                totalPage = body.data.getNewsDatas().getTotalPage();
                                            }
                                            break;
                                        case 2:
                                            if (body.data.getBaikeDatas().getList() != null && body.data.getBaikeDatas().getList().size() > 0) {
                                                totalText = "<font color='#cccccc'>(" + body.data.getBaikeDatas().getTotalNum() + "条结果）" + "</font>";
                                                searchItems.add(new SearchAllModel.HotTitleBean("百科" + totalText, 2));
                                                searchItems.addAll(body.data.getBaikeDatas().getList());
                                                totalPage = body.data.getBaikeDatas().getTotalPage();
                                            }
                                            break;
                                        case 3:
                                            if (body.data.getVideoDatas().getList() != null && body.data.getVideoDatas().getList().size() > 0) {
                                                totalText = "<font color='#cccccc'>(" + body.data.getVideoDatas().getTotalNum() + "条结果）" + "</font>";
                                                searchItems.add(new SearchAllModel.HotTitleBean("视频" + totalText, 3));
                                                searchItems.addAll(body.data.getVideoDatas().getList());
                                                totalPage = body.data.getVideoDatas().getTotalPage();
                                            }
                                            break;
                                        case 4:
                                            if (body.data.getNotesDatas().getList() != null && body.data.getNotesDatas().getList().size() > 0) {
                                                totalText = "<font color='#cccccc'>(" + body.data.getNotesDatas().getTotalNum() + "条结果）" + "</font>";
                                                searchItems.add(new SearchAllModel.HotTitleBean("手记" + totalText, 4));
                                                searchItems.addAll(body.data.getNotesDatas().getList());
                                                totalPage = body.data.getNotesDatas().getTotalPage();
                                            }
                                            break;
                                        case 5:
                                            if (body.data.getRecipeDatas().getList() != null && body.data.getRecipeDatas().getList().size() > 0) {
                                                totalText = "<font color='#cccccc'>(" + body.data.getRecipeDatas().getTotalNum() + "条结果）" + "</font>";
                                                searchItems.add(new SearchAllModel.HotTitleBean("食谱" + totalText, 5));
                                                searchItems.addAll(body.data.getRecipeDatas().getList());
                                                totalPage = body.data.getRecipeDatas().getTotalPage();
                                            }
                                            break;
                                        case 6:
                                            if (body.data.getCartoonDatas().getList() != null && body.data.getCartoonDatas().getList().size() > 0) {
                                                totalText = "<font color='#cccccc'>(" + body.data.getCartoonDatas().getTotalNum() + "条结果）" + "</font>";
                                                searchItems.add(new SearchAllModel.HotTitleBean("漫画" + totalText, 6));
                                                searchItems.addAll(body.data.getCartoonDatas().getList());
                                                totalPage = body.data.getCartoonDatas().getTotalPage();
                                            }
                                            break;
                                        case 7:
                                            if (body.data.getIngredientDatas().getList() != null && body.data.getIngredientDatas().getList().size() > 0) {
                                                totalText = "<font color='#cccccc'>(" + body.data.getIngredientDatas().getTotalNum() + "条结果）" + "</font>";
                                                searchItems.add(new SearchAllModel.HotTitleBean("能不能吃" + totalText, 7));
                                                searchItems.addAll(body.data.getIngredientDatas().getList());
                                                totalPage = body.data.getIngredientDatas().getTotalPage();
                                            }
                                            break;
                                        case 8:
                                            if (body.data.getDoumaDatas().getList() != null && body.data.getDoumaDatas().getList().size() > 0) {
                                                totalText = "<font color='#cccccc'>(" + body.data.getDoumaDatas().getTotalNum() + "条结果）" + "</font>";
                                                searchItems.add(new SearchAllModel.HotTitleBean("豆妈工坊" + totalText, 8));
                                                searchItems.addAll(body.data.getDoumaDatas().getList());
                                                totalPage = body.data.getDoumaDatas().getTotalPage();
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    // An empty list after replacement means the selected section
                                    // had no rows (or queryType matched no case), so the no-data
                                    // layout is shown as the empty view.
                                    if (searchItems.size() == 0) {
                                        showStatusView(R.layout.layout_search_index_no_data);
                                    }
                                } else if (type == 2) {
                                    // Same section choice as above; when the section is empty
                                    // nothing is appended and totalPage stays 0.
                                    switch (queryType) {
                                        case 0:
                                            if (body.data.getUserDatas().getList() != null && body.data.getUserDatas().getList().size() > 0) {
                                                searchItems.addAll(body.data.getUserDatas().getList());
                                                totalPage = body.data.getUserDatas().getTotalPage();
                                            }
                                            break;
                                        case 1:
                                            if (body.data.getNewsDatas().getList() != null && body.data.getNewsDatas().getList().size() > 0) {
                                                searchItems.addAll(body.data.getNewsDatas().getList());
                                                totalPage = body.data.getNewsDatas().getTotalPage();
                                            }
                                            break;
                                        case 2:
                                            if (body.data.getBaikeDatas().getList() != null && body.data.getBaikeDatas().getList().size() > 0) {
                                                searchItems.addAll(body.data.getBaikeDatas().getList());
                                                totalPage = body.data.getBaikeDatas().getTotalPage();
                                            }
                                            break;
                                        case 3:
                                            if (body.data.getVideoDatas().getList() != null && body.data.getVideoDatas().getList().size() > 0) {
                                                searchItems.addAll(body.data.getVideoDatas().getList());
                                                totalPage = body.data.getVideoDatas().getTotalPage();
                                            }
                                            break;
                                        case 4:
                                            if (body.data.getNotesDatas().getList() != null && body.data.getNotesDatas().getList().size() > 0) {
                                                searchItems.addAll(body.data.getNotesDatas().getList());
                                                totalPage = body.data.getNotesDatas().getTotalPage();
                                            }
                                            break;
                                        case 5:
                                            if (body.data.getRecipeDatas().getList() != null && body.data.getRecipeDatas().getList().size() > 0) {
                                                searchItems.addAll(body.data.getRecipeDatas().getList());
                                                totalPage = body.data.getRecipeDatas().getTotalPage();
                                            }
                                            break;
                                        case 6:
                                            if (body.data.getCartoonDatas().getList() != null && body.data.getCartoonDatas().getList().size() > 0) {
                                                searchItems.addAll(body.data.getCartoonDatas().getList());
                                                totalPage = body.data.getCartoonDatas().getTotalPage();
                                            }
                                            break;
                                        case 7:
                                            if (body.data.getIngredientDatas().getList() != null && body.data.getIngredientDatas().getList().size() > 0) {
                                                searchItems.addAll(body.data.getIngredientDatas().getList());
                                                totalPage = body.data.getIngredientDatas().getTotalPage();
                                            }
                                            break;
                                        case 8:
                                            if (body.data.getDoumaDatas().getList() != null && body.data.getDoumaDatas().getList().size() > 0) {
                                                searchItems.addAll(body.data.getDoumaDatas().getList());
                                                totalPage = body.data.getDoumaDatas().getTotalPage();
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // 判断是否是最后一页
                                adapter.notifyDataSetChanged();
                                // Example: with totalPage 3, page 1 or 2 calls loadMoreComplete so
                                // scrolling can ask for the next page, and page 3 calls
                                // loadMoreEnd so no more requests are made.
                                if (page >= totalPage) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // Shows the server's message for a non-zero code or missing data;
                                // for a first load or refresh the list stays as it was.
                                showToast(body.msg);
                                if (type == 2) {
                                    // Only a page load has a load-more state in the adapter to
                                    // move out of.
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            // Handles a null body the same way as a failed code, but with a fixed
                            // error string.
                            showToast(R.string.response_error);
                            if (type == 2) {
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    public void onRequestFinished(ApiResponse<SearchAllModel> body, Exception notify) {
                        // Runs after every request of any type, success or error, so a dialog
                        // opened in onBefore for type 0 is always closed and a running refresh
                        // spinner is stopped.
                        dismissLoadingProgressDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<SearchAllModel> body, Exception notify) {
                        // Delegates the end-of-request cleanup to onRequestFinished.
                        onRequestFinished(body, notify);
                    }
                });
    }

    /**
     * Inflates the given layout against the list's parent without attaching it, sets it as the
     * adapter's empty view and attaches the adapter to the list again.
     */
    private void showStatusView(int layoutId) {
        View view = LayoutInflater.from(this).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
    }
}
