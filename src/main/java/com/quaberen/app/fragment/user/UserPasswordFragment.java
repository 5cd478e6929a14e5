/*
 * Base for password-entry screens. It reads the mobile, SMS code, key and only_set_password flag
 * from the arguments into protected fields. The confirm button is enabled once the trimmed
 * password reaches six characters. The visibility button toggles masking, and confirming hides the
 * keyboard and calls the subclass's doAction.
 */
package com.quaberen.app.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.quaberen.app.R;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.util.InputMethodUtil;
import com.quaberen.core.widget.CleanableEditText;

public abstract class UserPasswordFragment extends BaseFragment implements View.OnClickListener, CleanableEditText.TextWatcherImpl {

    protected CleanableEditText mPassword;
    protected ImageButton mPasswordBtn;
    protected Button mEnsureBtn;
    protected String mKey;
    protected String mSmsCode;
    protected String mMobileNumber;
    /**
     * Read from "only_set_password" and false when absent; this class never reads it, so it only
     * matters to subclasses.
     */
    protected boolean onlySetPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMobileNumber = getArguments().getString("mobile");
            mSmsCode = getArguments().getString("smsCode");
            mKey = getArguments().getString("key");
            onlySetPassword = getArguments().getBoolean("only_set_password", false);
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    protected void initData(View root) {
        mPassword = root.findViewById(R.id.password);
        mPasswordBtn = root.findViewById(R.id.password_right_btn);
        mEnsureBtn = root.findViewById(R.id.ensure_btn);
        mPassword.setTextChangedListener(this);
        mEnsureBtn.setOnClickListener(this);
        mPasswordBtn.setOnClickListener(this);
        mPassword.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ensure_btn:
                InputMethodUtil.hiddenInputMethod(getActivity(), mPassword);
                doAction();
                break;
            case R.id.password_right_btn:
                // A selected button means the password is shown. Pressing it while selected masks
                // the text again, and pressing it while unselected reveals it.
                boolean isSelected = mPasswordBtn.isSelected();
                mPasswordBtn.setSelected(!isSelected);
                if (isSelected) {
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the transformation method
                // changes.
                mPassword.setSelection(mPassword.getText().length());
                break;
            default:
                break;
        }
    }

    /**
     * Called only from the confirm button after the keyboard is hidden; the button is enabled only
     * when the password passes afterTextChanged.
     */
    protected abstract void doAction();

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed first, so " 12345 " counts as five characters and keeps the button disabled.
        String password = mPassword.getText().toString().trim();
        boolean shouldDisable = TextUtils.isEmpty(password) || password.length() < 6;
        if (shouldDisable) {
            mEnsureBtn.setEnabled(false);
        } else
            mEnsureBtn.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests that subclasses tagged with this fragment.
        ApiHttpUtils.cancelTag(this);
    }

    protected abstract int getLayoutId();
}
