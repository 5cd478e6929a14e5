/*
 * Binds each order product bean to one list row: title, SKU, count, price, a struck-through market
 * price, a rounded thumbnail, and a customer-service button whose visibility and label both come
 * from serviceStatus. The button is registered as a child click target, so taps on it reach the
 * adapter's item-child click listener rather than the row's own click listener.
 */
package com.quaberen.app.module.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderProductItemBean;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class UserOrderProductListAdapter extends BaseQuickAdapter<DiscoveryOrderProductItemBean, BaseViewHolder> {
    public UserOrderProductListAdapter(List<DiscoveryOrderProductItemBean> productItemBeans) {
        // The given list becomes the adapter's data set, and each row inflates
        // item_user_order_product_list.
        super(R.layout.item_user_order_product_list, productItemBeans);
    }

    /**
     * Called by BaseQuickAdapter for each row shown, with helper wrapping a possibly recycled row;
     * an empty money or marketPrice string is shown as 0.00.
     */
    @Override
    protected void convert(BaseViewHolder helper, DiscoveryOrderProductItemBean item) {
        // the service button is hidden for service status -4 and -1
        helper.setGone(R.id.service_btn, item.serviceStatus != -4 && item.serviceStatus != -1)
                .addOnClickListener(R.id.service_btn)
                .setText(R.id.title, item.goodsName)
                .setText(R.id.sku_name, item.skuName)
                .setText(R.id.sku_count, mContext.getString(R.string.user_order_goods_count_format, item.num))
                .setText(R.id.price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit_with_space))
                        .setFontSize(12, true)
                        .append(TextUtils.isEmpty(item.money) ? "0.00" : item.money)
                        .create())
                .setText(R.id.original_price
                        , new SpanUtils()
                                .append(mContext.getString(R.string.money_format, TextUtils.isEmpty(item.marketPrice) ? "0.00" : item.marketPrice))
                                .setStrikethrough()
                                .create());

        ImageLoader imageLoader = new ImageLoader.Builder()
                .imgView(((ImageView) helper.getView(R.id.image)))
                .url(item.thumb)
                .build();
        // The corner radius is 3 dp converted to pixels for the current screen density.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));

        // Only the label is chosen here, because visibility was already set above.
        switch (item.serviceStatus) {
            // Statuses -3, -2 and 0 all show the apply label.
            case -3:
            case -2:
            case 0:
                helper.setText(R.id.service_btn, R.string.apply_customer_service);
                break;
            case 1:
                helper.setText(R.id.service_btn, R.string.customer_service_in_progress);
                break;
            case 2:
                helper.setText(R.id.service_btn, R.string.customer_service_sale_through);
                break;
            // Statuses 3 and 4 share the in-progress label with status 1.
            case 3:
            case 4:
                helper.setText(R.id.service_btn, R.string.customer_service_in_progress);
                break;
            case 5:
                helper.setText(R.id.service_btn, R.string.customer_service_complete);
                break;
            // Any other status, including the hidden -4 and -1, keeps whatever text the recycled
            // button already had.
            default:
                break;
        }

    }
}
