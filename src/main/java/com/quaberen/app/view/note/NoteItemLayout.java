/*
 * Renders one note entry: the author's avatar, nickname, hot badge and time, rich text content, a
 * picture grid, and like and follow buttons. setData fills these views from a NoteItemBean. In
 * header mode it also shows up to three tags, up to six liker avatars and a like count with a like
 * button; any other mode hides those groups. onClick opens the user center or login screen itself
 * and passes item, follow and like taps to the host's OnNoteItemChildClickListener. setData stores
 * the bean, and onClick and setPraise read that stored bean later, so setData has to run first.
 */
package com.quaberen.app.view.note;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.adapter.note.NineGridViewClickAdapter;
import com.quaberen.app.model.note.NoteDetailBean;
import com.quaberen.app.model.note.NoteItemBean;
import com.quaberen.app.util.NoteStringFormatUtil;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.view.emojitextview.WeiBoContentTextUtil;
import com.quaberen.app.view.home.base.BaseRelativeLayout;
import com.quaberen.app.view.ninegrid.NineGridView;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.SpUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * @Description: 记录的item
 */
public class NoteItemLayout extends BaseRelativeLayout implements View.OnClickListener {
    /**
     * TYPE_HEADER selects the detailed layout with tags, liker avatars and like count. Any other
     * value, TYPE_FOOTER included, hides those three groups.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    private RelativeLayout mContentView;
    private RelativeLayout mLayout;
    private RoundedImageView mAvatar;
    private TextView mNickname;
    private ImageView mHotTag;
    private TextView mAddTime;
    private TextView mContent;
    private NineGridView mImageGrid;
    private TextView mPraise;
    private LinearLayout llyFollow;
    private TextView txtFollow;
    /**
     * The bean last given to setData. onClick and setPraise read it, and a follow tap sets its
     * is_follow field directly.
     */
    private NoteItemBean mNoteItemBean;
    private int mType;
    //点赞人的列表
    private List<NoteDetailBean.SupportListBean> mSupportListBeen;
    private TextView textUserCount;
    private TextView txt_zan;
    // 123显示该条记录的标签
    private int[] tagViews = {R.id.text_tag_1, R.id.text_tag_2, R.id.text_tag_3};
    /**
     * Six avatar slot ids. Slot i shows the i-th entry of the liker list, and the loop in setData
     * stops at 6 so it never goes past this array.
     */
    private int[] roundedImageViews = {R.id.image_user_1, R.id.image_user_2, R.id.image_user_3, R.id.image_user_4, R.id .image_user_5, R.id.image_user_6,};
    private LinearLayout lly_tag;
    private LinearLayout lly_user;
    private LinearLayout lly_zan;
    private TextView comment_btn;
    private TextView txt_count_zan;


    /**
     * The listener may stay null; every callback site in onClick checks for null before calling
     * it.
     */
    public void setOnNoteItemChildClickListener(OnNoteItemChildClickListener onNoteItemChildClickListener) {
        this.onNoteItemChildClickListener = onNoteItemChildClickListener;
    }

    private OnNoteItemChildClickListener onNoteItemChildClickListener;

    /**
     * initView runs in the constructor, so every child view field is set before setData can be
     * called.
     */
    public NoteItemLayout(Context context) {
        super(context);
        initView();
    }

    public int getType() {
        return mType;
    }


    @Override
    protected void initView() {
        // With a non-null root, inflate attaches the layout to this view and returns that root.
        // mContentView is therefore this view, and the findViewById calls below search the
        // inflated children.
        mContentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.adapter_note_list_item, this);
        mLayout = (RelativeLayout) mContentView.findViewById(R.id.layout);
        mAvatar = (RoundedImageView) mContentView.findViewById(R.id.avatar);
        mNickname = (TextView) mContentView.findViewById(R.id.nickname);
        mHotTag = (ImageView) mContentView.findViewById(R.id.hot_tag);
        mAddTime = (TextView) mContentView.findViewById(R.id.date);
        mContent = (TextView) mContentView.findViewById(R.id.content);
        mImageGrid = (NineGridView) mContentView.findViewById(R.id.image_grid);
        llyFollow = (LinearLayout) mContentView.findViewById(R.id.lly_follow);
        txtFollow = (TextView) mContentView.findViewById(R.id.txt_follow);

        comment_btn = (TextView) mContentView.findViewById(R.id.comment_btn);
        mPraise = (TextView) mContentView.findViewById(R.id.zan_btn);

        //读取头像的上角标数据上赞数据
        textUserCount = (TextView) mContentView.findViewById(R.id.text_user_count);
        //赞一下文字
        txt_zan = (TextView) mContentView.findViewById(R.id.txt_zan);
        //文字标签列表显示
        lly_tag = (LinearLayout) mContentView.findViewById(R.id.lly_tag);
        //头像列表显示
        lly_user = (LinearLayout) mContentView.findViewById(R.id.lly_user);
        lly_zan= (LinearLayout) mContentView.findViewById(R.id.lly_zan);
        //显示点赞的数字
        txt_count_zan= (TextView) mContentView.findViewById(R.id.txt_count_zan);
    }


    /**
     * 只显示item，不显示标签组
     */
    public void setData(NoteItemBean data) {
        // Passes no liker list and the footer type, so the tag, avatar and like groups are hidden.
        setData(data, null, TYPE_FOOTER);
    }

    public void setData(NoteItemBean data, List<NoteDetailBean.SupportListBean> zanListBeen) {
        // Stores the liker list but still uses the footer type, so no liker avatars are drawn.
        setData(data, zanListBeen, TYPE_FOOTER);
    }

    public NoteItemBean getNoteItemBean() {
        return mNoteItemBean;
    }

    /**
     * If the bean is null, only the fields are replaced and no view is touched, so the previous
     * content stays on screen. The stored "user_id" decides whether the follow button shows.
     */
    public void setData(NoteItemBean mNoteItemBean, List<NoteDetailBean.SupportListBean> zanListBeen, int type) {
        String userid = SpUtil.getInstance().getString("user_id",null);
        this.mNoteItemBean = mNoteItemBean;
        this.mSupportListBeen = zanListBeen;
        this.mType = type;
        if (mNoteItemBean != null) {
            if (type == TYPE_HEADER) {
                mPraise.setVisibility(GONE);
                comment_btn.setVisibility(GONE);
                //(标签组,头像和文字)
                lly_tag.setVisibility(VISIBLE);
                lly_user.setVisibility(VISIBLE);
                lly_zan.setVisibility(VISIBLE);


                mImageGrid.setMaxSize(9);
                //赞等于0的时候不显示
                if(mNoteItemBean.support==0) {
                    lly_user.setVisibility(GONE);
                }
                // The count badge appears only when there are more likers than the six avatar
                // slots. For example, support 10 shows "10" beside six avatars, while support 4
                // hides the badge.
                if(mNoteItemBean.support<=6){
                    textUserCount.setVisibility(GONE);
                } else {
                    textUserCount.setVisibility(VISIBLE);
                }
                textUserCount.setText(""+mNoteItemBean.support);

                //显示赞的个数
                txt_count_zan.setText(mNoteItemBean.support+"人赞过");

                // A null tags string becomes empty so split works. "" splits into one blank piece,
                // which is counted as blank, so the tag row ends up hidden.
                if (mNoteItemBean.tags == null) {
                    mNoteItemBean.tags = "";
                }
                String[] tags = mNoteItemBean.tags.split(",");
                // All three tag views are reset to GONE first, so tags from earlier data do not
                // stay visible.
                for (int tagView : tagViews) {
                    mContentView.findViewById(tagView).setVisibility(GONE);
                }
                int tagNullCount = 0;//标签如果空白,不加进去
                // Only the first three comma pieces are used, and blank ones leave their slot
                // hidden. For "a,,b" the split gives ["a","","b"]: slot 1 shows a, slot 2 stays
                // hidden, slot 3 shows b, and tagNullCount ends at 1.
                for (int i = 0; i < tags.length && i < 3; i++) {
                    TextView txtTag = (TextView) mContentView.findViewById(tagViews[i]);
                    if (tags[i].equals("")) {
                        tagNullCount++;
                        continue;
                    }
                    txtTag.setText(tags[i]);
                    txtTag.setVisibility(VISIBLE);
                }
                // The row hides when the piece count minus the blanks found is zero. For "a,,b"
                // that is 3 - 1 = 2, so the row stays; for "" it is 1 - 1 = 0.
                if (tags.length - tagNullCount == 0) {
                    lly_tag.setVisibility(GONE);
                }
                // All six avatar slots are reset before filling, so a shorter liker list does not
                // leave earlier avatars showing.
                for (int imageView : roundedImageViews) {
                    mContentView.findViewById(imageView).setVisibility(GONE);
                }
                //最多显示6个点赞人的头像
                for (int i = 0; mSupportListBeen != null && i < mSupportListBeen.size() && i < 6; i++) {
                    RoundedImageView roundedImageView = (RoundedImageView) mContentView.findViewById(roundedImageViews[i]);
                    ImageLoader imageLoader = new ImageLoader.Builder()
                            .url(mSupportListBeen.get(i).getPhotoX())
                            .imgView(roundedImageView)
                            .build();
                    ImageLoaderUtil.getInstance().loadImage(getContext(), imageLoader);
                    roundedImageView.setVisibility(VISIBLE);
                    // The index is copied to a final local so the anonymous listener can use it.
                    // The listener reads mSupportListBeen when tapped, so it uses the list from
                    // the latest setData.
                    final int userIndex = i;
                    roundedImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", "" + mSupportListBeen.get(userIndex).getUidX());
                            openActivity(UserCenterActivity.class, bundle);
                        }
                    });
                }
                // txt_zan shares its onClick case with zan_btn, so both report through
                // onPraiseClick.
                txt_zan.setOnClickListener(this);
                if (mNoteItemBean.is_support == 1) {
                    // A smaller size is used for the two-character liked label than for the
                    // single-character unliked one.
                    txt_zan.setTextSize(DisplayUtil.sp2px(getContext(), 5));
                    txt_zan.setText("已赞");
                } else {
                    txt_zan.setTextSize(DisplayUtil.sp2px(getContext(), 6));
                    txt_zan.setText("赞");
                }
            //其他类型均不显示
            } else {
                lly_tag.setVisibility(GONE);
                lly_user.setVisibility(GONE);
                lly_zan.setVisibility(GONE);

            }

            // The follow button is hidden on the user's own notes. When no user id is stored, the
            // button always shows.
            if (userid != null && userid.equals(mNoteItemBean.uid)) {
                llyFollow.setVisibility(GONE);
            } else {
                llyFollow.setVisibility(VISIBLE);
            }

            // is_follow 0 gives the unfollowed style; any other value gives the followed style.
            // onClick applies the same followed style when a follow is tapped.
            if (mNoteItemBean.is_follow == 0) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_note_follow);
                // setCompoundDrawables draws using the drawable's bounds, so bounds are set from
                // its minimum size; without them the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtFollow.setCompoundDrawables(drawable, null, null, null);
                txtFollow.setBackgroundResource(R.drawable.bg_note_item_follow);
                txtFollow.setText(" 关注");
                txtFollow.setTextColor(getContext().getResources().getColor(R.color.color_note_f59fb4));
            } else {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_note_concern);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtFollow.setCompoundDrawables(drawable, null, null, null);
                txtFollow.setTextColor(getContext().getResources().getColor(R.color.color_cc));
                txtFollow.setText(" 已关注");
                txtFollow.setBackgroundResource(R.drawable.bg_note_item_concern);
            }
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(mNoteItemBean.photo)
                    .imgView(mAvatar)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(getContext(), imageLoader);
            mNickname.setText(mNoteItemBean.nickname);
            mHotTag.setVisibility(mNoteItemBean.top > 0 ? VISIBLE : GONE);
            // create_time is read as seconds. Multiplying by 1000L does the math in long, so
            // 3,000,000 becomes 3,000,000,000 ms instead of overflowing int.
            mAddTime.setText(NoteTimeUtils.getInstance(getContext()).buildTimeString(mNoteItemBean.create_time * 1000L));
            // The content first goes through NoteStringFormatUtil.format, then getWeiBoContent
            // builds the styled text, which is given the target TextView.
            SpannableStringBuilder builder = WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(mNoteItemBean.content), getContext(), mContent);
            mContent.setText(builder);
            // A new adapter over the bean's pictures is set on every call.
            mImageGrid.setAdapter(new NineGridViewClickAdapter(getContext(), mNoteItemBean.pictures));
            setPraise();
            // Listeners are re-registered on every non-null setData. They all point to this view's
            // onClick.
            mPraise.setOnClickListener(this);
            mLayout.setOnClickListener(this);
            mAvatar.setOnClickListener(this);
            llyFollow.setOnClickListener(this);
        }
    }

    /**
     * Reads like state only from the stored bean, so it can be called again after is_support or
     * support changes on that bean. A count above zero is shown as a number, for example 5 shows
     * "5"; zero shows the string resource label instead.
     */
    public void setPraise() {
        Drawable drawable;
        if (mNoteItemBean.is_support == 1) {
            drawable = getContext().getResources().getDrawable(R.drawable.note_list_support_on);
            mPraise.setTextColor(getContext().getResources().getColor(R.color.discovery_pressed));
        } else {
            drawable = getContext().getResources().getDrawable(R.drawable.note_list_support);
            mPraise.setTextColor(getContext().getResources().getColor(R.color.color_66));
        }
        if (mNoteItemBean.support > 0) {
            mPraise.setText(String.valueOf(mNoteItemBean.support));
        } else {
            mPraise.setText(R.string.user_center_praise);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPraise.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setData has stored a bean.
        if (mNoteItemBean != null) {
            switch (v.getId()) {
                case R.id.avatar://头像点击跳转到个人信息页面
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", mNoteItemBean.uid);
                    openActivity(UserCenterActivity.class, bundle);
                    break;
                case R.id.layout:
                    //点击该条记录
                    if (onNoteItemChildClickListener != null) {
                        onNoteItemChildClickListener.onItemClick(this, mNoteItemBean.id);
                    }
                    break;
                case R.id.lly_follow:
                    //点击关注
                    if (SpUtil.getInstance().getBoolean("login_state",false)) {
                        if (mNoteItemBean.is_follow == 0) {
                            //关注布局设置为已关注
                            TextView txtFollow = (TextView) v.findViewById(R.id.txt_follow);
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_note_concern);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            txtFollow.setCompoundDrawables(drawable, null, null, null);
                            txtFollow.setTextColor(getResources().getColor(R.color.color_cc));
                            txtFollow.setText(" 已关注");
                            txtFollow.setBackgroundResource(R.drawable.bg_note_item_concern);
                            // The follow is marked on the bean before the host is told. A second
                            // tap then opens the user center instead of following again.
                            mNoteItemBean.is_follow = 1;
                            if (onNoteItemChildClickListener != null) {
                                onNoteItemChildClickListener.onFollowClick(this, mNoteItemBean.uid);
                            }
                        } else {
                            //点击后跳转个人中心
                            Bundle b = new Bundle();
                            b.putString("user_id", mNoteItemBean.uid);
                            openActivity(UserCenterActivity.class, b);
                        }
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    break;
                // This view changes no like state itself. The host gets the note id and must
                // update the bean, then call setPraise or setData to redraw.
                case R.id.zan_btn:
                case R.id.txt_zan:
                    if (onNoteItemChildClickListener != null) {
                        onNoteItemChildClickListener.onPraiseClick(this, mNoteItemBean.id);
                    }
                    break;
            }
        }
    }

    /**
     * item子控件点击回调
     */
    public interface OnNoteItemChildClickListener {
        /**
         * onItemClick and onPraiseClick receive the note id; onFollowClick receives the author's
         * uid. Each callback also receives this layout.
         */
        public void onItemClick(NoteItemLayout layout, String noteid);

        public void onFollowClick(NoteItemLayout noteItemLayout, String uid);

        public void onPraiseClick(NoteItemLayout noteItemLayout, String id);
    }




}
