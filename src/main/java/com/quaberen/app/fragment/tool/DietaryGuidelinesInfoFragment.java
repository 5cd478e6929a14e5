/*
 * Shows the text of one dietary guide entry, read as a Parcelable from the arguments in onCreate
 * and set on the layout's text view in initData.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.tool.DietaryGuideListBean;
import com.quaberen.core.base.BaseFragment;

/**
 * 功能： 分类具体信息
 */
public class DietaryGuidelinesInfoFragment extends BaseFragment {
    public static final String ARGS_DATA = "args_data";
    private DietaryGuideListBean guideBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a guide under ARGS_DATA, since initData reads its text with no
        // null check.
        guideBean = getArguments().getParcelable(ARGS_DATA);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dietary_guidelines_info, container, false);
    }

    @Override
    protected void initData(View view) {
        TextView info = (TextView) view.findViewById(R.id.text);
        info.setText(guideBean.text);
    }
}
