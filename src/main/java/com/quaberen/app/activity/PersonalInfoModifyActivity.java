/*
 * Single-field editor for a nickname, signature or baby name, chosen by the KEY_INFO_TYPE extra,
 * with the KEY_INFO extra filling the field. initData sets the title, hint and length limit for
 * each type. Submitting trims the text; if it is empty, the hint is shown as a toast, otherwise a
 * PersonalInfoModifyEvent carrying the type and text is posted and the screen finishes.
 * PersonalInfoActivity reacts to the nickname and signature types of that event.
 */
package com.quaberen.app.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.event.PersonalInfoModifyEvent;
import com.quaberen.app.widgets.CleanableEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息更改
 */
public class PersonalInfoModifyActivity extends BaseActivity {
    public static final String KEY_INFO_TYPE = "info_type";
    public static final String KEY_INFO = "info";
    /**
     * These values travel both in the intent and in the event, so the sender and the subscriber
     * must use the same constants.
     */
    public static final int INFO_NICKNAME = 4097;
    public static final int INFO_SIGNATURE = 4098;
    public static final int BABY_NAME = 4099;
    private CleanableEditText inputEdit;   // 输入框
    private Button submitButton;                // 提交按钮

    private int inputType;                      // 输入类型


    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_info_modify);
        showHomeAsUp();

        inputEdit = (CleanableEditText) findViewById(R.id.info);
        submitButton = (Button) findViewById(R.id.submitBtn);
    }

    @Override
    protected void initData() {
        // An unknown type gets no title, hint or length limit, and an empty submit then shows no
        // message.
        inputType = getIntentInt(KEY_INFO_TYPE);
        if (inputType == INFO_NICKNAME) {
            setTitle(R.string.modify_nickname);
            inputEdit.setHint(R.string.modify_nickname_hint);
            // Nickname and baby name are capped at 10 characters, signature at 20.
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else if (inputType == INFO_SIGNATURE) {
            setTitle(R.string.modify_signature);
            inputEdit.setHint(R.string.modify_signature_hint);
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if (inputType == BABY_NAME) {
            setTitle(R.string.modify_baby_name);
            inputEdit.setHint(R.string.modify_baby_name_hint);
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        inputEdit.setText(getIntentString(KEY_INFO));
        // Places the cursor after the prefilled text.
        inputEdit.setSelection(inputEdit.getText().length());
    }

    @Override
    protected void setListener() {
        submitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submitBtn:
                submitInfo();
                break;
        }
    }

    private void submitInfo() {
        // Trimmed, so input made only of whitespace counts as empty and is rejected.
        String input = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            if (inputType == INFO_NICKNAME) {
                showToast(R.string.modify_nickname_hint);
            } else if (inputType == INFO_SIGNATURE) {
                showToast(R.string.modify_signature_hint);
            } else if (inputType == BABY_NAME) {
                showToast(R.string.modify_baby_name_hint);
            }
        } else {
            // The result goes out through EventBus rather than setResult, so any registered
            // subscriber receives it.
            EventBus.getDefault().post(new PersonalInfoModifyEvent(inputType, input));
            finish();
        }

    }
}
