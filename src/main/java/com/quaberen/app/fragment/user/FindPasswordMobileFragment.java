/*
 * Mobile-number step of password recovery; its behaviour comes from UserMobileFragment and only
 * the layout differs.
 */
package com.quaberen.app.fragment.user;

import com.quaberen.app.R;

/**
 * <p>
 *     Description: 找回登录密码 - 验证手机是否注册过
 * </p>
 */

public class FindPasswordMobileFragment extends UserMobileFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_password_mobile;
    }
}
