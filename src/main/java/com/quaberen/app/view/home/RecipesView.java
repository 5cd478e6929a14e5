package com.quaberen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeFoodModel;
import com.quaberen.app.view.flow.FlowLayout;
import com.quaberen.app.view.flow.TagAdapter;
import com.quaberen.app.view.flow.TagFlowLayout;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * Shows one recipe on the home screen: a section title chosen by recipe type, an image, a name, an
 * introduction and tag chips built from a comma-separated nutrition string. Clicks on the content
 * area and on the title go to the listener set with setListener.
 */
public class RecipesView extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout mContentView;
    private RelativeLayout mContentLayout;
    private ImageView mImage;
    private TextView mName;
    private TagFlowLayout mTagFlowLayout;
    private TextView mContent;
    private TextView mTitle;
    /**
     * Kept after initView because the tag adapter also inflates its chip views with this inflater.
     */
    private LayoutInflater mLayoutInflater;
    private OnRecipesClickListener mListener;

    public RecipesView(Context context) {
        this(context, null);
    }

    public RecipesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecipesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        mContentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_home_recipes_item, this);
        mTitle = (TextView) mContentView.findViewById(R.id.recipes_title);
        mContentLayout = (RelativeLayout) mContentView.findViewById(R.id.recipes_content_layout);
        mImage = (ImageView) mContentView.findViewById(R.id.recipes_image);
        mName = (TextView) mContentView.findViewById(R.id.recipes_name);
        mContent = (TextView) mContentView.findViewById(R.id.recipes_content);
        mTagFlowLayout = (TagFlowLayout) mContentView.findViewById(R.id.recipes_tag);
        mContentLayout.setOnClickListener(this);
        mTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recipes_content_layout:
                if (mListener != null) {
                    // The content area always reports position 1, since this view shows only one
                    // recipe.
                    mListener.onRecipesContentClick(view, 1);
                }
                break;
            case R.id.recipes_title:
                if (mListener != null) {
                    mListener.onRecipesTitleClick(view);
                }
                break;
            default:
        }
    }

    public void setListener(OnRecipesClickListener listener) {
        this.mListener = listener;
    }

    public void setData(HomeFoodModel model) {
        // Type 1 selects the pregnancy recipes title, and every other value selects the mother
        // recipes title.
        if (model.type == 1) {
            mTitle.setText(R.string.title_activity_pregnancy_recipes);
        } else {
            mTitle.setText(R.string.title_activity_mother_recipes);
        }
        // The image is loaded from small_picture into the single ImageView. The same view is
        // reused when setData is called again.
        ImageLoaderUtil.getInstance().loadImage(getContext(), model.small_picture, mImage);
        mName.setText(model.name);
        mContent.setText(model.introduction);
        initTags(model.nutrition);
    }

    private void initTags(String tags) {
        // A null or empty string hides the tag area completely, and no adapter is set.
        if (tags != null && !tags.equals("")) {
            mTagFlowLayout.setVisibility(VISIBLE);
            // Empty pieces are skipped. For example, "iron,,calcium" splits into "iron", "" and
            // "calcium", and only "iron" and "calcium" become chips.
            String[] tagString = tags.split(",");
            ArrayList<String> list = new ArrayList<>();
            for (String tag : tagString) {
                if (tag != null && !tag.equals("")) {
                    list.add(tag);
                }
            }
            String[] tag2 = new String[list.size()];
            tag2 = list.toArray(tag2);
            mTagFlowLayout.setAdapter(new TagAdapter<String>(tag2) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    return createTagView(parent, position, o);
                }

                public View createTagView(FlowLayout parent, int position, String data) {
                    // Inflated with attachToRoot false because the TagFlowLayout adds each
                    // returned view itself.
                    TextView tv = (TextView) mLayoutInflater.inflate(R.layout.layout_home_recipes_tag, mTagFlowLayout, false);
                    tv.setText(data);
                    return tv;
                }
            });
        } else {
            mTagFlowLayout.setVisibility(GONE);
        }
    }

    public interface OnRecipesClickListener {
        void onRecipesTitleClick(View view);

        void onRecipesContentClick(View view, int position);
    }
}
