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
 * "5" 视频的评论）与评论（video_comments，type "7"；带 parent_id 的是对那条评论的回复），播放凭证；专辑、故事专辑与
 * 板块的分页列表。点赞、评论、评论详情、删除评论与播放凭证的路径也为别的内容类型所用：别的交给先注册的那个区的处理。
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
            reply.add("like_blank_list", page == 1 ? counted(columns.getAsJsonArray("like_blank_list")) : new JsonArray());
            reply.add("native_blank_list", StandInServer.page(counted(columns.getAsJsonArray("native_blank_list")), page,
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
        // 旧视频首页（fragment.video.VideoFragment，VideoListModel）：广告（各专辑的头图，不跳转），分类，热播（全部专辑视频
        // 按播放次数），孕妈与育儿专栏（vedio_status 为 pregnancy、newborn 的专栏）的视频，专题（专家视频）
        StandInServer.route("/index.php/V3/Video/getIndex", request -> {
            JsonArray ads = new JsonArray();
            for (Map.Entry<String, JsonElement> album : StandInServer.data.getAsJsonObject("video_albums").entrySet()) {
                JsonObject ad = new JsonObject();
                ad.addProperty("adId", album.getKey());
                ad.add("imageUrl", album.getValue().getAsJsonObject().get("banner"));
                ads.add(ad);
            }
            JsonArray experts = new JsonArray();
            for (JsonElement video : StandInServer.data.getAsJsonArray("video_expert")) {
                experts.add(expertRow(video.getAsJsonObject()));
            }
            JsonObject reply = new JsonObject();
            reply.add("top_ads", ads);
            reply.add("cats_list", categories());
            reply.add("hot_list", StandInServer.page(hot(), 1, 6));
            reply.add("yunma_list", StandInServer.page(columnVideos("pregnancy"), 1, 6));
            reply.add("yuer_list", StandInServer.page(columnVideos("newborn"), 1, 6));
            reply.add("zhuanti_list", StandInServer.page(experts, 1, 6));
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
                request -> StandInServer.listPage(comments(video(request.require("id")).get("id").getAsString(), null,
                        NoteEndpoints.viewer(request)), request.intParam("page", 1), request.intParam("pageSize", 20)));
        // 评论详情与回复（activity.note.NoteCommentDetailActivity），删除自己的评论与它的回复：视频的评论
        StandInServer.share("/index.php/V3/Notes/getNotesCommentInfoById", VideoEndpoints::isComment, request -> {
            JsonObject comment = AudioEndpoints.byField("video_comments", "id", request.require("id"));
            String viewer = NoteEndpoints.viewer(request);
            JsonObject reply = new JsonObject();
            reply.add("comment", commentRow(comment, viewer));
            reply.add("replys", StandInServer.listPage(comments(comment.get("video_id").getAsString(),
                    comment.get("id").getAsString(), viewer), request.intParam("page", 1), request.intParam("pageSize", 20)));
            return reply;
        });
        StandInServer.share("/index.php/V3/Comment/deleteById", VideoEndpoints::isComment, VideoEndpoints::deleteComment);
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

    /** Whether the request names a stored comment of a video. */
    private static boolean isComment(StandInServer.Request request) {
        return AudioEndpoints.byField("video_comments", "id", request.param("id", "")) != null;
    }

    private static Object deleteComment(StandInServer.Request request) throws StandInServer.Fail {
        String uid = UserEndpoints.currentUser(request).get("uid").getAsString();
        String id = request.require("id");
        if (!AudioEndpoints.byField("video_comments", "id", id).get("uid").getAsString().equals(uid)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "只能删除自己的评论");
        }
        JsonArray stored = StandInServer.data.getAsJsonArray("video_comments");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject comment = stored.get(i).getAsJsonObject();
            if (comment.get("id").getAsString().equals(id) || comment.has("parent_id") && comment.get("parent_id").getAsString().equals(id)) {
                stored.remove(i);
            }
        }
        return new JsonObject();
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
        JsonArray comments = comments(id, null, viewer);
        info.addProperty("comment", String.valueOf(comments.size()));
        JsonObject commentList = StandInServer.listPage(comments, 1, 20);
        JsonObject reply = new JsonObject();
        reply.add("video_info", info);
        reply.add("relative_video_list", relative);
        reply.add("comment_list", commentList);
        reply.add("adv_list", new JsonArray());
        return reply;
    }

    /** A video's comments (parentId null) or the replies to one of them, newest first, as the viewer sees them. */
    private static JsonArray comments(String videoId, String parentId, String viewer) {
        JsonArray comments = new JsonArray();
        JsonArray stored = StandInServer.data.getAsJsonArray("video_comments");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject comment = stored.get(i).getAsJsonObject();
            String parent = comment.has("parent_id") ? comment.get("parent_id").getAsString() : null;
            if (comment.get("video_id").getAsString().equals(videoId) && java.util.Objects.equals(parent, parentId)) {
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
        int next = 1;
        for (JsonElement element : stored) {
            next = Math.max(next, Integer.parseInt(element.getAsJsonObject().get("id").getAsString().substring(2)) + 1);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "vc" + next);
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
        JsonArray all = counted(columns.getAsJsonArray("like_blank_list"));
        all.addAll(counted(columns.getAsJsonArray("native_blank_list")));
        return all;
    }

    /** Copies of the columns, each with the count of the videos it lists (totals). */
    private static JsonArray counted(JsonArray columns) {
        JsonArray copies = columns.deepCopy();
        for (JsonElement column : copies) {
            column.getAsJsonObject().addProperty("totals", String.valueOf(columnList(column).size()));
        }
        return copies;
    }

    private static JsonArray columnList(JsonElement column) {
        return StandInServer.data.getAsJsonObject("video_category_lists")
                .getAsJsonObject(column.getAsJsonObject().get("id").getAsString()).getAsJsonArray("list");
    }

    /** The videos of the columns for one stage (vedio_status, as the expert videos name it). */
    private static JsonArray columnVideos(String stage) {
        JsonArray videos = new JsonArray();
        for (JsonElement column : categories()) {
            JsonElement status = column.getAsJsonObject().get("vedio_status");
            if (status != null && status.getAsString().equals(stage)) {
                videos.addAll(columnList(column));
            }
        }
        return videos;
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
        row.addProperty("reply", comments(comment.get("video_id").getAsString(), id, viewer).size());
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
