/*
 * Binds saved deal articles. Title, keywords, price and subtitle go into text views, and the
 * platform line joins the platform name and the update time. A countdown bar or an ended badge is
 * chosen from the expiry flag, and the product image is loaded.
 */
package com.quaberen.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.FavListEntity;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class FavArticleListAdapter extends BaseQuickAdapter<FavListEntity.DataEntity.ListEntity, BaseViewHolder> {
    public FavArticleListAdapter(List<FavListEntity.DataEntity.ListEntity> data) {
        super(R.layout.adapter_fav_aticle_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavListEntity.DataEntity.ListEntity item) {
        // These fields are written as given, so a null value leaves the matching view empty.
        helper.setText(R.id.dec1_text, item.getTitle());
        helper.setText(R.id.dec2_text, item.getKeywords());
        helper.setText(R.id.price_text, item.getPrice());
        helper.setText(R.id.post_text, item.getSubTitle());
        TextView platformName = helper.getView(R.id.platform_name);
        // Without a platform name only the update time is shown, not the formatted pair.
        if (item.getPlatformName() != null && !item.getPlatformName().equals("")) {
            platformName.setText(mContext.getString(R.string.discovery_platform_format, item.getPlatformName(), item.getUpdateAt()));
        } else {
            platformName.setText(item.getUpdateAt());
        }
        helper.setText(R.id.fav_end_text, "距优惠结束");
        LinearLayout leftBelowLayout = helper.getView(R.id.ll_left_below);
        LinearLayout leftBelowCompleteLayout = helper.getView(R.id.left_below_complete_layout);
        // The countdown bar appears only for an active deal, flag 0, that also has expiry text.
        // Flag 1 shows the ended layout, and any other value hides both.
        if (item.getIsExpires() == 0 && item.getExpiresAt() != null && !item.getExpiresAt().equals("")) {
            leftBelowLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.fav_end_time_text, item.getExpiresAt());
            leftBelowLayout.setBackgroundResource(R.color.discovery_time_red);//商品状态  0 : 进行中 1:: 已结束
        } else {
            // Hiding explicitly matters because row views are reused and could keep a previous
            // row's visible bar.
            leftBelowLayout.setVisibility(View.GONE);
        }
        if (item.getIsExpires() == 1) {
            leftBelowCompleteLayout.setVisibility(View.VISIBLE);
        } else {
            leftBelowCompleteLayout.setVisibility(View.GONE);
        }
        ImageView imageView = helper.getView(R.id.shop_image);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getImageUrl())
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }

}
