/*
 * Lets the user pick a baby's sex by tapping one of two images, with boy sent as 1 and girl as 0.
 * The guide type read from the intent decides where the choice goes: forward to
 * BabyBirthdayActivity together with the same guide type, or back to the caller as an activity
 * result. Either way, this screen finishes.
 */
package com.quaberen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.constant.Constants;

/**
 * Description: 性别选择界面
 */

public class SexChoiceActivity extends BaseActivity {

    private ImageView boyImage;
    private ImageView girlImage;
    private int guideType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sex_choice);
        showHomeAsUp();
        boyImage = (ImageView) findViewById(R.id.boy_image);
        girlImage = (ImageView) findViewById(R.id.girl_image);
    }

    @Override
    protected void initData() {
        // Read once from the key_guide_type extra and used on every selection.
        guideType = getIntentInt("key_guide_type");
    }

    @Override
    protected void setListener() {
        // The activity itself handles both clicks through the onClick override below.
        boyImage.setOnClickListener(this);
        girlImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two images get only the base class handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.boy_image:
                selectSex(1);
                break;
            case R.id.girl_image:
                selectSex(0);
                break;
        }
    }

    private void selectSex(int sex) {
        // These guide types continue to the birthday screen; others return the result
        if (guideType == Constants.GUIDE_TYPE_INIT || guideType == Constants.GUIDE_TYPE_CHANGE) {
            openBirthdayActivity(sex);
        } else {
            returnSexResult(sex);
        }
    }

    private void openBirthdayActivity(int sex) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_baby_sex", sex);
        bundle.putInt("key_guide_type", guideType);
        openActivity(BabyBirthdayActivity.class, bundle);
        // Finishing here means the back key from the birthday screen skips this one.
        finish();
    }

    private void returnSexResult(int sex) {
        Intent sexIntent = new Intent();
        sexIntent.putExtra("key_baby_sex", sex);
        // The caller reads the choice from key_baby_sex when the result is RESULT_OK.
        setResult(RESULT_OK, sexIntent);
        finish();
    }
}
