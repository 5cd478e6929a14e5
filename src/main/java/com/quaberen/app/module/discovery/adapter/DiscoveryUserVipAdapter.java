/*
 * Binds each new-member offer: a rounded cover image, the name, the anewPersonPrice amount and a
 * struck-through market price, with empty prices shown as 0.00. One side spacer is shown per row,
 * chosen by the parity of the row's adapter position.
 */
package com.quaberen.app.module.discovery.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.discovery.vip.UserVipProductItemBean;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class DiscoveryUserVipAdapter extends BaseQuickAdapter<UserVipProductItemBean, BaseViewHolder> {
    public DiscoveryUserVipAdapter(List<UserVipProductItemBean> data) {
        super(R.layout.item_discovery_user_vip_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVipProductItemBean item) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.picture == null ? null : item.picture.picCover)
                .imgView(helper.getView(R.id.image))
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
        // Odd positions show space_left and drop space_right, even positions the reverse; e.g.
        // position 0 shows only space_right. The adapter position counts any header rows, so
        // parity follows the adapter rather than the data list.
        boolean left = helper.getAdapterPosition() % 2 == 1;
        helper.setGone(R.id.space_left, left);
        helper.setGone(R.id.space_right, !left);
        // The member price is sized 15dp; both prices start with the currency unit.
        helper.setText(R.id.text_title, item.goodsName)
                .setText(R.id.price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit_with_space))
                        .append(TextUtils.isEmpty(item.anewPersonPrice) ? "0.00" : item.anewPersonPrice)
                        .setFontSize(15, true)
                        .create())
                .setText(R.id.original_price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit_with_space))
                        .append(TextUtils.isEmpty(item.marketPrice) ? "0.00" : item.marketPrice)
                        .setStrikethrough()
                        .create());
    }
}
