/*
 * Shows the introduction, prevented disease, target group and notes of one vaccine passed in the
 * "vaccine" argument.
 */
package com.quaberen.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.entity.VaccinationEntity;

public class VaccinationFragment extends BaseFragment {
    private VaccinationEntity.ArrayEntity.VaccineEntity vaccine;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once as a parcelable; if it is null, the text views keep their layout defaults.
        vaccine = getArguments().getParcelable("vaccine");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_vaccination, container, false);
    }

    @Override
    protected void initData() {
        TextView tvIntroduction = (TextView) mRootView.findViewById(R.id.introduction);
        TextView tvPreventDisease = (TextView) mRootView.findViewById(R.id.prevent_disease);
        TextView tvTarget = (TextView) mRootView.findViewById(R.id.target);
        TextView tvNote = (TextView) mRootView.findViewById(R.id.note);
        // Each getter's result goes straight to its view, so a null value shows that view as empty
        // text.
        if (vaccine != null) {
            tvIntroduction.setText(vaccine.getIntroduction());
            tvPreventDisease.setText(vaccine.getPrevent_disease());
            tvTarget.setText(vaccine.getTarget());
            tvNote.setText(vaccine.getNote());
        }
    }
}
