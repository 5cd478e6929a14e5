/*
 * Shows the user's in-execution wish, or a no-data or no-network panel, by setting one of three
 * sibling layouts visible and the other two gone. Every load posts the wish endpoint with 0, page
 * 1 and 20. From a non-empty result only the first item is displayed: title, prize name, water
 * droplets, message and prize thumbnail. requestType 0 is the first load and shows a loading
 * dialog; type 1 comes from refresh or a tap on the no-network panel and does not. The no-data
 * panel's button opens the wish list screen and finishes the host activity.
 */
package com.quaberen.app.fragment.wish;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.activity.wish.WishListAvtivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiMyWish;
import com.quaberen.app.model.wish.MyWishInExecutionBean;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class InExecutionWishFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private TextView titleView;
    private TextView prizeNameView;
    private TextView waterDropletsView;
    private TextView messageView;
    private ImageView avatarView;
    private RelativeLayout wishLayout;//心愿
    private RelativeLayout noDataLayout;//无数据
    private RelativeLayout noNetworkLayout;//无网络

    private final int listType = 0;


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定layout
        return inflater.inflate(R.layout.fragment_mywish_inexecution, container, false);
    }

    @Override
    protected void initData(View root) {
        titleView = (TextView) root.findViewById(R.id.txt_title);
        prizeNameView = (TextView) root.findViewById(R.id.prize_name);
        waterDropletsView = (TextView) root.findViewById(R.id.txt_water_droplets);
        messageView = (TextView) root.findViewById(R.id.txt_message);
        avatarView = (ImageView) root.findViewById(R.id.avatar);

        wishLayout = (RelativeLayout) root.findViewById(R.id.rrl_mywish);//心愿
        noDataLayout = (RelativeLayout) root.findViewById(R.id.no_data);//无数据
        noNetworkLayout = (RelativeLayout) root.findViewById(R.id.no_network);//无网络
        // The title is set here because tapping this panel retries the load (see the listener
        // below).
        TextView mNoNetworkTitle = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        mNoNetworkTitle.setText(getResources().getString(R.string.network_error_detail_click));
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries as type 1, so no dialog appears. The panel stays visible if the retry
                // ends in a server error or fails while the network is up.
                loadWishes(1, 1);
            }
        });

        noDataLayout.findViewById(R.id.network_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(WishListAvtivity.class);
                // Finishing the host activity right after starting the list screen means going
                // back does not return here.
                getActivity().finish();
            }
        });

        loadWishes(1, 0);
    }

    @Override
    public void onRefresh() {
        loadWishes(1, 1);

    }

    /**
     * 获取心愿列表
     *
     * @param pageNum
     * @param requestType 0:正常加载，1:刷新
     */
    private void loadWishes(final int pageNum, final int requestType) {
        String url = "https://app.wishapp.example/index.php/V3/Wish/myWish";
        // Every caller passes page 1, and only item 0 of the result is shown below.
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(new ApiMyWish(0, pageNum, 20)), new JsonCallback<ApiResponse<MyWishInExecutionBean>>() {

            @Override
            public void onAfter(ApiResponse<MyWishInExecutionBean> o, Exception e) {
                dismissProgress(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<MyWishInExecutionBean> o, Call call, Response response) {
                handleWishResponse(o, call, response);
            }

            public void handleWishResponse(ApiResponse<MyWishInExecutionBean> response, Call call, Response res) {
                if (response != null) {
                    if (response.code == 0) {
                        // Example: a list of 3 wishes shows only the first one, while an empty or
                        // null list shows the no-data panel.
                        if (response.data.getList() != null && response.data.getList().size() > 0) {
                            wishLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            noNetworkLayout.setVisibility(View.GONE);

                            MyWishInExecutionBean.ListBean bean = response.data.getList().get(0);
                            titleView.setText(bean.getDesire_title());
                            prizeNameView.setText(bean.getPrize_name());
                            waterDropletsView.setText(bean.getWater_droplets());
                            messageView.setText(bean.getMessage());
                            ImageLoader loader = new ImageLoader.Builder()
                                    .url(bean.getPrize_thumb())
                                    .imgView(avatarView)
                                    .build();
                            ImageLoaderUtil.getInstance().loadImage(getContext(), loader);

                        } else {
                            showNoDataState();
                        }
                    } else {
                        // A non-zero code only shows the server's message and leaves whichever
                        // panel was visible unchanged.
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }

            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (requestType == 0) {
                    showLoadingProgressDialog();
                }
            }

            public void dismissProgress(ApiResponse<MyWishInExecutionBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only a missing network changes the panels. A request that fails while online
                // leaves the current panel as it was and shows no message.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {//判断当前的网络是否可用
                    wishLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    private void showNoDataState() {
        wishLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment once it is destroyed.
        ApiManager.getInstance().cancelTag(this);
    }
}
