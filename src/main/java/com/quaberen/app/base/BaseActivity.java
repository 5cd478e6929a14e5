/*
 * Gives older screens a common lifecycle template and shared helpers: toasts, a reusable loading
 * dialog, activity launching with extras, intent reading, page counting and a reflective WebView
 * cleanup. onCreate registers the activity with AppManager, and onDestroy dismisses both dialogs
 * and then removes it. Subclasses call setContentView inside initView. The overridden
 * setContentView can then find the toolbar before showHomeAsUp or showTitle read the action bar.
 */
package com.quaberen.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.core.base.AppManager;
import com.quaberen.core.util.DeviceUtil;

import java.lang.reflect.Field;

/**
 * describe      ：Activity基类（旧页面）
 * onCreate 依次调用 initView、initData、setListener。子类在 initView 中自己 setContentView，
 * 布局里有 id 为 toolbar 的 Toolbar 时自动设为 ActionBar，返回键由 showHomeAsUp() 打开。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate before any init hook runs.
     */
    protected Context mContext;
    /**
     * Null when the layout has no view with id toolbar; refreshed on each setContentView call.
     */
    protected Toolbar toolbar;
    /**
     * Free for subclasses to hold their own prompt dialogs.
     */
    protected MaterialDialog mDialog;
    /**
     * Not assigned in this class; subclasses that use the error panels and reload button have to
     * look them up themselves.
     */
    protected RelativeLayout mErrorData;
    protected RelativeLayout mErrorNet;
    protected Button mNetworkLoad;
    /**
     * Last page loaded successfully; subclasses move it.
     */
    protected int mCurrentPage;
    /**
     * Created lazily on the first showLoadingProgressDialog call and reused afterwards.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before the hooks run, so AppManager already lists this activity while
        // initView executes.
        AppManager.getInstance().addActivity(this);
        // Order matters: initData and setListener find views only if initView has already set the
        // content view.
        initView();
        initData();
        setListener();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // A layout with a toolbar view gets it as the action bar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    /**
     * Empty by default. Subclasses that register themselves as click listener handle clicks here.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 显示返回按钮
     */
    protected void showHomeAsUp() {
        // Null when no toolbar was set and the theme provides no action bar; then nothing happens.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 是否显示标题
     */
    protected void showTitle(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(show);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载进度框，已显示时不重复弹出
     */
    public void showLoadingProgressDialog() {
        // Skipped once the activity is finishing, since a dialog shown then would outlive its
        // window.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            // Built once and kept, so repeated calls reuse one dialog. Outside taps don't close
            // it, though the back key still can.
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(R.layout.dialog_common_loading);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void openActivity(Class<?> cls) {
        // Passes a null bundle, so no extras are added.
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, requestCode, null);
    }

    protected void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Calls the platform startActivityForResult(Intent, int); the result arrives in
        // onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * null when the extra is absent.
     */
    protected String getIntentString(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * 0 when the extra is absent.
     */
    protected int getIntentInt(String key) {
        return getIntent().getIntExtra(key, 0);
    }

    /**
     * 应用版本名，如 "3.2.0"
     */
    protected String getVersionName() {
        return DeviceUtil.getVersionName();
    }

    /**
     * 按每页条数计算总页数，例如 total 41、pageSize 20 为 3 页
     */
    protected int getTotalPage(int total, int pageSize) {
        // A zero or negative page size returns 0 instead of dividing by zero.
        if (pageSize <= 0) {
            return 0;
        }
        // Ceiling division in integers: (41 + 19) / 20 = 3. A total of 0 gives 0 pages, and a
        // total near Integer.MAX_VALUE overflows in the sum.
        return (total + pageSize - 1) / pageSize;
    }

    /**
     * Walks mWebViewCore, then mBrowserFrame, then the static sConfigCallback, and replaces its
     * mWindowManager, so the old WebView stops holding the activity. Where these fields don't
     * exist, getDeclaredField throws, and the exception is only printed.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            // The field is static, so get takes null as its receiver; a null callback leaves
            // nothing to replace.
            Object configCallback = field.get(null);
            if (null == configCallback) {
                return;
            }
            // Looked up on the declared type of sConfigCallback, not on WebView.
            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy, so neither stays attached to a
        // destroyed window.
        dismissLoadingProgressDialog();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Removed before super runs, mirroring the add in onCreate.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
