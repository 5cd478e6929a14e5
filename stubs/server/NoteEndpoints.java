/* Stand-in for the app's own back end: the notes tab's endpoints (module.note: NoteIndexFragment, NoteSquareFragment),
 * own code written from the app's callers, answering from stubs/server/data/notes.json (authors from data/users.json
 * and the community authors in note_users). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 笔记广场：公开的笔记按最新（show_type "1"，发布时间倒序）或最热（"0"，点赞数倒序）排列，可按分类 cat_id 筛选，
 * 按 page/pageSize 分页。点赞数、评论数、是否已赞、是否已关注由 note_likes、note_comments、user_follows 算出。
 */
final class NoteEndpoints {

    /** api.ApiCode.RESPONSE_NOT_EXIST */
    static final int NOT_EXIST = 4002;
    /** How many authors the "推荐关注" row shows, and after which note of the first page it stands. */
    private static final int RECOMMEND_USERS = 5;
    private static final int RECOMMEND_AFTER = 3;
    /** How many rows each ranking shows. */
    private static final int RANKING_SIZE = 10;
    /** The storage that note pictures are put into, and how long an upload token lasts. */
    private static final String OSS_HOST = "http://file.momcare.example";
    private static final long OSS_TOKEN_SECONDS = 3600;

    private NoteEndpoints() {
    }

    static void register() {
        // 笔记广场（NoteSquarePresenter.loadData、loadMoreData，NoteSquareIndexBean）
        StandInServer.route("/index.php/V3/Notes/square", NoteEndpoints::square);
        // 点赞（笔记 type 9，评论 5，回复 6）：再点一次取消
        StandInServer.share("/index.php/V3/Support/addSupport", NoteEndpoints::owns, NoteEndpoints::support);
        // 关注、取消关注
        StandInServer.route("/index.php/V3/Friend/follow", request -> follow(request, true));
        StandInServer.route("/index.php/V3/Friend/unFollow", request -> follow(request, false));
        // 关注的人、粉丝（uid 缺省为登录用户）、推荐关注
        StandInServer.route("/index.php/V3/Friend/followList", request -> userList(request, "uid", "follow_uid"));
        StandInServer.route("/index.php/V3/Friend/fansList", request -> userList(request, "follow_uid", "uid"));
        StandInServer.route("/index.php/V3/User/recommend", request -> {
            String viewer = viewer(request);
            return listPage(recommendUsers(viewer, Integer.MAX_VALUE), request);
        });
        // 按昵称找人（包含即可）、按昵称取一个用户
        StandInServer.route("/index.php/V3/User/search", NoteEndpoints::search);
        StandInServer.route("/index.php/V3/User/getUserInfoByNickName", NoteEndpoints::userByNickname);
        // 关注的人发的笔记
        StandInServer.route("/index.php/V3/Notes/getFollowNoteList", NoteEndpoints::followNotes);
        // 一个用户的主页：资料与笔记
        StandInServer.route("/index.php/V3/Notes/getNotesListByUid", NoteEndpoints::userNotes);
        // 笔记详情与评论，评论详情与回复
        StandInServer.route("/index.php/V3/Notes/getNotesInfoById", NoteEndpoints::noteDetail);
        StandInServer.route("/index.php/V3/Notes/getNotesCommentInfoById", NoteEndpoints::commentDetail);
        // 评论、回复，删除自己的评论
        StandInServer.share("/index.php/V3/Comment/commentByType", NoteEndpoints::owns, NoteEndpoints::addComment);
        StandInServer.route("/index.php/V3/Comment/deleteById", NoteEndpoints::deleteComment);
        // 排行榜：魅力榜（获赞最多的笔记）与活跃榜（笔记最多的用户）
        StandInServer.route("/index.php/V3/Notes/getRanks", NoteEndpoints::ranks);
        // 上传图片的 OSS 临时凭证（图片放进 file.momcare.example 的 notes/ 下）与发表笔记
        StandInServer.route("/index.php/V3/Auth/getOssStsTokenByPic", NoteEndpoints::ossToken);
        StandInServer.route("/index.php/V3/Notes/posts", NoteEndpoints::publish);
        // 热门话题（笔记多的在前）与一个话题的笔记：正文里写了 #话题# 或标签里有它的笔记
        StandInServer.route("/index.php/V3/Notes/getTopics", request -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement element : StandInServer.data.getAsJsonArray("note_topics")) {
                JsonObject topic = element.getAsJsonObject().deepCopy();
                topic.addProperty("note_count", noteRows(null, note -> inTopic(note, topic)).size());
                topics.add(topic);
            }
            topics.sort(Comparator.comparingInt(topic -> -topic.get("note_count").getAsInt()));
            JsonArray list = new JsonArray();
            topics.forEach(list::add);
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        // 给一个用户的笔记点过赞的人，最近点赞的在前
        StandInServer.route("/index.php/V3/Support/getSupportList", NoteEndpoints::supporters);
        // 活动：各自的话题
        StandInServer.route("/index.php/V3/Notes/getActivityList", NoteEndpoints::activities);
        StandInServer.route("/index.php/V3/Notes/getNotesList", request -> {
            JsonObject topic = byId("note_topics", request.require("topic_id"));
            if (topic == null) {
                throw new StandInServer.Fail(NOT_EXIST, "话题不存在");
            }
            JsonObject reply = new JsonObject();
            reply.add("notes_list", listPage(noteRows(viewer(request), note -> inTopic(note, topic)), request));
            return reply;
        });
    }

    private static Object supporters(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = viewer(request);
        String uid = request.require("id");
        if (author(uid) == null) {
            throw new StandInServer.Fail(NOT_EXIST, "用户不存在");
        }
        List<String> likers = new ArrayList<>();
        JsonArray likes = StandInServer.data.getAsJsonArray("note_likes");
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject like = likes.get(i).getAsJsonObject();
            JsonObject note = byId("notes", like.get("note_id").getAsString());
            String liker = like.get("uid").getAsString();
            if (note != null && note.get("uid").getAsString().equals(uid) && !likers.contains(liker) && author(liker) != null) {
                likers.add(liker);
            }
        }
        JsonArray users = new JsonArray();
        for (String liker : likers) {
            users.add(userRow(liker, viewer));
        }
        return listPage(users, request);
    }

    /** NoteActivityItemBean list: each activity with the name of its topic. */
    private static Object activities(StandInServer.Request request) throws StandInServer.Fail {
        JsonArray all = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("note_activities")) {
            JsonObject activity = element.getAsJsonObject().deepCopy();
            activity.add("topic_name", byId("note_topics", activity.get("topic_id").getAsString()).get("topic_name"));
            all.add(activity);
        }
        return listPage(all, request);
    }

    private static boolean inTopic(JsonObject note, JsonObject topic) {
        String name = topic.get("topic_name").getAsString();
        return note.get("content").getAsString().contains("#" + name + "#")
                || (note.has("tags") && java.util.Arrays.asList(note.get("tags").getAsString().split(",")).contains(name));
    }

    /** Pictures put into the storage (path -> bytes), kept until the next reset. */
    private static final java.util.Map<String, byte[]> UPLOADS = new java.util.HashMap<>();

    /** A PUT into the storage: kept when it carries a security token that the server gave and that is not expired. */
    static boolean store(StandInServer.Request request) {
        JsonElement token = StandInServer.data.getAsJsonObject("note_oss_tokens").get(String.valueOf(request.header("x-oss-security-token")));
        if (token == null || token.getAsJsonObject().get("expires").getAsLong() < System.currentTimeMillis() / 1000) {
            return false;
        }
        if (!StandInServer.data.has("note_oss_uploads")) {
            UPLOADS.clear();
            StandInServer.data.add("note_oss_uploads", new JsonArray());
        }
        UPLOADS.put(request.path, request.bytes);
        StandInServer.data.getAsJsonArray("note_oss_uploads").add(request.path);
        return true;
    }

    /** The bytes put at this path since the last reset, or null. */
    static byte[] stored(String path) {
        return StandInServer.data.has("note_oss_uploads") ? UPLOADS.get(path) : null;
    }

    private static Object ossToken(StandInServer.Request request) throws StandInServer.Fail {
        String uid = signedIn(request);
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        JsonObject issued = new JsonObject();
        issued.addProperty("uid", uid);
        issued.addProperty("expires", System.currentTimeMillis() / 1000 + OSS_TOKEN_SECONDS);
        StandInServer.data.getAsJsonObject("note_oss_tokens").add(token, issued);
        JsonObject info = new JsonObject();
        info.addProperty("upKeyId", "STS." + uid);
        info.addProperty("upKeySecret", java.util.UUID.randomUUID().toString().replace("-", ""));
        info.addProperty("upToken", token);
        info.addProperty("upExpires", String.valueOf(issued.get("expires").getAsLong()));
        JsonObject upload = new JsonObject();
        upload.addProperty("bucketName", "notes");
        upload.addProperty("savePath", "notes/" + uid + "/");
        upload.addProperty("requestUrl", OSS_HOST);
        JsonObject reply = new JsonObject();
        reply.add("tokenInfo", info);
        reply.add("uploadInfo", upload);
        return reply;
    }

    /** Publishes a note: the text is required; each picture must be one put into the storage. */
    private static Object publish(StandInServer.Request request) throws StandInServer.Fail {
        String uid = signedIn(request);
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "笔记内容不能为空");
        }
        JsonArray pictures = new JsonArray();
        for (String url : request.param("pictures", "").split(",")) {
            if (url.isEmpty()) {
                continue;
            }
            if (!url.startsWith(OSS_HOST + "/") || stored(url.substring(OSS_HOST.length())) == null) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "图片未上传");
            }
            JsonObject picture = new JsonObject();
            picture.addProperty("small", url);
            picture.addProperty("big", url);
            pictures.add(picture);
        }
        int next = 1;
        for (JsonElement element : StandInServer.data.getAsJsonArray("notes")) {
            next = Math.max(next, element.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject note = new JsonObject();
        note.addProperty("id", String.valueOf(next));
        note.addProperty("uid", uid);
        note.addProperty("cat_id", 0);
        note.addProperty("content", content);
        note.add("pictures", pictures);
        note.addProperty("tags", request.param("topic", ""));
        note.addProperty("create_time", System.currentTimeMillis() / 1000);
        note.addProperty("is_public", 1);
        StandInServer.data.getAsJsonArray("notes").add(note);
        JsonObject share = new JsonObject();
        share.addProperty("url", "https://m.parenting.example/notes/" + next);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", String.valueOf(next));
        reply.add("share_info", share);
        return reply;
    }

    /** The signed-in user's uid; a visitor gets the app's "not logged in" error. */
    private static String signedIn(StandInServer.Request request) throws StandInServer.Fail {
        return UserEndpoints.currentUser(request).get("uid").getAsString();
    }

    /** A stored item of a list by its id, or null. */
    /** A like or comment of a note (type 9) or of a note's comment (types 5 and 6). */
    private static boolean owns(StandInServer.Request request) {
        String type = request.param("type", "");
        return "9".equals(type) || ("5".equals(type) || "6".equals(type)) && byId("note_comments", request.param("id", "")) != null;
    }

    private static JsonObject byId(String list, String id) {
        for (JsonElement element : StandInServer.data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** CommonListItem: one page of rows with the page counts, by the request's page/pageSize. */
    private static JsonObject listPage(JsonArray all, StandInServer.Request request) throws StandInServer.Fail {
        int page = request.intParam("page", 1);
        int pageSize = request.intParam("pageSize", 20);
        if (page < 1 || pageSize < 1) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "分页参数不正确");
        }
        return StandInServer.listPage(all, page, pageSize);
    }

    /** Public notes (all, or one author's), newest first, as seen by viewer. */
    private static JsonArray noteRows(String viewer, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("notes")) {
            JsonObject note = element.getAsJsonObject();
            if (note.get("is_public").getAsInt() == 1 && which.test(note)) {
                rows.add(noteRow(note, viewer));
            }
        }
        rows.sort(Comparator.comparingLong(row -> -row.get("create_time").getAsLong()));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return all;
    }

    private static Object support(StandInServer.Request request) throws StandInServer.Fail {
        String uid = signedIn(request);
        String id = request.require("id");
        String type = request.require("type");
        boolean note = "9".equals(type);
        if (!note && !"5".equals(type) && !"6".equals(type)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "类型不正确");
        }
        if ((note ? byId("notes", id) : byId("note_comments", id)) == null) {
            throw new StandInServer.Fail(NOT_EXIST, note ? "笔记不存在" : "评论不存在");
        }
        String list = note ? "note_likes" : "note_comment_likes";
        String field = note ? "note_id" : "comment_id";
        JsonArray likes = StandInServer.data.getAsJsonArray(list);
        boolean removed = false;
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject like = likes.get(i).getAsJsonObject();
            if (like.get(field).getAsString().equals(id) && like.get("uid").getAsString().equals(uid)) {
                likes.remove(i);
                removed = true;
            }
        }
        if (!removed) {
            JsonObject like = new JsonObject();
            like.addProperty(field, id);
            like.addProperty("uid", uid);
            likes.add(like);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("is_support", removed ? 0 : 1);
        reply.addProperty("support", count(list, field, id, null, null));
        return reply;
    }

    private static Object follow(StandInServer.Request request, boolean add) throws StandInServer.Fail {
        String uid = signedIn(request);
        String target = request.require("uid");
        if (author(target) == null) {
            throw new StandInServer.Fail(NOT_EXIST, "用户不存在");
        }
        if (target.equals(uid)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "不能关注自己");
        }
        JsonArray follows = StandInServer.data.getAsJsonArray("user_follows");
        if (add && !follows(uid, target)) {
            JsonObject follow = new JsonObject();
            follow.addProperty("uid", uid);
            follow.addProperty("follow_uid", target);
            follows.add(follow);
        }
        for (int i = follows.size() - 1; !add && i >= 0; i--) {
            JsonObject follow = follows.get(i).getAsJsonObject();
            if (follow.get("uid").getAsString().equals(uid) && follow.get("follow_uid").getAsString().equals(target)) {
                follows.remove(i);
            }
        }
        return new JsonObject();
    }

    /** Users that uid follows (key "uid", value "follow_uid") or its fans (the other way), newest first. */
    private static Object userList(StandInServer.Request request, String key, String value) throws StandInServer.Fail {
        String viewer = viewer(request);
        // the app sends uid 0 (or none) for the signed-in user's own list
        String uid = "0".equals(request.param("uid", "0")) ? viewer : request.param("uid", null);
        if (uid == null) {
            throw new StandInServer.Fail(UserEndpoints.NOT_LOGIN, "请先登录");
        }
        JsonArray users = new JsonArray();
        JsonArray follows = StandInServer.data.getAsJsonArray("user_follows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject follow = follows.get(i).getAsJsonObject();
            if (follow.get(key).getAsString().equals(uid) && author(follow.get(value).getAsString()) != null) {
                users.add(userRow(follow.get(value).getAsString(), viewer));
            }
        }
        return listPage(users, request);
    }

    private static Object search(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = viewer(request);
        String nickname = request.require("nickname").trim();
        JsonArray users = new JsonArray();
        for (String uid : allUids()) {
            if (author(uid).get("nickname").getAsString().contains(nickname)) {
                users.add(userRow(uid, viewer));
            }
        }
        return listPage(users, request);
    }

    private static Object userByNickname(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = viewer(request);
        String nickname = request.require("nickname");
        for (String uid : allUids()) {
            if (author(uid).get("nickname").getAsString().equals(nickname)) {
                return userInfo(uid, viewer);
            }
        }
        throw new StandInServer.Fail(NOT_EXIST, "用户不存在");
    }

    private static List<String> allUids() {
        List<String> uids = new ArrayList<>();
        for (String list : new String[]{"users", "note_users"}) {
            for (JsonElement element : StandInServer.data.getAsJsonArray(list)) {
                uids.add(element.getAsJsonObject().get("uid").getAsString());
            }
        }
        return uids;
    }

    private static Object followNotes(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = signedIn(request);
        JsonObject reply = new JsonObject();
        reply.add("notes_list", listPage(noteRows(viewer, note -> follows(viewer, note.get("uid").getAsString())), request));
        return reply;
    }

    private static Object userNotes(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = viewer(request);
        String uid = request.param("uid", viewer);
        if (uid == null || author(uid) == null) {
            throw new StandInServer.Fail(NOT_EXIST, "用户不存在");
        }
        JsonObject reply = new JsonObject();
        reply.add("user_info", userInfo(uid, viewer));
        reply.add("notes_list", listPage(noteRows(viewer, note -> note.get("uid").getAsString().equals(uid)), request));
        return reply;
    }

    /** UserItemBean / NoteUserItemBean of a user as viewer sees it. */
    private static JsonObject userRow(String uid, String viewer) {
        JsonObject author = author(uid);
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("nickname", author.get("nickname").getAsString());
        user.addProperty("photo", author.get("avatar").getAsString());
        user.addProperty("signature", author.get("signature").getAsString());
        user.addProperty("note_count", count("notes", "uid", uid, "is_public", "1"));
        user.addProperty("support_count", supportCount(uid));
        user.addProperty("is_follow", follows(viewer, uid) ? 1 : 0);
        return user;
    }

    /** NoteUserInfoBean (and the fields of UserInfoModel that the user page reads). */
    private static JsonObject userInfo(String uid, String viewer) {
        JsonObject info = userRow(uid, viewer);
        info.add("photo", UserEndpoints.photo(author(uid).get("avatar")));
        info.addProperty("notes_count", count("notes", "uid", uid, null, null));
        info.addProperty("follows_count", count("user_follows", "uid", uid, null, null));
        info.addProperty("fans_count", count("user_follows", "follow_uid", uid, null, null));
        return info;
    }

    /** Likes that a user's notes have got. */
    private static int supportCount(String uid) {
        int total = 0;
        for (JsonElement element : StandInServer.data.getAsJsonArray("notes")) {
            JsonObject note = element.getAsJsonObject();
            if (note.get("uid").getAsString().equals(uid)) {
                total += count("note_likes", "note_id", note.get("id").getAsString(), null, null);
            }
        }
        return total;
    }

    private static Object noteDetail(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = viewer(request);
        JsonObject note = byId("notes", request.require("id"));
        JsonObject reply = new JsonObject();
        if (note == null || (note.get("is_public").getAsInt() != 1 && !note.get("uid").getAsString().equals(viewer))) {
            // 已删除的笔记：notes_info 的 id 为 null
            reply.add("notes_info", new JsonObject());
            return reply;
        }
        JsonObject info = noteRow(note, viewer);
        info.addProperty("tags", note.has("tags") ? note.get("tags").getAsString() : "");
        JsonArray supporters = new JsonArray();
        for (JsonElement element : StandInServer.data.getAsJsonArray("note_likes")) {
            JsonObject like = element.getAsJsonObject();
            if (like.get("note_id").getAsString().equals(note.get("id").getAsString()) && author(like.get("uid").getAsString()) != null) {
                JsonObject supporter = new JsonObject();
                supporter.add("uid", like.get("uid"));
                supporter.add("photo", author(like.get("uid").getAsString()).get("avatar"));
                supporters.add(supporter);
            }
        }
        reply.add("notes_info", info);
        reply.add("support_list", supporters);
        reply.add("comment_list", listPage(comments(note.get("id").getAsString(), null, viewer), request));
        return reply;
    }

    private static Object commentDetail(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = viewer(request);
        JsonObject comment = byId("note_comments", request.require("id"));
        JsonObject reply = new JsonObject();
        if (comment == null) {
            // 已删除的评论：comment 的 id 为 null
            reply.add("comment", new JsonObject());
            return reply;
        }
        reply.add("comment", commentRow(comment, viewer));
        reply.add("replys", listPage(comments(null, comment.get("id").getAsString(), viewer), request));
        return reply;
    }

    /** Comments of a note (parent null) or replies to a comment, newest first. */
    private static JsonArray comments(String noteId, String parentId, String viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("note_comments")) {
            JsonObject comment = element.getAsJsonObject();
            String parent = comment.has("parent_id") ? comment.get("parent_id").getAsString() : null;
            if (parentId == null ? parent == null && comment.get("note_id").getAsString().equals(noteId) : parentId.equals(parent)) {
                rows.add(commentRow(comment, viewer));
            }
        }
        rows.sort(Comparator.comparingLong(row -> -row.get("create_time").getAsLong()));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return all;
    }

    /** NoteCommentItemBean: the comment with its author, likes and reply count and newest reply. */
    private static JsonObject commentRow(JsonObject comment, String viewer) {
        String id = comment.get("id").getAsString();
        JsonObject author = author(comment.get("uid").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.add("uid", comment.get("uid"));
        row.addProperty("nickname", author == null ? "" : author.get("nickname").getAsString());
        row.addProperty("photo", author == null ? "" : author.get("avatar").getAsString());
        row.add("content", comment.get("content"));
        row.add("create_time", comment.get("create_time"));
        row.addProperty("support", count("note_comment_likes", "comment_id", id, null, null));
        row.addProperty("is_support", viewer != null && count("note_comment_likes", "comment_id", id, "uid", viewer) > 0 ? 1 : 0);
        if (!comment.has("parent_id")) {
            JsonArray replies = comments(null, id, viewer);
            row.addProperty("reply", replies.size());
            JsonArray newest = new JsonArray();
            if (replies.size() > 0) {
                newest.add(replies.get(0));
            }
            row.add("reply_list", newest);
        }
        return row;
    }

    /** Comment on a note (type 9, id = note), or reply under a comment (5, and 6 for a reply to a reply; id = the comment). */
    private static Object addComment(StandInServer.Request request) throws StandInServer.Fail {
        String uid = signedIn(request);
        String type = request.require("type");
        String id = request.require("id");
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        if ("9".equals(type)) {
            if (byId("notes", id) == null) {
                throw new StandInServer.Fail(NOT_EXIST, "笔记不存在");
            }
            comment.addProperty("note_id", id);
        } else if ("5".equals(type) || "6".equals(type)) {
            JsonObject parent = byId("note_comments", id);
            if (parent == null) {
                throw new StandInServer.Fail(NOT_EXIST, "评论不存在");
            }
            comment.add("note_id", parent.get("note_id"));
            comment.addProperty("parent_id", id);
        } else {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "类型不正确");
        }
        int next = 1;
        for (JsonElement element : StandInServer.data.getAsJsonArray("note_comments")) {
            next = Math.max(next, element.getAsJsonObject().get("id").getAsInt() + 1);
        }
        comment.addProperty("id", String.valueOf(next));
        comment.addProperty("uid", uid);
        comment.addProperty("content", content);
        comment.addProperty("create_time", System.currentTimeMillis() / 1000);
        StandInServer.data.getAsJsonArray("note_comments").add(comment);
        return new JsonObject();
    }

    /** Deletes one's own comment or reply, with its replies. */
    private static Object deleteComment(StandInServer.Request request) throws StandInServer.Fail {
        String uid = signedIn(request);
        String id = request.require("id");
        JsonObject comment = byId("note_comments", id);
        if (comment == null) {
            throw new StandInServer.Fail(NOT_EXIST, "评论不存在");
        }
        if (!comment.get("uid").getAsString().equals(uid)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "只能删除自己的评论");
        }
        JsonArray all = StandInServer.data.getAsJsonArray("note_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject item = all.get(i).getAsJsonObject();
            if (item.get("id").getAsString().equals(id) || (item.has("parent_id") && item.get("parent_id").getAsString().equals(id))) {
                all.remove(i);
            }
        }
        return new JsonObject();
    }

    private static Object ranks(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = viewer(request);
        List<JsonObject> notes = new ArrayList<>();
        noteRows(viewer, note -> true).forEach(row -> notes.add(row.getAsJsonObject()));
        notes.sort(Comparator.comparingInt(row -> -row.get("support").getAsInt()));
        JsonArray charm = new JsonArray();
        notes.subList(0, Math.min(RANKING_SIZE, notes.size())).forEach(charm::add);
        List<String> uids = allUids();
        uids.sort(Comparator.comparingInt(uid -> -count("notes", "uid", uid, "is_public", "1")));
        JsonArray active = new JsonArray();
        for (String uid : uids.subList(0, Math.min(RANKING_SIZE, uids.size()))) {
            active.add(userRow(uid, viewer));
        }
        JsonObject reply = new JsonObject();
        reply.add("charm_list", charm);
        reply.add("active_list", active);
        return reply;
    }

    /** The uid of the user whose token the request carries, or null for a visitor without a token. */
    static String viewer(StandInServer.Request request) throws StandInServer.Fail {
        String token = request.header("token");
        if ((token == null || token.isEmpty()) && request.param("token", null) == null) {
            return null;
        }
        return UserEndpoints.currentUser(request).get("uid").getAsString();
    }

    private static Object square(StandInServer.Request request) throws StandInServer.Fail {
        String viewer = viewer(request);
        int catId = request.intParam("cat_id", 0);
        String showType = request.param("show_type", "1");
        int page = request.intParam("page", 1);
        int pageSize = request.intParam("pageSize", 20);
        if (!"1".equals(showType) && !"0".equals(showType)) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "排序方式不正确");
        }
        if (page < 1 || pageSize < 1) {
            throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "分页参数不正确");
        }
        if (catId != 0 && category(catId) == null) {
            throw new StandInServer.Fail(NOT_EXIST, "分类不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("notes")) {
            JsonObject note = element.getAsJsonObject();
            if (note.get("is_public").getAsInt() == 1 && (catId == 0 || note.get("cat_id").getAsInt() == catId)) {
                rows.add(noteRow(note, viewer));
            }
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(row -> -row.get("create_time").getAsLong());
        rows.sort("1".equals(showType) ? newest
                : Comparator.<JsonObject>comparingInt(row -> -row.get("support").getAsInt()).thenComparing(newest));

        // 上次刷新之后发布的笔记数（没有上次刷新时间时为 0）
        int updateCount = 0;
        String lastRefresh = request.param("last_refresh", null);
        if (lastRefresh != null) {
            try {
                long since = Long.parseLong(lastRefresh);
                for (JsonObject row : rows) {
                    if (row.get("create_time").getAsLong() > since) {
                        updateCount++;
                    }
                }
            } catch (NumberFormatException e) {
                throw new StandInServer.Fail(Endpoints.MISSING_FIELD, "刷新时间格式不正确");
            }
        }

        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonArray list = StandInServer.page(all, page, pageSize);
        if (page == 1 && catId == 0 && list.size() >= RECOMMEND_AFTER) {
            JsonArray users = recommendUsers(viewer, RECOMMEND_USERS);
            if (users.size() > 0) {
                JsonObject usersRow = new JsonObject();
                usersRow.add("user_list", users);
                JsonArray withUsers = new JsonArray();
                for (int i = 0; i < list.size(); i++) {
                    withUsers.add(list.get(i));
                    if (i == RECOMMEND_AFTER - 1) {
                        withUsers.add(usersRow);
                    }
                }
                list = withUsers;
            }
        }

        JsonObject notesList = new JsonObject();
        notesList.add("list", list);
        notesList.addProperty("currentPage", page);
        notesList.addProperty("pageSize", pageSize);
        notesList.addProperty("totalNumber", rows.size());
        notesList.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        notesList.addProperty("last_refresh", String.valueOf(System.currentTimeMillis() / 1000));
        notesList.addProperty("update_count", updateCount);

        JsonObject reply = new JsonObject();
        reply.add("category_list", StandInServer.data.getAsJsonArray("note_categories").deepCopy());
        reply.add("notes_list", notesList);
        return reply;
    }

    /** NoteItemBean for a stored note, seen by viewer (null for a visitor). */
    static JsonObject noteRow(JsonObject note, String viewer) {
        String id = note.get("id").getAsString();
        String uid = note.get("uid").getAsString();
        JsonObject author = author(uid);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("uid", uid);
        row.addProperty("nickname", author == null ? "" : author.get("nickname").getAsString());
        row.addProperty("photo", author == null ? "" : author.get("avatar").getAsString());
        row.addProperty("create_time", note.get("create_time").getAsLong());
        row.addProperty("content", note.get("content").getAsString());
        row.add("pictures", note.get("pictures").deepCopy());
        JsonObject category = category(note.get("cat_id").getAsInt());
        row.addProperty("cat_name", category == null ? "" : category.get("cat_name").getAsString());
        row.addProperty("is_public", note.get("is_public").getAsInt());
        row.addProperty("support", count("note_likes", "note_id", id, null, null));
        row.addProperty("comment", count("note_comments", "note_id", id, null, null));
        row.addProperty("is_support", viewer != null && count("note_likes", "note_id", id, "uid", viewer) > 0 ? 1 : 0);
        row.addProperty("is_follow", follows(viewer, uid) ? 1 : 0);
        return row;
    }

    /** A note author: an app user (data/users.json) or a community author (note_users), or null. */
    static JsonObject author(String uid) {
        JsonObject user = UserEndpoints.user(uid);
        if (user != null) {
            return user;
        }
        for (JsonElement element : StandInServer.data.getAsJsonArray("note_users")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject category(int catId) {
        for (JsonElement element : StandInServer.data.getAsJsonArray("note_categories")) {
            if (element.getAsJsonObject().get("cat_id").getAsInt() == catId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether viewer follows uid (a visitor follows nobody). */
    static boolean follows(String viewer, String uid) {
        return viewer != null && count("user_follows", "uid", viewer, "follow_uid", uid) > 0;
    }

    /** Items of a list whose field equals value (and, when field2 is given, whose field2 equals value2). */
    private static int count(String list, String field, String value, String field2, String value2) {
        int count = 0;
        for (JsonElement element : StandInServer.data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(field).getAsString().equals(value)
                    && (field2 == null || item.get(field2).getAsString().equals(value2))) {
                count++;
            }
        }
        return count;
    }

    /** UserItemBean list of "推荐关注": authors of public notes that the viewer is not and does not follow, most notes first. */
    private static JsonArray recommendUsers(String viewer, int limit) {
        List<String> uids = new ArrayList<>();
        for (JsonElement element : StandInServer.data.getAsJsonArray("notes")) {
            JsonObject note = element.getAsJsonObject();
            String uid = note.get("uid").getAsString();
            if (note.get("is_public").getAsInt() == 1 && !uids.contains(uid) && !uid.equals(viewer)
                    && !follows(viewer, uid) && author(uid) != null) {
                uids.add(uid);
            }
        }
        uids.sort(Comparator.comparingInt(uid -> -count("notes", "uid", uid, "is_public", "1")));
        JsonArray users = new JsonArray();
        for (String uid : uids.subList(0, Math.min(limit, uids.size()))) {
            users.add(userRow(uid, viewer));
        }
        return users;
    }
}
