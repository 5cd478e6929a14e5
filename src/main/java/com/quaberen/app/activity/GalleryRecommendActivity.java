/*
 * Shows up to five recommended pictures taken from the gallery data passed under "gallery", each
 * with a thumbnail and title, and opens GalleryActivity for the one tapped. initView binds the
 * five image and title pairs. initData then computes sizes from the screen width, applies them
 * before any image loads, and fills the slots in list order. Slots 1, 2, 4 and 5 get a half-width
 * thumbnail size and slot 3 gets a full-width banner size.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.GalleryEntity;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

public class GalleryRecommendActivity extends BaseActivity {
    /**
     * Banner size for slot 3: screen width less 24dp, with a height of half that width.
     */
    private int fullWidth;
    private int fullHeight;
    /**
     * Thumbnail size for the other slots: half of the screen width less 34dp, with the height
     * scaled to a 333 by 250 ratio.
     */
    private int imageWidth;
    private int imageHeight;

    private ImageView recommendImage1;
    private TextView recommendTitle1;

    private ImageView recommendImage2;
    private TextView recommendTitle2;

    private ImageView recommendImage3;
    private TextView recommendTitle3;

    private ImageView recommendImage4;
    private TextView recommendTitle4;

    private ImageView recommendImage5;
    private TextView recommendTitle5;

    /**
     * Null if the intent carries no "gallery" extra; loadRecommendations then fills nothing.
     */
    private GalleryEntity.DataEntity gallery;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gallery_recommend);
        showHomeAsUp();
        recommendImage1 = (ImageView) findViewById(R.id.image1);
        recommendImage2 = (ImageView) findViewById(R.id.image2);
        recommendImage3 = (ImageView) findViewById(R.id.image3);
        recommendImage4 = (ImageView) findViewById(R.id.image4);
        recommendImage5 = (ImageView) findViewById(R.id.image5);
        recommendTitle1 = (TextView) findViewById(R.id.text1);
        recommendTitle2 = (TextView) findViewById(R.id.text2);
        recommendTitle3 = (TextView) findViewById(R.id.text3);
        recommendTitle4 = (TextView) findViewById(R.id.text4);
        recommendTitle5 = (TextView) findViewById(R.id.text5);
    }

    @Override
    protected void initData() {
        gallery = getIntent().getParcelableExtra("gallery");
        // Example: on a 1080 px screen where 34dp is 102 px, this gives (1080 - 102) / 2 = 489;
        // integer division drops any half pixel.
        imageWidth = (DisplayUtil.getDisplayWidthPixels(this) - DisplayUtil.dip2px(this, 34)) / 2;
        // Multiplying before dividing keeps precision: 489 * 250 / 333 = 367 after truncation.
        imageHeight = imageWidth * 250 / 333;

        fullWidth = DisplayUtil.getDisplayWidthPixels(this) - DisplayUtil.dip2px(this, 24);
        // With 24dp as 72 px on a 1080 px screen, fullWidth is 1008 and fullHeight is 504.
        fullHeight = fullWidth / 2;

        applyThumbSize(recommendImage1);
        applyThumbSize(recommendImage2);
        applyThumbSize(recommendImage4);
        applyThumbSize(recommendImage5);
        applyFullSize(recommendImage3);

        loadRecommendations();
    }

    private void loadRecommendations() {
        // Slot i is filled only when the list has more than i items. A list of 3 fills slots 1 to
        // 3 and leaves 4 and 5 without an image, title or click listener, and entries past the
        // fifth are ignored.
        if (gallery != null && gallery.getPicRecommend() != null) {
            if (gallery.getPicRecommend().size() > 0) {
                ImageLoader thumb1 = new ImageLoader.Builder()
                        .url(gallery.getPicRecommend().get(0).getThumb())
                        .placeHolder(R.drawable.ic_gallery_load_holder)
                        .imgView(recommendImage1).build();
                ImageLoaderUtil.getInstance().loadImage(this, thumb1);
                recommendTitle1.setText(gallery.getPicRecommend().get(0).getTitle());
                recommendImage1.setOnClickListener(new RecommendClickListener(0));
            }

            if (gallery.getPicRecommend().size() > 1) {
                ImageLoader thumb2 = new ImageLoader.Builder()
                        .url(gallery.getPicRecommend().get(1).getThumb())
                        .placeHolder(R.drawable.ic_gallery_load_holder)
                        .imgView(recommendImage2).build();
                ImageLoaderUtil.getInstance().loadImage(this, thumb2);
                recommendTitle2.setText(gallery.getPicRecommend().get(1).getTitle());
                recommendImage2.setOnClickListener(new RecommendClickListener(1));
            }

            if (gallery.getPicRecommend().size() > 2) {
                ImageLoader thumb3 = new ImageLoader.Builder()
                        .url(gallery.getPicRecommend().get(2).getThumb())
                        .placeHolder(R.drawable.ic_gallery_load_holder)
                        .imgView(recommendImage3).build();
                ImageLoaderUtil.getInstance().loadImage(this, thumb3);
                recommendTitle3.setText(gallery.getPicRecommend().get(2).getTitle());
                recommendImage3.setOnClickListener(new RecommendClickListener(2));
            }

            if (gallery.getPicRecommend().size() > 3) {
                ImageLoader thumb4 = new ImageLoader.Builder()
                        .url(gallery.getPicRecommend().get(3).getThumb())
                        .placeHolder(R.drawable.ic_gallery_load_holder)
                        .imgView(recommendImage4).build();
                ImageLoaderUtil.getInstance().loadImage(this, thumb4);
                recommendTitle4.setText(gallery.getPicRecommend().get(3).getTitle());
                recommendImage4.setOnClickListener(new RecommendClickListener(3));
            }

            if (gallery.getPicRecommend().size() > 4) {
                ImageLoader thumb5 = new ImageLoader.Builder()
                        .url(gallery.getPicRecommend().get(4).getThumb())
                        .placeHolder(R.drawable.ic_gallery_load_holder)
                        .imgView(recommendImage5).build();
                ImageLoaderUtil.getInstance().loadImage(this, thumb5);
                recommendTitle5.setText(gallery.getPicRecommend().get(4).getTitle());
                recommendImage5.setOnClickListener(new RecommendClickListener(4));
            }
        }
    }

    @Override
    protected void setListener() {

    }

    private void applyThumbSize(ImageView imageView) {
        // The cast requires the view's parent to be a RelativeLayout; any other layout parameters
        // type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = imageHeight;
        layoutParams.width = imageWidth;
        // Setting the params back requests a new layout with the changed size.
        imageView.setLayoutParams(layoutParams);
    }

    private void applyFullSize(ImageView imageView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = fullHeight;
        layoutParams.width = fullWidth;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Holds the list index of its slot so a tap opens the matching recommendation.
     */
    class RecommendClickListener implements View.OnClickListener {
        private int position;

        RecommendClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Reads the id from the list at tap time and passes it under "image_id", the key
            // GalleryActivity reads in initView, which opens a new gallery for that picture.
            bundle.putString("image_id", gallery.getPicRecommend().get(position).getId());
            openActivity(GalleryActivity.class, bundle);
        }
    }
}
