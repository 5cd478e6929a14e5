/*
 * Builds the home video feed from one flat list of MultiItemEntity rows. Title rows show a heading
 * with an optional more link. View types 1 to 4 are sections that share one layout, and each gets
 * a fresh HomeVideoAlbumAdapter on bind. Hot rows show a single video with a rounded thumbnail.
 * Taps inside a section's horizontal list go to the one OnCustomItemClickListener, tagged with
 * that section bean's own type field.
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
import com.quaberen.app.model.bean.home.video.HomeVideoListBean;
import com.quaberen.app.model.bean.home.video.HomeVideoTitleBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

/**
 * 首页视频 Adapter：0 分区标题（HomeVideoTitleBean），1–4 分区（HomeVideoListBean，横向视频列表，
 * 点击交给 OnCustomItemClickListener，type 为分区类型），5 热门视频的一行（VideoItemBean）。
 */
public class HomeVideoListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * This field is read at tap time, so setting it after binding still affects rows already on
     * screen.
     */
    private OnCustomItemClickListener onCustomItemClickListener;

    public HomeVideoListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 reuses the chosen feed's title layout, so both feeds share the title, content and
        // more ids.
        addItemType(0, R.layout.item_home_carefully_chosen_title);
        addItemType(1, R.layout.item_home_video_list);
        addItemType(2, R.layout.item_home_video_list);
        addItemType(3, R.layout.item_home_video_list);
        addItemType(4, R.layout.item_home_video_list);
        addItemType(5, R.layout.item_home_video_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                HomeVideoTitleBean titleBean = (HomeVideoTitleBean) item;
                helper.setText(R.id.title, titleBean.title)
                        .setText(R.id.content, titleBean.intro)
                        .setGone(R.id.more, titleBean.showMore)
                        .addOnClickListener(R.id.more);
                break;
            // All four section types fall through to the same binding; only the bean's contents
            // and its type field differ.
            case 1:
            case 2:
            case 3:
            case 4:
                // The variable is final so the click listener below can capture it. The value
                // passed on is listBean.type, not the adapter view type, so the bean must carry
                // the section type itself.
                final HomeVideoListBean listBean = (HomeVideoListBean) item;
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // The inner adapter is recreated on every bind, so the section's horizontal list
                // is rebuilt each time its row reappears.
                HomeVideoAlbumAdapter albumAdapter = new HomeVideoAlbumAdapter(listBean.list);
                RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, albumAdapter);
                albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position is inside the nested album list, and the adapter given is
                        // that album adapter, so the listener reads the tapped video from it.
                        if (onCustomItemClickListener != null) {
                            onCustomItemClickListener.onItemClick(adapter, view, position, listBean.type);
                        }
                    }
                });
                break;
            case 5:
                // A hot row binds one VideoItemBean with its title, duration and short
                // description, and loads a small rounded cover into image.
                VideoItemBean videoBean = (VideoItemBean) item;
                helper.setText(R.id.title, videoBean.title)
                        .setText(R.id.play_time, videoBean.play_time)
                        .setText(R.id.content, videoBean.short_desc);
                ImageView imageView = helper.getView(R.id.image);
                ImageLoader loader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getSmallUrl(videoBean.picture))
                        .imgView(imageView)
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
                break;
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }
}
