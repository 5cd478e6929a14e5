/*
 * Binds the user's purchased course rows. Title and category name come from the nested course, the
 * circular progress view shows learnProgress, and a micro thumbnail is loaded without rounded
 * corners.
 */
package com.quaberen.app.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.user.UserCourseListItemBean;
import com.quaberen.app.util.CircleProgressView;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 描述：『我的-宝妈课程』-adapter
 */
public class UserCourseAdapter extends BaseQuickAdapter<UserCourseListItemBean, BaseViewHolder> {

    public UserCourseAdapter(List<UserCourseListItemBean> data) {
        super(R.layout.item_user_mother_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCourseListItemBean item) {
        if (item != null) {
            // A null course leaves the title and category as null and passes null to getMicroUrl
            // for the thumbnail.
            helper.setText(R.id.title, item.course == null ? null : item.course.title)
                    .setText(R.id.content, item.course == null ? null : item.course.catName)
            ;
            CircleProgressView progressView = helper.getView(R.id.play_progress);
            // learnProgress is passed to the progress view unchanged, with no scaling here.
            progressView.setProgress(item.learnProgress);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.course == null ? null : item.course.thumb))
                    .imgView((ImageView) helper.getView(R.id.image))
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        }
    }
}
