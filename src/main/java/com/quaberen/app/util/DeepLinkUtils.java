/*
 * Turns the launch of an activity into a jump to the work detail screen. It reads the launching
 * intent's scheme and data URI, then builds an intent for workStudioDetailClass with url, title,
 * content and thumb extras and starts it for a result with request code 10. The url joins the
 * stored user_id with a fixed item id, so every incoming link lands on the same item.
 */
package com.quaberen.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quaberen.app.activity.discovery.DiscoveryDetailActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.activity.home.atlas.AtlasDetailActivity;
import com.quaberen.app.activity.home.cartoon.CartoonDetailActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.core.util.SpUtil;

public class DeepLinkUtils {

    private static Class atlasDetailClass = AtlasDetailActivity.class;//图集详情
    private static Class videoWebClass = VideoWebActivity.class;

    private static Class discoveryDetailClass = DiscoveryDetailActivity.class;
    private static Class cartoonDetailClass = CartoonDetailActivity.class;//绘本详情
    private static Class workStudioDetailClass = WorkStudioDetailActivity.class;//作品详情
    private static Class toolInformationDetailClass = ToolInformationDetailActivity.class;//文章详情
    private static Class noteDetailClass = NoteDetailActivity.class;//笔记详情

    /**
     * Expects an activity that was started by an intent, since the result of getIntent() is used
     * without a null check. A null data URI only skips the URI reads; dispatch still goes ahead.
     */
    public static void dispatchFrom(Activity activity) {
        Intent deepLinkIntent = activity.getIntent();
        String scheme = deepLinkIntent.getScheme();
        Uri deepLinkData = deepLinkIntent.getData();

        System.out.println("scheme:" + scheme);

        if (deepLinkData != null) {
            // values are read but not used
            deepLinkData.getHost();
            deepLinkIntent.getDataString();
            deepLinkData.getQueryParameter("d");
            deepLinkData.getPath();
            deepLinkData.getEncodedPath();
            deepLinkData.getQuery();
        }

        // always opens a fixed work detail page
        Class clazz;
        Intent intent = null;
        Bundle bundle = new Bundle();
        clazz = workStudioDetailClass;

        intent = new Intent(activity, clazz);
        // The query is built by plain concatenation with "0" passed as the fallback for user_id;
        // e.g. a stored user_id "57" gives a url ending in "?uid=57&id=29146".
        bundle.putString("url", "https://app.example/index.php/V3/Beanmother/beanmotherInfo?uid="
                + SpUtil.getInstance().getString("user_id", "0") + "&id=" + "29146");
        bundle.putString("title", "1岁+|浓香绵软的小甜品，哪个宝宝会拒绝");
        bundle.putString("content", "零失败快手版");
        bundle.putString("thumb", "http://www.example/uploadfile/2017/0428/20170428022344583.jpg");

        intent.putExtras(bundle);
        // Request code 10 is what the calling activity receives in onActivityResult when the
        // detail screen finishes.
        activity.startActivityForResult(intent, 10);
    }
}
