/*
 * Displays an album's introduction text. The text given to newInstance is read in onCreate and
 * shown in initData. setIntroText can replace it later, but it does nothing until the view has
 * been bound.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.core.base.BaseFragment;

/**
 * 类描述:故事介绍页面
 */

public class StoryIntroFragment extends BaseFragment {
    /**
     * The same key is used to write the argument in newInstance and to read it in onCreate.
     */
    private static final String INTRO_KEY = "intro";
    private String intro;
    private TextView introView;

    public static StoryIntroFragment newInstance(String albumIntro) {
        StoryIntroFragment introFragment = new StoryIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTRO_KEY, albumIntro);
        introFragment.setArguments(bundle);
        return introFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            intro = getArguments().getString(INTRO_KEY);
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_story_intro, container, false);
    }

    @Override
    protected void initData(View view) {
        introView = (TextView) view.findViewById(R.id.intro);
        setIntroText(intro);

    }

    /**
     * 设置介绍
     */
    public void setIntroText(String text) {
        // Calls made before initData binds the view are dropped rather than queued.
        if (introView != null) {
            introView.setText(text);
        }
    }
}
