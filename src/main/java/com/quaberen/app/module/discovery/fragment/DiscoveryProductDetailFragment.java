/*
 * Shows a fixed list of product detail images handed in through the "image_list" argument, without
 * any network request. onCreate reads the parcelable list, and initData then sets up a vertical
 * list adapter. initData either fills that adapter with the images or, when the list is missing or
 * empty, shows the no-data layout. The progress and error callbacks of the contract have empty
 * bodies.
 */
package com.quaberen.app.module.discovery.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.discovery.product.ProductDetailImageItemBean;
import com.quaberen.app.module.discovery.adapter.DiscoveryProductDetailImageAdapter;
import com.quaberen.app.module.discovery.contract.DiscoveryProductDetailImageContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductDetailImagePresenter;
import com.quaberen.app.util.RecyclerViewHelper;

import java.util.List;

/**
 * description: 商品详情的图文详情值图片列表
 */

public class DiscoveryProductDetailFragment extends BaseMvpFragment<DiscoveryProductDetailImagePresenter> implements DiscoveryProductDetailImageContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Null when the "image_list" argument is absent; initData treats null and empty alike.
     */
    private List<ProductDetailImageItemBean> imageList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("image_list")) {
            imageList = getArguments().getParcelableArrayList("image_list");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_product_detail;
    }

    @Override
    protected void initData() {

        // Kept local because the rows are set once here and no other method touches the adapter.
        DiscoveryProductDetailImageAdapter adapter = new DiscoveryProductDetailImageAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // For example, 3 images give 3 rows, while 0 or null puts the no-data layout into the
        // RecyclerView's parent.
        if (imageList != null && imageList.size() != 0) {
            adapter.setNewData(imageList);
        } else {
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(int errorType, String errorMsg) {

    }

}
