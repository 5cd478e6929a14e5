/*
 * Shows a bottom comment box in a popup window that fills the screen width. The box is filled with
 * a draft, and every edit is saved under Constants.KEY_COMMENT_INFO through SharePrefUtil. The
 * cancel and send buttons both go through onClick and are passed on to the OnPopupClickListener
 * set by setOnPopupClickListener. Neither button closes the window itself.
 */
package com.quaberen.app.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quaberen.app.R;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.utils.SharePrefUtil;

/**
 * 底部评论输入弹窗：输入框预填草稿 content，输入的文字随时存入 key_comment_info（调用方从那里读取），
 * “发送”回调 onSend，“取消”回调 onCancel；弹窗由调用方关闭。
 */
public class CommentPopupWindow extends PopupWindow implements View.OnClickListener {

    private OnPopupClickListener mListener;

    public CommentPopupWindow(final Context context, String content) {
        // The layout is inflated with no parent, and the popup is sized to the full width and to
        // the height of its content.
        super(LayoutInflater.from(context).inflate(R.layout.dialog_comment, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = getContentView();
        EditText editText = (EditText) contentView.findViewById(R.id.comment_edit);
        contentView.findViewById(R.id.comment_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.comment_send).setOnClickListener(this);
        editText.setText(content);
        // Puts the cursor after the draft so that typing carries on at its end.
        editText.setSelection(editText.getText().length());
        // The watcher is added after setText, so the prefilled draft is not written back. Only
        // changes the user makes reach SharePrefUtil.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the whole text on every change, including when the field is cleared to an
                // empty string. The saved key therefore always holds what the box shows.
                SharePrefUtil.saveString(context, Constants.KEY_COMMENT_INFO, s.toString());
            }
        });
        // Focusable so that the EditText inside the popup can receive keyboard input.
        setFocusable(true);
        // Color 0 gives the popup a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
        // Resizes the popup window when the soft keyboard opens, rather than leaving it under the
        // keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons do nothing.
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.comment_cancel) {
            mListener.onCancel();
        } else if (v.getId() == R.id.comment_send) {
            mListener.onSend();
        }
    }

    public interface OnPopupClickListener {
        void onCancel();

        void onSend();
    }
}
