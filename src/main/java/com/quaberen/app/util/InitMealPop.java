/*
 * Shows AlertDialogs on the context it was given. Tip methods show a message with one "known"
 * button, which closes the dialog. Login methods add a button that starts LoginActivity.
 * initCourseCouponPop shows an image loaded from a url in a dialog that closes when the image is
 * tapped.
 */
package com.quaberen.app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

/**
 * 首页、笔记、课程用到的提示弹窗：说明类弹窗只有"知道了"，登录类弹窗可以去登录。
 */
public class InitMealPop {

    /**
     * This context both hosts the dialogs and starts LoginActivity without a new-task flag, so it
     * has to be an Activity.
     */
    private Context mContext;

    public InitMealPop(Context context) {
        this.mContext = context;
    }

    /**
     * 首次进入首页时介绍发现频道的商城
     */
    public void initDiscoveryShopPop() {
        showTip(R.string.pop_discovery_shop);
    }

    /**
     * 上周饮食报告已生成
     */
    public void initWeeklyPop() {
        showTip(R.string.pop_meal_weekly);
    }

    /**
     * 第一次勾选饮食任务时说明怎么记录
     */
    public void initPregnancyMealRemindPop() {
        showTip(R.string.pop_meal_remind);
    }

    /**
     * 记录饮食任务需要登录
     */
    public void actionLogin() {
        showLogin(R.string.pop_meal_login);
    }

    /**
     * 关注用户需要登录
     */
    public void actionNoteFollowLogin() {
        showLogin(R.string.pop_note_follow_login);
    }

    /**
     * 课程首页的优惠券弹窗：显示 url 指向的图片，点图片关闭
     */
    public void initCourseCouponPop(String url) {
        ImageView imageView = new ImageView(mContext);
        // Lets the view take the image's aspect ratio instead of stretching it into the dialog.
        imageView.setAdjustViewBounds(true);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(url)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        // The dialog is created before the click listener so that the listener can capture it to
        // dismiss.
        final Dialog dialog = new AlertDialog.Builder(mContext).setView(imageView).create();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A transparent window background leaves only the image visible. getWindow is checked
        // because it can return null.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dialog.show();
    }

    private void showTip(int messageId) {
        new AlertDialog.Builder(mContext)
                .setMessage(messageId)
                .setPositiveButton(R.string.pop_known, null)
                .show();
    }

    private void showLogin(int messageId) {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.user_not_login_title_hint)
                .setMessage(messageId)
                .setPositiveButton(R.string.guide_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLogin();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void openLogin() {
        // No FLAG_ACTIVITY_NEW_TASK is added, which is why mContext has to be an Activity.
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }
}
