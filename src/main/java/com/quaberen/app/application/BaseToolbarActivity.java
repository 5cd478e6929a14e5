/*
 * Base activity that installs an optional toolbar as the support action bar and tracks RxJava
 * subscriptions. When both the toolbar and the app bar layout are bound, initToolbar installs the
 * toolbar and an ActionBarHelper. The helper hides the built-in title and writes titles into a
 * custom toolbar_title view, and later title changes are forwarded there. The up button triggers
 * back navigation, and disposables added through addSubscribe are disposed together in onDestroy.
 */
package com.quaberen.app.application;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaberen.app.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseToolbarActivity extends BaseAppCompatActivity {
    /**
     * Null when the layout lacks a toolbar or app bar layout, so every use is guarded.
     */
    protected ActionBarHelper mActionBarHelper;
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @Nullable
    @BindView(R.id.app_bar_layout)
    protected AppBarLayout mAppBarLayout;
    @Nullable
    @BindView(R.id.app_bar_line)
    protected View mAppBarLine;

    protected RelativeLayout mErrorData;
    protected RelativeLayout mErrorNet;
    protected RelativeLayout mErrorLoad;

    protected Button mNetworkLoad;
    /**
     * Created lazily by addSubscribe, and stays null if nothing was ever added.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        initToolbarHelper();
    }

    protected void initToolbarHelper() {
        // Both views are needed. With either one missing, no action bar is installed and
        // mActionBarHelper stays null, which turns the title and back helpers into no-ops.
        if (mToolbar != null && mAppBarLayout != null) {
            // setSupportActionBar must run before the helper is created, because the helper's
            // constructor reads getSupportActionBar.
            setSupportActionBar(mToolbar);
            mActionBarHelper = createActionBarHelper();
            mActionBarHelper.init();
            if (Build.VERSION.SDK_INT >= 21 && mAppBarLayout != null) {
                // Elevation is given in pixels and is only available from API 21.
                mAppBarLayout.setElevation(6.6f);
            }
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mActionBarHelper != null) {
            mActionBarHelper.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in ActionBarHelper.init reports android.R.id.home. It is handled as
        // a back press and consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showBack(boolean show) {
        if (mActionBarHelper != null) {
            mActionBarHelper.setDisplayHomeAsUpEnabled(show);
        }
    }

    protected void setAppBarLayoutAlpha(float alpha) {
        if (mAppBarLayout != null) {
            mAppBarLayout.setAlpha(alpha);
        }
    }

    protected void setAppBarLayoutVisibility(boolean isShow) {
        if (mAppBarLayout != null) {
            if (isShow) {
                mAppBarLayout.setVisibility(View.VISIBLE);
            } else {
                mAppBarLayout.setVisibility(View.GONE);
            }
        }
    }

    public ActionBarHelper createActionBarHelper() {
        return new ActionBarHelper();
    }

    /**
     * True only if the permission is currently granted. It does not request anything.
     */
    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The built-in title is hidden, so titles reach the screen only through the toolbar_title text
     * view. init fills mTitle and mDrawerTitle from the activity title.
     */
    public class ActionBarHelper {

        private final ActionBar supportActionBar;
        public TextView toolbarTitle;

        public CharSequence mTitle, mDrawerTitle;

        public ActionBarHelper() {
            supportActionBar = getSupportActionBar();
        }

        public void init() {
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowTitleEnabled(false);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowHomeEnabled(false);
                mTitle = mDrawerTitle = getTitle();
                // If the toolbar has no toolbar_title view, toolbarTitle stays null and setTitle
                // only stores the text.
                toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
                if (toolbarTitle != null) {
                    toolbarTitle.setText(mTitle);
                }
            }
        }

        public void onDrawerClosed() {
            if (supportActionBar != null) {
                // These set the action bar's own title, which init hides from display.
                supportActionBar.setTitle(mTitle);
            }
        }

        public void onDrawerOpened() {
            if (supportActionBar != null) {
                supportActionBar.setTitle(mDrawerTitle);
            }
        }

        public void setTitle(CharSequence title) {
            mTitle = title;
            if (toolbarTitle != null) {
                toolbarTitle.setText(mTitle);
            }
        }

        public void setDrawerTitle(CharSequence drawerTitle) {
            mDrawerTitle = drawerTitle;
        }

        public void setDisplayHomeAsUpEnabled(boolean showBack) {
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(showBack);
            }
        }

    }

    /**
     * Creates the container on first use. After unSubscribe has disposed it, the same container is
     * kept, and RxJava disposes any disposable added to it at once.
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes all tracked subscriptions after the base teardown.
        unSubscribe();
    }
}
