/*
 * Builds the knowledge-magazine fragment: newInstance stores two strings in its arguments, and
 * initView inflates the layout.
 */
package com.quaberen.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseFragment;

/**
 * 知识-月刊
 */
public class KnowledgeMagazineFragment extends BaseFragment {
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";

    /**
     * Use this factory instead of a constructor so the strings live in the arguments Bundle, which
     * Android keeps when it recreates the fragment.
     */
    public static KnowledgeMagazineFragment newInstance(String param1, String param2) {
        KnowledgeMagazineFragment fragment = new KnowledgeMagazineFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_knowledge_magazine, container, false);
    }

    @Override
    protected void initData() {
    }
}
