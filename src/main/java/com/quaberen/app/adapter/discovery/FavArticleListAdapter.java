/*
 * Binds discovery articles from two bean types to one shared row layout. convert picks the bean by
 * instanceof and hands the same nine fields to bind. bind sets the texts, the deal-countdown and
 * ended badges, and loads the image. Items of any other type bind nothing.
 */
package com.quaberen.app.adapter.discovery;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.discovery.DiscoveryArticleItemBean;
import com.quaberen.app.model.discovery.DiscoveryListDetailModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 发现文章列表，行布局与 adapter.FavArticleListAdapter 相同。
 * 发现首页传入 DiscoveryListDetailModel，分类文章页传入 DiscoveryArticleItemBean，两者字段同名。
 */
public class FavArticleListAdapter<T extends BaseModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    public FavArticleListAdapter(List<T> data) {
        super(R.layout.adapter_fav_aticle_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The fields are read through each concrete class, so each type needs its own branch.
        if (item instanceof DiscoveryArticleItemBean) {
            DiscoveryArticleItemBean bean = (DiscoveryArticleItemBean) item;
            bind(helper, bean.title, bean.keywords, bean.price, bean.subTitle, bean.platformName,
                    bean.updateAt, bean.isExpires, bean.expiresAt, bean.imageUrl);
        } else if (item instanceof DiscoveryListDetailModel) {
            DiscoveryListDetailModel bean = (DiscoveryListDetailModel) item;
            bind(helper, bean.title, bean.keywords, bean.price, bean.subTitle, bean.platformName,
                    bean.updateAt, bean.isExpires, bean.expiresAt, bean.imageUrl);
        }
    }

    private void bind(BaseViewHolder helper, String title, String keywords, String price, String subTitle,
                      String platformName, String updateAt, int isExpires, String expiresAt, String imageUrl) {
        helper.setText(R.id.dec1_text, title);
        helper.setText(R.id.dec2_text, keywords);
        helper.setText(R.id.price_text, price);
        helper.setText(R.id.post_text, subTitle);
        // 没有平台名时只显示更新时间
        if (!TextUtils.isEmpty(platformName)) {
            // When there is a platform, the discovery_platform_format string combines the platform
            // name and the update time.
            helper.setText(R.id.platform_name, mContext.getString(R.string.discovery_platform_format, platformName, updateAt));
        } else {
            helper.setText(R.id.platform_name, updateAt);
        }
        // A fixed label, set the same way on every row.
        helper.setText(R.id.fav_end_text, "距优惠结束");
        LinearLayout leftBelowLayout = helper.getView(R.id.ll_left_below);
        LinearLayout leftBelowCompleteLayout = helper.getView(R.id.left_below_complete_layout);
        //商品状态  0 : 进行中 1:: 已结束
        if (isExpires == 0 && !TextUtils.isEmpty(expiresAt)) {
            leftBelowLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.fav_end_time_text, expiresAt);
            leftBelowLayout.setBackgroundResource(R.color.discovery_time_red);
        } else {
            leftBelowLayout.setVisibility(View.GONE);
        }
        // The ended badge is set separately: isExpires 1 shows it, 0 hides it, and any other value
        // hides both badges.
        leftBelowCompleteLayout.setVisibility(isExpires == 1 ? View.VISIBLE : View.GONE);
        ImageView imageView = helper.getView(R.id.shop_image);
        // The image is requested again on every bind of the row.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(imageUrl)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
