/*
 * Binds rows of a followed-users list. Each row shows a rounded avatar with a default placeholder,
 * the nickname, a signature or fallback note, note and support counts, and an optional grade
 * label. The follow button is hidden on the row whose uid matches the user_id stored in SpUtil. On
 * every other row it is styled by is_follow, and taps on it go to the adapter's child-click
 * listener.
 */
package com.quaberen.app.module.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.SpUtil;

import java.util.List;

public class UserAttentionAdapter extends BaseQuickAdapter<UserItemBean, BaseViewHolder> {
    /**
     * Corner radius in pixels for the avatar. A value of 0 means not yet computed, so the first
     * bind fills it from 28dp and later rows skip the conversion.
     */
    private        int           avatarRadius = 0;

    public UserAttentionAdapter(List<UserItemBean> data) {
        super(R.layout.item_user_attention, data);
    }

    @Override protected void convert(BaseViewHolder helper, final UserItemBean item) {
        if (avatarRadius == 0) {
            avatarRadius = DisplayUtil.dip2px(mContext, 28);
        }
        ImageView       userAvatar         = helper.getView(R.id.avatar);
        ImageLoader avatarLoader = new ImageLoader.Builder()
                .url(item.photo)
                .imgView(userAvatar)
                .placeHolder(R.drawable.user_ic_def_avatar)
                .errorHolder(R.drawable.user_ic_def_avatar)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, avatarLoader, avatarRadius);
        helper.setText(R.id.user_name, item.nickname)
                .setText(R.id.signature, TextUtils.isEmpty(item.signature) ? mContext.getString(R.string.user_info_note_user) : item.signature)
                .setText(R.id.note_count, mContext.getString(R.string.note_attention_count_format, item.note_count, item.support_count))
                .addOnClickListener(R.id.user_follow_text)
        ;

        // The grade label appears only when the item has a group whose is_show is 1. Otherwise its
        // text is cleared to null and the view is set to gone.
        boolean showGrade = item.group != null && item.group.is_show == 1;
        helper.setText(R.id.grade_name, showGrade ? mContext.getString(R.string.user_level_name_format, item.group.gname) : null);
        helper.setGone(R.id.grade_name, showGrade);

        TextView textView = helper.getView(R.id.user_follow_text);
        // The stored id is compared with item.uid to hide the follow button on the signed-in
        // user's own row. If no id is stored, equals(null) is false and the button shows.
        String   user_id  = SpUtil.getInstance().getString("user_id", null);
        if (item.uid != null && item.uid.equals(user_id)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // An is_follow of 1 picks the followed look: the concern icon, grey text and concern
            // background. Any other value picks the follow icon, pink text and follow background.
            boolean mIsFollow = item.is_follow == 1;
            Drawable drawable = mContext.getResources().getDrawable(mIsFollow ? R.drawable.ic_note_concern : R.drawable.ic_note_follow);

            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. Without this the icon would have empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText(mIsFollow ? "已关注" : "关注");
            textView.setTextColor(mIsFollow ? Color.rgb(204, 204, 204) : Color.rgb(243, 160, 180));
            textView.setBackgroundResource(mIsFollow ? R.drawable.bg_note_item_concern : R.drawable.bg_note_item_follow);
        }
    }

}
