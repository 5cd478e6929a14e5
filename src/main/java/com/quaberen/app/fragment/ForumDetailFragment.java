/*
 * Shows the second-level categories under a parent id and opens ForumModuleActivity with the
 * chosen category's id and name. The id comes from the arguments for the first load in initData.
 * Each later setType call, which ForumFragment makes for every ForumEvent, stores the new id and
 * loads again into the same adapter. Results are cached per parent id for a minute and read when
 * the network fails, and cached data goes through the same success path as a live response.
 */
package com.quaberen.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaberen.app.R;
import com.quaberen.app.activity.ForumModuleActivity;
import com.quaberen.app.adapter.ForumDetailAdapter;
import com.quaberen.app.api.ApiTokenUtil;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.entity.ForumCategoryEntity;
import com.quaberen.app.utils.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ForumDetailFragment extends BaseFragment {
    private static final String ARG_TYPE = "arg_type";

    /**
     * Parent category id sent as the pid parameter; setType replaces it.
     */
    private String type;
    private ForumDetailAdapter detailAdapter;
    private ListView detailList;

    public static ForumDetailFragment newInstance(String param) {
        ForumDetailFragment fragment = new ForumDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_forum_detail, container, false);
    }

    @Override
    protected void initData() {
        detailList = (ListView) mRootView.findViewById(R.id.detail_list);
        loadDetails(type);
    }

    public String getType() {
        return type;
    }

    /**
     * Reloads at once with the new id, reusing the list and the adapter set up by earlier loads.
     */
    public void setType(String type) {
        this.type = type;
        loadDetails(this.type);
    }

    /**
     * 加载频道详情
     *
     * @param pid
     */
    private void loadDetails(String pid) {
        HttpParams params = new HttpParams();
        params.put("pid", pid);
        String requestUrl = "http://api.app.example/index.php/v2.1.0/bbs/gettwocat";
        // The cache key includes the pid, so each parent category keeps its own cached result, and
        // a failed request falls back to it for up to a minute.
        OkGo.get(requestUrl)
                .tag(this)
                .params(params)
                .cacheKey(ForumDetailFragment.class.getSimpleName() + "pid=" + pid)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(DateUtils.MINUTE_IN_MILLIS)
                .headers("token", ApiTokenUtil.getToken(requestUrl))
                .execute(new BeanCallBack<ForumCategoryEntity>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ForumCategoryEntity categoryEntity, Call call, Response response) {
                        // Only code 0 with a non-null list reaches showDetails; other codes show
                        // the server message.
                        if ((categoryEntity != null) && (categoryEntity.getCode() == 0)) {
                            if (categoryEntity.getData() != null) {
                                showDetails(categoryEntity);
                            }
                        } else {
                            if (categoryEntity != null) {
                                showToast(categoryEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(ForumCategoryEntity categoryEntity, Call call) {
                        // Cached data goes through onSuccess with a null response, which that
                        // method never reads.
                        onSuccess(categoryEntity, call, null);
                    }

                    @Override
                    public void onAfter(@Nullable ForumCategoryEntity categoryEntity, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (NetworkUtil.isNetworkAvailable(getActivity())) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }
                });
    }

    /**
     * 渠道详情显示
     *
     * @param category
     */
    private void showDetails(final ForumCategoryEntity category) {
        if (category.getData().size() > 0) {
            // The first non-empty result creates the adapter; later ones clear and refill it, so
            // the list keeps one adapter across categories.
            if (detailAdapter == null) {
                detailAdapter = new ForumDetailAdapter(getActivity(), category.getData());
            } else {
                detailAdapter.clear();
                detailAdapter.addAll(category.getData());
                detailAdapter.notifyDataSetChanged();
            }
            detailList.setAdapter(detailAdapter);
            // The listener is replaced on each load so it reads the list of the category now
            // shown, which a position indexes into.
            detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putString("category_id", category.getData().get(position).getFid());
                    bundle.putString("category_name", category.getData().get(position).getName());
                    openActivity(ForumModuleActivity.class, bundle);
                }
            });
        } else if (detailAdapter != null) {
            // An empty result clears rows left from the previous category; before any adapter
            // exists, nothing is shown.
            detailAdapter.clear();
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels category requests still pending under this fragment's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
