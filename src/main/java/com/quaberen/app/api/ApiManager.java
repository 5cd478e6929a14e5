/*
 * Wraps each backend call in a method on one lazily created instance. Most methods build a request
 * model, turn it into JSON with GsonConvertUtil and pass it to ApiHttpUtils.post along with the
 * caller's tag and callback, so results come back only through that AbsCallback. The tag groups
 * requests so that cancelTag can drop them together. Some calls also send a statistics event
 * through dmpEvent right after posting. The experience and points calls use their own JsonCallback
 * instead of one from the caller, and a few category and list calls pass a cache key and CacheMode
 * so that a failed request can fall back to a stored response.
 */
package com.quaberen.app.api;

import com.google.gson.JsonObject;
import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.api.model.ApiComment;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.api.model.ApiHistoryDetail;
import com.quaberen.app.api.model.ApiNoteIndex;
import com.quaberen.app.api.model.ApiSetRecipeTask;
import com.quaberen.app.api.model.ApiSetTask;
import com.quaberen.app.api.model.ApiUserSearch;
import com.quaberen.app.api.model.tool.ApiGrowingAdd;
import com.quaberen.app.api.model.tool.ApiGrowingAnalysis;
import com.quaberen.app.api.model.tool.ApiGrowingDailyStandard;
import com.quaberen.app.api.model.tool.ApiGrowingDelete;
import com.quaberen.app.api.model.tool.ApiGrowingPage;
import com.quaberen.app.api.model.tool.ApiToolDietaryIndex;
import com.quaberen.app.api.model.tool.ApiToolMilestoneDetail;
import com.quaberen.app.api.model.tool.ApiToolRecipeDetail;
import com.quaberen.app.api.model.tool.ApiToolRecipeList;
import com.quaberen.app.application.BaseAppCompatActivity;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.http.bean.ApiUserLevel;
import com.quaberen.app.model.triggerEvent.TriggerEventBean;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.util.UMengUtil;
import com.quaberen.core.base.AppManager;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.DeviceUtil;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ApiManager {

    /**
     * The holder class is loaded only on the first getInstance call, so the JVM's one-time class
     * initialization creates the single instance lazily without explicit locking.
     */
    private static class ApiManagerHolder {
        private final static ApiManager holder = new ApiManager();
    }

    public static ApiManager getInstance() {
        return ApiManagerHolder.holder;
    }

    /**
     * Being private, the constructor leaves getInstance as the only way to obtain an instance.
     */
    private ApiManager() {

    }

    //添加点赞
    public void addSupport(Object tag, String targetId, String type, final AbsCallback callback) {
        // The like request is posted before the type check below, so a null type still sends the
        // request and then throws NullPointerException on equals.
        ApiHttpUtils.post(ApiConstants.ATLAS_DETAIL_ADDSUPPORT, tag,
                GsonConvertUtil.toJson(new ApiAddSupport(targetId, type)),
                callback);
        // The notes_like statistics event is sent only when type is exactly the string "9", and it
        // fires right after posting rather than after the server answers.
        if (type.equals("9")) {
            ApiManager.getInstance().dmpEvent(tag, "notes_like");
        }
    }

    //添加评论
    public void addComment(Object tag, String targetId, String type, String body, final AbsCallback callback) {
        // This overload delegates with a null parentId, so both overloads end in the same
        // ApiComment body.
        addComment(tag, targetId, type, body, null, callback);
    }

    //添加评论
    public void addComment(Object tag, String targetId, String type, String body, String parentId, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.COMMENT_BY_TYPE, tag,
                GsonConvertUtil.toJson(new ApiComment(body, type, targetId, parentId)),
                callback);
        // As in addSupport, the statistics event depends only on type being "9" and does not wait
        // for the comment to succeed.
        if (type.equals("9")) {
            ApiManager.getInstance().dmpEvent(tag, "submit_notes_comment");
        }
    }

    //加载哺育札记评论列表
    public void loadNoteCommentDetail(Object tag, String noteId, int page, final AbsCallback callback) {
        // The page size is fixed at Constants.PAGE_COUNT, the second ApiNoteIndex field is left
        // null, and page numbers are sent as strings, for example page 2 becomes "2".
        ApiHttpUtils.post(ApiConstants.NOTE_COMMENT_DETAIL, tag,
                GsonConvertUtil.toJson(new ApiNoteIndex(noteId, null, String.valueOf(page), String.valueOf(Constants.PAGE_COUNT))),
                callback);
    }

    //加载哺育札记详情（含评论列表）
    public void loadNoteDetail(Object tag, String noteId, int page, int pageSize, final AbsCallback callback) {
        // Unlike loadNoteCommentDetail, the caller chooses the page size here.
        ApiHttpUtils.post(ApiConstants.NOTE_DETAIL, tag,
                GsonConvertUtil.toJson(new ApiNoteIndex(noteId, null, String.valueOf(page), String.valueOf(pageSize))),
                callback);
    }

    //发布笔记
    public void sendNote(Object tag, String json, final AbsCallback callback) {
        // The caller supplies the complete JSON body, which is posted unchanged.
        ApiHttpUtils.post(ApiConstants.SEND_NOTE, tag, json, callback);
    }

    //昵称获取用户信息
    public void getUserInfoByNickname(Object tag, String nickname, final AbsCallback callback) {
        // The search always asks for page 1 with Constants.PAGE_COUNT results, so there is no way
        // to page further from here.
        ApiHttpUtils.post(ApiConstants.USER_INFO_BY_NICKNAME, tag,
                GsonConvertUtil.toJson(new ApiUserSearch(nickname, 1, Constants.PAGE_COUNT)),
                callback);
    }

    //删除评论
    public void deleteComment(Object tag, String id, String type, final AbsCallback callback) {
        // Uses the two-argument ApiComment constructor with type first and id second, which is the
        // reverse of the order in this method's parameters.
        ApiHttpUtils.post(ApiConstants.DELETE_COMMENT, tag,
                GsonConvertUtil.toJson(new ApiComment(type, id)),
                callback);
    }

    //app版本更新
    public void getAppVersion(Object tag, final AbsCallback callback) {
        // The request is sent with an empty body.
        ApiHttpUtils.post(ApiConstants.GET_APP_VERSION, tag, "", callback);
    }


    //dmp事件统计
    public void dmpEvent(Object mTag, String eventName) {
        // Builds form parameters instead of a JSON body. Device id, channel, version, network type
        // and build number are read fresh on every call.
        HttpParams params = new HttpParams();
        params.put("client_id", DeviceUtil.getDeviceId(QuabeRenApplication.getContext()));
        params.put("client_model", "android");
        params.put("channel_name", UMengUtil.getChannelName(QuabeRenApplication.getContext()));
        params.put("app_version", DeviceUtil.getVersionName());
        params.put("net_mode", String.valueOf(NetworkUtil.getCurrentNetType(QuabeRenApplication.getContext())));
        params.put("build_number", DeviceUtil.getVersionCode());
        // The login flag comes from the stored "login_state" boolean, which defaults to false and
        // then sends "-1"; JsonCallback sends the same "1"/"-1" values in its login-status header.
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            params.put("login_state", "1");
        } else {
            params.put("login_state", "-1");
        }
        params.put("event_name", eventName);
        // Posts to a fixed statistics address rather than an ApiConstants entry. The
        // StringCallback ignores the body, and the caller gets no success or failure signal.
        ApiHttpUtils.post("http://dmp.example/app_dmp/event.do", mTag, params, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
            }
        });
    }

    //获取菜谱分类
    public void getRecipeCate(Object tag, final AbsCallback callback) {
        // The URL also serves as the cache key. REQUEST_FAILED_READ_CACHE tries the network first
        // and reads the stored copy only if that fails, and OkGo treats a cache time of -1 as
        // never expiring.
        ApiHttpUtils.post(ApiConstants.GET_RECIPE_CATE, tag,
                "",
                ApiConstants.GET_RECIPE_CATE,
                CacheMode.REQUEST_FAILED_READ_CACHE,
                -1,
                callback);
    }

    //获取营养指南分类
    public void getDietaryCate(Object tag, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.GET_DIETARY_GUIDELINES_CATE, tag,
                "",
                ApiConstants.GET_DIETARY_GUIDELINES_CATE,
                CacheMode.REQUEST_FAILED_READ_CACHE,
                -1,
                callback);
    }

    //获取营养指南列表
    public void getDietaryIndex(Object tag, int navId, final AbsCallback callback) {
        // The cache key is a separate string with navId appended, so navId 3 and navId 4 are
        // cached under different keys and one category's fallback never answers for another.
        ApiHttpUtils.post(ApiConstants.GET_DIETARY_GUIDELINES_INDEX, tag,
                GsonConvertUtil.toJson(new ApiToolDietaryIndex(navId)),
                "https://app.example/index.php/V3/FoodGuide/getGuideListAndGuideIngredients?id=" + navId,
                CacheMode.REQUEST_FAILED_READ_CACHE,
                -1,
                callback);
    }

    //获取菜谱列表
    public void getRecipeList(Object tag, int navId, int sortType, int page, final AbsCallback callback) {
        // Sends the paging values as numbers together with navId, sortType and
        // Constants.PAGE_COUNT.
        ApiHttpUtils.post(ApiConstants.GET_RECIPE_LIST, tag,
                GsonConvertUtil.toJson(new ApiToolRecipeList(navId, sortType, page, Constants.PAGE_COUNT)),
                callback);
    }

    //获取菜谱详情
    public void getRecipeDetail(Object tag, int recipeId, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.GET_RECIPE_DETAIL, tag,
                GsonConvertUtil.toJson(new ApiToolRecipeDetail(recipeId)),
                callback);
    }

    //获取食物详情
    public void getIngredientDetail(Object tag, int id, final AbsCallback callback) {
        // Reuses the recipe-detail request model to carry the ingredient id.
        ApiHttpUtils.post(ApiConstants.GET_INGREDIENTS_DETAIL, tag,
                GsonConvertUtil.toJson(new ApiToolRecipeDetail(id)),
                callback);
    }

    //按tag取消请求
    public void cancelTag(Object tag) {
        // Cancels every pending request that was posted with this tag, including dmpEvent posts
        // that were made with the same tag.
        ApiHttpUtils.cancelTag(tag);
    }

    //标记学习
    public void setTask(Object tag, String taskId, final AbsCallback callback) {
        // The diet_check statistics event is sent on every call, immediately after posting,
        // whatever the task request's outcome.
        ApiHttpUtils.post(ApiConstants.FOODTASK_SETTASK, tag,
                GsonConvertUtil.toJson(new ApiSetTask(taskId)),
                callback);
        //事件统计
        ApiManager.getInstance().dmpEvent(tag, "diet_check");
    }

    //标记菜谱练习
    public void setRecipeTask(Object tag, String taskId, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.FOODTASK_SETRECIPETASK, tag,
                GsonConvertUtil.toJson(new ApiSetRecipeTask(taskId)),
                callback);
    }

    //学习记录
    public void getHistoryList(Object tag, int page, final AbsCallback callback) {
        // Page size is fixed at Constants.PAGE_COUNT.
        ApiHttpUtils.post(ApiConstants.MEAL_HISTORY_LIST, tag, GsonConvertUtil.toJson(new ApiCommonPage(page, Constants.PAGE_COUNT)), callback);
    }

    //学习记录详情
    public void getHistoryDetail(Object tag, String startDate, String endDate, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.MEAL_HISTORY_DETAIL, tag, GsonConvertUtil.toJson(new ApiHistoryDetail(startDate, endDate)), callback);
    }

    //记录睡前故事点击
    public void bedtimeClick(String audioId, Object tag) {
        // Reuses ApiHistoryDetail, with null in the first argument and audioId in the second. No
        // callback is passed, so the caller never sees the result.
        ApiHttpUtils.post(ApiConstants.BED_TIME_CLICK, tag, GsonConvertUtil.toJson(new ApiHistoryDetail(null, audioId)), null);
    }

    //添加育儿成长
    public void addGrowing(ApiGrowingAdd growingAdd, Object tag, final AbsCallback callback) {
        // The caller builds the growth-record model, and it is serialized as is.
        ApiHttpUtils.post(ApiConstants.GROWING_ADD, tag,
                GsonConvertUtil.toJson(growingAdd),
                callback);
    }

    //删除成长记录
    public void deleteGrowing(int id, Object tag, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.GROWING_DELETE, tag,
                GsonConvertUtil.toJson(new ApiGrowingDelete(id)),
                callback);
    }

    //新的每日标准
    public void getGrowingDailyStandard(ApiGrowingDailyStandard apiGrowingDailyStandard, Object tag, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.GROWING_DAILY_STANDARD, tag,
                GsonConvertUtil.toJson(apiGrowingDailyStandard),
                callback);
    }

    //获取成长记录
    public void getGrowingHistory(ApiGrowingPage apiGrowingPage, Object tag, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.GROWING_HISTORY, tag,
                GsonConvertUtil.toJson(apiGrowingPage),
                callback);
    }

    //每日标准图表
    public void getGrowingStandardList(ApiGrowingDailyStandard apiGrowingDailyStandard, Object tag, String url, CacheMode cacheMode, long cacheTime, final AbsCallback callback) {
        // Unlike the other growth calls, the caller chooses the cache key, cache mode and cache
        // time.
        ApiHttpUtils.post(ApiConstants.GROWING_STANDARD_LIST, tag,
                GsonConvertUtil.toJson(apiGrowingDailyStandard),
                url,
                cacheMode,
                cacheTime,
                callback);
    }

    //图标内情况记录详情
    public void getGrowingUserList(ApiGrowingDailyStandard apiGrowingDailyStandard, Object tag, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.GROWING_USER_RECORD_LIST, tag,
                GsonConvertUtil.toJson(apiGrowingDailyStandard),
                callback);
    }

    //每日分析详情
    public void getGrowingAnalysisDetail(ApiGrowingAnalysis apiGrowingAnalysis, Object tag, final AbsCallback callback) {
        ApiHttpUtils.post(ApiConstants.GROWING_ANALYSIS_DETAIL, tag,
                GsonConvertUtil.toJson(apiGrowingAnalysis),
                callback);
    }

    //加载育儿偏方评论列表
    public void loadDiscoveryPreferenceDetail(Object tag, String articleId, int page, int pageSize, final AbsCallback callback) {
        // Uses the same ApiNoteIndex shape as the note detail call, with the article id in the
        // first field.
        ApiHttpUtils.post(ApiConstants.DISCOVERY_PREFERENCE_DETAIL, tag,
                GsonConvertUtil.toJson(new ApiNoteIndex(articleId, null, String.valueOf(page), String.valueOf(pageSize))),
                callback);
    }

    //测试广告链接是否正确
    public void validateAdsCurl(String url, Object tag, final AbsCallback callback) {
        // The body is built directly as a JSON object with the single property url_str instead of
        // through a request model.
        JsonObject jsonUrl = new JsonObject();
        jsonUrl.addProperty("url_str", url);
        ApiHttpUtils.post(ApiConstants.HOME_VALIDATEADSCURL, tag,
                jsonUrl.toString(),
                callback);
    }

    //经验值变动
    public void empiricalEvent(String act, String id, String day) {
        // Uses the fixed tag "empiricalEvent", so only cancelTag("empiricalEvent") cancels these
        // requests, and supplies its own callback, so callers get no result.
        ApiHttpUtils.post(ApiConstants.USER_CHANGE_EMPIRICAL, "empiricalEvent",
                GsonConvertUtil.toJson(new ApiUserLevel(act, id, day)),
                new JsonCallback<ApiResponse<TriggerEventBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<TriggerEventBean> triggerEventBeanApiResponse, Call call, Response response) {
                        // Acts only when every condition holds: the response exists, code is 0,
                        // data is present and upgrade equals 1. For example, code 0 with upgrade 0
                        // does nothing.
                        if (triggerEventBeanApiResponse != null && triggerEventBeanApiResponse.code == 0 && triggerEventBeanApiResponse.data != null && 1 == triggerEventBeanApiResponse.data.upgrade) {
                            // The top activity is cast to BaseAppCompatActivity. If it is null or
                            // a different type, the exception is caught and printed, and the line
                            // that stores the level name is skipped as well.
                            try {
                                ((BaseAppCompatActivity) AppManager.getInstance().getTopActivity()).showTriggerEvent(triggerEventBeanApiResponse.data.integral, triggerEventBeanApiResponse.data.levelName);
                                // The new level name is stored under "user_gname" only after the
                                // upgrade display call has returned without throwing.
                                SpUtil.getInstance().putString("user_gname", triggerEventBeanApiResponse.data.levelName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Calling super keeps the common headers that JsonCallback adds before each
                    // request.
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }
                });
    }

    //积分变动
    public void integralEvent(int mIntegral) {
        // Posts the points change under the fixed tag "changeIntegral". The value is sent as a
        // string, and the response is ignored.
        ApiHttpUtils.post(ApiConstants.USER_TRIGGER_EVENT, "changeIntegral",
                GsonConvertUtil.toJson(new ApiUserLevel(String.valueOf(mIntegral))),
                new JsonCallback<ApiResponse<TriggerEventBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<TriggerEventBean> triggerEventBeanApiResponse, Call call, Response response) {

                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }
                });
    }

    //获取里程碑首页
    public void getMilestoneIndex(Object tag, final AbsCallback callback) {
        // The request is sent with an empty body.
        ApiHttpUtils.post(ApiConstants.MILESTONE_INDEX, tag, "", callback);
    }

    //获取里程碑详情
    public void getMilestoneDetail(ApiToolMilestoneDetail apiToolMilestoneDetail, Object tag, final AbsCallback callback) {
        // The caller builds the milestone detail model, and it is serialized as is.
        ApiHttpUtils.post(ApiConstants.MILESTONE_DETAIL, tag, GsonConvertUtil.toJson(apiToolMilestoneDetail), callback);
    }

}
