package com.quaberen.app.fragment.user;

import com.quaberen.app.R;

/**
 * <p>
 *     Description: 找回登录密码 - 第二步 验证手机号
 * </p>
 */

public class FindPasswordCodeFragment extends UserMobileCodeFragment {
    /**
     * Shares fragment_register_code with RegisterCodeFragment; behaviour comes from
     * UserMobileCodeFragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_code;
    }
}
