/*
 * Shows a small drop-down of three search categories. Picking one closes the popup and posts a
 * SearchInfoEvent on the default EventBus, carrying an index of 0, 1 or 2 and the matching
 * localized label. The popup's width comes from the screen width, and showPopupWindow toggles it
 * under an anchor view.
 */
package com.quaberen.app.widgets.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quaberen.app.R;
import com.quaberen.app.event.SearchInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :  搜索浮框
 */

public class SearchPopupWindow extends PopupWindow {

    private View contentView;

    /**
     * The activity is final because the anonymous click listeners read its resources to get the
     * labels.
     */
    public SearchPopupWindow(final Activity activity) {

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.layout_pop_search, null);

        int parentWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        this.setContentView(contentView);

        // A quarter of the screen width plus 50 pixels: a 1080px screen gives 270 + 50 = 320.
        this.setWidth(parentWidth / 4 + 50);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setOutsideTouchable(true);

        this.update();

        ColorDrawable dw = new ColorDrawable(0);

        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.AnimationPreview);

        LinearLayout searchArticleLayout = (LinearLayout) contentView.findViewById
                (R.id.search_article_layout);

        LinearLayout searchPostLayout = (LinearLayout) contentView.findViewById(R.id
                .search_post_layout);

        LinearLayout searchAnswerLayout = (LinearLayout) contentView.findViewById(R.id
                .search_answer_layout);

        searchArticleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row dismisses first and then posts; index 0 goes with search_type_article,
                // 1 with search_type_post and 2 with search_type_answer.
                dismiss();
                EventBus.getDefault().post(new SearchInfoEvent(0, activity.getResources()
                        .getString(R.string.search_type_article)));
            }
        });

        searchPostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new SearchInfoEvent(1, activity.getResources()
                        .getString(R.string.search_type_post)));
            }
        });

        searchAnswerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new SearchInfoEvent(2, activity.getResources()
                        .getString(R.string.search_type_answer)));
            }
        });

    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The x offset is half the anchor's layout-params width, not its measured width. With
            // integer division, a WRAP_CONTENT width (-2) gives -1 and MATCH_PARENT (-1) gives 0.
            // The popup sits 15 pixels below the anchor.
            showAsDropDown(parent, parent.getLayoutParams().width / 2, 15);
        } else {
            this.dismiss();
        }
    }

}
