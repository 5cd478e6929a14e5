/*
 * Searches the recipe service by keyword and lists results page by page, 20 per page, opening
 * ToolEatDetailActivity when a result is tapped. performSearch, onRefresh and onLoadMoreRequested
 * all go through requestSearch, whose mode argument picks how a successful response is applied: 0
 * builds a fresh adapter, 1 replaces the list, 2 appends a page. results is kept in step with the
 * adapter on search, refresh and load-more, and item clicks read their extras from it.
 * mCurrentPage records the last page that loaded successfully, and load-more asks for the one
 * after it.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.ToolEatSearchAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ToolEatSearchEntity;
import com.quaberen.app.utils.InputMethodUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.widgets.CleanableEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ToolEatSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.RequestLoadMoreListener {

	private SwipeRefreshLayout swipeRefreshLayout;
	private CleanableEditText searchEdit;
	private RecyclerView recyclerView;

	private ToolEatSearchAdapter adapter;

	/**
	 * Copy of the shown results, looked up by position. The adapter holds its own list, so search,
	 * refresh and load-more update both.
	 */
	private List<ToolEatSearchEntity.DataEntity.ListEntity> results = new ArrayList<>();

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tool_eat_search);
		showHomeAsUp();

		searchEdit = (CleanableEditText) findViewById(R.id.search_edit);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.colorResId(R.color.transparent)
				.size(getResources().getDimensionPixelSize(R.dimen.divider_item_height_8))
				.build());
	}

	@Override
	protected void initData() {
		// Starts with an empty adapter and no load-more listener; showResults attaches one only
		// once a search returns entries.
		adapter = new ToolEatSearchAdapter(null);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch();
					return true;
				}
				return false;
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the box swaps in an empty adapter, so the old results disappear from
				// the screen.
				if (s.toString().equals("")) {
					adapter = new ToolEatSearchAdapter(null);
					recyclerView.setAdapter(adapter);
				}
			}
		});
		recyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Positions are looked up in results, so a tap at a position beyond it is ignored.
				if (results != null && position < results.size()) {
					Bundle bundle = new Bundle();
					bundle.putString(ToolEatDetailActivity.EAT_DETAIL_ID, results.get(position).getId());
					bundle.putString(ToolEatDetailActivity.EAT_DETAIL_URL, results.get(position).getUrl());
					bundle.putString(ToolEatDetailActivity.EAT_DETAIL_IMAGE_URL, results.get(position)
							.getSmall_picture());
					bundle.putString(ToolEatDetailActivity.EAT_DETAIL_TITLE, results.get(position).getName());
					bundle.putString(ToolEatDetailActivity.EAT_DETAIL_CONTENT, results.get(position).getIntroduction
							());
					openActivity(ToolEatDetailActivity.class, bundle);
				}
			}
		});
	}

	private void performSearch() {
		// Blank or whitespace-only input shows the hint and sends nothing. Otherwise the keyboard
		// is hidden and page 1 is fetched as a new search.
		String query = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(query)) {
			showToast(R.string.search_hint);
		} else {
			InputMethodUtil.hiddenInputMethod(ToolEatSearchActivity.this, searchEdit);
			requestSearch(query, 1, 0);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh fetches page 1 again for the current text, in mode 1.
		requestSearch(searchEdit.getText().toString().trim(), 1, 1);
	}

	@Override
	public void onLoadMoreRequested() {
		// Asks for the page after the last one that succeeded, in mode 2. mCurrentPage only
		// advances on success, so a page that failed is requested again next time.
		requestSearch(searchEdit.getText().toString().trim(), mCurrentPage + 1, 2);
	}

	/**
	 * p is the 1-based page to fetch, and mode says how to apply it: 0 for a new search, 1 for a
	 * refresh, 2 for load-more.
	 */
	private void requestSearch(String query, final int p, final int mode) {

		HttpParams params = new HttpParams();
		params.put("param[key]", query);
		params.put("param[page]", String.valueOf(p));
		params.put("param[pagesize]", String.valueOf(20));

		OkGo.post("http://api.mamaapp.example/index.php/v2.1.0/food/postEatSearch")
				.tag(this)
				.params(params)
				.execute(new BeanCallBack<ToolEatSearchEntity>() {

					@Override
					public void onAfter(@Nullable ToolEatSearchEntity eatSearchEntity, @Nullable Exception e) {
						// Runs after success or error, ending both the loading dialog and any
						// pull-to-refresh spinner.
						dismissLoadingProgressDialog();
						if (swipeRefreshLayout.isRefreshing()) {
							swipeRefreshLayout.setRefreshing(false);
						}
					}

					@Override
					public void onSuccess(ToolEatSearchEntity eatSearchEntity, Call call, Response response) {
						if (eatSearchEntity.getCode() == 0) {
							// Only a code 0 response advances the page counter.
							mCurrentPage = p;
							if (mode == 0) {
								showResults(eatSearchEntity);
							} else if (mode == 1) {
								if (eatSearchEntity.getData() != null && eatSearchEntity.getData().getList() != null) {
									// Refresh replaces results and hands the adapter a copy, so
									// the two lists stay separate objects. It also turns load-more
									// back on and removes footers.
									results.clear();
									results.addAll(eatSearchEntity.getData().getList());
									adapter.setNewData(new ArrayList<ToolEatSearchEntity.DataEntity.ListEntity>(results));
									adapter.setEnableLoadMore(true);
									adapter.removeAllFooterView();
								}
							} else if (mode == 2) {
								if (eatSearchEntity.getData() != null && eatSearchEntity.getData().getList() != null) {
									// An empty page ends load-more; a non-empty one is appended to
									// both results and the adapter.
									if (eatSearchEntity.getData().getList().size() > 0) {
										results.addAll(eatSearchEntity.getData().getList());
										adapter.addData(eatSearchEntity.getData().getList());
										adapter.loadMoreComplete();
									} else {
										adapter.loadMoreEnd();
									}
								}
							}
							// Runs for every mode. Once p reaches the page count that getTotalPage
							// derives from the total and page size 20, load-more is ended. For
							// example, if that count is 3, a successful page 3 calls loadMoreEnd
							// while page 2 leaves load-more enabled.
							if (eatSearchEntity.getData() != null) {
								try {
									int total = eatSearchEntity.getData().getCount();
									if (p >= getTotalPage(total, 20)) {
										adapter.loadMoreEnd();
									} else {
										adapter.setEnableLoadMore(true);
									}
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						} else {
							showToast(eatSearchEntity.getMsg());
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// A failed new search replaces the list with an adapter showing the
						// load-error layout, and shows no toast. A failed refresh or load-more
						// keeps the list, marks load-more as failed in mode 2 only, and shows a
						// toast that tells a server failure from no connection.
						if (mode == 0) {
							adapter = new ToolEatSearchAdapter(null);
							View errorView = getLayoutInflater().inflate(R.layout.layout_load_error,
									(ViewGroup) recyclerView.getParent(), false);
							adapter.setEmptyView(errorView);
							recyclerView.setAdapter(adapter);
						} else {
							if (mode == 2 && adapter != null) {
								adapter.loadMoreFail();
							}
							if (NetworkUtil.isNetworkAvailable(ToolEatSearchActivity.this)) {
								showToast(R.string.request_error_service);
							} else {
								showToast(R.string.request_error_network);
							}
						}
					}

					@Override
					public void onBefore(BaseRequest request) {
						showLoadingProgressDialog();
					}

				});

	}

	/**
	 * Handles a new search. A non-empty list gets a fresh adapter with the load-more listener and
	 * load animation, an empty list shows the no-data layout, and a missing data block or list
	 * shows the load-error layout. Each case discards the previous adapter along with its
	 * load-more state.
	 */
	private void showResults(ToolEatSearchEntity entity) {
		if (entity != null && entity.getData() != null && entity.getData().getList() != null) {
			if (entity.getData().getList().size() > 0) {
				results.clear();
				results.addAll(entity.getData().getList());
				adapter = new ToolEatSearchAdapter(entity.getData().getList());
				adapter.setOnLoadMoreListener(this);
				adapter.openLoadAnimation();
				recyclerView.setAdapter(adapter);
			} else {
				adapter = new ToolEatSearchAdapter(null);
				View errorView = getLayoutInflater().inflate(R.layout.layout_search_no_data,
						(ViewGroup) recyclerView.getParent(), false);
				adapter.setEmptyView(errorView);
				recyclerView.setAdapter(adapter);
			}
		} else {
			adapter = new ToolEatSearchAdapter(null);
			View errorView = getLayoutInflater().inflate(R.layout.layout_load_error,
					(ViewGroup) recyclerView.getParent(), false);
			adapter.setEmptyView(errorView);
			recyclerView.setAdapter(adapter);
		}
	}

}
