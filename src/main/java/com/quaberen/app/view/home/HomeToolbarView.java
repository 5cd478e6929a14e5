/*
 * Home title bar that inflates its own layout into itself and keeps the title and search_line
 * views found in the constructor. The page can set the title from a user state or from free text,
 * tint the background from separate color channels, and get the search_line view to handle itself.
 * Each setter acts only on those stored views, so they can be called in any order after
 * construction.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;

/**
 * 首页标题栏：标题（没有数据时显示用户状态）、天气、收起后出现的展开按钮和底部分割线。
 */
public class HomeToolbarView extends RelativeLayout {

    /**
     * 用户状态：随便看看、备孕、怀孕、宝宝已出生
     */
    public enum State {
        LOOK_AROUND, PREPARE, ALREADY, BORN
    }

    /**
     * Shared by setState and setTitle; whichever of them is called last decides the text shown.
     */
    private TextView mTitle;
    private View mSearchLine;

    public HomeToolbarView(Context context) {
        this(context, null);
    }

    public HomeToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_home_toolbar, this);
        mTitle = (TextView) findViewById(R.id.home_toolbar_title);
        mSearchLine = findViewById(R.id.search_line);
    }

    /**
     * Maps each of the four states to a string resource. A null state throws a
     * NullPointerException, because Java cannot switch on a null enum reference.
     */
    public void setState(State state) {
        switch (state) {
            case LOOK_AROUND:
                mTitle.setText(R.string.my_state_look_around);
                break;
            case PREPARE:
                mTitle.setText(R.string.my_state_pregnant);
                break;
            case ALREADY:
                mTitle.setText(R.string.my_state_pregnancy);
                break;
            case BORN:
                mTitle.setText(R.string.my_state_mom);
                break;
        }
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * Each channel is expected in the range 0 to 255, because Color.argb packs all four into one
     * int. For example, argb(128, 255, 255, 255) gives white at about half opacity.
     */
    public void changeBackgroundColor(int alpha, int red, int green, int blue) {
        setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

    /**
     * Returned so the caller can show, hide or restyle the line; nothing in this class changes it
     * after the constructor.
     */
    public View getSearchLine() {
        return mSearchLine;
    }
}
