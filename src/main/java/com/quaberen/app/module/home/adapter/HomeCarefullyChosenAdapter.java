/*
 * Builds the home "chosen" feed from one flat list of MultiItemEntity rows. Each row's item type
 * selects its layout, and convert casts the row to the matching bean. Title, subject, hot, Q&A and
 * course rows are bound directly. Video and recipe rows each hold a nested horizontal list that
 * gets a fresh inner adapter on every bind. Taps inside those nested lists go to the single
 * OnCustomItemClickListener together with the row type (4 or 7). Taps on buttons inside ordinary
 * rows are child clicks for the owning screen.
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
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenCourseBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenHotBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenQaBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenRecipeBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenSubjectBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenTitleBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenVideoBean;
import com.quaberen.app.model.home.HomeFoodModel;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

/**
 * 首页精选 Adapter。行类型：0 分区标题，1 专题，3 孕育热点，4 视频（横向列表），5 能不能吃问答，
 * 7 食谱（横向列表），8 课程。横向列表里的点击交给 OnCustomItemClickListener，type 为 4 或 7。
 */
public class HomeCarefullyChosenAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * This field is read when a tap happens, not when a row is bound, so a listener set after rows
     * are shown still receives their nested clicks.
     */
    private OnCustomItemClickListener onCustomItemClickListener;

    public HomeCarefullyChosenAdapter(List<MultiItemEntity> data) {
        super(data);
        // Types 4 and 7 share item_home_video_list; both only need its recycler_view and differ in
        // the inner adapter that is built for them.
        addItemType(0, R.layout.item_home_carefully_chosen_title);
        addItemType(1, R.layout.item_home_chosen_subject);
        addItemType(3, R.layout.item_home_chosen_hot);
        addItemType(4, R.layout.item_home_video_list);
        addItemType(5, R.layout.item_home_chosen_qa);
        addItemType(7, R.layout.item_home_video_list);
        addItemType(8, R.layout.item_home_chosen_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The switch relies on each row's view type matching its bean class, because every case
        // casts without checking.
        switch (helper.getItemViewType()) {
            case 0:
                HomeCarefullyChosenTitleBean titleBean = (HomeCarefullyChosenTitleBean) item;
                // more appears only when showMore is true. Its tap is a child click that the
                // screen handles by view id.
                helper.setText(R.id.title, titleBean.title)
                        .setText(R.id.content, titleBean.intro)
                        .setGone(R.id.more, titleBean.showMore)
                        .addOnClickListener(R.id.more);
                break;
            case 1:
                HomeCarefullyChosenSubjectBean subjectBean = (HomeCarefullyChosenSubjectBean) item;
                helper.setText(R.id.title, subjectBean.title)
                        .setText(R.id.content, mContext.getString(R.string.home_chosen_subject_count_format, subjectBean.count));
                loadImage(helper, subjectBean.thumb);
                break;
            case 3:
                HomeCarefullyChosenHotBean hotBean = (HomeCarefullyChosenHotBean) item;
                helper.setText(R.id.title, hotBean.title)
                        .setText(R.id.content, hotBean.catname);
                loadImage(helper, hotBean.thumb);
                break;
            case 4:
                HomeCarefullyChosenVideoBean videoBean = (HomeCarefullyChosenVideoBean) item;
                // A new inner adapter is built each time the row is bound. Scrolling a video row
                // back into view therefore rebuilds its horizontal list from videoBean.video.
                HomeVideoAlbumAdapter videoAdapter = new HomeVideoAlbumAdapter(videoBean.video);
                initHorizontalRecycler(helper, videoAdapter, 4);
                break;
            case 5:
                HomeCarefullyChosenQaBean qaBean = (HomeCarefullyChosenQaBean) item;
                // 选过能吃/不能吃之后显示答案
                helper.setText(R.id.title, qaBean.title)
                        .setText(R.id.content, qaBean.eatIntro)
                        .setGone(R.id.choose_layout, !qaBean.click)
                        .setGone(R.id.answer_layout, qaBean.click)
                        .addOnClickListener(R.id.can_eat)
                        .addOnClickListener(R.id.can_not_eat)
                        .addOnClickListener(R.id.answer_btn)
                        .addOnClickListener(R.id.tool_eat)
                        .addOnClickListener(R.id.tool_dietary);
                loadImage(helper, qaBean.thumb);
                break;
            case 7:
                HomeCarefullyChosenRecipeBean recipeBean = (HomeCarefullyChosenRecipeBean) item;
                // The recipe adapter is defined in place. Its convert calls the outer loadImage,
                // so item_home_chosen_recipe must also contain a view with id image.
                BaseQuickAdapter<HomeFoodModel, BaseViewHolder> recipeAdapter =
                        new BaseQuickAdapter<HomeFoodModel, BaseViewHolder>(R.layout.item_home_chosen_recipe, recipeBean.recipe) {
                            @Override
                            protected void convert(BaseViewHolder holder, HomeFoodModel food) {
                                holder.setText(R.id.title, food.name)
                                        .setText(R.id.content, food.introduction);
                                loadImage(holder, food.small_picture);
                            }
                        };
                // Recipe taps are reported with type 7, and video taps with type 4 above.
                initHorizontalRecycler(helper, recipeAdapter, 7);
                break;
            case 8:
                HomeCarefullyChosenCourseBean courseBean = (HomeCarefullyChosenCourseBean) item;
                helper.setText(R.id.title, courseBean.title)
                        .setText(R.id.content, courseBean.subTitle)
                        .setText(R.id.count, mContext.getString(R.string.home_chosen_course_count_format, courseBean.virtualSaleCount));
                loadImage(helper, courseBean.thumb);
                break;
        }
    }

    /**
     * Wires a nested horizontal list into the row's recycler_view. Its item clicks are translated
     * into OnCustomItemClickListener calls that carry the inner adapter, the tapped view, the
     * position inside the nested list and the fixed row type captured here.
     */
    private void initHorizontalRecycler(BaseViewHolder helper, BaseQuickAdapter adapter, final int type) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, nested taps are silently ignored.
                if (onCustomItemClickListener != null) {
                    onCustomItemClickListener.onItemClick(adapter, view, position, type);
                }
            }
        });
    }

    /**
     * Every image in this adapter, recipe cards included, is loaded through here. They all use the
     * URL from OssThumbUtil.getSmallUrl and the same rounded corner of
     * DisplayUtil.dip2px(mContext, 3), and the target view must have id image.
     */
    private void loadImage(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.image);
        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(url))
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
    }

    /**
     * Pass null to stop receiving nested-list taps; the null check at click time allows it.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }
}
