/*
 * List header for a comment detail page that reuses the single-comment item layout. The
 * constructor inflates it, hides the delete button and reply text, and makes this view the click
 * handler for the praise button. setData stores the comment and fills the avatar, nickname, time,
 * content and praise state. setPraise can be called alone to refresh only the praise count and
 * color, and onClick reads the stored comment to report its id.
 */
package com.quaberen.app.view.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

/**
 * 评论详情页列表的头部：显示评论本身，点赞交给 OnNoteCommentClickListener
 */
public class NoteCommentDetailHeaderLayout extends FrameLayout implements View.OnClickListener {
    private ImageView mAvatar;
    private TextView mNickname;
    private TextView mTime;
    private TextView mContent;
    private TextView mSupport;
    /**
     * The last item given to setData, possibly null; both onClick and getNoteCommentItemBean read
     * it.
     */
    private NoteCommentItemBean noteCommentItemBean;
    private OnNoteCommentClickListener onNoteCommentClickListener;

    public NoteCommentDetailHeaderLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_note_comment, this);
        mAvatar = (ImageView) findViewById(R.id.avatar);
        mNickname = (TextView) findViewById(R.id.nickname);
        mTime = (TextView) findViewById(R.id.time);
        mContent = (TextView) findViewById(R.id.content);
        mSupport = (TextView) findViewById(R.id.support_btn);
        // 删除在菜单里，回复条数由列表显示
        findViewById(R.id.delete_btn).setVisibility(GONE);
        findViewById(R.id.reply_text).setVisibility(GONE);
        mSupport.setOnClickListener(this);
    }

    public void setOnNoteCommentClickListener(OnNoteCommentClickListener onNoteCommentClickListener) {
        this.onNoteCommentClickListener = onNoteCommentClickListener;
    }

    public NoteCommentItemBean getNoteCommentItemBean() {
        return noteCommentItemBean;
    }

    public void setData(NoteCommentItemBean item) {
        this.noteCommentItemBean = item;
        // A null item is still stored, but the views keep whatever they showed before.
        if (item == null) {
            return;
        }
        ImageLoaderUtil.getInstance().loadImage(getContext(), new ImageLoader.Builder()
                .url(item.photo)
                .circle(true)
                .imgView(mAvatar)
                .build());
        mNickname.setText(item.nickname);
        // create_time is in seconds. Multiplying by the long literal 1000L makes the product a
        // long in milliseconds, so 86400 becomes 86400000.
        mTime.setText(NoteTimeUtils.getInstance(getContext()).buildTimeString(item.create_time * 1000L));
        mContent.setText(item.content);
        setPraise(item);
    }

    /**
     * A count of zero or less shows the praise label instead of a number. An is_support value of 1
     * picks discovery_pressed, and any other value picks color_99. The item must not be null.
     */
    public void setPraise(NoteCommentItemBean item) {
        if (item.support > 0) {
            mSupport.setText(String.valueOf(item.support));
        } else {
            mSupport.setText(R.string.user_center_praise);
        }
        mSupport.setTextColor(getResources().getColor(item.is_support == 1 ? R.color.discovery_pressed : R.color.color_99));
    }

    @Override
    public void onClick(View v) {
        // Only the id is reported. Updating the count is left to the listener, which can call
        // setPraise with the new state.
        if (v.getId() == R.id.support_btn && noteCommentItemBean != null && onNoteCommentClickListener != null) {
            onNoteCommentClickListener.onPraiseClick(noteCommentItemBean.id);
        }
    }

    public interface OnNoteCommentClickListener {
        void onPraiseClick(String id);
    }
}
