/*
 * Shows one recipe's web page in a WebView inside a pull-to-refresh layout, with share and praise
 * actions for the same recipe. The launching screen passes the recipe id, page URL, image URL,
 * title and intro text as intent extras. initView builds the views, and initData reads the extras,
 * loads the page and asks the server for the praise state. The praised flag and praiseCount are
 * shared by the status request, the submit request and the praise click handler, and
 * updatePraiseButton redraws the button from the flag after each request finishes. Links tapped
 * inside the page open another detail screen instead of navigating here.
 */
package com.quaberen.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ToolEatDetailPraise;
import com.quaberen.app.entity.ToolEatSearchEntity;
import com.quaberen.app.entity.ToolMotherRecipesListEntity;
import com.quaberen.app.utils.DeviceUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ToolEatDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Intent extra keys; ToolEatSearchActivity fills all five from a search result before opening
	 * this screen.
	 */
	public static final String EAT_DETAIL_ID = "eat_detail_id";
	public static final String EAT_DETAIL_URL = "eat_detail_url";
	public static final String EAT_DETAIL_IMAGE_URL = "eat_detail_image_url";
	public static final String EAT_DETAIL_TITLE = "eat_detail_title";
	public static final String EAT_DETAIL_CONTENT = "eat_detail_content";

	private WebView webView;
	private SwipeRefreshLayout refreshLayout;

	private String recipeId;
	private String detailUrl;
	private String imageUrl;
	private String title;
	private String content;

	/**
	 * The praise button's text, color and left icon follow praised, and praiseCountView shows
	 * praiseCount.
	 */
	private TextView praiseButton;
	private TextView praiseCountView;

	/**
	 * 点赞状态
	 */
	private boolean praised = false;

	/**
	 * 点赞数
	 */
	private int praiseCount = 0;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tool_eat_detail);

		WindowManager wm = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		setConfigCallback(wm);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);

		// The WebView is created with the application context and attached in code as the refresh
		// layout's full-size child, so the swipe gesture wraps the page; onDestroy detaches and
		// destroys it.
		webView = new WebView(getApplicationContext());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		refreshLayout.addView(webView, layoutParams);

		praiseCountView = (TextView) findViewById(R.id.praise_count);
		praiseButton = (TextView) findViewById(R.id.praise_btn);

		// Settings and clients must be in place before initData calls loadUrl.
		initWebView();

		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
	}

	@Override
	protected void initData() {
		// This runs on webView, so it depends on initView having built it first. A missing extra
		// leaves its field null, and that value is then used for the page load and both praise
		// requests.
		recipeId = getIntent().getStringExtra(EAT_DETAIL_ID);
		detailUrl = getIntent().getStringExtra(EAT_DETAIL_URL);
		imageUrl = getIntent().getStringExtra(EAT_DETAIL_IMAGE_URL);
		title = getIntent().getStringExtra(EAT_DETAIL_TITLE);
		content = getIntent().getStringExtra(EAT_DETAIL_CONTENT);

		webView.loadUrl(detailUrl);

		// Fetches whether this device has praised the recipe and the current count; until the
		// reply arrives, praised stays false.
		loadPraiseStatus();
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onRefresh() {
		// Reloads whatever page the WebView currently shows; the spinner is stopped when
		// onProgressChanged reaches 100.
		webView.loadUrl(webView.getUrl());
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Pages are always fetched from the network, so a pull-to-refresh shows fresh content
		// rather than a cached copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setNeedInitialFocus(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				ToolMotherRecipesListEntity.DataEntity.WeekCatEntity entity = new ToolMotherRecipesListEntity
						.DataEntity.WeekCatEntity();
				entity.setUrl(url);
				ArrayList<ToolMotherRecipesListEntity.DataEntity.WeekCatEntity> list = new ArrayList<>();
				list.add(entity);
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("recipes_list", list);
				bundle.putInt("index", 0);
				openActivity(ToolMotherRecipesDetailActivity.class, bundle);
				return true;
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Any progress below 100 shows the loading dialog again; 100 hides it and ends a
				// running pull-to-refresh.
				if (newProgress == 100) {
					dismissLoadingProgressDialog();
					if (refreshLayout.isRefreshing()) {
						refreshLayout.setRefreshing(false);
					}
				} else {
					showLoadingProgressDialog();
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Clears the config callback set in initView, then detaches the WebView from its parent,
		// loads a blank page, drops its clients and destroys it. The field is nulled so the
		// destroyed view is not used again.
		super.onDestroy();
		setConfigCallback(null);
		if (webView != null) {
			webView.clearHistory();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.loadUrl("about:blank");
			webView.stopLoading();
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's own history first and leaves the screen only when there
		// is none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void titleBack(View v) {
		finish();
	}

	public void share(View view) {
		showShareDialog();
	}

	/**
	 * Once praised is true, a tap only shows a hint and sends no request.
	 */
	public void praise(View view) {

		if (praised) {
			showToast(R.string.eat_detail_praised_hint);
		} else {
			submitPraise();
		}

	}

	private void showShareDialog() {
		// Shares the recipe page URL with its title, intro text and image, and offers five
		// platforms in the share panel.
		UMImage image = new UMImage(ToolEatDetailActivity.this, imageUrl);
		SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
		new ShareAction(ToolEatDetailActivity.this).setDisplayList(platforms)
				.withText(content)
				.withTitle(title)
				.withTargetUrl(detailUrl)
				.withMedia(image)
				.open();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the share SDK so it receives the results of screens it started.
		UMShareAPI.get(ToolEatDetailActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	private void updatePraiseButton(boolean status) {
		Drawable drawable;
		if (status) {
			drawable = getResources().getDrawable(R.drawable.ic_eat_detail_praise_p);
			praiseButton.setText(R.string.eat_detail_praised);
			praiseButton.setTextColor(getResources().getColor(R.color.eat_praise_p));
		} else {
			drawable = getResources().getDrawable(R.drawable.ic_eat_detail_praise_n);
			praiseButton.setText(R.string.eat_detail_not_praise);
			praiseButton.setTextColor(getResources().getColor(R.color.eat_praise_n));
		}
		// setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum
		// size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		praiseButton.setCompoundDrawables(drawable, null, null, null);
	}

	private void submitPraise() {

		HttpParams params = new HttpParams();
		// The device id and recipe id identify the praise; loadPraiseStatus sends the same pair.
		params.put("param[equipment]", DeviceUtil.getDeviceId(this));
		params.put("param[fid]", recipeId);

		OkGo.post("http://api.mamaapp.example/index.php/v2.1.0/food/postPraise")
				.tag(this)
				.params(params)
				.execute(new BeanCallBack<ToolEatSearchEntity>() {

					@Override
					public void onAfter(@Nullable ToolEatSearchEntity eatSearchEntity, @Nullable Exception e) {
						dismissLoadingProgressDialog();
						updatePraiseButton(praised);
					}

					@Override
					public void onSuccess(ToolEatSearchEntity eatSearchEntity, Call call, Response response) {
						// Code 0 means the praise was accepted. The count is raised locally
						// instead of being fetched again, for example 12 becomes 13, and praised
						// turns true before onAfter redraws the button.
						if (eatSearchEntity.getCode() == 0) {
							praiseCount++;
							praiseCountView.setText(getString(R.string.eat_detail_praise_count_count, praiseCount));
							praised = true;
						} else {
							showToast(eatSearchEntity.getMsg());
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// The toast tells a server failure apart from having no connection.
						if (NetworkUtil.isNetworkAvailable(ToolEatDetailActivity.this)) {
							showToast(R.string.request_error_service);
						} else {
							showToast(R.string.request_error_network);
						}
					}

					@Override
					public void onBefore(BaseRequest request) {
						showLoadingProgressDialog();
					}
				});

	}

	private void loadPraiseStatus() {

		HttpParams params = new HttpParams();
		params.put("param[equipment]", DeviceUtil.getDeviceId(this));
		params.put("param[fid]", recipeId);

		OkGo.post("http://api.mamaapp.example/index.php/v2.1.0/food/postIsPraise")
				.tag(this)
				.params(params)
				.execute(new BeanCallBack<ToolEatDetailPraise>() {

					@Override
					public void onAfter(@Nullable ToolEatDetailPraise praise, @Nullable Exception e) {
						dismissLoadingProgressDialog();
						updatePraiseButton(praised);
					}

					@Override
					public void onSuccess(ToolEatDetailPraise praise, Call call, Response response) {
						if (praise.getCode() == 0) {
							// Status 1 means this device has already praised the recipe; any other
							// value counts as not praised. The count shown is taken straight from
							// the server.
							praised = praise.getData().getStatus() == 1;
							praiseCount = praise.getData().getPraise();
							praiseCountView.setText(getString(R.string.eat_detail_praise_count_count, praise.getData
									().getPraise()));
						} else {
							showToast(praise.getMsg());
						}
					}

					@Override
					public void onBefore(BaseRequest request) {
						showLoadingProgressDialog();
					}
				});

	}

}
