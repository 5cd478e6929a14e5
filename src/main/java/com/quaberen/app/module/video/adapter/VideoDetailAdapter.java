/*
 * Drives a mixed video detail list where each VideoDetailItemBean carries a view type and an
 * untyped data payload. convert switches on that type and casts data to the matching bean, so the
 * list builder must pair each type with the right payload. Comment rows go through
 * bindCommentItem, which also registers child clicks for the adapter's listener.
 */
package com.quaberen.app.module.video.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.bean.video.VideoDetailItemBean;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.util.NoteStringFormatUtil;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.view.emojitextview.WeiBoContentTextUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class VideoDetailAdapter extends BaseMultiItemQuickAdapter<VideoDetailItemBean,BaseViewHolder> {

    public VideoDetailAdapter(List<VideoDetailItemBean> data) {
        super(data);
        // item types: 0 title, 1 video, 2 video empty, 3 video more, 4 comment, 5 comment empty, 6 comment more
        addItemType(0, R.layout.item_video_detail_title);
        addItemType(1, R.layout.item_video_detail_video_item);
        addItemType(2, R.layout.item_video_detail_video_empty);
        addItemType(3, R.layout.item_video_detail_video_more);
        addItemType(4, R.layout.item_video_detail_comment_item);
        addItemType(5, R.layout.item_video_detail_comment_empty);
        addItemType(6, R.layout.item_video_detail_comment_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailItemBean item) {
        // Types 2, 3, 5 and 6 have no case here; their layouts are bound with no data.
        switch (helper.getItemViewType()) {
            case 0:
                String title = (String) item.data;
                helper.setText(R.id.title, title);
                break;
            case 1:
                // This binds the same way as VideoDetailRelativeAdapter, with the literal 3 as the
                // corner radius.
                HomeExpertItemBean homeExpertItemBean = (HomeExpertItemBean) item.data;
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(homeExpertItemBean.picture)
                        .imgView((ImageView) helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader,3);

                helper.setText(R.id.title, homeExpertItemBean.title)
                        .setText(R.id.perspective_time, homeExpertItemBean.play_time)
                        .setText(R.id.play_count, homeExpertItemBean.click);
                break;

            case 4:
                NoteCommentItemBean noteCommentItemBean = (NoteCommentItemBean) item.data;
                bindCommentItem(helper, noteCommentItemBean);
                break;
        }
    }

    /**
     * Fills one comment row. Rows are recycled, so the support icon, support text, reply block and
     * grade label are set on every branch.
     */
    private void bindCommentItem(BaseViewHolder helper, NoteCommentItemBean noteCommentItemBean) {
        ImageView avatar = (ImageView) helper.getView(R.id.avatar);
        // If the avatar fails to load, the default avatar drawable is shown, and the 16dp radius
        // rounds it.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .errorHolder(R.drawable.user_ic_def_avatar)
                .url(noteCommentItemBean.photo)
                .imgView(avatar)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 16f));

        // create_time is scaled by 1000L. The long literal makes the product long, so a value such
        // as 1,600,000,000 does not overflow int.
        helper.setText(R.id.nickname, noteCommentItemBean.nickname)
                .setText(R.id.add_time, NoteTimeUtils.getInstance(mContext).buildTimeString(noteCommentItemBean.create_time * 1000L));

        TextView contentTextView = helper.getView(R.id.content);
        // Content is first passed through NoteStringFormatUtil; then WeiBoContentTextUtil builds
        // the displayed text for this TextView.
        contentTextView.setText(WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(noteCommentItemBean.content),
                mContext, contentTextView));

        TextView supportButton = helper.getView(R.id.support_btn);
        Drawable supportDrawable;
        // A positive count shows the number. If is_support is 1, it also uses the on icon and the
        // discovery_pressed color; otherwise it uses the default icon and color_66. A count of 0
        // or less shows no text, with the default icon and color.
        if (noteCommentItemBean.support > 0) {
            supportButton.setText(String.valueOf(noteCommentItemBean.support));
            if (noteCommentItemBean.is_support == 1){
                supportDrawable = mContext.getResources().getDrawable(R.drawable.note_list_support_on);
                supportButton.setTextColor(mContext.getResources().getColor(R.color.discovery_pressed));
            }else {
                supportDrawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
                supportButton.setTextColor(mContext.getResources().getColor(R.color.color_66));
            }
        } else {
            supportButton.setText(null);
            supportDrawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
            supportButton.setTextColor(mContext.getResources().getColor(R.color.color_66));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first set
        // to its minimum size.
        supportDrawable.setBounds(0,0,supportDrawable.getMinimumWidth(),supportDrawable.getMinimumHeight());
        supportButton.setCompoundDrawables(null,null,supportDrawable,null);

        RelativeLayout totalCommentView = helper.getView(R.id.comment_layout);

        // Only the first reply is previewed. The total count comes from the reply field, not from
        // the size of reply_list. A null first reply hides the block.
        if (noteCommentItemBean.reply_list != null && noteCommentItemBean.reply_list.size() > 0) {
            totalCommentView.setVisibility(View.VISIBLE);
            NoteCommentItemBean replyNoteCommentItemBean = noteCommentItemBean.reply_list.get(0);

            if (replyNoteCommentItemBean != null) {
                helper.setText(R.id.child_comment_content,
                        mContext.getString(R.string.child_comment_format, replyNoteCommentItemBean.nickname,
                                NoteStringFormatUtil.format(replyNoteCommentItemBean.content)));

                helper.setText(R.id.total_comment_count,
                        mContext.getString(R.string.total_comment_count_format, noteCommentItemBean.reply));
            } else {
                totalCommentView.setVisibility(View.GONE);
            }
        } else {
            totalCommentView.setVisibility(View.GONE);
        }

        // The level label shows only when group exists and is_show is 1. Otherwise its text is set
        // to null and the label is hidden.
        boolean hasGrade = noteCommentItemBean.group != null && noteCommentItemBean.group.is_show == 1;
        String levelName = null;
        if (hasGrade) {
            levelName = mContext.getString(R.string.user_level_name_format,noteCommentItemBean.group.gname);
        }
        helper.setText(R.id.grade_name,levelName);
        helper.setGone(R.id.grade_name,hasGrade);

        // Registers these child views so that the adapter's child-click listener receives their
        // clicks.
        helper.addOnClickListener(R.id.support_btn);
        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.delete_btn);
        helper.addOnClickListener(R.id.see_all_comment);

    }
}
