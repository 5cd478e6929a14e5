/*
 * Builds the baby story page as a multi-type list: each row's item type picks its layout, and
 * convert casts the item to the bean that type carries. Types 1 to 5 each host a nested
 * RecyclerView with a child adapter that is created anew on every bind. Taps on nested items go to
 * onCustomItemClickListener together with the section type, while the title's more button, the
 * change button and the book cover are registered as child clicks on this adapter.
 */
package com.quaberen.app.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.video.HomeStoryListBean;
import com.quaberen.app.model.bean.home.video.HomeVideoTitleBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

/**
 * 宝宝故事页面 Adapter
 */

public class HomeStoryListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Receiver for taps inside the nested lists. It may stay null, and each forwarding call reads
     * it at click time, so it can be set after rows are bound.
     */
    private OnCustomItemClickListener onCustomItemClickListener;

    public HomeStoryListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item must report one of these types through MultiItemEntity.getItemType and be of
        // the class convert casts it to for that type, or the cast throws ClassCastException.
        // Types 1 to 4 share item_home_video_list, whose recycler_view receives the nested list.
        addItemType(0, R.layout.item_home_carefully_chosen_title);
        addItemType(1, R.layout.item_home_video_list);
        addItemType(2, R.layout.item_home_video_list);
        addItemType(3, R.layout.item_home_video_list);
        addItemType(4, R.layout.item_home_video_list);
        addItemType(99, R.layout.item_home_story_change);
        addItemType(5, R.layout.item_home_story_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        final HomeStoryListBean listBean;
        switch (helper.getItemViewType()) {

            case 0:

                HomeVideoTitleBean titleBean = (HomeVideoTitleBean) item;

                // setGone shows the more button when showMore is true and hides it otherwise.
                // addOnClickListener routes taps on it to this adapter's item child click
                // listener.
                helper.setText(R.id.title, titleBean.title)
                        .setText(R.id.content, titleBean.intro)
                        .setGone(R.id.more, titleBean.showMore)
                        .addOnClickListener(R.id.more);
                break;

            case 1:

                listBean = (HomeStoryListBean) item;
                RecyclerView mRecyclerHot = helper.getView(R.id.recycler_view);
                // A fresh child adapter is built from listBean.list on each bind, so the nested
                // list always shows the bean now bound to this row.
                HomeStoryHotAdapter storyHotAdapter = new HomeStoryHotAdapter(listBean.list);
                // The count 2 gives two cards per row, which is what the hot adapter's even and
                // odd margins are built around.
                RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerHot, storyHotAdapter, 2);
                storyHotAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        if (getOnCustomItemClickListener() != null) {
                            // The trailing 1 tells the receiver which section the tap came from.
                            // The position is the index inside the nested list, not in this
                            // adapter.
                            getOnCustomItemClickListener().onItemClick(adapter, view, position, 1);
                        }

                    }
                });

                break;

            case 2:

                listBean = (HomeStoryListBean) item;
                HomeStoryAlbumAdapter storyAlbumAdapter = new HomeStoryAlbumAdapter(listBean.list);
                // Sets up a horizontal strip through initHorizontalRecycler; types 3 and 5 set
                // theirs up inline with the same initRecyclerViewH call.
                initHorizontalRecycler(helper, storyAlbumAdapter);
                storyAlbumAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        if (getOnCustomItemClickListener() != null) {
                            getOnCustomItemClickListener().onItemClick(adapter, view, position, 2);
                        }


                    }
                });

                break;

            case 3:

                listBean = (HomeStoryListBean) item;
                RecyclerView mRecyclerBedtime = helper.getView(R.id.recycler_view);
                HomeStoryBedtimeAdapter storyBedtimeAdapter = new HomeStoryBedtimeAdapter(listBean.list);
                RecyclerViewHelper.initRecyclerViewH(mContext, mRecyclerBedtime, storyBedtimeAdapter);
                storyBedtimeAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (getOnCustomItemClickListener() != null) {
                            getOnCustomItemClickListener().onItemClick(adapter, view, position, 3);
                        }
                    }
                });
                break;

            case 4:

                listBean = (HomeStoryListBean) item;
                HomeStoryColumnAdapter storyColumnAdapter = new HomeStoryColumnAdapter(listBean.list);
                initHorizontalRecycler(helper, storyColumnAdapter);
                storyColumnAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (getOnCustomItemClickListener() != null) {
                            getOnCustomItemClickListener().onItemClick(adapter, view, position, 4);
                        }
                    }
                });
                break;

            case 99:
                // The change row binds no data; only its button is registered for child clicks.
                helper.addOnClickListener(R.id.change_btn);
                break;

            case 5:

                // The book section is carried by a VideoItemBean: theme_picture feeds the cover
                // and hot_list feeds the nested book strip.
                VideoItemBean itemBean = (VideoItemBean) item;

                ImageView bookMantle = helper.getView(R.id.book_mantle);

                ImageLoader loader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getSmallUrl(itemBean.theme_picture))
                        .imgView(bookMantle)
                        .build();

                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
                // Taps on the cover go to this adapter's child click listener, while taps on books
                // in the strip go to onCustomItemClickListener with section 5.
                helper.addOnClickListener(R.id.book_mantle);

                RecyclerView mRecyclerBook = helper.getView(R.id.recycler_view);
                HomeStoryBookAdapter storyBookAdapter = new HomeStoryBookAdapter(itemBean.hot_list);
                RecyclerViewHelper.initRecyclerViewH(mContext, mRecyclerBook, storyBookAdapter);
                storyBookAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (getOnCustomItemClickListener() != null) {
                            getOnCustomItemClickListener().onItemClick(adapter, view, position, 5);
                        }
                    }
                });
                break;
        }
    }


    /**
     * 初始化水平 RecyclerView
     *
     * @param helper   基类
     * @param adapter  适配器
     */
    private void initHorizontalRecycler(BaseViewHolder helper, BaseQuickAdapter adapter) {
        // Looks up R.id.recycler_view in the bound row and passes it, with the given adapter, to
        // RecyclerViewHelper.initRecyclerViewH; the callers are types 2 and 4.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, adapter);
    }


    public OnCustomItemClickListener getOnCustomItemClickListener() {
        return onCustomItemClickListener;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }
}
