/*
 * Fetches the note category tags and builds one tab for each, preceded by a local hot tab with
 * cat_id 0. Each tab is a NotePageFragment that receives its label in its arguments. The tabs and
 * pager become visible only after a successful fetch. A null body, a non-zero code or a request
 * error hides them and shows either the no-network layout or the no-data layout, depending on
 * current connectivity. Tapping the no-network layout repeats the fetch.
 */
package com.quaberen.app.fragment.note;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.note.NoteLabelBean;
import com.quaberen.app.model.note.NoteLabelItemBean;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p> Description: 手记广场Fragment，按分类标签分页显示手记列表</p>
 */
public class NoteSquareFragment extends BaseFragment {
    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    /**
     * Never assigned here, so it stays 0 and the pager always opens on the hot tab.
     */
    private int currentTab;
    private LinearLayout noNetworkLayout, noDataLayout;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_square, container, false);
    }

    @Override
    protected void initData(View rootView) {
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        loadCategories();
        noNetworkLayout = (LinearLayout) rootView.findViewById(R.id.no_network);
        TextView textNoNetLoadAgainCause = ((TextView) noNetworkLayout.findViewById(R.id.error_no_net_tip_title));
        //设置无网状态下提示语
        textNoNetLoadAgainCause.setText(getResources().getString(R.string.network_error_detail_click));
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data);
        TextView tvNoData = ((TextView) noDataLayout.findViewById(R.id.error_no_net_tip_title));
        //设置无数据时提示语
        tvNoData.setText("暂时没有手记哦~");
        //无网状态下重新加载分类标签
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
    }

    private void showTabs(List<NoteLabelItemBean> list) {
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        // The hot tab is inserted at index 0 of the server's own list. Its cat_id of 0 is what
        // makes NotePageFragment request sort type "4".
        NoteLabelItemBean bean = new NoteLabelItemBean(false,null);
        bean.setCat_id(0);
        bean.setCat_name("热门");
        list.add(0, bean);

        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for(NoteLabelItemBean item: list){
            Bundle tagType = new Bundle();
            // Each page gets its own label under NotePageFragment.NOTE_ITEM, which that fragment
            // reads in initData.
            tagType.putSerializable(NotePageFragment.NOTE_ITEM, item);
            pages.add(FragmentPagerItem.of(item.getCat_name(), NotePageFragment.class, tagType));
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        // The limit equals the tab count, so every page stays alive once it has been created.
        // Example: four server tags plus the hot tab give five pages and a limit of five, so
        // swiping back never rebuilds a page.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(currentTab);
    }

    private void loadCategories() {
        // Sent with an empty body.
        ApiHttpUtils.post("https://app.example/index.php/V3/Notes/categoryTags", this, "", new JsonCallback<ApiResponse<NoteLabelBean>>() {
            @Override
            public void onAfter(ApiResponse<NoteLabelBean> responseBean, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<NoteLabelBean> responseBean, Call call, Response response) {
                // A failure shows the server message when one exists, then uses onError to choose
                // which layout to show.
                if (responseBean == null || responseBean.code != 0) {
                    if (responseBean != null) {
                        showToast(responseBean.msg);
                    }
                    onError(call, response, null);
                } else {
                    // Assumes a code-0 response carries data with a list.
                    showTabs(responseBean.data.getList());
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                    // With no connectivity the retry layout is shown; otherwise the failure is
                    // shown as no data.
                    if (!NetworkUtil.isNetworkAvailable(getActivity())){
                        showNoNetwork();
                    }else {
                        showNoData();
                    }
            }

        });
    }

    private void showNoData() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void showNoNetwork() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }
}
