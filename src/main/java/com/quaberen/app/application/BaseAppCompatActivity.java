package com.quaberen.app.application;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.core.base.AppManager;
import com.quaberen.core.util.SpUtil;

import static com.quaberen.app.constant.Constants.KEY_LOGIN_STATE;

/**
 * describe      ：Activity基类
 * onCreate 依次调用 initWindowFlags、setContentView(getLayoutId())、ButterKnife 绑定、
 * initToolbar、initViews、initData、initListeners。
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Last page loaded successfully; subclasses move it.
     */
    protected int mCurrentPage;
    private Unbinder unbinder;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        initWindowFlags();
        setContentView(getLayoutId());
        // Binds against the decor view, so the content view must be set first.
        unbinder = ButterKnife.bind(this);
        initToolbar(savedInstanceState);
        initViews(savedInstanceState);
        // Screens make their adapters in initData and set their listeners on them in initListeners.
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Runs before setContentView. Empty by default.
     */
    protected void initWindowFlags() {

    }

    /**
     * Runs after the views are bound. Empty by default.
     */
    protected void initToolbar(Bundle savedInstanceState) {

    }

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * Sets listeners after initViews. Empty by default.
     */
    protected void initListeners() {

    }

    /**
     * Loads the data after initViews and before initListeners. Empty by default.
     */
    protected void initData() {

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
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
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
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * null when the extra is absent.
     */
    protected String getIntentString(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * 是否登录判断
     */
    protected boolean isLogin() {
        // False when the key was never written.
        return SpUtil.getInstance().getBoolean(KEY_LOGIN_STATE, false);
    }

    /**
     * 按每页条数计算总页数，例如 total 41、pageSize 20 为 3 页
     */
    protected int getTotalPage(int total, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        return (total + pageSize - 1) / pageSize;
    }

    /**
     * 设置窗口背景透明度，1.0 为完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 经验值变动后等级提升时弹出提示
     *
     * @param integral  获得的积分
     * @param levelName 新的等级名称
     */
    public void showTriggerEvent(int integral, String levelName) {
        if (isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.trigger_event_title)
                .content(getString(R.string.trigger_event_content, levelName, integral))
                .positiveText(R.string.trigger_event_confirm)
                .show();
    }
}
