/*
 * Shows one chosen Q&A item carried in the intent. start stores the HomeCarefullyChosenQaBean
 * under the key "qa", and initViews reads it back to fill the title, answer and count views.
 */
package com.quaberen.app.module.home.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenQaBean;

/**
 * 问答解惑：精选里"能不能吃"一题的答案，以及参与人数和答对的比例。
 */
public class QaDisabuseActivity extends BaseToolbarActivity {

    public static void start(Context context, HomeCarefullyChosenQaBean qa) {
        Intent intent = new Intent(context, QaDisabuseActivity.class);
        // The bean is stored as a Parcelable, which matches getParcelableExtra on the reading
        // side.
        intent.putExtra("qa", qa);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_disabuse;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_qa_disabuse);
        HomeCarefullyChosenQaBean qa = getIntent().getParcelableExtra("qa");
        // Without the extra, the three text views keep their layout defaults. The count string is
        // formatted with participate first and correct second.
        if (qa != null) {
            ((TextView) findViewById(R.id.qa_title)).setText(qa.title);
            ((TextView) findViewById(R.id.qa_answer)).setText(qa.eatIntro);
            ((TextView) findViewById(R.id.qa_count)).setText(getString(R.string.qa_disabuse_count, qa.participate, qa.correct));
        }
    }
}
