/*
 * Screen for answering a question. initView inflates the layout and looks up the asker's avatar,
 * name and state, the question title and body, the answer field and the submit button. setListener
 * routes submit taps to onClick, and initData loads no data.
 */
package com.quaberen.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 回答问题的界面
 */
public class AnswerQuestionsActivity extends BaseActivity {

    private RoundedImageView userAvatar;
    private TextView userName;
    private TextView userState;
    private TextView questionTitle;
    private TextView questionContent;
    private TextView answerContent;
    private Button submitAnswerBtn;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_answer_questions);
        showHomeAsUp();
        // These lookups only find views after setContentView above has inflated the layout, so
        // they must stay after it.
        userAvatar = (RoundedImageView) findViewById(R.id.user_avatar);
        userName = (TextView) findViewById(R.id.user_name);
        userState = (TextView) findViewById(R.id.user_state);
        questionTitle = (TextView) findViewById(R.id.question_title);
        questionContent = (TextView) findViewById(R.id.question_content);
        answerContent = (TextView) findViewById(R.id.answer_content);
        submitAnswerBtn = (Button) findViewById(R.id.submit_answer_btn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener, so submit taps arrive in the onClick override
        // below.
        submitAnswerBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then this screen checks the view id.
        super.onClick(v);
        switch (v.getId()) {

        }
    }
}
