/*
 * Home card for a workshop item. initView inflates the layout, keeps the image, title and content
 * text views, and registers this view as the click handler for two regions: the title bar and the
 * item body. setData fills the views from a MotherWorkshopItemModel, and onClick routes each
 * region's click to the matching OnWorkshopClickListener method. Clicks are dropped until
 * setListener has supplied a listener.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.home.MotherWorkshopItemModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

/**
 * Description   : 首页豆妈工作室item：标题点开工作室列表，内容点开文章详情
 */
public class MotherWorkshopView extends LinearLayout implements View.OnClickListener {
    private ImageView mImage;
    private TextView mTitle;
    private TextView mContent;

    /**
     * Stays null until setListener is called; while it is null, onClick ignores every click.
     */
    private OnWorkshopClickListener mListener;

    public MotherWorkshopView(Context context) {
        this(context, null);
    }

    public MotherWorkshopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Because a root is given, inflate attaches the layout to it and returns that root, which
        // is this view, so the cast to LinearLayout holds.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_workshop_item, this);
        View item = layout.findViewById(R.id.workshop_item);
        View title = layout.findViewById(R.id.workshop_title);
        mImage = (ImageView) layout.findViewById(R.id.image);
        mTitle = (TextView) layout.findViewById(R.id.title);
        mContent = (TextView) layout.findViewById(R.id.content);
        item.setOnClickListener(this);
        title.setOnClickListener(this);
    }

    /**
     * The thumbnail goes to the image view, title to the title line, and jbb_desc to the content
     * line.
     */
    public void setData(MotherWorkshopItemModel model) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(model.thumb)
                .imgView(mImage)
                .build();
        ImageLoaderUtil.getInstance().loadImage(getContext(), imageLoader);
        mTitle.setText(model.title);
        mContent.setText(model.jbb_desc);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        // Only the two regions registered in initView reach this switch; any other id falls
        // through with no effect.
        switch (v.getId()) {
            case R.id.workshop_title:
                mListener.onTitleClick(v);
                break;
            case R.id.workshop_item:
                mListener.onContentClick(v);
                break;
        }
    }

    public void setListener(OnWorkshopClickListener listener) {
        mListener = listener;
    }

    /**
     * Each method receives the region view that was clicked, exactly as onClick got it.
     */
    public interface OnWorkshopClickListener {
        void onTitleClick(View view);

        void onContentClick(View view);
    }
}
