/*
 * Binds note posts into one post layout, showing praise, comment, featured and follow state, and
 * sends follow requests from the follow button. Each successful follow is recorded in a uid map,
 * so after the list rebinds every post by that user shows as followed; the map is cleared whenever
 * new data is set. A follow tap switches the button's look at once, swaps its handler for one that
 * reports an item click, and posts the request. The response updates the bean and the map and then
 * rebinds the list. A progress dialog is shown only when a fragment was supplied, and showFollow
 * can hide the follow button altogether.
 */
package com.quaberen.app.adapter.note;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.event.NoteUpdateSuccess;
import com.quaberen.app.model.note.NoteItemBean;
import com.quaberen.app.util.InitMealPop;
import com.quaberen.app.util.NoteStringFormatUtil;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.view.emojitextview.WeiBoContentTextUtil;
import com.quaberen.app.view.ninegrid.NineGridView;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NoteBgAdapter extends BaseQuickAdapter<NoteItemBean, BaseViewHolder> {

    /**
     * When false, the follow button is hidden on every post; the list constructor leaves it true.
     */
    private Boolean showFollow = true;
    private BaseFragment fragment;

    public NoteBgAdapter(List<NoteItemBean> list, BaseFragment fragment) {
        super(R.layout.adapter_frag_note_item, list);
        this.fragment = fragment;
    }

    /**
     * Maps uid to 1 for users followed through this adapter. convert uses it to force is_follow to
     * 1 on any post by that user, so two posts by the same uid both switch after one follow.
     */
    private HashMap<String, Integer> followedUsers = new HashMap<String, Integer>();

    /**
     * Leaves fragment null, so the follow request shows no progress dialog.
     */
    public NoteBgAdapter(boolean isShowFollow) {
        super(R.layout.adapter_frag_note_item, null);
        this.showFollow = isShowFollow;
    }

    @Override
    public void setNewData(@Nullable List<NoteItemBean> data) {
        super.setNewData(data);
        // New data starts with an empty map, so follow marks from the previous list do not carry
        // over.
        followedUsers = new HashMap<>();
    }

    /**
     * Both fields are refreshed from stored preferences on every convert call rather than kept
     * from an earlier bind.
     */
    private String userId;
    private Boolean loginState;

    @Override
    protected void convert(BaseViewHolder helper, final NoteItemBean item) {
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
        if(item.top> 0){
            hot_image.setVisibility(View.VISIBLE);
        }else{
            hot_image.setVisibility(View.GONE);
        }
        //文字内容
        TextView mTxt = (TextView) helper.getView(R.id.content);
        //如果有图片，设置最大3行
        if(item.pictures != null && item.pictures.size() > 0) {
            // A post with pictures gets at most 3 text lines; one without gets 5.
            mTxt.setMaxLines(3);
        }else{
            mTxt.setMaxLines(5);
        }
        mTxt.setText(WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(item.content),
                mContext, mTxt));


        //点赞
        helper.addOnClickListener(R.id.praise);
        // The praise label is a registered child click target, so its taps reach the base
        // adapter's child-click listener.
        TextView mPraiseText = helper.getView(R.id.praise);
        TextView mCommentText = helper.getView(R.id.comment);
        //关注
        TextView mTxtFollow = helper.getView(R.id.txt_follow);
        //关注按钮
        LinearLayout lly_follow = helper.getView(R.id.lly_follow);
        // A support count of zero shows the placeholder label; a null or "0" comment string does
        // the same below.
        if (item.support == 0) {
            mPraiseText.setText(mContext.getResources().getString(R.string.user_center_praise));
        } else {
            mPraiseText.setText(String.valueOf(item.support));
        }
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
            //判断是否关注
        if (followedUsers.get(item.uid) != null) {
            // A follow recorded in the map overrides the bean's value, and since the bean itself
            // is changed, the mark stays on it even after the map is reset.
            item.is_follow = 1;
        }
        userId = SpUtil.getInstance().getString("user_id", null);
        loginState = SpUtil.getInstance().getBoolean("login_state", false);
        // The button is hidden on the logged-in user's own posts or when showFollow is false;
        // otherwise it is shown in the state given by is_follow.
        if ((loginState && userId != null && userId.equals(item.uid)) || !showFollow) {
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
                // The handler captures this row's bean, so it acts on the post bound at the time
                // it was set.
                lly_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                        if (isLogin) {
                            // The button switches to the followed look right away; when the
                            // success callback later rebinds the list, is_follow is 1 only if the
                            // server returned code 0.
                            TextView txt_follow = (TextView) v.findViewById(R.id.txt_follow);
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_note_concern);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            txt_follow.setCompoundDrawables(drawable, null, null, null);
                            txt_follow.setTextColor(mContext.getResources().getColor(R.color.color_cc));
                            txt_follow.setText(" " + "已关注");
                            txt_follow.setBackgroundResource(R.drawable.bg_note_item_concern);
                            // From now on taps on this container go to itemClickListener, which
                            // reports an item click instead of following again.
                            v.setOnClickListener(itemClickListener);
                            requestFollow(item);
                        } else {
                            InitMealPop meal = new InitMealPop(v.getContext());
                            meal.actionNoteFollowLogin();
                        }
                    }
                });
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_note_concern);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTxtFollow.setCompoundDrawables(drawable, null, null, null);
                mTxtFollow.setTextColor(mContext.getResources().getColor(R.color.color_cc));
                mTxtFollow.setText(" " + "已关注");
                mTxtFollow.setBackgroundResource(R.drawable.bg_note_item_concern);
                // Followed posts send follow-button taps to the shared itemClickListener, which
                // reads the holder from the tag set just below.
                lly_follow.setOnClickListener(itemClickListener);
            }
            // The tag must be the holder, because itemClickListener casts it to BaseViewHolder to
            // find the row position.
            lly_follow.setTag(helper);
            lly_follow.setVisibility(View.VISIBLE);
        }
        //头像
        helper.addOnClickListener(R.id.header);

        NineGridView view_gridView = helper.getView(R.id.image_grid);
        view_gridView.setAdapter(new NineGridViewClickAdapter(mContext, item.pictures));
    }

    private void requestFollow(final NoteItemBean item) {
        // The post's uid is wrapped in an ApiAddFollow, turned into JSON and sent as the body of a
        // POST request.
        ApiAddFollow apiAddFollow = new ApiAddFollow(item.uid);
        String json = GsonConvertUtil.toJson(apiAddFollow);
        ApiHttpUtils.post("https://api.example/index.php/V3/Friend/follow", this, json, new JsonCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(ApiResponse<Object> t, Call call, Response response) {
                onFollowResponse(t, call, response);
            }

            public void onFollowResponse(ApiResponse<Object> likeModelApiResponse, Call call, Response response) {
                if (likeModelApiResponse != null) {
                    // Code 0 means success: the bean and the uid map are both marked. Any other
                    // code shows the server's message as a toast.
                    if (likeModelApiResponse.code == 0) {
                        item.is_follow = 1;
                        followedUsers.put(item.uid, 1);
                    } else {
                        ToastUtils.showToast(likeModelApiResponse.msg);
                    }
                }
                // Runs on every success callback, even with a null body, so the rebind applies the
                // map to all posts by the followed user.
                notifyDataSetChanged();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The dialog is shown only when a fragment was given to the constructor.
                if (fragment != null) {
                    fragment.showLoadingProgressDialog();
                }
            }

            @Override
            public void onAfter(ApiResponse<Object> t, Exception e) {
                onFollowFinished(t, e);
            }

            public void onFollowFinished(ApiResponse<Object> object, Exception e) {
                if (fragment != null) {
                    fragment.dismissLoadingProgressDialog();
                }
                // Every onAfter call posts a NoteUpdateSuccess event on the default EventBus,
                // whether or not the follow succeeded.
                EventBus.getDefault().post(new NoteUpdateSuccess("isUpdate"));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request shows a fixed error toast; neither the bean nor the map changes
                // here.
                ToastUtils.showToast(R.string.note_follow_error);
            }
        });
    }

    /**
     * Turns a follow-button tap into the adapter's item click. The data position is the holder's
     * layout position minus the header count: layout position 4 with 1 header gives item 3.
     * Nothing happens when no item click listener is set.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseViewHolder viewHolder = (BaseViewHolder) v.getTag();
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(NoteBgAdapter.this, v, viewHolder.getLayoutPosition() - getHeaderLayoutCount());
            }
        }
    };
}
