/*
 * Shows a header title over a list of article rows that are built in code rather than inflated,
 * one row per entry of the model's list. Each row is a RelativeLayout holding a fixed-size image
 * on the left, a two-line title and a category label to its right, and a read count at the bottom
 * right, followed by a thin divider. Every click goes through the inner KnowledgeClickListener,
 * which stores a type code and the row's data when the row is built and passes them on only if an
 * outer listener is set when the click happens.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeKnowledgeModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class KnowledgeView extends RelativeLayout {

    private TextView mTitle;
    private LinearLayout mArticlesLayout;

    private OnKnowledgeClickListener mListener;

    public KnowledgeView(Context context) {
        this(context, null);
    }

    public KnowledgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnowledgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.layout_home_knowledge_item, this);
        mTitle = (TextView) contentView.findViewById(R.id.knowledge_title);
        mArticlesLayout = (LinearLayout) contentView.findViewById(R.id.recipes_content_layout);

        // Type 1 with no data marks the header title; its click reaches onKnowledgeTitleClick
        // only.
        mTitle.setOnClickListener(new KnowledgeClickListener(1, null));
    }

    public void setData(HomeKnowledgeModel model) {
        addKnowledgeChildView(mArticlesLayout, model.list);
    }

    private void addKnowledgeChildView(LinearLayout parent, List<HomeKnowledgeModel.ListEntity> entities) {
        // A null or empty list hides the rows container and returns before removeAllViews, so rows
        // from an earlier call stay in it, hidden.
        if (entities == null || entities.size() == 0) {
            parent.setVisibility(GONE);
            return;
        }
        parent.setVisibility(VISIBLE);
        // Clearing first makes a repeated setData replace the rows instead of appending to them.
        parent.removeAllViews();
        for (HomeKnowledgeModel.ListEntity entity : entities) {
            RelativeLayout rowView = new RelativeLayout(getContext());
            rowView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rowView.setBackgroundResource(R.color.white);
            rowView.setPadding(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 8),
                    DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 8));
            parent.addView(rowView);

            ImageView image = new ImageView(getContext());
            // The id lets the RIGHT_OF and ALIGN_BOTTOM rules below find the image; every row
            // reuses the same ids, which works because those rules resolve only among siblings
            // inside the same row.
            image.setId(R.id.image);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(entity.thumb)
                    .imgView(image)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(getContext(), imageLoader);
            LayoutParams imageParams = new LayoutParams(DisplayUtil.dip2px(getContext(), 100), DisplayUtil.dip2px(getContext(), 75));
            imageParams.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            imageParams.setMargins(0, 0, DisplayUtil.dip2px(getContext(), 10), 0);
            rowView.addView(image, imageParams);

            TextView title = new TextView(getContext());
            title.setId(R.id.knowledge_title);
            // Fixed at two lines and ellipsized at the end, so every title takes the same height
            // whatever its length.
            title.setLines(2);
            title.setLineSpacing(0, 1.2F);
            title.setText(entity.title);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextColor(getResources().getColor(R.color.text_black));
            title.setTextSize(15);
            LayoutParams titleParams = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // MATCH_PARENT width with RIGHT_OF makes the title fill the space from the image's
            // right margin to the row's right padding.
            titleParams.addRule(RIGHT_OF, R.id.image);
            titleParams.addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rowView.addView(title, titleParams);

            TextView type = new TextView(getContext());
            type.setId(R.id.knowledge_type);
            type.setMaxLines(1);
            type.setText(entity.catname);
            type.setTextColor(getResources().getColor(R.color.color_bb));
            type.setTextSize(13);
            LayoutParams typeParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            typeParams.addRule(RIGHT_OF, R.id.image);
            // The category label and the read count both line up with the image's bottom edge, one
            // just right of the image and one at the row's right edge.
            typeParams.addRule(ALIGN_BOTTOM, R.id.image);
            rowView.addView(type, typeParams);

            TextView readCount = new TextView(getContext());
            readCount.setId(R.id.knowledge_read_count);
            readCount.setMaxLines(1);
            // A null view count is replaced by "0" in the entity itself, so the model object
            // passed to setData changes as well as the label.
            if(entity.views == null){
                entity.views = "0";
            }
            readCount.setText(getResources().getString(R.string.read_count_format, entity.views));
            readCount.setTextColor(getResources().getColor(R.color.color_cc));
            readCount.setTextSize(13);
            LayoutParams readCountParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            readCountParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            readCountParams.addRule(ALIGN_BOTTOM, R.id.image);
            rowView.addView(readCount, readCountParams);

            // The listener copies the entity's field references when the row is built; fields
            // reassigned on the entity later are not seen by clicks.
            rowView.setOnClickListener(new KnowledgeClickListener(2, entity.url, entity.catid,
                    entity.id, entity.title, entity.com_url, entity.thumb));

            View divider = new View(getContext());
            divider.setBackgroundResource(R.color.divider_color);
            // A divider follows every row, including the last, so n entries add 2n children to the
            // container.
            parent.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(getContext(), 0.3F)));
        }
    }

    public void setListener(OnKnowledgeClickListener listener) {
        mListener = listener;
    }

    public interface OnKnowledgeClickListener {
        void onKnowledgeTitleClick(View view);

        void onKnowledgeContentClick(View view, String url, String typeId, String articleId, String title, String commentUrl, String thumb);
    }

    /**
     * Carries everything a click needs, so one class serves both the header title and every row.
     */
    private class KnowledgeClickListener implements OnClickListener {
        private int type; //1标题2内容
        private String url;
        private String catId;
        private String itemId;
        private String title;
        private String comUrl;
        private String thumb;

        /**
         * Used for the header title; the row fields stay null.
         */
        KnowledgeClickListener(int type, String url) {
            this.type = type;
            this.url = url;
        }

        KnowledgeClickListener(int type, String url, String catId, String itemId, String title, String comUrl, String thumb) {
            this.type = type;
            this.url = url;
            this.catId = catId;
            this.itemId = itemId;
            this.title = title;
            this.comUrl = comUrl;
            this.thumb = thumb;
        }

        @Override
        public void onClick(View v) {
            if (mListener == null) {
                return;
            }
            // Any type other than 1 or 2 is ignored.
            switch (type) {
                case 1:
                    mListener.onKnowledgeTitleClick(v);
                    break;
                case 2:
                    mListener.onKnowledgeContentClick(v, url, catId, itemId, title, comUrl, thumb);
                    break;
            }
        }
    }
}
