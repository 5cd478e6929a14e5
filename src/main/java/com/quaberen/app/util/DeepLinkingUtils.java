/*
 * Maps link or share targets to in-app screens. getType turns a server type string into one of the
 * TYPE_ constants, and getAwakenType narrows an integer type to the set kept on wake-up. The two
 * open methods then build an Intent and a Bundle of extras from a DeepLinkingModel for that type;
 * one starts it for a result and the other starts it plainly. TYPE_START_APP and any value without
 * a case start nothing.
 */
package com.quaberen.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.activity.CommonWebActivity;
import com.quaberen.app.activity.PrizeDrawActivity;
import com.quaberen.app.activity.discovery.DiscoveryDetailActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.activity.home.atlas.AtlasDetailActivity;
import com.quaberen.app.activity.home.cartoon.CartoonDetailActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.activity.tool.BedtimeStoriesActivity;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.model.share.DeepLinkingModel;
import com.quaberen.core.util.SpUtil;

public class DeepLinkingUtils {
    /**
     * Type codes shared by all the methods here; each case in the open methods keys on one of
     * them, so changing a value changes which screen a link opens.
     */
    public static final int TYPE_VIDEO_WEB = 1;
    public static final int TYPE_NOTE_DETAIL = 2;
    public static final int TYPE_TOOLINFORMATION_DETAIL = 3;
    public static final int TYPE_ATLAS_DETAIL = 4;
    public static final int TYPE_WORKSTUDIO_DETAIL = 5;
    public static final int TYPE_CARTOON_DETAIL = 6;
    public static final int TYPE_COMMON_WEB = 7;
    public static final int TYPE_PRIZEDRAWACTIVITY = 8;
    public static final int TYPE_BEDTIME = 9;
    public static final int TYPE_DISCOVERY_DETAIL = 10;
    /**
     * Zero means no target screen: both open methods leave the intent null for it and start
     * nothing.
     */
    public static final int TYPE_START_APP = 0;

    /**
     * Matches case-sensitively; e.g. "photos" gives 4 (TYPE_ATLAS_DETAIL) while "Photos" or an
     * unknown word gives TYPE_START_APP. A null argument throws NullPointerException, because a
     * switch on a String calls hashCode. No string maps to the work, cartoon, prize draw or
     * bedtime types.
     */
    public static int getType(String type){
        switch (type){
            case "notes"://笔记
                return TYPE_NOTE_DETAIL;
            case "article"://文章
                return TYPE_TOOLINFORMATION_DETAIL;
            case "photos"://图集
                return TYPE_ATLAS_DETAIL;
            case "h5_link"://APP内H5
                return TYPE_COMMON_WEB;
            case "video"://视频
                return TYPE_VIDEO_WEB;
            case "hfx"://发现
                return TYPE_DISCOVERY_DETAIL;
            default:
                return TYPE_START_APP;
        }
    }

    /**
     * Returns the type unchanged when it is one of the wake-up targets and 0 (TYPE_START_APP) for
     * the rest; e.g. 5 (work), 6 (cartoon) and 8 (prize draw) come back as 0 and so open nothing,
     * while 9 (bedtime) is kept even though getType never yields it.
     */
    public static int getAwakenType(int type){
        switch (type) {
            case TYPE_VIDEO_WEB:
                return TYPE_VIDEO_WEB;
            case TYPE_NOTE_DETAIL://笔记
                return TYPE_NOTE_DETAIL;
            case TYPE_TOOLINFORMATION_DETAIL://文章
                return TYPE_TOOLINFORMATION_DETAIL;
            case TYPE_ATLAS_DETAIL://图集
                return TYPE_ATLAS_DETAIL;
            case TYPE_COMMON_WEB://特殊H5
                return TYPE_COMMON_WEB;
            case TYPE_BEDTIME://哄睡
                return TYPE_BEDTIME;
            case TYPE_DISCOVERY_DETAIL://发现详情
                return TYPE_DISCOVERY_DETAIL;
            default:
                return 0;
        }
    }

    /**
     * Builds the target intent in the switch and starts it only if a case created one; the result
     * reaches the activity's onActivityResult under requestCode. The bean must be non-null for
     * every case that reads it; only TYPE_PRIZEDRAWACTIVITY, TYPE_BEDTIME and TYPE_START_APP leave
     * it untouched.
     */
    public static void openActivityForResult(Activity activity, DeepLinkingModel bean,int type,int requestCode){
        Class clazz;
        Intent intent = null;
        // Created up front so the shared tail can attach it to whichever intent a case made; cases
        // that add no extras pass it on empty.
        Bundle bundle = new Bundle();

        switch (type){
            case TYPE_VIDEO_WEB:
                // The uid is joined with "&", so bean.url is expected to carry a query already;
                // e.g. a url ending in "?id=3" with user_id "12" ends in "?id=3&uid=12". A null
                // url becomes the text "null".
                String VideoUrl = bean.url + "&uid=" + SpUtil.getInstance().getString("user_id", "0");
                clazz = VideoWebActivity.class;
                intent = new Intent(activity, clazz);
                bundle.putString("video_title", bean.title);
                bundle.putString("video_url", VideoUrl);
                break;
            //[笔记]
            case TYPE_NOTE_DETAIL:
                clazz = NoteDetailActivity.class;
                intent = new Intent(activity, clazz);
                bundle.putString("note_id", bean.id);
                // The fixed note_from value 2 is sent for every note opened through either open
                // method.
                bundle.putInt("note_from", 2);
                break;
            //[文章]
            case TYPE_TOOLINFORMATION_DETAIL:
                clazz = ToolInformationDetailActivity.class;
                intent = new Intent(activity, clazz);
                bundle.putString("information_detail_url", bean.url);
                bundle.putString("id", bean.id);
                bundle.putString("title", bean.title);
                bundle.putString("thumb_url", bean.thumb);
                break;
            //[图集]
            case TYPE_ATLAS_DETAIL:
                clazz = AtlasDetailActivity.class;
                intent = new Intent(activity, clazz);
                bundle.putString("atlas_detail_id", bean.id);
                bundle.putString("atlas_share_url", bean.url);
                bundle.putString("atlas_share_mThumbUrl", bean.thumb);
                break;

            //[作品]
            case TYPE_WORKSTUDIO_DETAIL:
                clazz = WorkStudioDetailActivity.class;
                intent = new Intent(activity, clazz);
                // The work url is built from the item id rather than bean.url: fixed base, then
                // uid and id; e.g. id "29146" with user_id "7" ends in "?uid=7&id=29146".
                bundle.putString("url", "https://app.example/index.php/V3/Beanmother/beanmotherInfo" + "?uid="
                        + SpUtil.getInstance().getString("user_id", "0") + "&id=" + bean.id);
                bundle.putString("title", bean.title);
                // This is the only case that reads bean.desc, sent under the key content.
                bundle.putString("content", bean.desc);
                bundle.putString("thumb", bean.thumb);
                break;
            //[绘本]
            case TYPE_CARTOON_DETAIL:
                clazz = CartoonDetailActivity.class;
                intent = new Intent(activity, clazz);
                bundle.putString("cartoon_id", bean.id);
                bundle.putString("share_url", bean.url);
                bundle.putString("share_title", bean.title);
                bundle.putString("share_thumb", bean.thumb);
                break;
            //[H5]
            case TYPE_COMMON_WEB:
                clazz = CommonWebActivity.class;
                intent = new Intent(activity, clazz);
                bundle.putString("url", bean.url);
                bundle.putString("title", bean.title);
                break;
            case TYPE_PRIZEDRAWACTIVITY:
                clazz = PrizeDrawActivity.class;
                intent = new Intent(activity, clazz);
                // The url ends in a token parameter with no value and ignores the bean.
                // openActivity has no case for 8, so this type opens only through this method.
                bundle.putString("url", "https://app.example/h5/v3/lottery/demo.html" + "?token=");
                break;

            //[哄睡]
            case TYPE_BEDTIME:
                clazz = BedtimeStoriesActivity.class;
                // The bedtime screen gets an empty Bundle and reads nothing from the bean.
                intent = new Intent(activity, clazz);
                break;

            //[发现]
            case TYPE_DISCOVERY_DETAIL:
                clazz = DiscoveryDetailActivity.class;
                intent = new Intent(activity, clazz);
                // The bean title fills the page title and both the share title and subtitle, so
                // all three always match.
                bundle.putString("discovery_detail_title",bean.title);
                bundle.putString("discovery_detail_url", bean.url);
                bundle.putString("share_title", bean.title);
                bundle.putString("share_sub_title", bean.title);
                bundle.putString("share_thumb", bean.thumb);
                break;

            case TYPE_START_APP:
                break;
        }

        // A null intent here means TYPE_START_APP or a type with no case; nothing starts and no
        // error is raised.
        if (intent != null) {
            intent.putExtras(bundle);
            activity.startActivityForResult(intent,requestCode);
        }
    }

    /**
     * Same mapping and extras as openActivityForResult except for the prize draw case, but started
     * through any Context and with no result returned. Keys and values in the two switches must be
     * changed together, or the same link opens differently depending on the path used.
     */
    public static void openActivity(Context context, DeepLinkingModel bean,int type){
        Class clazz;
        Intent intent = null;
        Bundle bundle = new Bundle();

        switch (type){
            case TYPE_VIDEO_WEB:
                // Same uid suffix rule as the for-result path: bean.url must already contain "?"
                // for the result to be a valid query.
                String VideoUrl = bean.url + "&uid=" + SpUtil.getInstance().getString("user_id", "0");
                clazz = VideoWebActivity.class;
                intent = new Intent(context, clazz);
                bundle.putString("video_title", bean.title);
                bundle.putString("video_url", VideoUrl);
                break;
            //[笔记]
            case TYPE_NOTE_DETAIL:
                clazz = NoteDetailActivity.class;
                intent = new Intent(context, clazz);
                bundle.putString("note_id", bean.id);
                bundle.putInt("note_from", 2);
                break;
            //[文章]
            case TYPE_TOOLINFORMATION_DETAIL:
                clazz = ToolInformationDetailActivity.class;
                intent = new Intent(context, clazz);
                bundle.putString("information_detail_url", bean.url);
                bundle.putString("id", bean.id);
                bundle.putString("title", bean.title);
                bundle.putString("thumb_url", bean.thumb);
                break;
            //[图集]
            case TYPE_ATLAS_DETAIL:
                clazz = AtlasDetailActivity.class;
                intent = new Intent(context, clazz);
                bundle.putString("atlas_detail_id", bean.id);
                bundle.putString("atlas_share_url", bean.url);
                bundle.putString("atlas_share_mThumbUrl", bean.thumb);
                break;

            //[作品]
            case TYPE_WORKSTUDIO_DETAIL:
                clazz = WorkStudioDetailActivity.class;
                intent = new Intent(context, clazz);
                // Same url as the for-result work case: base, then uid from user_id with "0" as
                // fallback, then the bean id.
                bundle.putString("url", "https://app.example/index.php/V3/Beanmother/beanmotherInfo" + "?uid="
                        + SpUtil.getInstance().getString("user_id", "0") + "&id=" + bean.id);
                bundle.putString("title", bean.title);
                bundle.putString("content", bean.desc);
                bundle.putString("thumb", bean.thumb);
                break;
            //[绘本]
            case TYPE_CARTOON_DETAIL:
                clazz = CartoonDetailActivity.class;
                intent = new Intent(context, clazz);
                bundle.putString("cartoon_id", bean.id);
                bundle.putString("share_url", bean.url);
                bundle.putString("share_title", bean.title);
                bundle.putString("share_thumb", bean.thumb);
                break;
            //[H5]
            case TYPE_COMMON_WEB:
                clazz = CommonWebActivity.class;
                intent = new Intent(context, clazz);
                bundle.putString("url", bean.url);
                bundle.putString("title", bean.title);
                break;

            //[哄睡]
            case TYPE_BEDTIME:
                clazz = BedtimeStoriesActivity.class;
                intent = new Intent(context, clazz);
                break;

            //[发现]
            case TYPE_DISCOVERY_DETAIL:
                clazz = DiscoveryDetailActivity.class;
                intent = new Intent(context, clazz);
                bundle.putString("discovery_detail_title",bean.title);
                bundle.putString("discovery_detail_url", bean.url);
                bundle.putString("share_title", bean.title);
                bundle.putString("share_sub_title", bean.title);
                bundle.putString("share_thumb", bean.thumb);
                break;

            case TYPE_START_APP:
                break;
        }

        // As in the for-result path, types with no case arrive with a null intent and are silently
        // ignored.
        if (intent != null) {
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
