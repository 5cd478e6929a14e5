/*
 * Shows one card by inflating a layout into this RelativeLayout, writing a model's category name
 * and description into two text views, and turning its comma-separated tag string into views
 * inside a tag flow layout. Every constructor ends in initView, so the child references are set
 * before setData runs, and setData can be called again to refill the same card. Card clicks go to
 * a listener that may be set at any time, because the click handler reads it only when a click
 * happens.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeEncyclopediaModel;
import com.quaberen.app.view.flow.FlowLayout;
import com.quaberen.app.view.flow.TagAdapter;
import com.quaberen.app.view.flow.TagFlowLayout;

import java.util.ArrayList;

public class EncyclopediaView extends RelativeLayout {

    /**
     * Inflating with this as an attached root returns the root, so this field refers to this view
     * itself and its click listener covers the whole card.
     */
    private RelativeLayout mContentView;
    private TextView mTitle;
    private LinearLayout mContentLayout;
    private TextView mContent;
    private TagFlowLayout mTagLayout;
    /**
     * Kept as a field because the tag adapter inflates each tag view later, when the flow layout
     * asks for it.
     */
    private LayoutInflater mLayoutInflater;
    private OnEncyclopediaClickListener mListener;

    public EncyclopediaView(Context context) {
        this(context,null);
    }

    public EncyclopediaView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EncyclopediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setData(HomeEncyclopediaModel model){
        mTitle.setText(model.catname);
        mContent.setText(model.desc);
        setTags(model.tag);
    }

    private void initView(){
        mLayoutInflater = LayoutInflater.from(getContext());
        mContentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_encyclopedia_item,this);
        mTitle = (TextView) mContentView.findViewById(R.id.encyclopedia_title);
        mContentLayout = (LinearLayout) mContentView.findViewById(R.id.content_layout);
        mContent = (TextView) mContentView.findViewById(R.id.encyclopedia_content);
        mTagLayout = (TagFlowLayout) mContentView.findViewById(R.id.tag_layout);

        mContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onEncyclopediaClick(v);
                }
            }
        });
    }

    public void setListener(OnEncyclopediaClickListener listener){
        mListener = listener;
    }

    /**
     * Split example: "a,,b" yields "a", "" and "b"; the empty piece is dropped and two tags are
     * shown. Spaces around a tag are not trimmed.
     */
    private void setTags(String content){
        // A null or empty string only hides the tag layout; the adapter from an earlier call stays
        // set.
        if(content == null || content.equals("")){
            mTagLayout.setVisibility(GONE);
        }else{
            mTagLayout.setVisibility(VISIBLE);
            String[] contentTags = content.split(",");
            ArrayList<String> tagList = new ArrayList<String>();
            for(String contentTag:contentTags){
                if(contentTag != null && !contentTag.equals("")){
                    tagList.add(contentTag);
                }
            }
            String[] tagsArr = new String[tagList.size()];
            mTagLayout.setAdapter(new TagAdapter<String>(tagList.toArray(tagsArr)) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return getTagView(parent,position,s);
                }

                public View getTagView(FlowLayout parent, int position, String s){
                    TextView view = (TextView)mLayoutInflater.inflate(
                            R.layout.layout_home_encyclopedia_tag,mTagLayout,false);
                    view.setText(s);
                    return view;
                }
            });
        }
    }


    public interface OnEncyclopediaClickListener{
        void onEncyclopediaClick(View view);
    }

}
