/*
 * Binds a mixed list of section titles, course rows and a more button, taking the view type from
 * each entry's item type. Entries are cast to the bean class that matches their type. A type 1
 * entry must therefore be a MotherCourseIndexTitleBean and a type 2 entry a MotherCourseItemBean,
 * or the cast throws ClassCastException. Course rows carry their own index and total within a
 * section, and these decide the divider lines instead of the adapter position.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class YearCardIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public YearCardIndexAdapter(List<MultiItemEntity> dataList) {
        super(dataList);
        // 1, 2 and 7 are the only view types that convert handles.
        addItemType(1, R.layout.item_mother_course_year_card_index_title);
        addItemType(2, R.layout.item_mother_course_year_card_index_course);
        addItemType(7, R.layout.item_mother_course_index_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (null == item) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 1:
                MotherCourseIndexTitleBean bean = (MotherCourseIndexTitleBean) item;
                helper.setText(R.id.title, bean.title);
                break;
            case 2:
                MotherCourseItemBean courseItem = (MotherCourseItemBean) item;

                // An empty category name gives the plain title. Otherwise one of the four fixed
                // names picks a tag icon, placed before the title with a small space. Any other
                // name leaves res at -1, and the title stays plain.
                if (TextUtils.isEmpty(courseItem.catName)) {
                    helper.setText(R.id.title, courseItem.title);
                } else {
                    int res = -1;

                    switch (courseItem.catName) {
                        case "妈妈瘦身":
                            res = R.drawable.ic_mother_course_list_tag_slimming;
                            break;
                        case "孕育指南":
                            res = R.drawable.ic_mother_course_list_tag_guide;
                            break;
                        case "早教精选":
                            res = R.drawable.ic_mother_course_list_tag_education;
                            break;
                        case "早教儿歌":
                            res = R.drawable.ic_mother_course_list_tag_feed;
                            break;
                    }
                    helper.setText(R.id.title, res != -1 ?
                            new SpanUtils()
                                    .appendImage(res, 2)
                                    .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                    .append(courseItem.title).create() : courseItem.title);
                }

                // Dividers use the item's index within its section: the top line shows only at
                // index 0, and the bottom line is hidden on the last index. With a total of 3,
                // indices 0 and 1 show a bottom line and index 2 does not.
                helper.setText(R.id.content, courseItem.subTitle)
                        .setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, courseItem.virtualSaleCount))
                        .setGone(R.id.top_line, courseItem.index >= 1)
                        .setVisible(R.id.bottom_line, courseItem.index < (courseItem.total - 1));

                ImageLoader loader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(courseItem.thumb))
                        .imgView(((ImageView) helper.getView(R.id.image)))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
                break;
            case 7:
                // Only the click target is registered here. The click itself reaches whatever
                // child-click listener the adapter's owner has set.
                helper.addOnClickListener(R.id.more_btn);
                break;
        }
    }
}
