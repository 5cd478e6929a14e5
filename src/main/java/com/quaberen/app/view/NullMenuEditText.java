/*
 * Turns off the floating text menus of an edit field: both the selection and the insertion action
 * modes get a callback that refuses to create them, and long clicks are disabled.
 */
package com.quaberen.app.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 不弹出文字操作菜单（复制、粘贴、全选）的输入框：只能通过键盘输入。
 */
public class NullMenuEditText extends AppCompatEditText {

    private static final ActionMode.Callback NO_MENU = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false here cancels the action mode, so no menu is shown.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    public NullMenuEditText(Context context) {
        this(context, null);
    }

    public NullMenuEditText(Context context, AttributeSet attrs) {
        // Passing the appcompat editTextStyle attribute keeps the usual edit-field look, which a 0
        // default style would drop.
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public NullMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomSelectionActionModeCallback(NO_MENU);
        setCustomInsertionActionModeCallback(NO_MENU);
        setLongClickable(false);
    }
}
