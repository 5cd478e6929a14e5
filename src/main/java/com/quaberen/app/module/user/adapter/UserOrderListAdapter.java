/*
 * Binds the user's order list rows: the order number and amounts, the first product's details and
 * image, and an after-sale button labelled by that product's serviceStatus. The red, gray and
 * other action buttons are labelled by orderStatus. All four buttons are registered for child
 * clicks, so the hosting screen picks the action from the button id, matching the labels set here.
 */
package com.quaberen.app.module.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderProductItemBean;
import com.quaberen.app.model.bean.user.UserOrderItemBean;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

/**
 * 描述：订单列表
 */
public class UserOrderListAdapter extends BaseQuickAdapter<UserOrderItemBean, BaseViewHolder> {

    public UserOrderListAdapter(List<UserOrderItemBean> data) {
        super(R.layout.item_user_order_list, data);
    }

    /**
     * 默认值，
     * 多功能button
     * 提示：置顶处理
     */
    @Override
    protected void convert(BaseViewHolder helper, UserOrderItemBean item) {
        // Every bind first resets the button row because holders are recycled: red and gray
        // buttons shown, the other button hidden, the divider shown, and all four buttons
        // reporting child clicks. An empty orderMoney or shippingMoney displays as 0.00.
        helper.setText(R.id.order_sn, mContext.getString(R.string.integral_order_sn, item.orderNo))
                .setText(R.id.order_amount, mContext.getString(R.string.user_order_amount_format, TextUtils.isEmpty(item.orderMoney) ? "0.00" : item.orderMoney, TextUtils.isEmpty(item.shippingMoney) ? "0.00" : item.shippingMoney))
                .addOnClickListener(R.id.red_btn)
                .addOnClickListener(R.id.gray_btn)
                .addOnClickListener(R.id.other_btn)
                .addOnClickListener(R.id.service_btn)
                .setGone(R.id.red_btn, true)
                .setGone(R.id.gray_btn, true)
                .setGone(R.id.other_btn, false)
                .setGone(R.id.line, true)
        ;

        // Only the first goods entry is shown. With no goods, only the header and amount set above
        // are bound.
        if (item.orderGoodsInfo != null && item.orderGoodsInfo.size() > 0) {
            // 显示第一个商品
            DiscoveryOrderProductItemBean goods = item.orderGoodsInfo.get(0);
            // The after-sale button is hidden when serviceStatus is -4 or -1 and shown otherwise,
            // though an orderStatus of 0 hides it again below. The price is the currency unit at
            // 12sp followed by money, and the original price is struck through. Empty amounts show
            // 0.00.
            helper.setGone(R.id.service_btn, !(goods.serviceStatus == -4 || goods.serviceStatus == -1))
                    .setText(R.id.title, goods.goodsName)
                    .setText(R.id.sku_name, goods.skuName)
                    .setText(R.id.sku_count, mContext.getString(R.string.user_order_goods_count_format, goods.num))
                    .setText(R.id.price, new SpanUtils().append(mContext.getString(R.string.money_unit_with_space))
                            .setFontSize(12, true)
                            .append((TextUtils.isEmpty(goods.money) ? "0.00" : goods.money))
                            .create())
                    .setText(R.id.original_price, new SpanUtils().append(mContext.getString(R.string.money_format, TextUtils.isEmpty(goods.marketPrice) ? "0.00" : goods.marketPrice))
                            .setStrikethrough()
                            .create())
                    .setText(R.id.goods_count, mContext.getString(R.string.user_order_total_count_format, goods.num));
            helper.setVisible(R.id.line, true);

            ImageLoader imageLoader = new ImageLoader.Builder()
                    .imgView((ImageView) helper.getView(R.id.image))
                    .url(goods.thumb)
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
            // Maps serviceStatus to the after-sale label: -3, -2 and 0 apply, 2 passed, 1, 3 and 4
            // in progress, 5 complete. Any other value keeps the current label.
            switch (goods.serviceStatus) {
                case -3:
                case -2:
                case 0:
                    helper.setText(R.id.service_btn, R.string.apply_customer_service);
                    break;
                case 2:
                    helper.setText(R.id.service_btn, R.string.customer_service_sale_through);
                    break;
                case 1:
                case 3:
                case 4:
                    helper.setText(R.id.service_btn, R.string.customer_service_in_progress);
                    break;
                case 5:
                    helper.setText(R.id.service_btn, R.string.customer_service_complete);
                    break;
            }
            TextView stateName = helper.getView(R.id.state_name);
            // orderStatus picks the state text and button labels: 0 is waiting to pay, with pay
            // and cancel; 5 is closed; 1 is paid; 2 is awaiting receipt, with confirm and
            // logistics; 4 is complete, with delete moved to the other button. For example, status
            // 4 with promotionType 1 hides the red button, shows logistics on gray and shows
            // delete on the other button.
            switch (item.orderStatus) {
                case 0:
                    stateName.setText(R.string.user_order_state_wait_pay);
                    helper.setText(R.id.red_btn, R.string.user_order_pay)
                            .setText(R.id.gray_btn, R.string.user_order_cancel)
                            //不显示售后
                            .setGone(R.id.service_btn, false)
                    ;
                    break;
                case 5:
                    stateName.setText(R.string.user_order_state_close);
                    // For closed, paid and completed orders, the buy-again button shows only when
                    // promotionType is 0.
                    helper.setText(R.id.red_btn, R.string.user_order_buy)
                            .setGone(R.id.red_btn, goods.promotionType == 0)
                            .setText(R.id.gray_btn, R.string.user_order_delete);
                    break;
                case 1:
                    stateName.setText(R.string.user_order_state_already_pay);
                    // Paid orders hide the gray button. When promotionType is not 0, the divider
                    // turns INVISIBLE and keeps its space.
                    helper.setText(R.id.red_btn, R.string.user_order_buy)
                            .setGone(R.id.red_btn, goods.promotionType == 0)
                            .setVisible(R.id.line, goods.promotionType == 0)
                            .setGone(R.id.gray_btn, false);
                    break;
                case 2:
                    stateName.setText(R.string.user_order_state_to_be_receipted);
                    helper.setText(R.id.red_btn, R.string.user_order_confirm)
                            .setText(R.id.gray_btn, R.string.user_order_logistic);
                    break;
                case 4:
                    stateName.setText(R.string.user_order_state_complete);
                    helper.setText(R.id.red_btn, R.string.user_order_buy)
                            .setGone(R.id.red_btn, goods.promotionType == 0)
                            .setText(R.id.gray_btn, R.string.user_order_logistic)
                            .setGone(R.id.other_btn, true)
                            .setText(R.id.other_btn, R.string.user_order_delete);
                    break;
            }

        }
    }
}
