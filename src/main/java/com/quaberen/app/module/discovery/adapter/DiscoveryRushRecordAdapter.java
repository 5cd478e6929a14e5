/*
 * Binds each rush-purchase record row: image, title, price, quantity bought, a countdown and a
 * status tag with an action button. Status 3 is the invalid state, with greyed text, no struck
 * price, an overlay image and no tag or button. For statuses 0 and 1 a countdown runs from the
 * record's creation time; when it ends, the bean's status becomes 3 and the list rebinds, so the
 * expiry also holds on later binds.
 */
package com.quaberen.app.module.discovery.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.discovery.rush.RushRecordItemBean;
import com.quaberen.app.module.discovery.util.SpRushTimeUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.app.view.countdownview.CountdownView;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class DiscoveryRushRecordAdapter extends BaseQuickAdapter<RushRecordItemBean, BaseViewHolder> {
    public DiscoveryRushRecordAdapter(List<RushRecordItemBean> data) {
        super(R.layout.item_discovery_rush_record_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RushRecordItemBean item) {
        boolean invalid = item.status == 3;
        helper.setText(R.id.title, item.goodsName)
                .setTextColor(R.id.title, invalid ? Color.rgb(0x99, 0x99, 0x99) : Color.rgb(0x33, 0x33, 0x33));
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.goodsPicture).imgView(helper.getView(R.id.image)).build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
        // 价格
        CharSequence priceText = new SpanUtils()
                .append(mContext.getString(R.string.money_unit_with_space))
                .append(TextUtils.isEmpty(item.finalPrice) ? "0.00" : item.finalPrice)
                .setFontProportion(1.5f)
                .create();
        helper.setText(R.id.price, priceText)
                .setTextColor(R.id.price, invalid ? Color.rgb(0x99, 0x99, 0x99) : Color.rgb(0xf4, 0x7a, 0x9e));
        // 原价
        CharSequence originalPriceText = new SpanUtils()
                .append(mContext.getString(R.string.money_format, TextUtils.isEmpty(item.marketPrice) ? "0.00" : item.marketPrice))
                .setStrikethrough()
                .create();
        // The market price is shown only when the record is not invalid.
        helper.setText(R.id.original_price, originalPriceText)
                .setGone(R.id.original_price, !invalid);
        // The format receives goodsNum, the unit (default string when empty) and buyNum.
        helper.setText(R.id.count_limit, mContext.getString(R.string.discovery_rush_record_count_format, item.goodsNum,
                TextUtils.isEmpty(item.goodsUnit) ? mContext.getString(R.string.product_default_unit) : item.goodsUnit, item.buyNum));
        // 倒计时剩余时间
        long difference;
        final CountdownView countdownView = helper.getView(R.id.count_down_view);
        long serverTime = item.nowTime;
        // The deadline is createTime plus 600 for status 0 and plus 30 * 60 = 1800 for any other
        // status, added in createTime's own units.
        long endTime = item.createTime + (item.status == 0 ? 600 : 30 * 60);
        difference = SpRushTimeUtil.getRushRecordServiceTime(serverTime, endTime);
        // Shown while time remains, but the branches below hide it again unless a countdown
        // actually starts.
        helper.setGone(R.id.count_down_layout, difference > 0);
        // Stops any countdown still running on this recycled view from an earlier row before a new
        // one may start.
        countdownView.stop();
        if (difference > 0 && (item.status == 0 || item.status == 1)) {
            countdownView.start(difference);
            // The listener is set again on each start, so it refers to this bind's helper and
            // item.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    helper.setGone(R.id.count_down_layout, false);
                    if (item.status == 0 || item.status == 1) {
                        // Only statuses 0 and 1 expire; a record whose status has already moved on
                        // keeps it.
                        item.status = 3;
                    }
                    // Rebinds every row so this one is redrawn in the invalid state.
                    notifyDataSetChanged();
                }
            });
        } else {
            helper.setGone(R.id.count_down_layout, false);
        }
        // Tag and button are made visible on every bind because status 3 hides them on recycled
        // views; the overlay shows only for status 3.
        helper.setVisible(R.id.state_tag, true)
                .setVisible(R.id.go_rush_btn, true)
                .addOnClickListener(R.id.go_rush_btn)
                .setGone(R.id.shadow, item.status == 3);
        // Statuses outside 0 to 3 set no texts, leaving what this view last showed.
        switch (item.status) {
            case 0:
                helper.setText(R.id.state_tag, R.string.discovery_rush_record_status_wait_confirm);
                helper.setText(R.id.go_rush_btn, R.string.discovery_rush_record_submit_order);
                break;
            case 1:
                helper.setText(R.id.state_tag, R.string.discovery_rush_record_status_wait_pay);
                helper.setText(R.id.go_rush_btn, R.string.discovery_rush_record_to_pay);
                break;
            case 2:
                helper.setText(R.id.state_tag, R.string.discovery_rush_record_status_already_paid);
                helper.setText(R.id.go_rush_btn, R.string.discovery_rush_record_order_detail);
                break;
            case 3:
                helper.setVisible(R.id.state_tag, false)
                        .setVisible(R.id.go_rush_btn, false)
                        .setImageResource(R.id.shadow, R.drawable.ic_discovery_rush_record_invalid);
                break;
        }
    }
}
