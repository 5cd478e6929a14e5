/*
 * Displays the bound mobile number from the "mobile" fragment argument, formatted into the
 * verification_mobile_old_title_hint string. It makes no requests and handles no clicks.
 */
package com.quaberen.app.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.core.base.BaseFragment;

public class VerificationMobileShowFragment extends BaseFragment {
    private String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_mobile_show, container, false);
    }

    @Override
    protected void initData(View root) {
        TextView mobileHintView = (TextView) root.findViewById(R.id.mobile_hint);
        // If no arguments were supplied, mobile is null and the formatted string contains the text
        // null in its place.
        mobileHintView.setText(getString(R.string.verification_mobile_old_title_hint, mobile));
    }

}
