/*
 * Shows a card with one wide image, a row of three small images and a text line, sizing the images
 * from the display width once, when the view is built. initView fixes the image sizes and click
 * targets; setData later sets the text and loads up to four image URLs through the shared image
 * loader. Clicks on the title and on the content area are routed by view id to the two methods of
 * an optional listener.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.home.AtlasItemModel;
import com.quaberen.app.model.home.HomeAtlasModel;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

public class HomeAtlasView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout mContentView;
    private ImageView mMainImage;
    private ImageView mLeftImage;
    private ImageView mCenterImage;
    private ImageView mRightImage;
    private TextView mContent;

    private OnAtlasClickListener mListener;

    public HomeAtlasView(Context context) {
        this(context, null);
    }

    public HomeAtlasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAtlasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        mContentView = (RelativeLayout) layoutInflater.inflate(R.layout.layout_home_atlas_item, this);
        mMainImage = (ImageView) mContentView.findViewById(R.id.atlas_image);
        mLeftImage = (ImageView) mContentView.findViewById(R.id.atlas_left_image);
        mCenterImage = (ImageView) mContentView.findViewById(R.id.atlas_center_image);
        mRightImage = (ImageView) mContentView.findViewById(R.id.atlas_right_image);
        mContent = (TextView) mContentView.findViewById(R.id.atlas_content);

        // Worked example: on a 1080px-wide display where 24dp comes to 72px, displayWidth is 1008
        // and the main image gets height 504, half of that width.
        int displayWidth = DisplayUtil.getDisplayWidthPixels(getContext()) - DisplayUtil.dip2px(getContext(), 24);
        // The cast requires the image's parent in the layout to be a RelativeLayout; otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams mainParams = (LayoutParams) mMainImage.getLayoutParams();
        mainParams.height = (int) (displayWidth / 2F);
        mMainImage.setLayoutParams(mainParams);

        int padding = DisplayUtil.dip2px(getContext(), 16);
        // Continuing the example with 16dp as 48px: (1008 - 48) / 3 = 320px wide and 320 * 140 /
        // 200 = 224px tall, a 200:140 ratio; integer division drops any remainder.
        int smallWidth = (displayWidth - padding) / 3;
        int smallHeight = smallWidth * 140 / 200;
        setSmallImage(mLeftImage, smallWidth, smallHeight);
        setSmallImage(mCenterImage, smallWidth, smallHeight);
        setSmallImage(mRightImage, smallWidth, smallHeight);

        TextView title = (TextView) mContentView.findViewById(R.id.atlas_title);
        RelativeLayout contentLayout = (RelativeLayout) mContentView.findViewById(R.id.atlas_content_layout);
        title.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
    }

    public void setData(HomeAtlasModel model) {
        mContent.setText(model.title);
        ImageLoaderUtil.getInstance().loadImage(getContext(), model.thumb, mMainImage);
        // With no picture list only the text and main image are refreshed; the small images keep
        // whatever they showed before.
        if (model.picture_list == null) return;
        // Each check guards one index, so a list of one or two pictures fills only the left, or
        // the left and centre, images, and entries past the third are ignored.
        if (model.picture_list.size() > 0) {
            AtlasItemModel leftModel = model.picture_list.get(0);
            ImageLoaderUtil.getInstance().loadImage(getContext(), leftModel.url, mLeftImage);
        }
        if (model.picture_list.size() > 1) {
            AtlasItemModel centerModel = model.picture_list.get(1);
            ImageLoaderUtil.getInstance().loadImage(getContext(), centerModel.url, mCenterImage);
        }
        if (model.picture_list.size() > 2) {
            AtlasItemModel rightModel = model.picture_list.get(2);
            ImageLoaderUtil.getInstance().loadImage(getContext(), rightModel.url, mRightImage);
        }
    }

    private void setSmallImage(ImageView imageView, int width, int height) {
        RelativeLayout.LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    public void setListener(OnAtlasClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the title and the content layout are registered with this handler; any other id
        // falls through with no effect, as does a click while no listener is set.
        switch (v.getId()) {
            case R.id.atlas_title:
                if (mListener != null) {
                    mListener.onTitleClick(v);
                }
                break;
            case R.id.atlas_content_layout:
                if (mListener != null) {
                    mListener.onContentClick(v);
                }
                break;
        }
    }

    public interface OnAtlasClickListener {
        void onTitleClick(View view);

        void onContentClick(View view);
    }
}
