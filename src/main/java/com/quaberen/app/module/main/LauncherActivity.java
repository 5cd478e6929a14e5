/*
 * Routes app start: if the "key_is_user_choice_state" flag is stored as true it opens
 * MainActivity, otherwise it opens the state-choice screen with a guide type extra.
 */
package com.quaberen.app.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.activity.MyStateActivity;
import com.quaberen.app.utils.SharePrefUtil;

/**
 * 启动页：首次使用先进入状态选择引导（key_guide_type 4097），之后直接进入主界面
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharePrefUtil.getBoolean(this, "key_is_user_choice_state", false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, MyStateActivity.class);
            intent.putExtra("key_guide_type", 4097);
            startActivity(intent);
        }
        // Finishing in onCreate keeps the launcher out of the back stack in both branches.
        finish();
    }
}
