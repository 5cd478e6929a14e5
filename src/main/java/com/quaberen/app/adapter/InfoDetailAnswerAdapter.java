/*
 * Binds comment entries to two layouts chosen by the holder's view type. Comment rows show
 * flattened text, user level, a formatted post time, a circular avatar and a username masked when
 * it looks like a phone number or an email. Recommend rows reuse the same entity: content becomes
 * the title, credits the read count and url_head the thumbnail. Clicks on a recommend row's
 * space_layout are reported through the adapter's child-click listener.
 */
package com.quaberen.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.InfoDetailEntity;
import com.quaberen.app.utils.RegularUtil;
import com.quaberen.app.utils.TimeUtils;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class InfoDetailAnswerAdapter extends BaseMultiItemQuickAdapter<InfoDetailEntity.DataEntity.InfoEntity.CommentsEntity.ListEntity,BaseViewHolder> {


    /**
     * View-type keys paired with their layouts in the constructor and matched by the switch in
     * convert.
     */
    public final static int COMMENT_ITEM = 0;
    public final static int RECOMMEND_ITEM = 1;

    public InfoDetailAnswerAdapter(List<InfoDetailEntity.DataEntity.InfoEntity.CommentsEntity.ListEntity> datas) {
        super(datas);
        addItemType(COMMENT_ITEM,R.layout.adapter_info_detail_answer_list_item);
        addItemType(RECOMMEND_ITEM,R.layout.adapter_info_detail_recommend_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoDetailEntity.DataEntity.InfoEntity.CommentsEntity.ListEntity item) {
        switch (helper.getItemViewType()) {
            case COMMENT_ITEM:
                // Removes carriage returns, line feeds and U+3000 ideographic spaces so the
                // content runs on as one block. getContent must not return null here.
                helper.setText(R.id.content, item.getContent().replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\u3000", ""))
                        .setText(R.id.user_level, item.getGrouptitle());
                // creat_at holds seconds as text and is scaled to milliseconds: "60" becomes
                // 60000. A null, empty or non-numeric value shows the current time instead.
                if (item.getCreat_at() != null && !item.getCreat_at().equals("")) {
                    try {
                        helper.setText(R.id.post_time, TimeUtils.format(Long.parseLong(item.getCreat_at()) * 1000));
                    } catch (NumberFormatException e) {
                        helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
                        e.printStackTrace();
                    }
                }else {
                    helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
                }
                RoundedImageView userAvatar = helper.getView(R.id.user_avatar);
                ImageLoader avatarLoader = new ImageLoader.Builder()
                        .url(item.getUrl_head())
                        .circle(true)
                        .placeHolder(R.drawable.ic_def_avatar)
                        .imgView(userAvatar)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext,avatarLoader);
                // Keeps the first three and last four digits of an eleven-digit run: "12345678901"
                // becomes "123****8901".
                if (RegularUtil.isMobileNO(item.getUsername())) {
                    helper.setText(R.id.user_name, item.getUsername().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                }else if (RegularUtil.isEmail(item.getUsername())) {
                    helper.setText(R.id.user_name, item.getUsername().replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)","$1****$3$4"));
                }else {
                    helper.setText(R.id.user_name,item.getUsername());
                }
                break;
            case RECOMMEND_ITEM:
                RelativeLayout layout = helper.getView(R.id.space_layout);
                // The spacer block is shown only on an item flagged as bottom.
                helper.addOnClickListener(R.id.space_layout);
                if (item.isBottom()) {
                    layout.setVisibility(View.VISIBLE);
                }else {
                    layout.setVisibility(View.GONE);
                }
                helper.setText(R.id.title,item.getContent());
                // Uses the second read-count format with the item's credits.
                helper.setText(R.id.read_count,mContext.getString(R.string.read_count_format2, item.getCredits()));
                ImageView thumb = helper.getView(R.id.thumb);
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(item.getUrl_head())
                        .placeHolder(R.drawable.ic_def_place_holder)
                        .imgView(thumb)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
                break;
        }
    }
}
