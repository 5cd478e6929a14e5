/*
 * Binds hot-news entries to one of two row layouts registered with addItemType, chosen in convert
 * by the holder's view type. Info rows show a category name and one thumbnail; image rows show up
 * to three thumbnails sized from the constructor's width. Both row types share the title and
 * read-count binding. The three layout-params fields are captured from the first image row that is
 * bound and are reused for every image row after it. Every picture goes through the
 * ImageLoaderUtil singleton with the default placeholder.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.InfoCateEntity;
import com.quaberen.app.utils.PageUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class HotspotAdapter extends BaseMultiItemQuickAdapter<InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity,BaseViewHolder> {

    /**
     * View-type keys: the same values are passed to addItemType with their layouts and matched by
     * the switch in convert.
     */
    public final static int INFO_ITEM = 0;
    public final static int IMAGE_ITEM = 1;
    /**
     * Cached from the first image row's views and resized once; null means no image row has been
     * bound yet.
     */
    private RelativeLayout.LayoutParams firstImageParams;
    private RelativeLayout.LayoutParams secondImageParams;
    private RelativeLayout.LayoutParams thirdImageParams;
    /**
     * Pixel width of each slot in an image row, taken from the constructor.
     */
    private int imageWidth = 0;
    private int imageHeight= 0;

    public HotspotAdapter(List<InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity> datas, int imageWidth) {
        super(datas);
        addItemType(INFO_ITEM, R.layout.adapter_hotspot_list_item);
        addItemType(IMAGE_ITEM, R.layout.adapter_info_root_image_list_item);
        this.imageWidth = imageWidth;
        // Keeps a 4:3 ratio in integer arithmetic, multiplying before dividing: a width of 320
        // gives 960 / 4 = 240, and 321 gives 963 / 4 = 240.
        this.imageHeight = imageWidth * 3/4;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity item) {
        helper.setText(R.id.title, item.getTitle());
        // A missing view count is formatted as "0", so the label is always filled.
        if (item.getViews() == null) {
            helper.setText(R.id.read_count,mContext.getString(R.string.read_count_format, "0"));
        }else {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, item.getViews()));
        }
        switch (helper.getItemViewType()) {
            case INFO_ITEM:
                helper.setText(R.id.type, item.getCatname());
                // Info rows load the item's thumb as a single URL.
                ImageView image = helper.getView(R.id.image);
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(item.getThumb())
                        .placeHolder(R.drawable.ic_def_place_holder)
                        .imgView(image)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
                break;
            case IMAGE_ITEM:
                ImageView imageView1 = helper.getView(R.id.image1);
                ImageView imageView2 = helper.getView(R.id.image2);
                ImageView imageView3 = helper.getView(R.id.image3);
                // The params are read here rather than in the constructor because the image views
                // exist only once an image row is inflated. The same params object is then set on
                // the matching slot of every later row.
                if (firstImageParams == null){
                    firstImageParams = (RelativeLayout.LayoutParams) imageView1.getLayoutParams();
                    firstImageParams.height = imageHeight;
                    firstImageParams.width = imageWidth;
                }
                if (secondImageParams == null) {
                    secondImageParams = (RelativeLayout.LayoutParams) imageView2.getLayoutParams();
                    secondImageParams.height = imageHeight;
                    secondImageParams.width = imageWidth;
                }
                if (thirdImageParams == null) {
                    thirdImageParams = (RelativeLayout.LayoutParams) imageView3.getLayoutParams();
                    thirdImageParams.height = imageHeight;
                    thirdImageParams.width = imageWidth;
                }
                imageView1.setLayoutParams(firstImageParams);
                imageView2.setLayoutParams(secondImageParams);
                imageView3.setLayoutParams(thirdImageParams);
                // For image rows the thumb field is split into a list of URLs. A null result is
                // handled in the else branch below.
                List<String> images = PageUtil.stringToList(item.getThumb());
                if (images != null) {//如果有图片列表
                    // Images fill the slots from left to right. When there are fewer than three
                    // images, the later slots are reset to the placeholder.
                    if (images.size() > 2){
                        // More than two URLs: only the first three are loaded. With five URLs,
                        // entries 3 and 4 are never shown.
                        ImageLoader imageLoader1 = new ImageLoader.Builder()
                                .url(images.get(0))
                                .placeHolder(R.drawable.ic_def_place_holder)
                                .imgView(imageView1)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader1);
                        ImageLoader imageLoader2 = new ImageLoader.Builder()
                                .url(images.get(1))
                                .placeHolder(R.drawable.ic_def_place_holder)
                                .imgView(imageView2)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader2);
                        ImageLoader imageLoader3 = new ImageLoader.Builder()
                                .url(images.get(2))
                                .placeHolder(R.drawable.ic_def_place_holder)
                                .imgView(imageView3)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader3);
                    }else if (images.size() > 1){
                        // Exactly two URLs. The third slot still gets a request, so a recycled row
                        // does not keep the picture from its previous item.
                        ImageLoader imageLoader1 = new ImageLoader.Builder()
                                .url(images.get(0))
                                .placeHolder(R.drawable.ic_def_place_holder)
                                .imgView(imageView1)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader1);
                        ImageLoader imageLoader2 = new ImageLoader.Builder()
                                .url(images.get(1))
                                .placeHolder(R.drawable.ic_def_place_holder)
                                .imgView(imageView2)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader2);
                        loadPlaceHolder(imageView3);
                    }else if (images.size() > 0) {
                        // Exactly one URL: the second and third slots are reset the same way.
                        ImageLoader imageLoader1 = new ImageLoader.Builder()
                                .url(images.get(0))
                                .placeHolder(R.drawable.ic_def_place_holder)
                                .imgView(imageView1)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader1);
                        loadPlaceHolder(imageView2);
                        loadPlaceHolder(imageView3);
                    }else {
                        // An empty list gives the first slot a request with no URL and only the
                        // placeholder, the same request loadPlaceHolder builds.
                        ImageLoader imageLoader1 = new ImageLoader.Builder()
                                .url(null)
                                .placeHolder(R.drawable.ic_def_place_holder)
                                .imgView(imageView1)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader1);
                        loadPlaceHolder(imageView2);
                        loadPlaceHolder(imageView3);
                    }
                }else {
                    // A null list from stringToList is handled exactly like an empty one.
                    ImageLoader imageLoader1 = new ImageLoader.Builder()
                            .url(null)
                            .placeHolder(R.drawable.ic_def_place_holder)
                            .imgView(imageView1)
                            .build();
                    ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader1);
                    loadPlaceHolder(imageView2);
                    loadPlaceHolder(imageView3);
                }
                break;
        }
    }

    /**
     * Builds a request with no URL and the default placeholder. Each image slot therefore gets a
     * fresh load on every bind instead of keeping whatever a recycled view last held.
     */
    private void loadPlaceHolder(ImageView view) {
        ImageLoader placeHolderLoader = new ImageLoader.Builder()
                .url(null)
                .placeHolder(R.drawable.ic_def_place_holder)
                .imgView(view)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext,placeHolderLoader);
    }
}
