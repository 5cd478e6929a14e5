/*
 * Bottom-anchored dialog offering a photo note, a video note or cancel. onCreate drops the title
 * bar, pins the window to the bottom of the screen at full width, and routes all three buttons to
 * onClick. The optional listener hears when the dialog is shown and which publish choice was
 * tapped.
 */
package com.quaberen.app.module.note.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaberen.app.R;

/**
 * 发布笔记的选择框：图片笔记或视频笔记，从屏幕底部弹出
 */
public class NotePublishDialog extends Dialog implements View.OnClickListener {

    private OnPopupClickListener onPopupClickListener;

    public NotePublishDialog(Activity activity) {
        super(activity);
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_note_publish);
        Window window = getWindow();
        if (window != null) {
            // Gravity and layout are set after setContentView, so the window spans the full width
            // and its height wraps the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.publish_photo).setOnClickListener(this);
        findViewById(R.id.publish_video).setOnClickListener(this);
        findViewById(R.id.publish_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        if (onPopupClickListener != null) {
            // Runs after super.show, so the dialog is already on screen when the listener reacts.
            onPopupClickListener.onSendEvent();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any callback, so every button, cancel included, closes it
        // even when no listener is set. Cancel has no case below and does nothing more.
        dismiss();
        if (onPopupClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.publish_photo:
                onPopupClickListener.onPhotoClick();
                break;
            case R.id.publish_video:
                onPopupClickListener.onVideoClick();
                break;
        }
    }

    public interface OnPopupClickListener {
        void onPhotoClick();

        void onVideoClick();

        /**
         * 选择框弹出时调用
         */
        void onSendEvent();
    }
}
