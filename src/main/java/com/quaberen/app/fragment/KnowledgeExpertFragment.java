/*
 * Shows a list of five default-constructed Hotspot entries in a KnowledgeAdapter, headed by an
 * image banner with one local drawable. initData finds the views, then initAdapter creates the
 * adapter and initBanner attaches the banner as its header. This order matters because the header
 * is added to the adapter. Pull-to-refresh and load-more fetch nothing: a refresh re-enables
 * load-more, clears footers and stops the spinner, and a load-more request at once reports that no
 * more data exists. Item clicks on the list and on the banner are received and do nothing.
 */
package com.quaberen.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.KnowledgeAdapter;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.entity.Hotspot;
import com.quaberen.app.widgets.banner.ConvenientBanner;
import com.quaberen.app.widgets.banner.holder.CBViewHolderCreator;
import com.quaberen.app.widgets.banner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识-专家点评
 */

public class KnowledgeExpertFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";

    private String firstParam;
    private String secondParam;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private KnowledgeAdapter knowledgeAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment KnowledgeExpertFragment.
     */
    public static KnowledgeExpertFragment newInstance(String param1, String param2) {
        // Creates the fragment with both values stored as arguments, which onCreate reads back.
        KnowledgeExpertFragment fragment = new KnowledgeExpertFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString(PARAM1_KEY);
            secondParam = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_expert, container, false);
    }

    @Override
    protected void initData() {
        // Views are looked up on mRootView, inherited from BaseFragment.
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_list);
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initAdapter must run first because initBanner adds its header to knowledgeAdapter.
        initAdapter();
        initBanner();
    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded: a refresh only resets the load-more state that onLoadMoreRequested
        // may have ended, and stops the spinner at once.
        knowledgeAdapter.setEnableLoadMore(true);
        knowledgeAdapter.removeAllFooterView();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Every request ends paging right away, so the list never grows past its five entries.
        knowledgeAdapter.loadMoreEnd();//没有更多数据
    }

    private void initAdapter() {
        List<Hotspot> infoList = new ArrayList<>();
        infoList.add(new Hotspot());
        infoList.add(new Hotspot());
        infoList.add(new Hotspot());
        infoList.add(new Hotspot());
        infoList.add(new Hotspot());
        knowledgeAdapter = new KnowledgeAdapter(infoList);
        knowledgeAdapter.openLoadAnimation();
        recyclerView.setAdapter(knowledgeAdapter);
        knowledgeAdapter.setOnLoadMoreListener(this);
        // Load-more is enabled after the listener is set, so reaching the end of the list calls
        // onLoadMoreRequested.
        knowledgeAdapter.setEnableLoadMore(true);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initBanner() {
        // Inflates the header with the RecyclerView's parent used only for layout parameters,
        // without attaching it. The layout's root must be a ConvenientBanner for the cast to hold.
        ConvenientBanner banner = (ConvenientBanner) getLayoutInflater(getArguments())
                .inflate(R.layout.header_hotspot_list, (ViewGroup) recyclerView.getParent(), false);
        // Page data are drawable resource ids; with one id the banner has a single page.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.banner_1);
        // Each page gets a new LocalImageHolderView from the creator, which turns the Integer into
        // an image.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        banner.setOnItemClickListener(new com.quaberen.app.widgets.banner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        knowledgeAdapter.addHeaderView(banner);
    }

    /**
     * Inner rather than static because it calls the fragment's getActivity(). createView must run
     * before UpdateUI, which writes into the views that createView caches.
     */
    public class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;
        private TextView titleView;

        @Override
        public View createView(Context context) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.adapter_hotspot_pager_item, null);
            imageView = (ImageView) relativeLayout.findViewById(R.id.pager_image);
            titleView = (TextView) relativeLayout.findViewById(R.id.pager_title);
            return relativeLayout;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // Loads the drawable id into the cached image, center-cropped with a cross-fade.
            Glide.with(getActivity())
                    .load(data)
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
            // The title shows the page position as text; for example, position 0 gives "0".
            titleView.setText(position + "");
        }
    }
}
