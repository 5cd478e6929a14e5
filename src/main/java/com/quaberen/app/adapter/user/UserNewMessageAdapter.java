/*
 * Renders the user's message list with two row layouts, chosen by the item type that each bean
 * reports. Type 1 rows show a note interaction (like, comment or reply) with the sender's avatar,
 * nickname, text and an optional thumbnail. Type 0 rows show reminders, system messages and
 * announcements, and announcements get a styled "view detail" suffix. Timestamps arrive as seconds
 * in strings and are converted to milliseconds for NoteTimeUtils.
 */
package com.quaberen.app.adapter.user;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.user.UserNewMessageModel;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.util.SpannableStringUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class UserNewMessageAdapter extends BaseMultiItemQuickAdapter<UserNewMessageModel.DataBean.ListBean, BaseViewHolder> {

    //“查看详情”链接的样式
    private ClickableSpan detailClickSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.menses_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {

        }
    };

    public UserNewMessageAdapter(List<UserNewMessageModel.DataBean.ListBean> data) {
        super(data);
        // Maps item type 1 to the note-interaction layout and type 0 to the general message
        // layout. convert switches on the same two values.
        addItemType(1, R.layout.adapter_message_notes_list_item);
        addItemType(0, R.layout.adapter_message_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserNewMessageModel.DataBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                // create_time is a String. Long.valueOf throws NumberFormatException on
                // non-numeric text, and the value is multiplied as a long to get milliseconds.
                helper.setText(R.id.message_time, NoteTimeUtils.getInstance(mContext).buildTimeString(Long.valueOf(item.getCreate_time()) * 1000L));
                TextView textView = helper.getView(R.id.message_content);
                String messageType = item.getMessagetype();
                ImageView imageView = helper.getView(R.id.image);
                // The image and post text are cleared first because rows are recycled and only
                // follow reminders fill them back in.
                imageView.setImageDrawable(null);
                helper.setText(R.id.message_post, "");
                // A switch on a String throws NullPointerException if messageType is null.
                switch (messageType) {
                    case "remind":    //点赞等提醒数据
                        textView.setText(item.getMessage().getJbb_desc());
                        // Follow reminders replace the description with the title and also show
                        // the follower's avatar and nickname. getAction must be non-null here.
                        if (item.getAction().equals("follow")) {
                            helper.setText(R.id.message_time, NoteTimeUtils.getInstance(mContext).buildTimeString(Long.valueOf(item.getCreate_time()) * 1000L));
                            ImageLoader options = new ImageLoader.Builder()
                                    .url(item.getPhoto())
                                    .imgView(imageView)
                                    .build();
                            ImageLoaderUtil.getInstance().loadImage(mContext, options);

                            helper.setText(R.id.message_post, item.getNickname());
                            helper.setText(R.id.message_content, item.getTitle());
                        }
                        break;
                    case "sys":       //系统消息展示
                        textView.setText(item.getMessage().getJbb_desc());
                        break;
                    case "announce":    //公告消息展示
                        // Shows the description, a space, then the localized "view detail" text.
                        // That suffix carries the clickable span and is scaled to 0.9 of the text
                        // size.
                        textView.setText(SpannableStringUtils.getBuilder(item.getMessage().getJbb_desc())
                                .append(" " + mContext.getResources().getString(R.string.message_view_detail))
                                .setClickSpan(detailClickSpan)
                                .setProportion(0.9f)
                                .create());
                        // Without LinkMovementMethod a ClickableSpan receives no taps. The
                        // movement method stays on the view after it is recycled.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                // Taps on the sender's avatar are forwarded to the host's child-click listener.
                helper.addOnClickListener(R.id.note_image);
                helper.setText(R.id.note_message_time, NoteTimeUtils.getInstance(mContext).buildTimeString(Long.valueOf(item.getCreate_time()) * 1000L));

                ImageView noteImage = helper.getView(R.id.note_image);
                ImageLoader options = new ImageLoader.Builder()
                        .url(item.getPhoto())
                        .imgView(noteImage)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, options);
                helper.setText(R.id.note_message_post, item.getNickname())
                        .setText(R.id.note_content, item.getMessage().getJbb_desc());

                ImageView contentImage = helper.getView(R.id.note_content_image);
                // The thumbnail is shown only when the message has a non-empty thumb URL.
                // Otherwise it is hidden, so a recycled row doesn't keep the previous image.
                if (!TextUtils.isEmpty(item.getMessage().getThumb())) {
                    contentImage.setVisibility(View.VISIBLE);
                    ImageLoader options2 = new ImageLoader.Builder()
                            .url(item.getMessage().getThumb())
                            .imgView(contentImage)
                            .build();
                    ImageLoaderUtil.getInstance().loadImage(mContext, options2);
                } else {
                    contentImage.setVisibility(View.GONE);
                }

                // The action chooses the verb label, and all three actions share the same suffix.
                // An action other than support, comment or reply sets neither label, and a null
                // action throws NullPointerException.
                switch (item.getAction()) {
                    case "support"://点赞
                        helper.setText(R.id.note_info, mContext.getResources().getString(R.string.note_message_support));
                        helper.setText(R.id.note_message_content, "了你的手记");
                        break;
                    case "comment"://评论
                        helper.setText(R.id.note_info, mContext.getResources().getString(R.string.user_center_comment));
                        helper.setText(R.id.note_message_content, "了你的手记");
                        break;
                    case "reply"://回复
                        helper.setText(R.id.note_info, mContext.getResources().getString(R.string.note_latest_reply));
                        helper.setText(R.id.note_message_content, "了你的手记");
                        break;
                }


                break;
        }
    }
}
