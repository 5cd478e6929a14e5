/*
 * Binds bedtime stories into rows showing the title and introduction, a play count from click and
 * an item count from child_num, each formatted through a string resource. The picture is loaded
 * through the shared image loader.
 */
package com.quaberen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.BedtimeItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class ToolBedtimeStoriesAdapter extends BaseQuickAdapter<BedtimeItemBean,BaseViewHolder> {
    public ToolBedtimeStoriesAdapter(List<BedtimeItemBean> data) {
        super(R.layout.adapter_tool_bedtime_story_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BedtimeItemBean item) {
        helper.setText(R.id.title,item.title)
                .setText(R.id.sub_title,item.introduce)
                .setText(R.id.play_count,mContext.getString(R.string.play_count_format,item.click))
                .setText(R.id.count,mContext.getString(R.string.play_list_count_item_format,item.child_num));

        ImageView image = helper.getView(R.id.image);
        ImageLoader request = new ImageLoader.Builder().url(item.picture).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,request);
    }
}
