/*
 * Base class for multi-type lists that contain note rows. Subclasses register their own view types
 * and call initNote for the note type. initNote fills one row from a NoteItemBean: avatar, name,
 * time, emoji-formatted content, image grid, category, follow state, and the praise and comment
 * counts. It registers avatar, follow and praise as child click views, so the activity's
 * OnItemChildClickListener receives those taps. Whether the follow button shows depends on the
 * user_id stored in SpUtil.
 */
package com.quaberen.app.module.note.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.adapter.note.NineGridViewClickAdapter;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.util.NoteStringFormatUtil;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.view.emojitextview.WeiBoContentTextUtil;
import com.quaberen.app.view.ninegrid.NineGridView;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.SpUtil;

import java.util.List;

/**
 * 含笔记行的多类型列表的基类：initNote 绑定 item_note_type_note。
 * 头像、关注、点赞三处的点击交给 OnItemChildClickListener。
 */
public abstract class BaseMultiItemNoteAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemNoteAdapter(List<T> data) {
        super(data);
    }

    protected void initNote(K helper, NoteItemBean item) {
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                .url(item.photo)
                .circle(true)
                .imgView(avatar)
                .build());
        helper.setText(R.id.nickname, item.nickname);
        // create_time 为秒
        helper.setText(R.id.time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));

        TextView content = helper.getView(R.id.content);
        content.setText(WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(item.content), mContext, content));
        NineGridView imageGrid = helper.getView(R.id.image_grid);
        // A new grid adapter is set on every bind because the row view is recycled across notes
        // with different pictures.
        imageGrid.setAdapter(new NineGridViewClickAdapter(mContext, item.pictures));

        // 分类标签，没有分类名时不显示
        helper.setGone(R.id.cate_control_layout, !TextUtils.isEmpty(item.cat_name));
        helper.setText(R.id.note_cate, item.cat_name);
        // The note state label is hidden in every list that uses this base.
        helper.setGone(R.id.note_state, false);

        // 自己的笔记不显示关注
        String userId = SpUtil.getInstance().getString("user_id", null);
        // setGone shows the view when its second argument is true. The follow button therefore
        // shows when no user id is stored or when the stored id differs from the author's uid.
        helper.setGone(R.id.follow_text, userId == null || !userId.equals(item.uid));
        // An is_follow of 1 gives grey "followed" text; any other value gives pink "follow" text.
        helper.setText(R.id.follow_text, item.is_follow == 1 ? R.string.note_followed : R.string.note_follow);
        helper.setTextColor(R.id.follow_text, mContext.getResources().getColor(
                item.is_follow == 1 ? R.color.color_cc : R.color.color_note_f59fb4));

        // 个数为 0 时显示文字
        helper.setText(R.id.praise, item.support > 0 ? String.valueOf(item.support)
                : mContext.getString(R.string.user_center_praise));
        // The praise color follows is_support being 1. The count itself is shown only when it is
        // above zero, so zero or less shows the label text instead.
        helper.setTextColor(R.id.praise, mContext.getResources().getColor(
                item.is_support == 1 ? R.color.discovery_pressed : R.color.color_99));
        // Same rule for comments: 3 shows "3", while 0 shows the comment label.
        helper.setText(R.id.comment, item.comment > 0 ? String.valueOf(item.comment)
                : mContext.getString(R.string.user_center_comment));

        // Only these three views report child clicks; taps elsewhere on the row go to the item
        // click listener.
        helper.addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.follow_text)
                .addOnClickListener(R.id.praise);
    }
}
