/*
 * Binds rush-sale products into fixed-width cells, three per display width. Each cell shows a
 * rounded cover, a formatted price, a struck-through market price followed by the discount, and an
 * overlay image chosen by the activity status. The cell width is computed on the first bind and
 * cached in itemWidth, and every later bind of this adapter reuses it.
 */
package com.quaberen.app.module.discovery.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.discovery.rush.RushProductItemBean;
import com.quaberen.app.util.CommonUtils;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class DiscoveryIndexRushAdapter extends BaseQuickAdapter<RushProductItemBean, BaseViewHolder> {

    /**
     * Cached cell width in pixels, where 0 means not computed yet; a change of display width after
     * the first bind is not picked up.
     */
    private int itemWidth = 0;

    public DiscoveryIndexRushAdapter(List<RushProductItemBean> data) {
        super(R.layout.item_discovery_index_rush, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RushProductItemBean item) {
        if (itemWidth == 0) {
            // Subtracts 40dp of padding and 2 extra pixels, then divides by three. Example: a
            // 1080px display at 3x density gives (1080 - 120 - 2) / 3 = 319px.
            itemWidth = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 40) - 2) / 3;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        // The last item gets no right margin and every other item gets 8dp, so gaps appear only
        // between cells.
        layoutParams.setMargins(0, 0, helper.getAdapterPosition() == mData.size() - 1 ? 0 : DisplayUtil.dip2px(mContext, 8), 0);
        helper.itemView.setLayoutParams(layoutParams);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.albumPictureVO == null ? null : item.albumPictureVO.picCover)
                .imgView(helper.getView(R.id.image))
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
        helper.setText(R.id.price, new SpanUtils()
                .append(mContext.getString(R.string.money_unit))
                .append(CommonUtils.getNumberFormat(item.price))
                .setFontSize(15, true)
                .create());
        // The market price goes through the money_format string and is struck through; a 6dp space
        // and the discount followed by 折 come after it.
        helper.setText(R.id.original_price, new SpanUtils()
                .append(mContext.getString(R.string.money_format, CommonUtils.getNumberFormat(item.marketPrice)))
                .setStrikethrough()
                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                .append(CommonUtils.getNumberFormat(item.discount) + "折")
                .create()
        );
        // Statuses 0 to 4, 6 and 7 hide the shadow, and only 5 and 8 show it with the sold-out or
        // completed image. Any other status leaves the shadow as the reused holder last had it.
        switch (item.actStatus) {
            case 0:
            case 1:
            case 4:
            case 6:
            case 7:
                helper.setGone(R.id.shadow, false);
                break;
            case 2:
                helper.setGone(R.id.shadow, false);
                break;
            case 3:
                helper.setGone(R.id.shadow, false);
                break;
            case 5:
                helper.setGone(R.id.shadow, true)
                        .setImageResource(R.id.shadow, R.drawable.ic_discovery_rush_record_sell_out);
                break;
            case 8:
                helper.setGone(R.id.shadow, true)
                        .setImageResource(R.id.shadow, R.drawable.ic_discovery_rush_record_complete);
                break;
            default:
                break;
        }
    }
}
