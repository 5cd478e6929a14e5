/*
 * Variant of UserMobileFragment with its own layout. When a "hint_text" argument is given, that
 * text replaces the text in the verification_init_hint view; otherwise the layout's own text
 * stays.
 */
package com.quaberen.app.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;

public class VerificationMobileInitFragment extends UserMobileFragment {
    private String hint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hint = getArguments().getString("hint_text");
        }
    }

    @Override
    protected void initData(View root) {
        super.initData(root);
        TextView tv_init_hint = (TextView) root.findViewById(R.id.verification_init_hint);
        if (hint != null) {
            tv_init_hint.setText(hint);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification_mobile_init;
    }
}
