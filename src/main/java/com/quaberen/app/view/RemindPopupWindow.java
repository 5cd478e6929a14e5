package com.quaberen.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaberen.app.R;

/**
 * 预产期过后提醒设置宝宝信息的底部弹窗：“取消”与“去设置”两个按钮交给 OnPopupClickListener，
 * 弹窗由调用方关闭。
 */
public class RemindPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Receives both button taps. When it is null, taps do nothing and the popup stays open.
     */
    private OnPopupClickListener mListener;

    public RemindPopupWindow(Context context) {
        // Inflated with no parent, so root layout attributes on popup_remind are not applied. The
        // popup fills the width and wraps its content height.
        super(LayoutInflater.from(context).inflate(R.layout.popup_remind, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = getContentView();
        contentView.findViewById(R.id.remind_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.remind_setting).setOnClickListener(this);
        // The transparent background removes the default popup frame.
        setBackgroundDrawable(new ColorDrawable(0));
        // Focusable makes the popup take key events such as back, instead of the activity
        // underneath.
        setFocusable(true);
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        // Neither branch dismisses the popup. The caller decides when to close it in onCancel or
        // onSetting.
        if (v.getId() == R.id.remind_cancel) {
            mListener.onCancel();
        } else if (v.getId() == R.id.remind_setting) {
            mListener.onSetting();
        }
    }

    public interface OnPopupClickListener {
        void onCancel();

        void onSetting();
    }
}
