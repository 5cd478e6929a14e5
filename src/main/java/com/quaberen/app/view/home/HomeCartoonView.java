/*
 * Shows one list entry with an image, a title and a description, loading the image through a
 * request built with the shared image loader's builder. Every constructor runs initView, which
 * finds the child views and registers this view as click handler for the header title and the
 * entry body. onClick maps those two ids to the two methods of an optional listener, read at click
 * time, so setListener can come before or after setData.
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
import com.quaberen.app.model.home.CartoonDataModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

/**
 * Description   : 首页漫画item
 */
public class HomeCartoonView extends LinearLayout implements View.OnClickListener {
    /**
     * Inflating with this as an attached root returns the root, so this field holds this view
     * itself; the lookups below search its inflated children.
     */
    private LinearLayout linearLayout;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mContent;

    private OnCartoonClickListener mListener;

    public HomeCartoonView(Context context) {
        this(context, null);
    }

    public HomeCartoonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCartoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_home_cartoon_item, this);
        LinearLayout parent = (LinearLayout) linearLayout.findViewById(R.id.cartoon_item);
        TextView title = (TextView) linearLayout.findViewById(R.id.cartoon_title);

        mImage = (ImageView) linearLayout.findViewById(R.id.image);
        mTitle = (TextView) linearLayout.findViewById(R.id.title);
        mContent = (TextView) linearLayout.findViewById(R.id.context);
        parent.setOnClickListener(this);
        title.setOnClickListener(this);
    }

    /**
     * dataModel must be non-null; each call replaces both texts and starts a new image load into
     * the same ImageView.
     */
    public void setData(CartoonDataModel dataModel) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(dataModel.thumb)
                .imgView(mImage)
                .build();
        ImageLoaderUtil.getInstance().loadImage(getContext(), imageLoader);
        mTitle.setText(dataModel.title);
        mContent.setText(dataModel.manga_desc);
    }

    @Override
    public void onClick(View v) {
        // Clicks with any other id, or with no listener set, do nothing.
        switch (v.getId()) {
            case R.id.cartoon_title:
                if (mListener != null) {
                    mListener.onTitleClick(v);
                }
                break;
            case R.id.cartoon_item:
                if (mListener != null) {
                    mListener.onContentClick(v);
                }
                break;
        }
    }

    public void setListener(OnCartoonClickListener listener) {
        mListener = listener;
    }

    public interface OnCartoonClickListener {
        void onTitleClick(View view);

        void onContentClick(View view);
    }
}
