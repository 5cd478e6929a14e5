/*
 * First registration step: mobile-number handling comes from UserMobileFragment, and this class
 * adds a clickable agreement text that opens the agreement page in CommonWebActivity.
 */
package com.quaberen.app.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.quaberen.app.R;
import com.quaberen.app.activity.CommonWebActivity;

/**
 * <p>
 *     Description: 注册账号 - 第一步验证手机号
 * </p>
 */

public class RegisterMobileFragment extends UserMobileFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_mobile;
    }

    @Override
    protected void initData(View root) {
        super.initData(root);
        // The statement view is wired to this fragment, and the onClick below handles it.
        CheckedTextView statement= (CheckedTextView) root.findViewById(R.id.statement);
        statement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Superclass handling runs first, so its own views still respond; only clicks on the
        // statement view open the agreement.
        super.onClick(v);
        if (v.getId() == R.id.statement){
            // 查看注册协议
            Bundle args = new Bundle();
            args.putString("url","https://m.parenting.example/agreement.html");
            args.putString("content",getString(R.string.register_statement));
            openActivity(CommonWebActivity.class, args);

        }
    }
}
