package com.quaberen.app.fragment.user;

import com.quaberen.app.R;

/**
 * <p>
 *     Description: 注册账号 - 第二步 验证手机号
 * </p>
 */

public class RegisterCodeFragment extends UserMobileCodeFragment {
    /**
     * Same layout and base class as FindPasswordCodeFragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_code;
    }
}
