/*
 * Keeps the soft keyboard from covering inputs in full-screen windows. assistActivity builds an
 * instance that hangs a global layout listener on the first child of the activity's content frame.
 * On each layout pass it reads the bottom of the visible window frame. Only when that value
 * changed does it set the child's height to it, or back to MATCH_PARENT, and then request a new
 * layout.
 */
package com.quaberen.app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（透明状态栏）界面中 adjustResize 不生效，软键盘会盖住输入框。
 * 这里在可见区域变化时手动把内容区高度调成可见高度。
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    /**
     * Call after setContentView. The constructor reads child 0 of android.R.id.content and casts
     * its params to FrameLayout.LayoutParams, so the child must already exist.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        // Returning on an unchanged height stops the requestLayout below from re-running this
        // listener in a loop.
        if (usableHeight == mUsableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        int hidden = fullHeight - usableHeight;
        // A hidden part larger than a quarter of the root counts as the keyboard. For example,
        // root 1920 and usable 1100 leave 820 hidden, which is over 480, so the height is shrunk.
        // A 100 px hidden strip stays MATCH_PARENT.
        if (hidden > fullHeight / 4) {
            // 软键盘弹出：内容区只占可见部分
            mLayoutParams.height = usableHeight;
        } else {
            // 软键盘收起
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        // The height is stored only after it has been applied, so the next pass compares against
        // what is actually laid out.
        mUsableHeightPrevious = usableHeight;
    }

    /**
     * Bottom of the visible frame: with a full-screen window this is the height above the keyboard.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
