/*
 * Builds a DeepLinkingModel from a banner item and passes it to DeepLinkingUtils.openActivity,
 * with the type resolved by DeepLinkingUtils.getType from dataType.
 */
package com.quaberen.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.share.DeepLinkingModel;

/**
 * 广告跳转：dataType 是跳转类型名（notes、article、photos、h5_link、video、hfx，见
 * DeepLinkingUtils.getType），dataId 是目标 id，wapLink（没有时 cUrl）是目标地址，
 * dataImgUrl（没有时 imageUrl）是分享缩略图。类型未知或为空时不跳转。
 */
public class AdSkipperUtils {

    public static void openActivity(Context context, BannerItemBean bean) {
        // Only a null bean or a null dataType stops here. An empty dataType is still passed on to
        // getType.
        if (bean == null || bean.dataType == null) {
            return;
        }
        DeepLinkingModel model = new DeepLinkingModel();
        model.id = bean.dataId;
        model.title = bean.title;
        model.thumb = TextUtils.isEmpty(bean.dataImgUrl) ? bean.imageUrl : bean.dataImgUrl;
        model.url = TextUtils.isEmpty(bean.wapLink) ? bean.cUrl : bean.wapLink;
        DeepLinkingUtils.openActivity(context, model, DeepLinkingUtils.getType(bean.dataType));
    }
}
