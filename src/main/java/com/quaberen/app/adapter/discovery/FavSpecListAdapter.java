/*
 * Binds discovery special entries to a two-column grid cell. It computes the image size once from
 * the screen width and reuses that size for every row.
 */
package com.quaberen.app.adapter.discovery;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.discovery.DiscoverySpecialListModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class FavSpecListAdapter extends BaseQuickAdapter<DiscoverySpecialListModel, BaseViewHolder> {

    /**
     * Computed on the first bind and then shared by every row's ImageView. Later binds reuse the
     * cached size without recomputing it.
     */
    private LinearLayout.LayoutParams layoutParams = null;

    public FavSpecListAdapter(List<DiscoverySpecialListModel> data) {
        super(R.layout.adapter_fav_sepc_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverySpecialListModel item) {
        ImageView imageView = (ImageView) helper.getView(R.id.image);
        if (layoutParams == null) {
            // Two columns with three 10dp gaps, for example a 1080px screen at density 3: (1080 -
            // 30*3) / 2 = 495px wide. The height is 495*7/10 = 346px with integer division.
            int width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 10) * 3) / 2;
            int height = width * 7 / 10;
            layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
        }
        imageView.setLayoutParams(layoutParams);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.imageUrl)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }

}
