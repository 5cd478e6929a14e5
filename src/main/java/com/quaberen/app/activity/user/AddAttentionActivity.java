/*
 * Lets the user find people to follow, either from a paged recommendation list or by searching
 * nicknames. Two parallel sets of state serve the recommend view and the search overlay, each with
 * its own SwipeRefreshLayout, adapter, backing list and last-loaded page number. loadRecommend and
 * searchUsers fill them with the same replace-or-append logic, chosen by a mode argument. The
 * visibility of maskView marks whether search is open, and the back key and both EventBus handlers
 * branch on it. A follow made from search results posts an event that this same activity receives,
 * and it then reloads its recommendations.
 */
package com.quaberen.app.activity.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.note.NoteAttentionAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiNoteBg;
import com.quaberen.app.api.model.ApiUserSearch;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.event.NoteUpdateSuccess;
import com.quaberen.app.model.note.NoteAttentionItemBean;
import com.quaberen.app.model.note.NoteUserItemBean;
import com.quaberen.app.model.note.UserRecommendBean;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.app.view.note.NoteItemLayout;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.InputMethodUtil;
import com.quaberen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
    添加关注
 */
public class AddAttentionActivity extends BaseToolbarActivity {

    private LinearLayout searchLayout;
    /**
     * Overlay shown while search is open; its visibility serves as the search-open flag read by
     * onKeyDown, onEvent and onLoginSuccessEvent. It starts as a clickable blurred mask and turns
     * white and non-clickable once a search is submitted.
     */
    private LinearLayout maskView;
    private RecyclerView searchRecycler;
    /**
     * Sent unchanged as the user id in every recommend request; nothing in this class assigns it
     * another value.
     */
    private String userId = "0";
    /**
     * Number of the last recommend page that loaded with code 0. Load-more asks for this value
     * plus one, and because it changes only on success, a failed page is requested again on the
     * next load-more.
     */
    protected int recommendPage;
    private RecyclerView recommendRecycler;
    /**
     * Backing lists handed to the adapters through setNewData; initial loads and refreshes clear
     * and refill them, and load-more appends to them.
     */
    private List<NoteAttentionItemBean> recommendItems = new ArrayList<>();
    private List<NoteAttentionItemBean> searchItems = new ArrayList<>();
    private NoteAttentionAdapter recommendAdapter;
    private SwipeRefreshLayout recommendRefresh;
    /**
     * Same role as recommendPage, for search results.
     */
    protected int searchPage;
    private SwipeRefreshLayout searchRefresh;
    private NoteAttentionAdapter searchAdapter;
    private EditText searchEdit;
    private TextView cancelText;
    private TextView searchText;
    private LinearLayout contentLayout;
    /**
     * Keyword of the last submitted search, reused by pull-to-refresh, load-more and the event
     * handlers. It stays null until the first search is submitted, and closeSearch does not reset
     * it.
     */
    private String searchKeyword;
    private View contentChild;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_add_attention;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recommendRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_1);
        recommendRefresh.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        searchRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_2);
        searchRefresh.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        recommendRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        recommendRecycler.setLayoutManager(new FastScrollLinearLayoutManager(this));
        ((SimpleItemAnimator) recommendRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no data; rows arrive through setNewData once the first request succeeds.
        // setHeaderAndEmpty keeps header and footer views visible alongside the empty view.
        recommendAdapter = new NoteAttentionAdapter(null);
        recommendAdapter.setHeaderAndEmpty(true);
        recommendRecycler.setAdapter(recommendAdapter);

        searchRecycler = (RecyclerView) findViewById(R.id.search_recycler_view);
        searchRecycler.setLayoutManager(new FastScrollLinearLayoutManager(this));
        ((SimpleItemAnimator) searchRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        maskView = (LinearLayout) findViewById(R.id.view_mask);

        searchLayout = (LinearLayout) findViewById(R.id.lly_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchText = (TextView) findViewById(R.id.search_text);
        cancelText = (TextView) findViewById(R.id.txt_search_cancel);
        contentLayout = (LinearLayout) findViewById(R.id.lly_contentlayout);
        searchAdapter = new NoteAttentionAdapter(null);
        searchAdapter.setHeaderAndEmpty(true);
        searchRecycler.setAdapter(searchAdapter);

        // Paired with the unregister call in onDestroy; onEvent and onLoginSuccessEvent only
        // receive events while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // First recommend load: page 1 in mode 0, which replaces the list.
        loadRecommend(userId, 1, 0);
    }

    @Override
    protected void initListeners() {
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. A blank or whitespace-only keyword
                // shows a prompt and returns false, leaving the event unconsumed. A valid keyword
                // is saved in searchKeyword, the mask becomes a white, non-clickable backdrop for
                // the results, and page 1 is loaded in mode 0.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = searchEdit.getText().toString();
                    if (searchKeyword.trim().length() == 0) {
                        ToastUtils.showToast("请输入用户昵称");
                        return false;
                    } else {
                        maskView.setBackgroundResource(R.color.white);
                        maskView.setClickable(false);
                        searchRefresh.setVisibility(View.VISIBLE);
                        searchUsers(searchKeyword, 1, 0);
                        return true;
                    }
                }
                return false;
            }
        });


        contentChild = contentLayout.getChildAt(0);

        // Item taps do nothing here. Follow taps on recommendations pass false, so a null response
        // refreshes recommendAdapter and no update event is posted.
        recommendAdapter.setClickListener(new NoteAttentionAdapter.NoteAttentionAdapterClickListener() {
            @Override
            public void onItemClick(NoteItemLayout noteItemLayout, String uid) {

            }

            @Override
            public void onFollowClick(View view, NoteUserItemBean userItemBean) {
                followUser(userItemBean.uid, false);
            }
        });

        // Follow taps from search results pass true, which makes followUser post
        // "isAttentionUpdate" and so reload the recommendations.
        searchAdapter.setClickListener(new NoteAttentionAdapter.NoteAttentionAdapterClickListener() {
            @Override
            public void onItemClick(NoteItemLayout noteItemLayout, String uid) {

            }

            @Override
            public void onFollowClick(View view, NoteUserItemBean userItemBean) {
                followUser(userItemBean.uid, true);
            }
        });

        recommendRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 in mode 1. The spinner is cleared right after the
                // request starts, and the request's onBefore and onAfter callbacks set it and
                // clear it around the load.
                loadRecommend(userId, 1, 1);
                recommendRefresh.setRefreshing(false);
            }
        });
        searchRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchUsers(searchKeyword, 1, 1);
                searchRefresh.setRefreshing(false);
            }
        });

        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the page after the last successful one, in mode 2 so that
                // results are appended; the search list below does the same with searchPage.
                loadRecommend(userId, recommendPage + 1, 2);
            }
        });

        searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchUsers(searchKeyword, searchPage + 1, 2);
            }
        });
    }


    /*
    mode = 0 初始化加载
         = 1 刷新加载
         = 2 加载更多
     */
    private void loadRecommend(String userId, final int page, final int mode) {
        String url = "https://service.example/index.php/V3/User/recommend";
        // Each recommend request asks for 20 users per page.
        ApiNoteBg apiNoteRecommend = new ApiNoteBg(userId, page, 20);
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(apiNoteRecommend), new JsonCallback<ApiResponse<UserRecommendBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (!recommendRefresh.isRefreshing()) {
                    recommendRefresh.setRefreshing(true);
                }
            }

            @Override
            public void onSuccess(ApiResponse<UserRecommendBean> response, Call call, Response Okresponse) {
                // Only a response with code 0 is applied; a null response or any other code leaves
                // the list and recommendPage unchanged.
                if (response != null && response.code == 0) {
                    recommendPage = page;
                    // A missing data object or list is treated as an empty page.
                    List<NoteUserItemBean> list = response.data != null && response.data.getList() != null
                            ? response.data.getList() : new ArrayList<NoteUserItemBean>();
                    if (mode == 0 || mode == 1) {
                        recommendItems.clear();
                        recommendItems.addAll(list);
                    } else if (mode == 2) {
                        recommendItems.addAll(list);
                    }
                    // The same recommendItems instance is passed on every call.
                    recommendAdapter.setNewData(recommendItems);
                    if (response.data != null && response.data.getList() != null) {
                        // Example: with totalPage 3 and recommendPage 2, load-more requests page
                        // 3. On success, recommendPage becomes 3, the users are appended, and
                        // since 3 >= 3 the adapter is told there is nothing more to load. Paging
                        // state is touched only when the server returned a list.
                        if (page >= response.data.getTotalPage()) {
                            recommendAdapter.loadMoreEnd();
                        } else {
                            recommendAdapter.loadMoreComplete();
                        }
                    }
                    // The no-data layout is shown whenever the returned page contains no users.
                    if (list.size() == 0) {
                        showRecommendEmpty();
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // With no network, the error layout becomes the empty view. With a network, the
                // failure is reported by toast and the load-more footer switches to its failed
                // state.
                if (!NetworkUtil.isNetworkAvailable(AddAttentionActivity.this)) {
                    recommendAdapter.setEmptyView(R.layout.layout_user_note_error,
                            (ViewGroup) recommendRecycler.getParent());
                    recommendRecycler.setAdapter(recommendAdapter);
                } else {
                    ToastUtils.showToast(R.string.response_error);
                    recommendAdapter.loadMoreFail();
                }
            }


            @Override
            public void onAfter(ApiResponse<UserRecommendBean> recommendBeanApiResponse, Exception e) {
                // Runs after both success and error, so the spinner stops either way.
                if (recommendRefresh.isRefreshing()) {
                    recommendRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void showRecommendEmpty() {
        recommendAdapter.removeAllFooterView();
        recommendAdapter.setEmptyView(R.layout.layout_user_recommend_index_no_data, (ViewGroup) recommendRecycler.getParent());
        recommendRecycler.setAdapter(recommendAdapter);
    }

    private void showSearchEmpty() {
        searchAdapter.removeAllFooterView();
        searchAdapter.setEmptyView(R.layout.layout_user_search_index_no_data, (ViewGroup) searchRecycler.getParent());
        searchRecycler.setAdapter(searchAdapter);
    }

    public void toggleInput(View view) {
        // A GONE app bar means openSearch has run, so the call closes search; otherwise it opens
        // search.
        if (mAppBarLayout.getVisibility() == View.GONE) {
            closeSearch();
        } else {
            openSearch();
        }
    }

    private void closeSearch() {
        // Reverses openSearch: restores the app bar, the idle search box and the blurred clickable
        // mask, clears the text and hides the results list. searchKeyword and searchItems keep
        // their values.
        mAppBarLayout.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.GONE);
        InputMethodUtil.hiddenInputMethod(AddAttentionActivity.this);
        searchLayout.setBackgroundResource(R.drawable.bg_attention_search_view);
        searchEdit.setEnabled(false);
        searchEdit.setFocusable(false);
        cancelText.setVisibility(View.GONE);
        maskView.setBackgroundResource(R.color.image_blur_mask);
        searchEdit.setVisibility(View.GONE);
        searchEdit.setText("");
        searchText.setVisibility(View.VISIBLE);
        searchRefresh.setVisibility(View.GONE);
        maskView.setClickable(true);
    }

    private void openSearch() {
        // Hides the app bar and shows the mask with the input focused; the results list stays
        // hidden until a search is submitted. searchItems is emptied here without notifying the
        // adapter, and the next successful search refills it.
        mAppBarLayout.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        searchEdit.setVisibility(View.VISIBLE);
        searchText.setVisibility(View.GONE);
        searchLayout.setBackgroundResource(R.drawable.bg_attention_search_view_selected);
        InputMethodUtil.showInputMethod(this);
        searchEdit.setEnabled(true);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchItems.clear();
    }

    private void searchUsers(String keyword, final int page, final int mode) {
        // Hides the keyboard before every search request, including refreshes and load-more.
        InputMethodUtil.hiddenInputMethod(this);
        String url = "https://service.example/index.php/V3/User/search";
        // Search pages also hold 20 users each.
        ApiUserSearch apiUserSearch = new ApiUserSearch(keyword, page, 20);
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(apiUserSearch), new JsonCallback<ApiResponse<UserRecommendBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (!searchRefresh.isRefreshing()) {
                    searchRefresh.setRefreshing(true);
                }
            }

            @Override
            public void onSuccess(ApiResponse<UserRecommendBean> userRecommendBeanApiResponse, Call call, Response response) {
                // A null body is passed to onError with a null exception. A non-zero code shows
                // the server's message and leaves the results untouched. Code 0 follows the same
                // replace-or-append and paging rules as loadRecommend.
                if (userRecommendBeanApiResponse != null) {
                    if (userRecommendBeanApiResponse.code == 0) {
                        searchPage = page;
                        List<NoteUserItemBean> users = userRecommendBeanApiResponse.data != null && userRecommendBeanApiResponse.data.getList() != null
                                ? userRecommendBeanApiResponse.data.getList() : new ArrayList<NoteUserItemBean>();
                        if (mode == 0 || mode == 1) {
                            searchItems.clear();
                            searchItems.addAll(users);
                        } else if (mode == 2) {
                            searchItems.addAll(users);
                        }
                        searchAdapter.setNewData(searchItems);
                        if (userRecommendBeanApiResponse.data != null && userRecommendBeanApiResponse.data.getList() != null) {
                            if (page >= userRecommendBeanApiResponse.data.getTotalPage()) {
                                searchAdapter.loadMoreEnd();
                            } else {
                                searchAdapter.loadMoreComplete();
                            }
                        }
                        if (users.size() == 0) {
                            showSearchEmpty();
                        }
                    } else {
                        ToastUtils.showToast(userRecommendBeanApiResponse.msg);
                    }


                } else {
                    onError(call,response,null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (!NetworkUtil.isNetworkAvailable(AddAttentionActivity.this)) {
                    searchAdapter.setEmptyView(R.layout.layout_user_note_error,
                            (ViewGroup) searchRecycler.getParent());
                    searchRecycler.setAdapter(searchAdapter);
                } else {
                    ToastUtils.showToast(R.string.response_error);
                    searchAdapter.loadMoreFail();
                }

            }


            @Override
            public void onAfter(ApiResponse<UserRecommendBean> userRecommendBeanApiResponse, Exception e) {
                if (searchRefresh.isRefreshing()) {
                    searchRefresh.setRefreshing(false);
                }
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        // Back while the mask is visible only closes search, and the event is consumed. Any other
        // key, and back outside search, goes to the default handling.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && maskView.getVisibility() == View.VISIBLE) {
            closeSearch();
            isHandle = true;
        }
        if (!isHandle) {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }

    private void followUser(final String uid, final Boolean isSearch) {
        String url = "https://service.example/index.php/V3/Friend/follow";
        // The loading dialog covers the request from onBefore to onAfter. A response with a
        // non-zero code shows its message. A null response refreshes the adapter the tap came from
        // and shows the follow error, which onError also shows.
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(new ApiAddFollow(uid)), new JsonCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Object> objectApiResponse, Call call, Response response) {
                if (objectApiResponse != null) {
                    if (objectApiResponse.code != 0) {
                        ToastUtils.showToast(objectApiResponse.msg);
                    }
                } else {
                    if (isSearch) {
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        recommendAdapter.notifyDataSetChanged();
                    }
                    ToastUtils.showToast(R.string.note_follow_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(R.string.note_follow_error);
            }


            @Override
            public void onAfter(ApiResponse<Object> objectApiResponse, Exception e) {
                dismissLoadingProgressDialog();
                // Posted after every follow from search, whether or not it succeeded; this
                // activity's own onEvent receives it and reloads recommendations at page 1 in mode
                // 1.
                if (isSearch) {
                    EventBus.getDefault().post(new NoteUpdateSuccess("isAttentionUpdate"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Broadcasts "isUpdate" before unregistering from the bus registered in initViews.
        EventBus.getDefault().post(new NoteUpdateSuccess("isUpdate"));
        EventBus.getDefault().unregister(AddAttentionActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteUpdateSuccess event) {

        // "isAttentionUpdate" refreshes the recommendations. "isUpdate" refreshes whichever view
        // is showing: the search results if the mask is visible and a keyword exists, otherwise
        // the recommendations. If the mask is visible but no keyword has been entered, nothing
        // reloads.
        if (event.getIsUpdateSuccess().equals("isAttentionUpdate")) {
            loadRecommend(userId, 1, 1);
        }

        if (event.getIsUpdateSuccess().equals("isUpdate")) {
            if (maskView.getVisibility() == View.VISIBLE) {
                if (searchKeyword != null) {
                    searchUsers(searchKeyword, 1, 1);
                }
            } else {
                loadRecommend(userId, 1, 1);
            }
        }
    }

    /*
    登录成功 更新页面
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // A login always refreshes the recommendations, and it also re-runs an open search that
        // has a keyword; both reloads use page 1 in mode 1.
        loadRecommend(userId, 1, 1);
        if (maskView.getVisibility() == View.VISIBLE && searchKeyword != null) {
            searchUsers(searchKeyword, 1, 1);
        }
    }

}
