/*
 * Binds each flash-sale product row: cover image, title, sale price, discount with market price,
 * quantity counts and an action button whose label, enabled state and overlay follow actStatus.
 * Statuses 2 and 3 get the darker title and pink price and show the cash tag and remaining count;
 * other statuses are greyed. Row views are recycled, so the button's inflated text and enabled
 * state are cached on the view itself, letting statuses without their own button setup restore
 * them.
 */
package com.quaberen.app.module.discovery.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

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

public class DiscoveryRushListAdapter extends BaseQuickAdapter<RushProductItemBean, BaseViewHolder> {
    public DiscoveryRushListAdapter(List<RushProductItemBean> data) {
        super(R.layout.item_discovery_rush_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RushProductItemBean item) {
        // Example: actStatus 2 gives complete = true, so the title is 0x333333 and the price
        // 0xf47a9e; actStatus 5 gives 0x999999 for both.
        boolean complete = item.actStatus == 2 || item.actStatus == 3;
        helper.setText(R.id.title, item.goodsName)
                .setTextColor(R.id.title, complete ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.albumPictureVO == null ? null : item.albumPictureVO.picCover)
                .imgView(helper.getView(R.id.image))
                .build();
        // The corner radius is 3dp converted to pixels for the current display.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));

        // 价格
        CharSequence priceText = new SpanUtils()
                .append(mContext.getString(R.string.money_unit_with_space))
                .append(TextUtils.isEmpty(item.price) ? "0.00" : item.price)
                .setFontSize(20, true)
                .create();
        // The amount falls back to 0.00 when empty, after the currency unit.
        helper.setText(R.id.price, priceText)
                .setTextColor(R.id.price, complete ? Color.rgb(0xf4, 0x7a, 0x9e) : Color.rgb(0x99, 0x99, 0x99));
        // 原价
        CharSequence originalPriceText = new SpanUtils()
                .append("（" + CommonUtils.getNumberFormat(item.discount) + "折）")
                .setForegroundColor(complete ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99))
                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                .append(mContext.getString(R.string.money_format, item.marketPrice))
                .setStrikethrough()
                .create();
        // The discount label follows the same colour rule as the title, then a 6dp gap and the
        // market price with a strikethrough.
        helper.setText(R.id.original_price, originalPriceText);
        // The sold count is goodsNum minus goodsNumRest, e.g. 50 and 12 give 38; an empty unit
        // falls back to the default unit string. setGone shows a view when its flag is true, so
        // the remaining count and cash tag appear only for statuses 2 and 3. Button taps go to the
        // adapter's item-child click listener.
        helper.setText(R.id.tag, mContext.getString(R.string.rush_discounted_cash, item.cash))
                .addOnClickListener(R.id.go_rush_btn)
                .setText(R.id.count_limit, mContext.getString(R.string.discovery_rush_record_count_format,
                        item.goodsNum, TextUtils.isEmpty(item.goodsUnit) ? mContext.getString(R.string.product_default_unit) : item.goodsUnit,
                        item.goodsNum - item.goodsNumRest))
                .setText(R.id.count_left, mContext.getString(R.string.discovery_rush_record_count_left_format,
                        item.goodsNumRest, TextUtils.isEmpty(item.goodsUnit) ? mContext.getString(R.string.product_default_unit) : item.goodsUnit))
                .setGone(R.id.count_left, complete)
                .setGone(R.id.tag, complete);

        TextView btn = helper.getView(R.id.go_rush_btn);
        // The tag keyed by the button's own id holds {text, enabled} as they were at this view's
        // first bind, before any status below changed them.
        Object[] btnDefaults = (Object[]) btn.getTag(R.id.go_rush_btn);
        if (btnDefaults == null) {
            btnDefaults = new Object[]{btn.getText(), btn.isEnabled()};
            btn.setTag(R.id.go_rush_btn, btnDefaults);
        }
        // States 0, 1, 4, 6 and 7 hide the overlay and restore the button's enabled state and
        // text as the view had them when first inflated.
        switch (item.actStatus) {
            case 0:
            case 1:
            case 4:
            case 6:
            case 7:
                helper.setGone(R.id.shadow, false);
                btn.setEnabled((Boolean) btnDefaults[1]);
                btn.setText((CharSequence) btnDefaults[0]);
                break;
            // Statuses 2 and 3 force the button on with their own label and hide the overlay.
            case 2:
                helper.setGone(R.id.shadow, false);
                btn.setEnabled(true);
                btn.setText(R.string.discovery_rush_index_can_buy);
                break;
            case 3:
                helper.setGone(R.id.shadow, false);
                btn.setEnabled(true);
                btn.setText(R.string.discovery_rush_index_buy_soon);
                break;
            // Statuses 8 and 5 show the overlay with their own image and disable the button; a
            // value not listed matches no case, leaving the overlay and button as this recycled
            // view last had them.
            case 8:
                helper.setGone(R.id.shadow, true)
                        .setImageResource(R.id.shadow, R.drawable.ic_discovery_rush_record_complete);
                btn.setEnabled(false);
                btn.setText(R.string.discovery_rush_index_finished);
                break;
            case 5:
                helper.setGone(R.id.shadow, true)
                        .setImageResource(R.id.shadow, R.drawable.ic_discovery_rush_record_sell_out);
                btn.setEnabled(false);
                btn.setText(R.string.discovery_rush_index_rush_all);
                break;
        }
    }
}
