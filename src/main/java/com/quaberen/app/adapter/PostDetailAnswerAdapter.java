/*
 * Fills one comment row of a post detail page. It shows the message with carriage returns, line
 * feeds and ideographic spaces removed, the author's group title and a formatted time. It also
 * shows a floor label chosen from the adapter position, a circular avatar, and the author name
 * with phone numbers and email addresses partly masked.
 */
package com.quaberen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ForumDetailEntity;
import com.quaberen.app.utils.RegularUtil;
import com.quaberen.app.utils.TimeUtils;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Description: 帖子详情评论adapter
 */

public class PostDetailAnswerAdapter extends BaseQuickAdapter<ForumDetailEntity.DataEntity.CommentsEntity.ListEntity, BaseViewHolder> {


    public PostDetailAnswerAdapter(List<ForumDetailEntity.DataEntity.CommentsEntity.ListEntity> list) {
        super(R.layout.adapter_post_detail_answer_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumDetailEntity.DataEntity.CommentsEntity.ListEntity item) {
        helper.setText(R.id.content, item.getMessage()
                .replaceAll("\\r", "")
                .replaceAll("\\n", "")
                .replaceAll("\\u3000", "")
        )
                .setText(R.id.user_level, item.getGrouptitle());
        // The dateline is in seconds, so the value passed to TimeUtils is 1000 times larger. The
        // current time stands in when the dateline is absent or not a number.
        if (item.getDateline() != null && !item.getDateline().equals("")) {
            try {
                long time = Long.parseLong(item.getDateline()) * 1000;
                helper.setText(R.id.post_time, TimeUtils.format(time));
            } catch (NumberFormatException e) {
                helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
        }

        // Positions 1, 2 and 3 get fixed labels. Any other position, including 0, is formatted
        // with position + 1, so position 4 shows 5 and position 0 shows 1.
        switch (helper.getAdapterPosition()) {
            case 1:
                helper.setText(R.id.block_name, R.string.sofa);
                break;
            case 2:
                helper.setText(R.id.block_name, R.string.bench);
                break;
            case 3:
                helper.setText(R.id.block_name, R.string.floor);
                break;
            default:
                helper.setText(R.id.block_name, mContext.getResources().getString(R.string.block_format, helper.getAdapterPosition() + 1));
                break;
        }
        RoundedImageView imageView = helper.getView(R.id.user_avatar);
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.getHead_url())
                .circle(true)
                .placeHolder(R.drawable.ic_def_avatar)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);

        if (RegularUtil.isMobileNO(item.getAuthor())) {
            helper.setText(R.id.user_name, item.getAuthor().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else if (RegularUtil.isEmail(item.getAuthor())) {
            helper.setText(R.id.user_name, item.getAuthor().replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
        } else {
            helper.setText(R.id.user_name, item.getAuthor());
        }
    }
}
