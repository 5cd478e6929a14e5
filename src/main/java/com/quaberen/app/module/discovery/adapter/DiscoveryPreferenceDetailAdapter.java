/*
 * Renders a preference article detail page as one list that mixes nine item types: text, image and
 * product blocks, a share block, a comment title, comment rows, an empty-comment row, a recommend
 * title and recommended articles. convert dispatches on the view type and casts item.data to the
 * bean that type carries, so each item's data class must match its type or the cast throws. Image,
 * product and comment rows have their own helper methods. Clicks on share, buy, support, avatar,
 * delete and see-all-comment are registered here and handled by whoever listens to the adapter.
 */
package com.quaberen.app.module.discovery.adapter;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.discovery.DiscoveryPreferenceDetailContentBean;
import com.quaberen.app.model.bean.discovery.DiscoveryPreferenceDetailItemBean;
import com.quaberen.app.model.bean.discovery.DiscoveryPreferenceDetailShareBean;
import com.quaberen.app.model.bean.discovery.preference.DiscoveryPreferenceProductItemBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceItemBean;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.util.NoteStringFormatUtil;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.app.view.emojitextview.WeiBoContentTextUtil;
import com.quaberen.app.view.flow.FlowLayout;
import com.quaberen.app.view.flow.TagAdapter;
import com.quaberen.app.view.flow.TagFlowLayout;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.GsonConvertUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DiscoveryPreferenceDetailAdapter extends BaseMultiItemQuickAdapter<DiscoveryPreferenceDetailItemBean, BaseViewHolder> {
    public DiscoveryPreferenceDetailAdapter(List<DiscoveryPreferenceDetailItemBean> data) {
        super(data);
        addItemType(2, R.layout.item_discovery_preference_detail_image);
        addItemType(1, R.layout.item_discovery_preference_detail_text);
        addItemType(3, R.layout.item_discovery_preference_detail_product);
        addItemType(4, R.layout.item_discovery_preference_detail_share);
        addItemType(5, R.layout.item_discovery_preference_detail_comment_title);
        addItemType(6, R.layout.item_discovery_preference_detail_comment_item);
        addItemType(7, R.layout.item_discovery_preference_detail_comment_empty);
        addItemType(8, R.layout.item_discovery_preference_detail_recommend_title);
        addItemType(9, R.layout.item_discovery_preference_detail_recommend_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryPreferenceDetailItemBean item) {
        // Types 5, 7 and 8 fall to default and get no binding here.
        switch (helper.getItemViewType()) {
            case 2:
                convertImage(helper, item);
                break;
            case 3:
                convertProduct(helper, item);
                break;
            case 1:
                // Text blocks carry a DiscoveryPreferenceDetailContentBean whose content is the
                // text shown.
                helper.setText(R.id.content, ((DiscoveryPreferenceDetailContentBean) item.data).content);
                break;
            case 4:
                DiscoveryPreferenceDetailShareBean shareBean = (DiscoveryPreferenceDetailShareBean) item.data;
                TagFlowLayout tagLayout = helper.getView(R.id.tag_layout);
                // tags is a comma-separated string, and a null or empty value hides the tag row.
                // Example: "a,b" becomes two tag views.
                if (TextUtils.isEmpty(shareBean.tags)) {
                    tagLayout.setVisibility(View.GONE);
                } else {
                    tagLayout.setVisibility(View.VISIBLE);
                    String[] tags = shareBean.tags.split(",");
                    // A new TagAdapter is built on every bind, so a recycled holder always shows
                    // the current item's tags.
                    TagAdapter tagAdapter = new TagAdapter<String>(tags) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            return createTagView(parent, position, o);
                        }

                        public View createTagView(FlowLayout parent, int position, String o) {
                            // Inflates against tagLayout without attaching, so the layout params
                            // fit the flow layout while the TagFlowLayout adds the view itself.
                            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_tag_discovery_preference_detail, tagLayout, false);
                            textView.setText(o);
                            return textView;
                        }
                    };
                    tagLayout.setAdapter(tagAdapter);
                }

                // share_layout clicks reach the adapter's item-child click listener.
                helper.setText(R.id.preview_count, mContext.getString(R.string.discovery_preference_detail_preview_count, shareBean.views))
                        .setText(R.id.share_count, mContext.getString(R.string.discovery_preference_detail_share_count, shareBean.share))
                        .addOnClickListener(R.id.share_layout);
                break;
            case 6:
                convertComment(helper, item);
                break;
            case 9:
                // Recommended items reuse DiscoveryPreferenceItemBean from the index list and bind
                // like its small row, with only the right corners rounded.
                DiscoveryPreferenceItemBean preferenceItemBean = (DiscoveryPreferenceItemBean) item.data;
                helper.setText(R.id.title, preferenceItemBean.title)
                        .setText(R.id.cate_name, preferenceItemBean.catName)
                        .setText(R.id.count, preferenceItemBean.views);
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(preferenceItemBean.picture == null ? null : preferenceItemBean.picture.thumb)
                        .imgView(helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3), RoundedCornersTransformation.CornerType.RIGHT);
                break;
            default:
                break;
        }
    }

    /**
     * content holds product JSON, which is parsed on every bind. A parse error is only logged, and
     * in both that case and a null result the views are cleared and the buy button hidden.
     */
    private void convertProduct(BaseViewHolder helper, DiscoveryPreferenceDetailItemBean item) {
        DiscoveryPreferenceDetailContentBean data = (DiscoveryPreferenceDetailContentBean) item.data;
        DiscoveryPreferenceProductItemBean productItemBean = null;
        try {
            productItemBean = GsonConvertUtil.fromJson(data.content, DiscoveryPreferenceProductItemBean.class);
            if (productItemBean != null) {
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(productItemBean.pictureVO == null ? null : productItemBean.pictureVO.picCover)
                        .imgView(helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
                // A null or empty price is shown as 0.00.
                helper.setText(R.id.price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit_with_space))
                        .append(TextUtils.isEmpty(productItemBean.price) ? "0.00" : productItemBean.price)
                        .setFontSize(18, true)
                        .create());
                // The goods id is stored as a tag on buy_btn for the click handler to read. The
                // button is made visible again because the failure path below can hide it on a
                // recycled holder.
                helper.setText(R.id.title, productItemBean.goodsName)
                        .setText(R.id.content, productItemBean.introduction)
                        .addOnClickListener(R.id.buy_btn)
                        .setTag(R.id.buy_btn, productItemBean.goodsId)
                        .setGone(R.id.buy_btn, true);
            }
        } catch (JsonIOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Runs after the try so a failed parse and a null bean both reset the holder; without it a
        // recycled row would keep the previous product's text and buy tag.
        if (productItemBean == null) {
            ImageLoader emptyLoader = new ImageLoader.Builder()
                    .url(null)
                    .imgView(helper.getView(R.id.image))
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, emptyLoader, DisplayUtil.dip2px(mContext, 3));
            helper.setText(R.id.price, null)
                    .setText(R.id.title, null)
                    .setText(R.id.content, null)
                    .setTag(R.id.buy_btn, null)
                    .setGone(R.id.buy_btn, false);
        }
    }

    private void convertComment(BaseViewHolder helper, DiscoveryPreferenceDetailItemBean item) {
        // Comment rows carry a NoteCommentItemBean.
        NoteCommentItemBean noteCommentItemBean = (NoteCommentItemBean) item.data;
        ImageView ivAvatar = helper.getView(R.id.avatar);
        // errorHolder shows the default avatar when the photo fails to load.
        ImageLoader loader = new ImageLoader.Builder()
                .errorHolder(R.drawable.user_ic_def_avatar)
                .url(noteCommentItemBean.photo)
                .imgView(ivAvatar)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 16));

        // create_time is in seconds. The 1000L literal makes the product a long, because as an int
        // any create_time of 2,147,484 or more would overflow.
        helper.setText(R.id.nickname, noteCommentItemBean.nickname)
                .setText(R.id.add_time, NoteTimeUtils.getInstance(mContext).buildTimeString(noteCommentItemBean.create_time * 1000L));
        TextView tvContent = helper.getView(R.id.content);
        // The content is first formatted by NoteStringFormatUtil, then WeiBoContentTextUtil builds
        // the styled text for the TextView it will appear in.
        tvContent.setText(
                WeiBoContentTextUtil.getWeiBoContent(
                        NoteStringFormatUtil.format(noteCommentItemBean.content),
                        mContext,
                        tvContent
                )
        );
        TextView tvSupport = helper.getView(R.id.support_btn);
        Drawable drawable;
        // With a zero or negative count the text is cleared and the gray icon is used whatever
        // is_support says; the highlighted icon and color need both a positive count and
        // is_support == 1.
        if (noteCommentItemBean.support > 0) {
            tvSupport.setText(String.valueOf(noteCommentItemBean.support));
            if (noteCommentItemBean.is_support == 1) {
                drawable = mContext.getResources().getDrawable(R.drawable.note_list_support_on);
                tvSupport.setTextColor(mContext.getResources().getColor(R.color.discovery_pressed));
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
                tvSupport.setTextColor(mContext.getResources().getColor(R.color.color_66));
            }
        } else {
            tvSupport.setText(null);
            drawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
            tvSupport.setTextColor(mContext.getResources().getColor(R.color.color_66));
        }
        // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
        // first; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSupport.setCompoundDrawables(null, null, drawable, null);

        RelativeLayout commentLayout = helper.getView(R.id.comment_layout);
        // Only the first reply is previewed, with the parent's reply count as the total. A null
        // first reply hides the block just as an empty list does.
        if (noteCommentItemBean.reply_list != null && noteCommentItemBean.reply_list.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            NoteCommentItemBean childCommentItemBean = noteCommentItemBean.reply_list.get(0);
            if (childCommentItemBean != null) {
                helper.setText(R.id.child_comment_content, mContext.getString(R.string.child_comment_format, childCommentItemBean.nickname, NoteStringFormatUtil.format(childCommentItemBean.content)));
                helper.setText(R.id.total_comment_count, mContext.getString(R.string.total_comment_count_format, noteCommentItemBean.reply));
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        LinearLayout bottomLayout = helper.getView(R.id.comment_item_bottom_layout);

        // Both conditions must hold; an isEnd row at any other index keeps the bottom layout
        // hidden.
        if (noteCommentItemBean.isEnd && noteCommentItemBean.index == 4) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // The level label shows only when group exists and is_show is 1; otherwise its text is
        // cleared and the view is gone, so group.gname is read only when group is non-null.
        boolean isShowLevel = noteCommentItemBean.group != null && noteCommentItemBean.group.is_show == 1;

        helper.setText(R.id.grade_name, isShowLevel ? mContext.getString(R.string.user_level_name_format, noteCommentItemBean.group.gname) : null);

        helper.setGone(R.id.grade_name, isShowLevel);

        // All four ids report through the adapter's item-child click listener, and the handler
        // tells them apart by view id.
        helper.addOnClickListener(R.id.support_btn);
        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.delete_btn);
        helper.addOnClickListener(R.id.see_all_comment);
    }

    private void convertImage(BaseViewHolder helper, DiscoveryPreferenceDetailItemBean item) {
        // Image blocks carry the image url in content and the source size in width and height.
        DiscoveryPreferenceDetailContentBean data = (DiscoveryPreferenceDetailContentBean) item.data;
        ImageView image = helper.getView(R.id.image);
        int displayWidthPixels = DisplayUtil.getDisplayWidthPixels(mContext);
        // The image spans the display width minus 24dp.
        displayWidthPixels -= DisplayUtil.dip2px(mContext, 24);
        // Any zero dimension becomes 1:1 to avoid a division by zero. This writes back into the
        // bean, so the item stays 1x1 afterwards.
        if (data.height == 0 || data.width == 0) {
            data.height = 1;
            data.width = 1;
        }
        // The height keeps the source aspect ratio, and multiplying before dividing keeps integer
        // precision. Example: an 800x600 source on a 1080px display at 3x gives width 1080 - 72 =
        // 1008 and height 600 * 1008 / 800 = 756px.
        int heightPixels = data.height * displayWidthPixels / data.width;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        layoutParams.height = heightPixels;
        layoutParams.width = displayWidthPixels;
        image.setLayoutParams(layoutParams);
        // The view already has the image's ratio, so centerCrop is turned off.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(data.content)
                .centerCrop(false)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
