/* Stand-in for the app's own back end: the video endpoints (module.video, activity.video, fragment.video), own code
 * written from the app's callers, answering from stubs/server/data/video.json (commenters from data/users.json). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 视频：专家视频（video_expert，vedio_status 相同的互为相关视频）的详情、点赞（video_supports：type "7" 视频，
 * "5" 视频的评论）与评论（video_comments，type "7"），播放凭证；专辑、故事专辑与板块的分页列表。
 * 点赞、评论与播放凭证的路径也为别的内容类型所用：别的类型交给先注册的那个区的处理。
 */
final class VideoEndpoints {

    /** The content types of likes and comments (ApiAddSupport, ApiComment): a video, a video's comment. */
    private static final String VIDEO = "7";
    private static final String VIDEO_COMMENT = "5";

    private VideoEndpoints() {
    }

    static void register() {
        // 视频详情（VideoDetailPresenter.getData，VideoDetailBean）
        StandInServer.route("/index.php/V4/Video/getExpertVideoInfoById", VideoEndpoints::detail);
        // 相关视频（vedio_status 相同的视频，page/pageSize）
        StandInServer.route("/index.php/V4/Video/getRelativeVideoList", request -> {
            String group = request.require("vedio_status");
            JsonArray rows = new JsonArray();
            for (JsonElement element : StandInServer.data.getAsJsonArray("video_expert")) {
                if (element.getAsJsonObject().get("vedio_status").getAsString().equals(group)) {
                    rows.add(expertRow(element.getAsJsonObject()));
                }
            }
            return StandInServer.listPage(rows, request.intParam("page", 1), request.intParam("pageSize", 20));
        });
        // 专辑的视频（VideoAlbumIndexPresenter：type 专辑，page/pageSize；banner 为专辑头图）
        StandInServer.route("/index.php/V4/Video/listVideoByAlbum", request -> album("video_albums", request));
        // 故事专辑（StoryAlbumIndexPresenter）
        StandInServer.route("/index.php/V4/Video/listVideoByTag", request -> album("video_story_albums", request));
        // 板块目录（VideoColumnIndexPresenter：推荐板块只在第一页，其余板块分页）
        StandInServer.route("/index.php/V4/Video/listVideoBlank", request -> {
            int page = request.intParam("page", 1);
            JsonObject columns = StandInServer.data.getAsJsonObject("video_columns");
            JsonObject reply = new JsonObject();
            reply.add("like_blank_list", page == 1 ? columns.get("like_blank_list").deepCopy() : new JsonArray());
            reply.add("native_blank_list", StandInServer.page(columns.getAsJsonArray("native_blank_list"), page,
                    request.intParam("pageSize", 20)));
            return reply;
        });
        // 专栏（分类）的视频（fragment.home.VideoListFragment：cate_id，page/pageSize；VideoListModel）
        StandInServer.route("/index.php/V3/Video/getVideoListByCateId", request -> {
            JsonObject category = StandInServer.data.getAsJsonObject("video_category_lists")
                    .getAsJsonObject(request.require("cate_id"));
            if (category == null) {
                throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "分类不存在");
            }
            int pageSize = request.intParam("pageSize", 20);
            JsonArray all = category.getAsJsonArray("list");
            JsonObject info = category.deepCopy();
            info.remove("list");
            JsonObject reply = new JsonObject();
            reply.add("category_info", info);
            reply.add("video_list", StandInServer.page(all, request.intParam("page", 1), pageSize));
            reply.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
            return reply;
        });
        // 旧视频首页（fragment.video.VideoFragment，VideoListModel）：分类，热播（全部专辑视频按播放次数），孕妈与育儿专栏的视频
        StandInServer.route("/index.php/V3/Video/getIndex", request -> {
            JsonObject lists = StandInServer.data.getAsJsonObject("video_category_lists");
            JsonObject reply = new JsonObject();
            reply.add("top_ads", new JsonArray());
            reply.add("cats_list", categories());
            reply.add("hot_list", StandInServer.page(hot(), 1, 6));
            reply.add("yunma_list", StandInServer.page(lists.getAsJsonObject("43").getAsJsonArray("list"), 1, 6));
            reply.add("yuer_list", StandInServer.page(lists.getAsJsonObject("42").getAsJsonArray("list"), 1, 6));
            reply.add("zhuanti_list", new JsonArray());
            return reply;
        });
        // 视频分类（VideoCategoryActivity）
        StandInServer.route("/index.php/V3/Video/getCategoryList", request -> categories());
        // 热播排行（VideoHotRankingsActivity：全部专辑视频按播放次数，page/pageSize）
        StandInServer.route("/index.php/V3/Video/getHotVideo", request ->
                StandInServer.listPage(hot(), request.intParam("page", 1), request.intParam("pageSize", 20)));
        // 按类型的视频（VideoNurseryRhymesActivity：type 为专辑）
        StandInServer.route("/index.php/V3/Video/listVideoByType", request -> album("video_albums", request));
        StandInServer.share("/index.php/V3/Support/addSupport", request -> owns(request, VIDEO, "video_expert")
                || owns(request, VIDEO_COMMENT, "video_comments"), VideoEndpoints::support);
        StandInServer.share("/index.php/V3/Comment/commentByType", request -> owns(request, VIDEO, "video_expert"), VideoEndpoints::comment);
        // 全部评论（CommonCommentListPresenter，NoteCommentListBean）：视频（type "7"）的评论，按页
        StandInServer.share("/index.php/V3/Comment/getListByShowType", request -> owns(request, VIDEO, "video_expert"),
                request -> StandInServer.listPage(comments(video(request.require("id")).get("id").getAsString(),
                        NoteEndpoints.viewer(request)), request.intParam("page", 1), request.intParam("pageSize", 20)));
        // 视频播放凭证（VideoDetailPresenter.getOssToken 传 type "1"）
        StandInServer.share("/index.php/V3/Auth/getStsAccessToken", request -> "1".equals(request.param("type", "")), request -> {
            JsonObject token = new JsonObject();
            token.addProperty("upKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8));
            token.addProperty("upKeySecret", UUID.randomUUID().toString());
            token.addProperty("upToken", UUID.randomUUID().toString());
            token.addProperty("upExpires", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            JsonObject reply = new JsonObject();
            reply.add("tokenInfo", token);
            return reply;
        });
    }

    /** Whether a like or comment is of this type and names an item of this list. */
    private static boolean owns(StandInServer.Request request, String type, String list) {
        return type.equals(request.param("type", "")) && AudioEndpoints.byField(list, "id", request.param("id", "")) != null;
    }

    private static Object detail(StandInServer.Request request) throws StandInServer.Fail {
        JsonObject video = video(request.require("id"));
        String viewer = NoteEndpoints.viewer(request);
        String id = video.get("id").getAsString();
        JsonObject info = video.deepCopy();
        info.addProperty("support", count("video_supports", VIDEO, id, null));
        info.addProperty("is_support", viewer != null && count("video_supports", VIDEO, id, viewer) > 0 ? 1 : 0);
        JsonArray relative = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("video_expert")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("vedio_status").getAsString().equals(video.get("vedio_status").getAsString())
                    && !other.get("id").getAsString().equals(id)) {
                relative.add(expertRow(other));
            }
        }
        JsonArray comments = comments(id, viewer);
        info.addProperty("comment", String.valueOf(comments.size()));
        JsonObject commentList = StandInServer.listPage(comments, 1, 20);
        JsonObject reply = new JsonObject();
        reply.add("video_info", info);
        reply.add("relative_video_list", relative);
        reply.add("comment_list", commentList);
        reply.add("adv_list", new JsonArray());
        return reply;
    }

    /** A video's comments, newest first, as the viewer sees them. */
    private static JsonArray comments(String videoId, String viewer) {
        JsonArray comments = new JsonArray();
        JsonArray stored = StandInServer.data.getAsJsonArray("video_comments");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject comment = stored.get(i).getAsJsonObject();
            if (comment.get("video_id").getAsString().equals(videoId)) {
                comments.add(commentRow(comment, viewer));
            }
        }
        return comments;
    }

    private static Object support(StandInServer.Request request) throws StandInServer.Fail {
        String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
        String type = request.require("type");
        String id = request.require("id");
        if (VIDEO.equals(type)) {
            video(id);
        } else if (AudioEndpoints.byField("video_comments", "id", id) == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "评论不存在");
        }
        if (count("video_supports", type, id, uid) > 0) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "已经赞过了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("type", type);
        like.addProperty("id", id);
        like.addProperty("uid", uid);
        StandInServer.data.getAsJsonArray("video_supports").add(like);
        return new JsonObject();
    }

    private static Object comment(StandInServer.Request request) throws StandInServer.Fail {
        String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "评论内容不能为空");
        }
        String videoId = video(request.require("id")).get("id").getAsString();
        JsonArray stored = StandInServer.data.getAsJsonArray("video_comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "vc" + (stored.size() + 1));
        comment.addProperty("video_id", videoId);
        comment.addProperty("uid", uid);
        comment.addProperty("content", content);
        comment.addProperty("create_time", System.currentTimeMillis() / 1000);
        stored.add(comment);
        return new JsonObject();
    }

    private static Object album(String key, StandInServer.Request request) throws StandInServer.Fail {
        JsonObject album = StandInServer.data.getAsJsonObject(key).getAsJsonObject(request.require("type"));
        if (album == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "专辑不存在");
        }
        JsonObject reply = StandInServer.listPage(album.getAsJsonArray("list"), request.intParam("page", 1),
                request.intParam("pageSize", 20));
        reply.add("banner", album.get("banner"));
        return reply;
    }

    /** The columns as categories (VideoCateItemBean, VideoColumnIndexItemBean). */
    private static JsonArray categories() {
        JsonObject columns = StandInServer.data.getAsJsonObject("video_columns");
        JsonArray all = columns.getAsJsonArray("like_blank_list").deepCopy();
        all.addAll(columns.getAsJsonArray("native_blank_list").deepCopy());
        return all;
    }

    /** The videos of every album, most played first. */
    private static JsonArray hot() {
        List<JsonObject> videos = new ArrayList<>();
        for (Map.Entry<String, JsonElement> album : StandInServer.data.getAsJsonObject("video_albums").entrySet()) {
            for (JsonElement video : album.getValue().getAsJsonObject().getAsJsonArray("list")) {
                videos.add(video.getAsJsonObject());
            }
        }
        videos.sort(Comparator.comparingInt(video -> -video.get("click").getAsInt()));
        JsonArray rows = new JsonArray();
        videos.forEach(rows::add);
        return rows;
    }

    /** HomeExpertItemBean of an expert video. */
    private static JsonObject expertRow(JsonObject video) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "title", "picture", "play_time", "click", "url", "data_source"}) {
            row.add(field, video.get(field));
        }
        row.addProperty("support", count("video_supports", VIDEO, video.get("id").getAsString(), null));
        return row;
    }

    /** NoteCommentItemBean of a stored comment, with its author and likes as the viewer sees them. */
    private static JsonObject commentRow(JsonObject comment, String viewer) {
        JsonObject author = UserEndpoints.user(comment.get("uid").getAsString());
        String id = comment.get("id").getAsString();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.add("uid", comment.get("uid"));
        row.addProperty("nickname", author == null ? "" : author.get("nickname").getAsString());
        row.addProperty("photo", author == null ? "" : author.get("avatar").getAsString());
        row.add("content", comment.get("content"));
        row.add("create_time", comment.get("create_time"));
        row.addProperty("support", count("video_supports", VIDEO_COMMENT, id, null));
        row.addProperty("is_support", viewer != null && count("video_supports", VIDEO_COMMENT, id, viewer) > 0 ? 1 : 0);
        row.addProperty("reply", 0);
        return row;
    }

    private static JsonObject video(String id) throws StandInServer.Fail {
        JsonObject video = AudioEndpoints.byField("video_expert", "id", id);
        if (video == null) {
            throw new StandInServer.Fail(NoteEndpoints.NOT_EXIST, "视频不存在");
        }
        return video;
    }

    /** Stored likes of a type and id (by one user, when uid is given). */
    static int count(String list, String type, String id, String uid) {
        int count = 0;
        for (JsonElement element : StandInServer.data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("type").getAsString().equals(type) && item.get("id").getAsString().equals(id)
                    && (uid == null || item.get("uid").getAsString().equals(uid))) {
                count++;
            }
        }
        return count;
    }
}
