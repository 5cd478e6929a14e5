/*
 * Builds the home page's horizontal tool strip: one tile per tool in the bean's home_tool list
 * plus a trailing more tile. initView inflates the layout and finds the scroll view and its row
 * container. setData and refreshView both feed fillToolLayout, which rebuilds every tile, wires
 * each click to ToolUtils.onItemClick and then scrolls back to the start. setData also stores the
 * state value that getState returns.
 */
package com.quaberen.app.view.home.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.HomeIndexBean;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.util.ToolUtils;
import com.quaberen.app.view.home.base.BaseHomeTopView;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 首页部分
 */

public class HomeToolsView extends BaseHomeTopView<HomeIndexBean> {
    private RelativeLayout mContentView;

    private HorizontalScrollView mScrollView;
    private LinearLayout mContainer;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * State from the last setData call; refreshView leaves it unchanged, and it stays 0 until
     * setData runs.
     */
    private int mState;

    public HomeToolsView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Existing children are removed first so that a repeated initView does not leave a second
        // copy of the layout.
        removeAllViews();

        mContext = getContext();
        mLayoutInflater = LayoutInflater.from(mContext);

        mContentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_home_tools_item, this);
        mScrollView = (HorizontalScrollView) mContentView.findViewById(R.id.scroll_view);
        mContainer = (LinearLayout) mContentView.findViewById(R.id.lly_column);

    }

    @Override
    public void setData(HomeIndexBean data, int state) {
        mState = state;
        // data must be non-null; a null home_tool list is handled in fillToolLayout.
        fillToolLayout(mContainer,data.home_tool);
    }

    private void fillToolLayout(LinearLayout container, List<ToolItemBean> items) {
        // Every call rebuilds the tiles from scratch, so they never pile up across refreshes.
        container.removeAllViews();
        if (items == null) {
            // A null list still produces the more tile on its own.
            items = new ArrayList<>();
        }
        items = new ArrayList<>(items);
        // This is added to a copy, not to the given list itself. tool_name_en "all" is the marker
        // that selects the local icon below.
        items.add(new ToolItemBean(getContext().getString(R.string.inoculation_tool_more),"all"));

        // Tile width is the screen width divided by 4.6, so about four and a half tiles fit on
        // screen; on a 1080 px wide display this is 234 px, since the int cast truncates 234.78.
        // The height is a fixed 90 dp converted to pixels.
        int width = (int) (DisplayUtil.getDisplayWidthPixels(mContext) / 4.6);
        int height = DisplayUtil.dip2px(mContext, 90);
        for (final ToolItemBean toolItem : items) {

            View view = mLayoutInflater.inflate(R.layout.adapter_tool_item, null);

            TextView txtName = (TextView) view.findViewById(R.id.txt_name);
            ImageView img = (ImageView) view.findViewById(R.id.img_icon);
            ImageView iconNewTag = (ImageView) view.findViewById(R.id.new_tag);

            txtName.setText(toolItem.tool_name);
            // The new badge shows only when is_new equals 1.
            iconNewTag.setVisibility(toolItem.is_new == 1 ? View.VISIBLE : View.GONE);
            ImageLoader imageLoader = null;
            if ("all".equals(toolItem.tool_name_en)) {
                img.setImageResource(R.drawable.ic_tool_add);
            }else {
                imageLoader = new ImageLoader.Builder()
                        .url(toolItem.tool_picture)
                        .imgView(img)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(getContext(), imageLoader);
            }
            view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tool's English name and the bean are handed to ToolUtils.onItemClick;
                    // for the more tile the name is "all".
                    ToolUtils.onItemClick(getContext(), toolItem.tool_name_en,toolItem);
                }
            });
            container.addView(view);
        }
        // After 100 ms, moves the strip back to its leftmost position once the new children are
        // added. The scroll runs on the UI thread.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_LEFT);
            }
        }, 100);
    }

    /**
     * This strip does no work on avatar refresh or on media events.
     */
    @Override
    public void refreshAvatar() {

    }

    @Override
    public void onMediaEvent(MediaEvent event) {

    }

    @Override
    public int getState() {
        return mState;
    }

    /**
     * Rebuilds the tiles from a new list without touching the stored state.
     */
    public void refreshView(List<ToolItemBean> items){
        fillToolLayout(mContainer,items);
    }
}
