/*
 * Search entry screen: it shows the newest saved keywords and a hot-keyword list fetched from the
 * server, and opens SearchDetailsActivity with a "keyword" string and a "type" int. initView binds
 * the views, initData registers with EventBus, starts the hot-keyword request and fills the
 * history, and setListener wires the clicks and the keyboard search action. A typed search goes
 * through performSearch into saveAndSearch, which writes the keyword to the Search table before
 * opening the results. searchType is shared by new saves and hot-tag clicks, and only
 * onSearchInfoEvent changes it after initData. onDestroy reverses the EventBus registration and
 * cancels requests tagged with this activity.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.db.Search;
import com.quaberen.app.db.Search_Table;
import com.quaberen.app.entity.HotSearchEntity;
import com.quaberen.app.event.SearchInfoEvent;
import com.quaberen.app.utils.InputMethodUtil;
import com.quaberen.app.widgets.flow.FlowLayout;
import com.quaberen.app.widgets.flow.TagAdapter;
import com.quaberen.app.widgets.flow.TagFlowLayout;
import com.quaberen.app.widgets.popup.SearchPopupWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:搜索
 */

public class SearchActivity extends BaseActivity {

    private TextView searchTypeView;
    private ImageView searchIcon;
    private EditText searchEdit;
    private RelativeLayout hotLayout;
    private TagFlowLayout historyTagLayout;
    private TagFlowLayout hotTagLayout;
    private ImageView historyClearIcon;

    private LayoutInflater inflater;
    /**
     * Filled from the hot-keyword response in the same order as the tags, so a tag's position
     * indexes straight into it; cleared and set to null in onDestroy.
     */
    private List<String> hotKeywords;

    // 本次搜索的类型
    public static final int TYPE_ARTICLE = 0;
    public static final int TYPE_POST = 1;
    public static final int TYPE_ANSWER = 2;
    /**
     * Type stored on new history records and sent with hot-tag searches; initData sets it to
     * TYPE_ARTICLE and onSearchInfoEvent replaces it.
     */
    private int searchType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);
        showHomeAsUp();

        // One inflater is shared by both tag adapters to build every tag view.
        inflater = LayoutInflater.from(this);

        searchTypeView = (TextView) findViewById(R.id.search_type_view);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        hotLayout = (RelativeLayout) findViewById(R.id.hot_layout);
        historyTagLayout = (TagFlowLayout) findViewById(R.id.history_tag);
        hotTagLayout = (TagFlowLayout) findViewById(R.id.hot_tag);
        historyClearIcon = (ImageView) findViewById(R.id.history_clear);
    }

    @Override
    protected void initData() {
        // This registration pairs with the unregister in onDestroy; onSearchInfoEvent only
        // receives events in between.
        EventBus.getDefault().register(this);
        // The network request runs asynchronously, so the history below is shown from the local
        // table without waiting for it.
        loadHotKeywords();

        searchType = TYPE_ARTICLE;

        // 搜索历史记录
        refreshHistory();
    }

    @Override
    protected void setListener() {
        searchTypeView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        historyClearIcon.setOnClickListener(this);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's search key does the same as tapping the search icon; returning
                // true consumes that action, and any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }

                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // 搜索类型
            case R.id.search_type_view:
                // A new popup is built on each tap and anchored under the type label.
                SearchPopupWindow searchPopupWindow = new SearchPopupWindow(this);
                searchPopupWindow.showPopupWindow(searchTypeView);
                break;
            // 确定搜索
            case R.id.search_icon:
                performSearch();
                break;
            // 清除历史
            case R.id.history_clear:
                clearHistory();
                break;
        }
    }

    /**
     * 执行搜索操作
     */
    private void performSearch() {
        // The text is trimmed first, so input of only spaces counts as empty and only shows the
        // hint toast.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            showToast(R.string.search_hint);
        } else {
            // 隐藏软键盘
            InputMethodUtil.hiddenInputMethod(SearchActivity.this, searchEdit);
            // 保存并搜索
            saveAndSearch(searchEdit.getText().toString().trim());
        }
    }

    /**
     * 保存并搜索
     */
    private void saveAndSearch(String keyword) {
        // 之前搜索过就先删除
        List<Search> searches = new Select().from(Search.class)
                .where(Search_Table.name.eq(keyword))
                .queryList();
        // Only the first record with the same name is deleted before a new one is saved, so the
        // new record carries the current searchType.
        if (searches.size() > 0) {
            searches.get(0).delete();
        }
        Search search = new Search();
        search.name = keyword;
        search.type = searchType;
        search.save();

        // The input is cleared once the keyword is saved, so returning to this screen starts with
        // an empty field.
        searchEdit.setText(null);

        // 更新历史
        refreshHistory();

        // 跳转到详情页
        Bundle bundle = new Bundle();
        // These keys are read by SearchDetailsActivity through getIntentString("keyword") and
        // getIntentInt("type").
        bundle.putString("keyword", keyword);
        bundle.putInt("type", searchType);
        openActivity(SearchDetailsActivity.class, bundle);
    }

    /**
     * 刷新搜索历史
     */
    private void refreshHistory() {
        // Passing false to orderBy sorts ids descending, and limit(20) keeps at most the 20
        // highest ids.
        final List<Search> searches = new Select().from(Search.class).orderBy(Search_Table.id, false)
                .limit(20)
                .queryList();
        if (searches.size() > 0) {
            historyTagLayout.setVisibility(View.VISIBLE);
            // A new adapter is built on every refresh, so the tags always match the list just
            // queried.
            historyTagLayout.setAdapter(new TagAdapter<Search>(searches) {
                @Override
                public View getView(FlowLayout parent, int position, Search search) {
                    return createTagView(parent, position, search);
                }

                public View createTagView(FlowLayout parent, int position, Search search) {
                    // Inflated without attaching, because the flow layout adds the returned view
                    // itself.
                    TextView textView = (TextView) inflater.inflate(R.layout.layout_hot_tag,
                            historyTagLayout, false);
                    textView.setText(search.name);
                    return textView;
                }
            });

            // The listener captures the same final list the adapter shows, so position maps to the
            // tapped record; it sends that record's stored type, not the current searchType.
            historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // 跳转到详情页
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", searches.get(position).name);
                    bundle.putInt("type", searches.get(position).type);
                    openActivity(SearchDetailsActivity.class, bundle);
                    return true;
                }
            });
        } else {
            // An empty table, for example right after clearHistory, hides the history area.
            historyTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 清除历史记录
     */
    private void clearHistory() {
        // Every row is loaded and deleted one by one, then refreshHistory finds none and hides the
        // history tags.
        List<Search> searches = new Select().from(Search.class).queryList();
        for (Search search:
             searches) {
            search.delete();
        }
        refreshHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the hot-keyword request, which loadHotKeywords tags with this activity.
        OkGo.getInstance().cancelTag(this);
        if (hotKeywords != null) {
            hotKeywords.clear();
            hotKeywords = null;
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the label can be updated whatever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchInfoEvent(SearchInfoEvent searchInfoEvent){
        if (searchInfoEvent != null) {
            searchTypeView.setText(searchInfoEvent.getTypeName());
            searchType = searchInfoEvent.getType();
        }
    }

    /**
     * 加载热门搜索
     */
    private void loadHotKeywords() {
        HttpParams params = new HttpParams();
        // Asks the server for 20 hot keywords per call.
        params.put("pageSize", String.valueOf(20));
        // The cache key combines the class name with the page size, giving
        // "SearchActivitypageSize=20"; IF_NONE_CACHE_REQUEST uses a cached result if there is one
        // and only goes to the network otherwise, and cacheTime is 60 * 1000 ms, one minute.
        OkGo.<HotSearchEntity>get("http://api.example/index.php/v2.1.0/Search/getHotKeywords")
                .tag(this)
                .cacheKey(SearchActivity.class.getSimpleName() + "pageSize=20")
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(60 * 1000)
                .params(params)
                .execute(new BeanCallBack<HotSearchEntity>() {
                    @Override
                    public void onCacheSuccess(HotSearchEntity result, Call call) {
                        // Cached data goes through the same handler as a network result, with a
                        // null Response.
                        handleCache(result, call);
                    }

                    @Override
                    public void onSuccess(HotSearchEntity result, Call call, Response response) {
                        handleHotKeywords(result, call, response);
                    }

                    private void handleHotKeywords(HotSearchEntity result, Call call, Response response) {
                        // A null result is dropped without changing the screen.
                        if (result == null) {
                            return;
                        }

                        int code = result.getCode();
                        if (code == 200) {
                            // 处理结果
                            if (result.getData() == null || result.getData().getList() == null) {
                                // A missing data object or list hides the whole hot section.
                                hotLayout.setVisibility(View.GONE);
                                return;
                            }
                            // A new list replaces any earlier one, so keywords from a cached
                            // result and a later network result are not mixed.
                            hotKeywords = new ArrayList<>();
                            for (HotSearchEntity.DataBean.ListBean listBean : result.getData().getList()) {
                                hotKeywords.add(listBean.getKeywords());
                            }
                            if (hotKeywords.size() > 0) {
                                // The keywords are copied into an array for the TagAdapter; the
                                // click listener still reads the list, and both hold the same
                                // order.
                                String[] mVals = hotKeywords.toArray(new String[hotKeywords.size()]);
                                hotTagLayout.setAdapter(new TagAdapter<String>(mVals) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String keyword) {
                                        return createTagView(parent, position, keyword);
                                    }

                                    public View createTagView(FlowLayout parent, int position, String keyword) {
                                        TextView textView = (TextView) inflater.inflate(R.layout.layout_hot_tag,
                                                hotTagLayout, false);
                                        textView.setText(keyword);
                                        return textView;
                                    }
                                });

                                hotTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        // 跳转到详情页
                                        Bundle bundle = new Bundle();
                                        bundle.putString("keyword", hotKeywords.get(position));
                                        // Uses searchType at the time of the tap, so a type picked
                                        // after loading still applies to hot keywords.
                                        bundle.putInt("type", searchType);
                                        openActivity(SearchDetailsActivity.class, bundle);
                                        return true;
                                    }
                                });

                            } else {
                                // An empty list also hides the hot section.
                                hotLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Any code other than 200 shows the server's message as a toast.
                            String msg = result.getMsg();
                            showToast(msg);
                        }
                    }

                    private void handleCache(HotSearchEntity result, Call call) {
                        handleHotKeywords(result, call, null);
                    }

                });
    }

}
