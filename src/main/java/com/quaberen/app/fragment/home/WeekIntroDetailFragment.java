/*
 * Shows one weekly entry passed in the arguments as a Parcelable under DETAIL_ENTITY. The entry is
 * read in onCreate and its content is shown in initData; the tips box is made visible only when
 * the entry has non-empty tips.
 */
package com.quaberen.app.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeWeekModel;
import com.quaberen.core.base.BaseFragment;

public class WeekIntroDetailFragment extends BaseFragment {

    /**
     * Argument key under which callers put the HomeWeekModel.ListEntity to display.
     */
    public static final String DETAIL_ENTITY = "detail_entity";

    private LinearLayout tipsLayout;
    private TextView tipsText;
    private TextView contentText;

    HomeWeekModel.ListEntity listEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listEntity = getArguments().getParcelable(DETAIL_ENTITY);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_week_intro_detail, container, false);
    }

    @Override
    protected void initData(View inflatedView) {
        tipsLayout = (LinearLayout) inflatedView.findViewById(R.id.tips_layout);
        contentText = (TextView) inflatedView.findViewById(R.id.content);
        tipsText = (TextView) inflatedView.findViewById(R.id.tips);

        if (listEntity != null) {
            // TextUtils.isEmpty also returns true for null; when tips are empty, the tips layout
            // keeps the visibility it was inflated with.
            if (listEntity.tips != null && !TextUtils.isEmpty(listEntity.tips)) {
                tipsText.setText(listEntity.tips);
                tipsLayout.setVisibility(View.VISIBLE);
            }
            // A null listEntity leaves both text views as inflated.
            contentText.setText(listEntity.content);
        }
    }
}
