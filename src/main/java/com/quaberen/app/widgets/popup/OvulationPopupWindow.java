/*
 * Builds a popup, three columns wide, for a tapped ovulation calendar card. It sets the love icon
 * from the card's model and offers two tappable rows. The constructor picks a background from the
 * card's position, sizes the popup from the screen width and wires both rows to an optional
 * listener. showPopupWindow then toggles the popup, using the same position to shift it sideways
 * under the anchor view. Each row passes the card model to the listener and closes the popup.
 */
package com.quaberen.app.widgets.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quaberen.app.R;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.widgets.calendar.model.DateCardModel;

/**
 * Description :  排卵期日历卡片点击后弹窗
 */

public class OvulationPopupWindow extends PopupWindow {

    private View contentView;

    private OnPopupClickListener listener;

    /**
     * Position 0 and position 1 each get their own background and offset, and any other value gets
     * the middle background.
     */
    private int position;

    /**
     * Pixel width of one of seven columns, set in the constructor and reused by calculateOffset.
     */
    private int itemWidth;

    public OvulationPopupWindow(Activity activity, int position, DateCardModel model) {

        this.position = position;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.layout_pop_ovulation, null);

        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.background_layout);

        ImageView loveIcon = (ImageView) contentView.findViewById(R.id.love_icon);

        // Only a love value of exactly 1 shows the checked icon, and any other value shows the
        // normal one.
        if (model.love == 1) {
            loveIcon.setImageResource(R
                    .drawable.ic_ovulation_love_checked);
        } else {
            loveIcon.setImageResource(R
                    .drawable.ic_ovulation_love_normal);
        }

        if (position == 0) {
            layout.setBackgroundResource(R.drawable.bg_pop_ovulation_right);
        } else if (position == 1) {
            layout.setBackgroundResource(R.drawable.bg_pop_ovulation_left);
        } else {
            layout.setBackgroundResource(R.drawable.bg_pop_ovulation_middle);
        }

        // The screen width less 16dp, split into seven with integer division: a 1080px screen
        // where 16dp is 48px gives 1032 / 7 = 147, so the popup is 441px wide.
        itemWidth = (activity.getWindowManager().getDefaultDisplay().getWidth() -
                DisplayUtil.dip2px(activity, 16f)) / 7;

        this.setContentView(contentView);

        this.setWidth(itemWidth * 3);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setOutsideTouchable(true);

        this.update();

        ColorDrawable dw = new ColorDrawable(0);

        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.AnimationPreview);

        LinearLayout comeLayout = (LinearLayout) contentView.findViewById(R.id.come_layout);

        LinearLayout loveLayout = (LinearLayout) contentView.findViewById(R.id.love_layout);

        // A click made before a listener is set only dismisses the popup.
        comeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onComeClick(model);
                }
                dismiss();
            }
        });

        loveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoveClick(model);
                }
                dismiss();
            }
        });

    }

    public void showPopupWindow(View parent) {
        // Calling this again while the popup is shown closes it, so the same call acts as a
        // toggle.
        if (!this.isShowing()) {
            // 以下标区分弹窗相对parent的水平偏移
            showAsDropDown(parent, calculateOffset(), 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Shifts left by whole column widths. Position 0 moves two columns left, so for an anchor one
     * column wide the popup ends where the anchor ends. Position 1 stays at 0. Positions 2 to 6
     * move one column left, which centres the popup. Any other value stays 0.
     */
    private int calculateOffset() {
        int offset = 0;
        switch (position) {
            case 0:
                offset = -itemWidth * 2;
                break;
            case 1:
                offset = 0;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                offset = -itemWidth;
                break;
        }
        return offset;
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupClickListener {
        void onComeClick(DateCardModel model);

        void onLoveClick(DateCardModel model);
    }

}
