/*
 * Shows product detail images at full display width, each sized by the aspect ratio in its
 * picSpec, so the row height comes from the data rather than from the loaded image. convert resets
 * the shared ratio fields and parses picSpec, falling back to 1:1 on anything it can't use. It
 * then sets the view height and loads picCover without cropping.
 */
package com.quaberen.app.module.discovery.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.discovery.product.ProductDetailImageItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class DiscoveryProductDetailImageAdapter extends BaseQuickAdapter<ProductDetailImageItemBean, BaseViewHolder> {
    /**
     * Ratios are fields, reset at the start of each bind. An item with a null picSpec falls back
     * to 1:1; 0 means no ratio yet.
     */
    private float heightRatio = 0;
    private float widthRatio = 0;

    public DiscoveryProductDetailImageAdapter(List<ProductDetailImageItemBean> data) {
        super(R.layout.item_discovery_product_detail_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailImageItemBean item) {
        ImageView image = helper.getView(R.id.image);
        int displayWidthPixels = DisplayUtil.getDisplayWidthPixels(mContext);
        heightRatio = 0;
        widthRatio = 0;
        // picSpec holds "width,height"
        if (item.picSpec != null) {
            String[] split = item.picSpec.split(",");
            // Any other part count, such as "800" or "800,600,1", falls back to 1:1.
            if (split.length == 2) {
                try {
                    widthRatio = Float.parseFloat(split[0]);
                    heightRatio = Float.parseFloat(split[1]);
                } catch (NumberFormatException e) {
                    // A non-numeric part falls back to 1:1; if only the height part fails, the
                    // width already parsed is overwritten as well.
                    heightRatio = 1;
                    widthRatio = 1;
                    e.printStackTrace();
                }
            } else {
                heightRatio = 1;
                widthRatio = 1;
            }
        }
        // Catches a null picSpec and parsed zeros such as "0,600", so the division below never
        // divides by zero.
        if (heightRatio == 0 || widthRatio == 0) {
            heightRatio = 1;
            widthRatio = 1;
        }
        // Example: picSpec "750,1000" on a 1080px display gives 1000 * 1080 / 750 = 1440px.
        int heightPixels = (int) (heightRatio * displayWidthPixels / widthRatio);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        layoutParams.height = heightPixels;
        image.setLayoutParams(layoutParams);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.picCover)
                .centerCrop(false)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
