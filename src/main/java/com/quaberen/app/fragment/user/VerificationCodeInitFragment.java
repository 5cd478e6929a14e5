/*
 * Code-entry screen that keeps UserMobileCodeFragment's behaviour and supplies the
 * fragment_register_code layout.
 */
package com.quaberen.app.fragment.user;

import com.quaberen.app.R;

public class VerificationCodeInitFragment extends UserMobileCodeFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_code;
    }
}
