/*
 * Binds a mixed attention feed in a RecyclerView: section titles, followed-user cards and note
 * posts. Each row uses its own layout, picked by the view type 0, 1 or 2 that its bean reports.
 * convert casts the bean to the matching subclass and hands it to one bind method. User and note
 * rows read the stored login flag and user id on every bind, so the follow button is hidden on the
 * user's own entries. Follow taps on user cards change the bean in place and notify an optional
 * listener, while note rows expose their clickable children through the base adapter's child-click
 * mechanism.
 */
package com.quaberen.app.adapter.note;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.activity.user.AddAttentionActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.model.note.NoteAttentionItemBean;
import com.quaberen.app.model.note.NoteAttentionTitleItemBean;
import com.quaberen.app.model.note.NoteItemBean;
import com.quaberen.app.model.note.NoteUserItemBean;
import com.quaberen.app.util.InitMealPop;
import com.quaberen.app.util.NoteStringFormatUtil;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.view.emojitextview.WeiBoContentTextUtil;
import com.quaberen.app.view.ninegrid.NineGridView;
import com.quaberen.app.view.note.NoteItemLayout;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.SpUtil;

import java.util.List;

public class NoteAttentionAdapter extends BaseMultiItemQuickAdapter<NoteAttentionItemBean, BaseViewHolder> {
    /**
     * Optional; its one call site checks for null, so a user card still switches to the followed
     * look and sets is_follow without a listener.
     */
    private NoteAttentionAdapterClickListener clickListener;

    public void setClickListener(NoteAttentionAdapterClickListener listener){
        this.clickListener = listener;
    }

    public interface NoteAttentionAdapterClickListener{
        /**
         * Called after the card has already switched to the followed look and its is_follow was
         * set to 1; view is the tapped follow container.
         */
        void onFollowClick(View view,NoteUserItemBean user);
        void onItemClick(NoteItemLayout layout,String path);
    }

    public NoteAttentionAdapter(List<NoteAttentionItemBean> data) {
        super(data);
        // Type 0 maps to the title layout, 1 to the user card and 2 to the note post layout; these
        // numbers must match the case labels in convert and the type each bean reports.
        addItemType(0, R.layout.adapter_attention_title_item);
        addItemType(1, R.layout.adapter_attention_note_item);
        addItemType(2, R.layout.adapter_frag_note_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoteAttentionItemBean item) {
        // Each cast relies on the reported type matching the bean's class: a bean reporting 1 must
        // be a NoteUserItemBean or the cast throws ClassCastException. Any other type binds
        // nothing.
        switch (helper.getItemViewType()) {
            case 0:
                bindTitle(helper, (NoteAttentionTitleItemBean) item);
                break;
            case 1:
                bindUser(helper,(NoteUserItemBean) item);
                break;
            case 2:
                bindNote(helper,(NoteItemBean) item);
                break;
        }
    }

    /**
     * 数据绑定Title
     */
    private void bindTitle(BaseViewHolder helper,NoteAttentionTitleItemBean item) {
        helper.setText(R.id.text_title, item.title);
    }

    /**
     * 绑定数据
     */
    private void bindUser(BaseViewHolder helper,final NoteUserItemBean item) {
        // Login state and id are read fresh on each bind, so rows rebound after a login or logout
        // use the new values.
        String mUserId = SpUtil.getInstance().getString("user_id", null);
        boolean login_state = SpUtil.getInstance().getBoolean("login_state", false);
        //头像
        ImageView mView = helper.getView(R.id.header);
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.photo)
                .imgView(mView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
        //用户昵称
        helper.setText(R.id.user_name, item.nickname);
        //用户个性签名
        if(item.signature!=null&&item.signature.length()>0) {
            // Both branches set the text, so a recycled card never keeps the previous user's
            // signature; a null or empty signature shows the default string resource.
            helper.setText(R.id.txt_signature, item.signature);
        }else{
            helper.setText(R.id.txt_signature,R.string.user_info_note_user);
        }
        //关注，已关注状态
        TextView mTxtFollow = helper.getView(R.id.txt_follow);
        View mView_line = helper.getView(R.id.view_line);
        final LinearLayout mLly_more = helper.getView(R.id.lly_more);
        LinearLayout lly_follow = helper.getView(R.id.lly_follow);
        // The note and praise counts are passed as format arguments to string resource templates
        // rather than shown as bare numbers.
        helper.setText(R.id.txt_note_count, mContext.getString(R.string.attention_focus_item_follow, item.note_count));
        //点赞数
        helper.setText(R.id.txt_support_count, mContext.getString(R.string.attention_focus_item_praise, item.support_count));
        //更多
        if (item.isMoreView()) {
            // Only cards flagged as the more view show the extra row, which opens the
            // add-attention screen, and they hide the divider. The else branch resets both, so a
            // recycled card does not keep them.
            mView_line.setVisibility(View.GONE);
            mLly_more.setVisibility(View.VISIBLE);
            mLly_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到添加关注的页面
                    Intent intent = new Intent(v.getContext(), AddAttentionActivity.class);
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            mView_line.setVisibility(View.VISIBLE);
            mLly_more.setVisibility(View.GONE);
        }

        // The follow button is hidden only when logged in and the card's uid equals the stored
        // user id; a null uid keeps it visible.
        if (login_state && item.uid != null && item.uid.equals(mUserId)) {
            lly_follow.setVisibility(View.GONE);
        } else {
            lly_follow.setVisibility(View.VISIBLE);
            // is_follow 0 means not followed; any other value is treated as followed.
            if (item.is_follow == 0) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_note_follow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTxtFollow.setCompoundDrawables(drawable, null, null, null);
                mTxtFollow.setBackgroundResource(R.drawable.bg_note_item_follow);
                mTxtFollow.setText(" " + "关注");
                mTxtFollow.setTag(item);
                mTxtFollow.setTextColor(mContext.getResources().getColor(R.color.color_note_f59fb4));
                // This handler checks is_follow again at tap time because its own first tap sets
                // it to 1 without rebinding the row.
                lly_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                        // Once an earlier tap has set is_follow to 1, a later tap on the same
                        // binding opens that user's center instead of following again.
                        if (isLogin && item.is_follow != 0) {
                            Intent intent = new Intent(v.getContext(), UserCenterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", item.uid);
                            intent.putExtras(bundle);
                            v.getContext().startActivity(intent);
                        } else if (isLogin) {
                            // v is the follow container, so the label is looked up among its
                            // children.
                            TextView txt_follow = (TextView) v.findViewById(R.id.txt_follow);
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_note_concern);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            txt_follow.setCompoundDrawables(drawable, null, null, null);
                            txt_follow.setTextColor(mContext.getResources().getColor(R.color.color_cc));
                            txt_follow.setText(" " + "已关注");
                            txt_follow.setBackgroundResource(R.drawable.bg_note_item_concern);
                            // The bean is marked followed before the listener runs, so data and
                            // display already agree when onFollowClick is called.
                            item.is_follow = 1;
                            if (clickListener != null) {
                                clickListener.onFollowClick(v,item);
                            }
                        } else {
                            // Logged out: a login prompt is shown and neither the bean nor the
                            // button changes.
                            InitMealPop meal = new InitMealPop(v.getContext());
                            meal.actionNoteFollowLogin();
                        }
                    }
                });
            } else {
                // Already followed: the button keeps the followed look and opens the user's center
                // when logged in, or shows a login prompt when logged out.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_note_concern);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTxtFollow.setCompoundDrawables(drawable, null, null, null);
                mTxtFollow.setTextColor(mContext.getResources().getColor(R.color.color_cc));
                mTxtFollow.setText(" " + "已关注");
                mTxtFollow.setBackgroundResource(R.drawable.bg_note_item_concern);
                lly_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                        if (isLogin) {
                            Intent intent = new Intent(v.getContext(), UserCenterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", item.uid);
                            intent.putExtras(bundle);
                            v.getContext().startActivity(intent);
                        } else {
                            InitMealPop meal = new InitMealPop(v.getContext());
                            meal.actionNoteFollowLogin();
                        }
                    }
                });
            }
        }
        // A tap anywhere else on the card opens the user center for this uid, whatever the login
        // state.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UserCenterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", item.uid);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 绑定帖子数据
     */
    private void bindNote(BaseViewHolder helper,final NoteItemBean item) {
        // Read here for the same own-entry check as bindUser, which hides the follow button on the
        // logged-in user's posts.
        String mUserId = SpUtil.getInstance().getString("user_id", null);
        boolean login_state = SpUtil.getInstance().getBoolean("login_state", false);
        //头像
        ImageView mView = helper.getView(R.id.header);
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.photo)
                .imgView(mView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);

        //用户昵称
        helper.setText(R.id.user_name, item.nickname);

        //时间
        helper.setText(R.id.time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));
        //精华
        ImageView hot_image = helper.getView(R.id.hot_image);
        // top above 0 marks the post as featured and shows the badge; both branches set
        // visibility, so a recycled row stays correct.
        if(item.top> 0){
            hot_image.setVisibility(View.VISIBLE);
        }else{
            hot_image.setVisibility(View.GONE);
        }
        //文字内容
        TextView mTxt = (TextView) helper.getView(R.id.content);
        //如果有图片，设置最大3行
        if(item.pictures != null && item.pictures.size() > 0) {
            // A post with at least one picture gets at most 3 text lines; one with a null or empty
            // picture list gets 5.
            mTxt.setMaxLines(3);
        }else{
            mTxt.setMaxLines(5);
        }
        // Content passes through NoteStringFormatUtil first, and the text returned by
        // WeiBoContentTextUtil, built for this TextView, becomes the displayed content.
        mTxt.setText(WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(item.content),
                mContext, mTxt));


        //点赞
        helper.addOnClickListener(R.id.praise);
        // The praise label was registered just above as a child click target, so its taps reach
        // the base adapter's child-click listener rather than a handler in this method.
        TextView mPraiseText = helper.getView(R.id.praise);
        TextView mCommentText = helper.getView(R.id.comment);
        //关注
        TextView mTxtFollow = helper.getView(R.id.txt_follow);
        //关注按钮和分割线
        LinearLayout lly_follow = helper.getView(R.id.lly_follow);
        View mView_line = helper.getView(R.id.view_line);
        mView_line.setVisibility(View.VISIBLE);
        // A support count of zero shows the placeholder label instead of a number.
        if (item.support == 0) {
            mPraiseText.setText(mContext.getResources().getString(R.string.user_center_praise));
        } else {
            mPraiseText.setText(String.valueOf(item.support));
        }
        // comment is a string: null and the literal "0" both show the placeholder label, and any
        // other value is shown as it is.
        if (item.comment != null) {
            if (item.comment.equals("0")) {
                mCommentText.setText(mContext.getResources().getString(R.string.user_center_comment));
            } else {
                mCommentText.setText(item.comment);
            }
        } else {
            mCommentText.setText(mContext.getResources().getString(R.string.user_center_comment));
        }

        // is_support 1 selects the highlighted praise icon and color; any other value uses the
        // plain ones.
        if (item.is_support == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.note_list_support_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPraiseText.setCompoundDrawables(drawable, null, null, null);
            mPraiseText.setTextColor(mContext.getResources().getColor(R.color.discovery_pressed));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.note_list_support);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPraiseText.setCompoundDrawables(drawable, null, null, null);
            mPraiseText.setTextColor(mContext.getResources().getColor(R.color.color_99));

        }
        // Same rule as on user cards: the button is hidden only on the logged-in user's own posts.
        if (login_state && item.uid != null && item.uid.equals(mUserId)) {
            lly_follow.setVisibility(View.GONE);
        } else {
            lly_follow.setVisibility(View.VISIBLE);
            if (item.is_follow == 0) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_note_follow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTxtFollow.setCompoundDrawables(drawable, null, null, null);
                mTxtFollow.setBackgroundResource(R.drawable.bg_note_item_follow);
                mTxtFollow.setText(" " + "关注");
                mTxtFollow.setTag(item);
                mTxtFollow.setTextColor(mContext.getResources().getColor(R.color.color_note_f59fb4));
                lly_follow.setEnabled(true);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_note_concern);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTxtFollow.setCompoundDrawables(drawable, null, null, null);
                mTxtFollow.setTextColor(mContext.getResources().getColor(R.color.color_cc));
                mTxtFollow.setText(" " + "已关注");
                mTxtFollow.setBackgroundResource(R.drawable.bg_note_item_concern);
            }
            // The holder is stored as the container's tag in both follow states, replacing any
            // earlier row's holder on a recycled view.
            lly_follow.setTag(helper);
        }
        //头像
        helper.addOnClickListener(R.id.header);

        NineGridView view_gridView = helper.getView(R.id.image_grid);
        // A new grid adapter is created on every bind from this post's picture list.
        view_gridView.setAdapter(new NineGridViewClickAdapter(mContext, item.pictures));

        //评论，赞，更多
        helper.addOnClickListener(R.id.lly_note);
    }
}
