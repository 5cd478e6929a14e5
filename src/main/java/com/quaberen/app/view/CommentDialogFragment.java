/*
 * Shows a comment input anchored to the bottom of the screen and mirrors its text into shared
 * storage under the comment key. The host reads the message from that storage rather than from the
 * view. Arguments are read when the view is built, the draft is written to storage at once and
 * then again on every edit. Button taps and dismissal are only passed on to the listener the host
 * set; the fragment itself does not close or send anything.
 */
package com.quaberen.app.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.quaberen.app.R;
import com.quaberen.app.constant.Constants;
import com.quaberen.core.util.SpUtil;

/**
 * 底部评论输入框。参数：content 预填的草稿，type 评论类型，hint 输入提示（回复时为“回复@昵称:”）。
 * 输入的文字随时存入 SpUtil 的 key_comment_info，调用方从那里读取要发送的内容；
 * 点“发送”回调 onSend(type, hint)，点“取消”回调 onCancel，弹窗关闭时回调 onDismiss。
 */
public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * This is a plain field, so a fragment the system recreates starts with no listener until the
     * host sets it again.
     */
    private OnPopupClickListener mListener;
    private String mType;
    private String mHint;

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature has to be requested before the dialog's content view is attached,
            // which is why it runs here.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        EditText editText = (EditText) view.findViewById(R.id.comment_edit);
        view.findViewById(R.id.comment_cancel).setOnClickListener(this);
        view.findViewById(R.id.comment_send).setOnClickListener(this);

        Bundle args = getArguments();
        String content = args == null ? null : args.getString("content");
        // Missing arguments leave type and hint null, and onSend passes those nulls on.
        mType = args == null ? null : args.getString("type");
        mHint = args == null ? null : args.getString("hint");
        if (!TextUtils.isEmpty(mHint)) {
            editText.setHint(mHint);
        }
        // 预填的草稿也写入 key_comment_info，不改动直接发送时发送的就是它。
        SpUtil.getInstance().putString(Constants.KEY_COMMENT_INFO, content == null ? "" : content);
        editText.setText(content);
        // Puts the cursor after the draft so typing continues from there; a null draft gives an
        // empty field and position 0.
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SpUtil.getInstance().putString(Constants.KEY_COMMENT_INFO, s.toString());
            }
        });
        editText.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // 背景变暗由调用方处理
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Asking for the keyboard to always show works with requestFocus in onCreateView, so
            // the field opens ready for typing.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps do nothing and the dialog stays open.
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.comment_cancel) {
            mListener.onCancel();
        } else if (v.getId() == R.id.comment_send) {
            mListener.onSend(mType, mHint);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    public interface OnPopupClickListener {
        void onCancel();

        void onDismiss();

        void onSend(String type, String hint);
    }
}
