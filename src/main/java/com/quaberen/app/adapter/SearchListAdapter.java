/*
 * Shows search results in three row types: info and encyclopedia entries share one text layout,
 * and image entries use a layout with three pictures. The pictures are sized from a column width
 * given at construction. Every row gets an HTML-rendered title and a read count, and image rows
 * also size their three views and load up to three pictures. The layout params for the three slots
 * are created once and kept in fields, so every image row shares the size fixed in the
 * constructor.
 */
package com.quaberen.app.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.SearchListEntity;
import com.quaberen.app.utils.LogUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * Description: 搜索结果adapter
 */

public class SearchListAdapter extends BaseMultiItemQuickAdapter<SearchListEntity.DataEntity.ListEntity, BaseViewHolder> {
    /**
     * Type codes registered with addItemType. The item type each entity reports picks its layout,
     * and only IMAGE_ITEM gets extra binding in convert.
     */
    public static final int INFO_ITEM = 0;
    public static final int ENCYCLOPEDIA_ITEM = 1;
    public static final int IMAGE_ITEM = 2;
    /**
     * Filled from the views of the first image row that is bound, then reused for every later
     * image row. They stay null until then.
     */
    private RelativeLayout.LayoutParams imageLayoutParams1;
    private RelativeLayout.LayoutParams imageLayoutParams2;
    private RelativeLayout.LayoutParams imageLayoutParams3;

    /**
     * Pixel width of one picture column, supplied by the caller. itemHeight is derived from it at
     * a 4:3 ratio.
     */
    private int columnWidth = 0;
    private int itemHeight = 0;

    public SearchListAdapter(List<SearchListEntity.DataEntity.ListEntity> list, int width) {
        super(list);
        addItemType(INFO_ITEM, R.layout.adapter_search_list_info_item);
        addItemType(ENCYCLOPEDIA_ITEM, R.layout.adapter_search_list_info_item);
        addItemType(IMAGE_ITEM, R.layout.adapter_search_list_image_item);
        this.columnWidth = width;
        // Integer math: a width of 240 gives 180, and 101 gives 75 because 303 / 4 drops the
        // remainder.
        itemHeight = columnWidth * 3 / 4;
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchListEntity.DataEntity.ListEntity item) {
        // Html.fromHtml turns the markup in the highlighted title into styled text, and the raw
        // string is also logged.
        helper.setText(R.id.title, Html.fromHtml(item.getHighlightTitle()));
        LogUtil.d(item.getHighlightTitle());
        // A missing view count is shown as "0" rather than passing null into the format string.
        if (item.getViews() == null) {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, "0"));
        } else {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, item.getViews()));
        }

        // Info and encyclopedia rows need nothing beyond the title and count, so only the image
        // type has a case.
        switch (helper.getItemViewType()) {
            case IMAGE_ITEM:
                ImageView imageView1 = helper.getView(R.id.image1);
                ImageView imageView2 = helper.getView(R.id.image2);
                ImageView imageView3 = helper.getView(R.id.image3);

                // The first image row's params object is sized here and kept. Later rows skip this
                // block and assign that same object to their views.
                if (imageLayoutParams1 == null) {
                    imageLayoutParams1 = (RelativeLayout.LayoutParams) imageView1.getLayoutParams();
                    imageLayoutParams1.height = itemHeight;
                    imageLayoutParams1.width = columnWidth;
                }
                if (imageLayoutParams2 == null) {
                    imageLayoutParams2 = (RelativeLayout.LayoutParams) imageView2.getLayoutParams();
                    imageLayoutParams2.height = itemHeight;
                    imageLayoutParams2.width = columnWidth;
                }
                if (imageLayoutParams3 == null) {
                    imageLayoutParams3 = (RelativeLayout.LayoutParams) imageView3.getLayoutParams();
                    imageLayoutParams3.height = itemHeight;
                    imageLayoutParams3.width = columnWidth;
                }

                // Assigning the params after sizing makes each view request the new width and
                // height.
                imageView1.setLayoutParams(imageLayoutParams1);
                imageView2.setLayoutParams(imageLayoutParams2);
                imageView3.setLayoutParams(imageLayoutParams3);


                // At most the first three pictures are shown and any beyond that are ignored. With
                // fewer pictures, the second and third slots with no picture keep the placeholder.
                ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                        .url(null)
                        .placeHolder(R.drawable.ic_def_place_holder)
                        .imgView(imageView2)
                        .build()
                );
                ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                        .url(null)
                        .placeHolder(R.drawable.ic_def_place_holder)
                        .imgView(imageView3)
                        .build()
                );
                // Slots two and three were reset to the placeholder just above. A recycled row
                // that earlier held more pictures therefore shows none of them, and slot one is
                // reset below only when there are no pictures.
                if (item.getPictureList() != null) {
                    // Branches by count. With two pictures, image1 and image2 load entries 0 and
                    // 1, and image3 keeps the placeholder.
                    if (item.getPictureList().size() > 2) {
                        ImageLoaderUtil.getInstance()
                                .loadImage(mContext, new ImageLoader.Builder()
                                        .url(item.getPictureList().get(0).getUrl())
                                        .placeHolder(R.drawable.ic_def_place_holder)
                                        .imgView(imageView1)
                                        .build()
                                );

                        ImageLoaderUtil.getInstance()
                                .loadImage(mContext, new ImageLoader.Builder()
                                        .url(item.getPictureList().get(1).getUrl())
                                        .placeHolder(R.drawable.ic_def_place_holder)
                                        .imgView(imageView2)
                                        .build()
                                );

                        ImageLoaderUtil.getInstance()
                                .loadImage(mContext, new ImageLoader.Builder()
                                        .url(item.getPictureList().get(2).getUrl())
                                        .placeHolder(R.drawable.ic_def_place_holder)
                                        .imgView(imageView3)
                                        .build()
                                );
                    } else if (item.getPictureList().size() > 1) {
                        ImageLoaderUtil.getInstance()
                                .loadImage(mContext, new ImageLoader.Builder()
                                        .url(item.getPictureList().get(0).getUrl())
                                        .placeHolder(R.drawable.ic_def_place_holder)
                                        .imgView(imageView1)
                                        .build()
                                );

                        ImageLoaderUtil.getInstance()
                                .loadImage(mContext, new ImageLoader.Builder()
                                        .url(item.getPictureList().get(1).getUrl())
                                        .placeHolder(R.drawable.ic_def_place_holder)
                                        .imgView(imageView2)
                                        .build()
                                );

                    } else if (item.getPictureList().size() > 0) {
                        ImageLoaderUtil.getInstance()
                                .loadImage(mContext, new ImageLoader.Builder()
                                        .url(item.getPictureList().get(0).getUrl())
                                        .placeHolder(R.drawable.ic_def_place_holder)
                                        .imgView(imageView1)
                                        .build()
                                );

                    } else {
                        // An empty list clears slot one the same way a null list does below.
                        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                                .url(null)
                                .placeHolder(R.drawable.ic_def_place_holder)
                                .imgView(imageView1)
                                .build()
                        );
                    }
                } else {
                    // With no picture list at all, slot one also falls back to the placeholder, so
                    // all three slots match.
                    ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                            .url(null)
                            .placeHolder(R.drawable.ic_def_place_holder)
                            .imgView(imageView1)
                            .build()
                    );
                }

                break;
        }
    }
}
