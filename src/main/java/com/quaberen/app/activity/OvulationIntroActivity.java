/*
 * Shows the static ovulation explanation layout with an up arrow; it loads no data and sets no
 * listeners of its own.
 */
package com.quaberen.app.activity;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

public class OvulationIntroActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_ovulation_intro);
        showHomeAsUp();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
