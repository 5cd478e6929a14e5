/*
 * Shows a prize-draw dialog with its own transparent-window layout and routes its three buttons
 * through one click handler. Both the image and the go button notify the registered listener and
 * then close, while the close button only closes. The listener lives in a plain field set by the
 * caller, so a recreated fragment has none until it is set again.
 */
package com.quaberen.app.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaberen.app.R;

/**
 * 抽奖弹窗：点图片或“去抽奖”回调 onPrizeClick 并关闭，点“关闭”只关闭。
 */
public class PrizeDrawDialogFragment extends DialogFragment implements View.OnClickListener {

    private OnPrizeClickListener mListener;

    public void setOnPrizeClickListener(OnPrizeClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set. onCreateView
        // runs before DialogFragment puts the returned view into the dialog, so it is still early
        // enough here.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                // A fully transparent window background lets the rounded or shaped parts of
                // dialog_prize_draw show without the default dialog frame around them.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        View view = inflater.inflate(R.layout.dialog_prize_draw, container, false);
        view.findViewById(R.id.prize_image).setOnClickListener(this);
        view.findViewById(R.id.prize_go).setOnClickListener(this);
        view.findViewById(R.id.prize_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than prize_close counts as a prize click. With no listener, the
        // dialog still closes.
        if (v.getId() != R.id.prize_close && mListener != null) {
            mListener.onPrizeClick();
        }
        // Dismissal happens after the callback, so the listener runs while the fragment is still
        // attached.
        dismiss();
    }

    public interface OnPrizeClickListener {
        void onPrizeClick();
    }
}
