/*
 * Loads the top-level forum categories into a left-hand list and announces the selected one by
 * posting a ForumEvent with its fid, which ForumFragment uses to load the matching detail pane. On
 * a successful load the first row is selected and posted at once, and later clicks post only when
 * the row changes. The request falls back to a cached copy when the network call fails. A failure
 * shows an error view whose retry button runs the same load again.
 */
package com.quaberen.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quaberen.app.R;
import com.quaberen.app.adapter.ExaminationClassifyAdapter;
import com.quaberen.app.api.ApiTokenUtil;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.entity.ForumClassifyEntity;
import com.quaberen.app.event.ForumEvent;
import com.quaberen.app.utils.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ForumClassifyFragment extends BaseFragment {
    private static final String ARG_PARAM = "param1";

    private ListView classifyList;
    private String param;

    public static ForumClassifyFragment newInstance(String param) {
        ForumClassifyFragment fragment = new ForumClassifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_forum_classify, container, false);
    }

    @Override
    protected void initData() {
        classifyList = (ListView) mRootView.findViewById(R.id.classify_list);
        // The error views and the retry button are fields inherited from BaseFragment and are
        // looked up before loadClassify runs, since its callbacks use them.
        mErrorData = (RelativeLayout) mRootView.findViewById(R.id.no_data);
        mErrorNet = (RelativeLayout) mRootView.findViewById(R.id.no_net);
        mNetworkLoad = (Button) mErrorNet.findViewById(R.id.network_load);
        loadClassify();
        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassify();
            }
        });
    }

    /**
     * 加载分类
     */
    private void loadClassify() {
        // The cache key is the class name alone, so there is a single cached list. It is kept for
        // an hour and read only when the network request fails, and the token header is derived
        // from the request URL.
        String requestUrl = "http://api.app.example/index.php/v2.1.0/bbs/getonecat";
        OkGo.get(requestUrl)
                .tag(this)
                .cacheTime(DateUtils.HOUR_IN_MILLIS)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey(ForumClassifyFragment.class.getSimpleName())
                .headers("token", ApiTokenUtil.getToken(requestUrl))
                .execute(new BeanCallBack<ForumClassifyEntity>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                        // Hides the network error view left by a failed attempt so it does not
                        // stay visible during the retry.
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(ForumClassifyEntity classifyEntity, Call call, Response response) {
                        // Only code 0 with a non-null data list is shown; a non-zero code shows
                        // the server message, and a null entity is ignored.
                        if ((classifyEntity != null) && (classifyEntity.getCode() == 0)) {
                            if (classifyEntity.getData() != null) {
                                showClassify(classifyEntity);
                            }
                        } else {
                            if (classifyEntity != null) {
                                showToast(classifyEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable ForumClassifyEntity classifyEntity, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Shows the error view with its retry button, then tells a server failure
                        // apart from a missing connection.
                        mErrorNet.setVisibility(View.VISIBLE);
                        if (NetworkUtil.isNetworkAvailable(getActivity())) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }
                });
    }

    /**
     * 显示渠道分类
     *
     * @param entity
     */
    private void showClassify(final ForumClassifyEntity entity) {
        // An empty list shows the no-data view and posts no event, so the detail pane stays empty.
        if (entity.getData().size() > 0) {
            final ExaminationClassifyAdapter adapter = new ExaminationClassifyAdapter(mContext, entity.getData());
            classifyList.setAdapter(adapter);
            // Selecting row 0 and posting its fid loads the detail pane without a click.
            adapter.setSelectItem(0);
            EventBus.getDefault().post(new ForumEvent(entity.getData().get(0).getFid()));
            classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicking the row already selected does nothing, so the same category is not
                    // loaded twice in a row.
                    if (adapter.getSelectItem() != position) {
                        adapter.setSelectItem(position);
                        EventBus.getDefault().post(new ForumEvent(entity.getData().get(position).getFid()));
                    }
                }
            });
        } else {
            mErrorData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under this fragment's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
