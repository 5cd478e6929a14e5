/*
 * Binds question-and-answer rows showing a title, the answer text and an optional thumbnail that
 * is hidden when its URL is empty. After binding, a one-shot pre-draw listener on the title reads
 * its laid-out line count and sizes the answer to fit the rest of the row: 2 lines under a wrapped
 * title, 3 under a single-line one.
 */
package com.quaberen.app.adapter.tool;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.Tools100AskBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class Tool100AskAdapter extends BaseQuickAdapter<Tools100AskBean.AskDatasBean,BaseViewHolder> {
    public Tool100AskAdapter(List<Tools100AskBean.AskDatasBean> data) {
        super(R.layout.adapter_100ask_list_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Tools100AskBean.AskDatasBean item) {
        helper.setText(R.id.txt_title,item.getQ_title());
        helper.setText(R.id.txt_content,item.getQ_answer());

        final ImageView image = helper.getView(R.id.image_thumb);
        // Visibility is set in both branches so a recycled row does not keep another item's image
        // state.
        if (TextUtils.isEmpty(item.getThumb())){
            image.setVisibility(View.GONE);
        }else {
            image.setVisibility(View.VISIBLE);
            ImageLoader request = new ImageLoader.Builder().url(item.getThumb()).imgView(image).build();
            ImageLoaderUtil.getInstance().loadImage(mContext,request);
        }

        final TextView titleView = helper.getView(R.id.txt_title);
        final TextView contentView = helper.getView(R.id.txt_content);
        titleView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removed first, so the listener runs once per bind instead of on every frame.
                titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (titleView.getLineCount() > 1) {
                    contentView.setLines(2);
                    contentView.setMaxLines(2);
                }else{
                    contentView.setLines(3);
                    contentView.setMaxLines(3);
                }
                // Returning false cancels this frame's draw, so the row is drawn again with the
                // new line counts rather than showing the old height for one frame.
                return false;
            }
        });
    }
}
