/*
 * Binds the course catalogue rows: the name, play time and thumbnail, plus either a free tag or a
 * lock icon. The entry whose id equals playingId gets a pink title.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.MotherCourseVideoItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 课程目录列表
 */
public class MotherCourseDetailVideoAdapter extends BaseQuickAdapter<MotherCourseVideoItemBean, BaseViewHolder> {


    /**
     * Read only in convert. After changing it, rows must be bound again for the highlight to move.
     */
    private String playingId;

    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    public String getPlayingId() {
        return playingId;
    }

    public MotherCourseDetailVideoAdapter(List<MotherCourseVideoItemBean> data) {
        super(R.layout.item_mother_course_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseVideoItemBean item) {
        if (item != null) {
            // free == 1 shows the free tag and free == 0 shows the lock icon; any other value
            // hides both.
            helper.setText(R.id.title, item.mediaName)
                    .setText(R.id.play_time, item.playTime)
                    .setGone(R.id.free, item.free == 1)
                    .setGone(R.id.lock_icon, item.free == 0);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.thumb))
                    .imgView((ImageView) helper.getView(R.id.image))
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
            // Uses item.id.equals(playingId), so a null playingId matches no row and every title
            // keeps the dark colour rgb(49, 51, 52).
            helper.setTextColor(R.id.title, item.id.equals(playingId) ? Color.rgb(248, 118, 155) : Color.rgb(49, 51, 52));
        }
    }
}
