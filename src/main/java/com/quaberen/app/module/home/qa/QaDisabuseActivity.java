package com.quaberen.app.module.home.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenQaBean;

/**
 * 问答解惑。
 */
public class QaDisabuseActivity extends BaseToolbarActivity {

    public static void start(Context context, HomeCarefullyChosenQaBean qa) {
        Intent intent = new Intent(context, QaDisabuseActivity.class);
        intent.putExtra("qa", qa);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_qa_disabuse);
    }
}
